/*
 * Tab of locally saved drawings: a three-column grid of LocalFileBean rows loaded from LitePal, a
 * feed ad and a select button. Tapping a drawing stores its path, and tapping the select button
 * stores that button's id, and both then call showAd. handlePendingAction, posted from
 * onResumeLazy, either launches the image picker or previews the stored path. A picked image opens
 * DrawChildActivity. New drawings arrive as DrawPathEvent through EventBus and are appended to the
 * grid.
 */
package ysyp.zhaoppin.ccdy.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.quexin.pickmedialib.MediaPickRequest;
import com.quexin.pickmedialib.PickerMediaContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.activity.draw.DrawChildActivity;
import ysyp.zhaoppin.ccdy.ad.AdFragment;
import ysyp.zhaoppin.ccdy.adapter.ImgLocalInfoAdapter;
import ysyp.zhaoppin.ccdy.entity.DrawPathEvent;
import ysyp.zhaoppin.ccdy.entity.LocalFileBean;
import ysyp.zhaoppin.ccdy.util.CommonItemDecoration;

public class Tab2Fragment extends AdFragment {

    /**
     * Kept in step with the adapter's data, because a click position is used as an index into this
     * list.
     */
    public List<LocalFileBean> localFiles = new ArrayList<>();
    @BindView(R.id.rv_local_image)
    RecyclerView rvLocalImage;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private ImgLocalInfoAdapter localImageAdapter;
    private ActivityResultLauncher<MediaPickRequest> pickMediaLauncher;
    /**
     * Path of the tapped drawing. It is used only when selectedViewId is -1.
     */
    private String selectedPath;

    //处理等待的动作
    private int selectedViewId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        //加载广告
        loadFeedAd(flFeed);
        // Only the first picked item is used; its path is passed to the drawing screen as the
        // "path" extra.
        pickMediaLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicked()) {
                Intent intent = new Intent(getActivity(), DrawChildActivity.class);
                intent.putExtra("path", result.getMediaList().get(0).getPath());
                startActivity(intent);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvLocalImage.addItemDecoration(new CommonItemDecoration(40 ,40 ,50,24,50,24));
        rvLocalImage.setLayoutManager(gridLayoutManager);
        localImageAdapter = new ImgLocalInfoAdapter();
        // Every stored LocalFileBean is loaded once, when the view is built.
        localFiles.addAll(LitePal.findAll(LocalFileBean.class));
        localImageAdapter.addData(localFiles);
        localImageAdapter.setOnItemClickListener((adapter, view1, position) -> {
            selectedPath = localFiles.get(position).getPath();
            showAd();
        });
        rvLocalImage.setAdapter(localImageAdapter);
        // The empty layout is shown while the adapter holds no items.
        localImageAdapter.setEmptyView(R.layout.draw_rv_empty);
    }

    //处理动作
    @Override
    protected void onResumeLazy() {
        flFeed.post(this::handlePendingAction);
    }

    //动作逻辑
    private void handlePendingAction() {
        // A pending button action takes priority over a pending preview.
        if (selectedViewId != -1) {
            switch (selectedViewId) {
                case R.id.iv_select:
                    MediaPickRequest request = new MediaPickRequest();
                    request.image();
                    // Request code 1 asks for a single image.
                    request.requestCode(1);
                    pickMediaLauncher.launch(request);
                    break;
            }
        } else if (selectedPath != null) {
            //图片预览
            ImagePreview imagePreview = ImagePreview.getInstance();
            imagePreview.setContext(requireContext());
            imagePreview.setImage(selectedPath);
            imagePreview.setEnableClickClose(true);
            imagePreview.setEnableBackClose(true);
            imagePreview.start();
        }
        // Both values are reset after every run, so each action happens at most once per tap.
        selectedPath = null;
        selectedViewId = -1;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered on attach, so events can reach this fragment while it is attached.
        EventBus.getDefault().register(this);
    }


    //刷新本地绘制美图数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DrawPathEvent event) {
        // The bean is added to both the list and the adapter, so positions keep matching.
        localFiles.add(event.getLocalFileBean());
        localImageAdapter.addData(event.getLocalFileBean());
    }

    //选取照片跳转页面的点击事件
    @OnClick({R.id.iv_select})
    public void onViewClicked(View view) {
        // The view id is stored so that handlePendingAction can pick the matching action.
        selectedViewId = view.getId();
        showAd();
    }
}
