/*
 * Offers every puzzle layout from PuzzleLayoutProvider as a thumbnail row. Each row draws its
 * layout in a SquarePuzzleView with inner and outer lines, and touch is turned off.
 */
package ysyp.zhaoppin.ccdy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import photo.image.spell.puzzleplug.PuzzleLayout;
import photo.image.spell.puzzleplug.PuzzleLayoutProvider;
import photo.image.spell.puzzleplug.SquarePuzzleView;

import ysyp.zhaoppin.ccdy.R;

public class JigsawModelAdapter extends BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> {
    public JigsawModelAdapter() {
        super(R.layout.item_jigsaw_model, PuzzleLayoutProvider.getAllLayouts());
        // Starts at -1 so no layout is chosen; getSelectedItem returns null until
        // setSelectedPosition picks one.
        selectedPosition = -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PuzzleLayout item) {

        SquarePuzzleView mSpvBg = helper.getView(R.id.spv_bg);
        mSpvBg.setNeedDrawLine(true);
        mSpvBg.setNeedDrawOuterLine(true);
        // Touch is off so the thumbnail only displays its layout and cannot be edited.
        mSpvBg.setTouchEnable(false);
        mSpvBg.setPuzzleLayout(item);
    }
}
