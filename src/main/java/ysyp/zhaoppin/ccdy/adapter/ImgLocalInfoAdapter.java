/*
 * Shows local image files as rows, loading each LocalFileBean path through Glide into the row's
 * img view.
 */
package ysyp.zhaoppin.ccdy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.entity.LocalFileBean;

public final class ImgLocalInfoAdapter extends BaseQuickAdapter<LocalFileBean, BaseViewHolder> {
    public ImgLocalInfoAdapter() {
        super(R.layout.item_local_img);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull LocalFileBean item) {
        // No placeholder is set, so a recycled row can show its previous picture until the new
        // load replaces it.
        Glide.with(this.getContext()).load(item.getPath()).into((ImageView)holder.getView(R.id.img));
    }
}
