/*
 * Shows DataModel pictures in a list, loading each item's img through Glide into the row's image
 * view.
 */
package ysyp.zhaoppin.ccdy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.entity.DataModel;

public class ImageAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ImageAdapter() {
        // No list is passed, so the adapter starts empty until the caller supplies data.
        super(R.layout.item_img);
    }

    /**
     * Glide is bound to the adapter's context, so loads follow that context's lifecycle.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final DataModel item) {
        // default_head shows until the picture has loaded; the result goes into the row's img view.
        Glide.with(getContext()).load(item.img)
            .placeholder(R.drawable.default_head)
            .into((ImageView) helper.findView(R.id.img));
    }
}
