/*
 * Adds a single chosen row to a quick-adapter list. Subclasses set the starting selectedPosition
 * and read it in convert to style the chosen row. setSelectedPosition moves the mark and redraws
 * only the old and new rows.
 */
package ysyp.zhaoppin.ccdy.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Index of the chosen row. Each subclass sets its start value; -1 means nothing is chosen.
     */
    protected int selectedPosition;

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    //根据选择位置获取选择的item
    public T getSelectedItem() {
        // An index outside the data, such as -1, gives null instead of an item.
        if (selectedPosition >= 0 && selectedPosition < getDefItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }

    //改变选择item的位置
    public boolean setSelectedPosition(int position) {
        // Re-choosing the same row returns false and redraws nothing.
        if (selectedPosition == position) {
            return false;
        }
        // A position past the last row is refused, so callers can use the return value to know
        // whether anything changed.
        if (position > getItemCount() - 1) {
            return false;
        }
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // 指定刷新单个Position的item，不要用notifyDataSetChanged
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }


}
