/*
 * Test screen for the media picker. Four buttons launch the picker for one image, up to nine
 * images, up to nine videos or up to nine audios, each with its own request code 1 to 4.
 * onPickResult reads the request code back and shows a tip on the top bar. Views are found by id
 * through getCachedView and stored in viewCache. The cache is emptied in onDestroyView, so views
 * from a destroyed hierarchy are never reused. The launcher is registered in onAttach, before
 * lazyLoad wires the buttons.
 */
package ysyp.zhaoppin.ccdy.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickRequest;
import com.quexin.pickmedialib.MediaPickResult;
import com.quexin.pickmedialib.PickerMediaContract;

import java.util.LinkedHashMap;
import java.util.Map;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.base.BaseFragment;

public final class TestFragment extends BaseFragment {
    private ActivityResultLauncher<MediaPickRequest> pickMediaLauncher;
    /**
     * Maps a view id to its view within the current view hierarchy. It is filled lazily by
     * getCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Shows what was picked, depending on the request code of the pick
    private static void onPickResult(TestFragment fragment, MediaPickResult result) {
        // A cancelled pick shows nothing. An unknown request code also shows nothing.
        if (result.isPicked()) {
            int requestCode = result.getRequestCode();
            if (requestCode == 1) {
                // For a single pick only the first item's path is shown.
                String path = result.getMediaList().get(0).getPath();
                fragment.showResultTip(fragment.getCachedView(R.id.top_bar), path);
            } else if (requestCode == 2) {
                String message = "选择了" + result.getMediaList().size() + "张图片";
                fragment.showResultTip(fragment.getCachedView(R.id.top_bar), message);
            } else if (requestCode == 3) {
                // Example: picking 3 videos returns request code 3, so the tip reads 选择了3个视频.
                String message = "选择了" + result.getMediaList().size() + "个视频";
                fragment.showResultTip(fragment.getCachedView(R.id.top_bar), message);
            } else if (requestCode == 4) {
                String message = "选择了" + result.getMediaList().size() + "个音频";
                fragment.showResultTip(fragment.getCachedView(R.id.top_bar), message);
            }
        }
    }

    private static void pickSingleImage(TestFragment fragment, View view) {
        // The null check skips the launch if the launcher was never registered.
        if (fragment.pickMediaLauncher != null) {
            MediaPickRequest request = new MediaPickRequest();
            request.image();
            request.requestCode(1);
            fragment.pickMediaLauncher.launch(request);
        }
    }

    private static void pickMultiImages(TestFragment fragment, View view) {
        if (fragment.pickMediaLauncher != null) {
            MediaPickRequest request = new MediaPickRequest();
            request.image();
            // The limit of 9 is passed to the picker. The result size is shown as returned.
            request.maxCount(9);
            request.requestCode(2);
            fragment.pickMediaLauncher.launch(request);
        }
    }

    private static void pickVideos(TestFragment fragment, View view) {
        if (fragment.pickMediaLauncher != null) {
            MediaPickRequest request = new MediaPickRequest();
            request.video();
            request.maxCount(9);
            request.requestCode(3);
            fragment.pickMediaLauncher.launch(request);
        }
    }

    private static void pickAudios(TestFragment fragment, View view) {
        if (fragment.pickMediaLauncher != null) {
            MediaPickRequest request = new MediaPickRequest();
            request.audio();
            request.maxCount(9);
            request.requestCode(4);
            fragment.pickMediaLauncher.launch(request);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void lazyLoad() {
        ((QMUITopBarLayout) getCachedView(R.id.top_bar)).setTitle(R.string.app_name);
        getCachedView(R.id.btn_image_single).setOnClickListener(view -> pickSingleImage(this, view));
        getCachedView(R.id.btn_image_multi).setOnClickListener(view -> pickMultiImages(this, view));
        getCachedView(R.id.btn_video).setOnClickListener(view -> pickVideos(this, view));
        getCachedView(R.id.btn_audio).setOnClickListener(view -> pickAudios(this, view));
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns null when there is no root view yet or the id is not found. Misses are not cached,
     * so a later call tries the lookup again.
     */
    public View getCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                view = null;
            } else {
                view = root.findViewById(id);
                if (view == null) {
                    return view;
                }
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach, early in the lifecycle, so the launcher exists before any button
        // can be tapped.
        this.pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), result -> onPickResult(this, result));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views together with the view hierarchy, so the next view creation looks
        // them up again.
        clearViewCache();
    }
}
