/*
 * Lists type names from BitmapHolder as tabs. The row at selectedPosition, which starts as the
 * first row, gets greendark text and a visible buttom view; other rows get black text with it
 * hidden.
 */
package ysyp.zhaoppin.ccdy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.util.BitmapHolder;

public class MbtypeAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public MbtypeAdapter() {
        super(R.layout.item_mbtype, BitmapHolder.getTypeList());
        selectedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);

        // The position is found from the item itself, not from the holder.
        boolean selected = getItemPosition(item) == selectedPosition;
        // Both branches set a colour, so a recycled row never keeps the chosen colour.
        if (selected) {
            helper.setTextColorRes(R.id.name, R.color.greendark);
        } else {
            helper.setTextColorRes(R.id.name, R.color.black);
        }

        helper.setVisible(R.id.buttom, selected);
    }
}
