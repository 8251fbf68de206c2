// Stand-in for BigImageViewPager's ImagePreview (not served here): shows one image, a file path or an
// address that Glide loads, full screen.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the image in a full-screen dialog on a plain ImageView without zoom, unlike the library,
 * whose start() opens its own zoomable preview activity.
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String image;
    private boolean closeOnClick;
    private boolean closeOnBack;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean closeOnClick) {
        this.closeOnClick = closeOnClick;
        return this;
    }

    public ImagePreview setEnableBackClose(boolean closeOnBack) {
        this.closeOnBack = closeOnBack;
        return this;
    }

    public void start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setContentDescription(image);
        if (closeOnClick) {
            view.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setContentView(view);
        dialog.setCancelable(closeOnBack);
        dialog.show();
        Glide.with(context).load(image).into(view);
    }
}
