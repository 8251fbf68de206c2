/*
 * Lists string titles and marks the row at selectedPosition, which starts as the first row, by
 * setting its title view selected so the layout can style it.
 */
package ysyp.zhaoppin.ccdy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import ysyp.zhaoppin.ccdy.R;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public CheckAdapter(List<String> data) {
        super(R.layout.item_title_check, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        // Every row sets the flag either way, so a recycled row never keeps an old selection.
        helper.getView(R.id.title).setSelected(selectedPosition == getItemPosition(item));
    }
}
