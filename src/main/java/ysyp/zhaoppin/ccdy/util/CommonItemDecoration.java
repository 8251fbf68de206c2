/*
 * Computes per-item offsets for a grid so the outer margins and inner gaps come out exact while
 * every column loses the same width. The span count comes from the RecyclerView's
 * GridLayoutManager, so that layout manager is required.
 */
package ysyp.zhaoppin.ccdy.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: a gap between columns and between rows, and a margin on each outer edge of the grid.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int left, int top, int right, int bottom) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int count = state.getItemCount();
        int column = position % spanCount;
        // Each item takes an equal share of the row's gaps and margins, so the columns stay equal.
        int rowSpace = left + right + horizontalSpace * (spanCount - 1);
        // For example, with left and right 0, horizontalSpace 30 and 3 columns, rowSpace is 60 and
        // each cell's share is 20. Column 0 then gets 0 and 20, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0.
        outRect.left = left + column * (horizontalSpace - rowSpace / spanCount);
        outRect.right = rowSpace / spanCount - outRect.left;
        outRect.top = position < spanCount ? top : verticalSpace;
        // Only items from the start of the last row get the bottom margin. With 8 items in 3
        // columns, 8 - 1 - 1 is 6, so positions 6 and 7 get it.
        outRect.bottom = position >= count - (count - 1) % spanCount - 1 ? bottom : 0;
    }
}
