/*
 * Binds the same three fields as WallpaperAdapter and differs only in its row layout,
 * item_wallpaper1, which needs the same view ids.
 */
package ysyp.zhaoppin.ccdy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.entity.WallpaperModel;

public final class WallpaperAdapter1 extends BaseQuickAdapter<WallpaperModel, BaseViewHolder> {
    public WallpaperAdapter1() {
        super(R.layout.item_wallpaper1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull WallpaperModel item) {
        ImageView imageView = holder.getView(R.id.iv_item_theme);
        Glide.with(this.getContext()).load(item.getSmallPictureUrl()).into(imageView);
        TextView titleView = holder.getView(R.id.tv_item_theme_title1);
        TextView typeView = holder.getView(R.id.tv_item_theme_type);
        titleView.setText(item.getTitle());
        typeView.setText(item.getType2());
    }
}
