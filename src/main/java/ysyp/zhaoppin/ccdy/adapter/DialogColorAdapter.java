/*
 * Shows the colour list from BitmapHolder as a grid of swatches, each painting its color_view with
 * the item's colour.
 */
package ysyp.zhaoppin.ccdy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.util.BitmapHolder;

public class DialogColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public DialogColorAdapter() {
        // Data comes from BitmapHolder when the adapter is built, so callers pass no list.
        super(R.layout.item_color_view, BitmapHolder.getColorList());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // item is a colour value, not a colour resource id.
        helper.setBackgroundColor(R.id.color_view, item);

    }
}
