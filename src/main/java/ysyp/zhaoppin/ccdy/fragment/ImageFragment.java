/*
 * Wallpaper search screen: a horizontal category strip, a three-column grid of images from
 * ImageSearchUtil for the current category, a search box and a feed ad. Tapping a category reloads
 * the grid. Tapping an image, the search button, Enter in the box or the menu icon only records
 * what to do in selectedContent, pendingAction or keyword, then calls showAd. The recorded action
 * runs later, in handlePendingAction, which onResumeLazy posts to the view queue. It shows an
 * image preview, opens the search screen with the keyword, or opens JigsawModelActivity.
 */
package ysyp.zhaoppin.ccdy.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.activity.JigsawModelActivity;
import ysyp.zhaoppin.ccdy.activity.SearchActivity;
import ysyp.zhaoppin.ccdy.ad.AdFragment;
import ysyp.zhaoppin.ccdy.adapter.CheckAdapter;
import ysyp.zhaoppin.ccdy.adapter.ImageAdapter;
import ysyp.zhaoppin.ccdy.decoration.GridSpaceItemDecoration;
import ysyp.zhaoppin.ccdy.entity.DataModel;
import ysyp.zhaoppin.ccdy.util.ImageSearchUtil;

//搜索壁纸
public class ImageFragment extends AdFragment {
    /**
     * Codes stored in pendingAction. The reset value -1 matches neither case, so a resume with
     * nothing recorded does nothing.
     */
    private final int ACTION_GO_HOME = 0;
    private final int ACTION_GO_SEARCH = 1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.check_list)
    RecyclerView checkList;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.menu1)
    ImageView menu1;
    private ImageAdapter imageAdapter;
    private CheckAdapter checkAdapter;
    //当前分类
    private String currentCategory = "美女";
    //待执行动作
    private int pendingAction = -1;
    /**
     * Kept in a field because the search screen is opened later, in handlePendingAction, not in
     * the click handler.
     */
    private String keyword;
    /**
     * Content of the tapped image. While it is non-null it takes priority over pendingAction.
     */
    private String selectedContent;
    //壁纸列表
    private List<DataModel> dataList = new ArrayList<>();
    //分类列表
    private String[] categories =
            {"美女", "游戏", "可爱", "动漫", "科幻"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initView() {
        qibSearch.setOnClickListener(this::onSearchClick);
        search.setOnKeyListener(this::onSearchKey);
        menu1.setOnClickListener(this::onMenuClick);

        //分类列表
        checkList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        //分类适配器
        checkAdapter = new CheckAdapter(Arrays.asList(categories));
        checkList.setAdapter(checkAdapter);
        //分类选中事件
        checkAdapter.setOnItemClickListener(this::onCategoryClick);

        //图片列表
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 20), QMUIDisplayHelper.dp2px(activity, 20)));
        imageAdapter = new ImageAdapter();
        rv.setAdapter(imageAdapter);
        //点击图片预览
        imageAdapter.setOnItemClickListener(this::onImageItemClick);

        //加载壁纸
        refreshImages();
        //加载广告
        loadFeedAd(flFeed);
    }

    //点击事件图片预览
    private void onImageItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DataModel dataModel = imageAdapter.getItem(position);
        selectedContent = dataModel.content;
        showAd();
    }

    //加载壁纸
    private void showImages() {
        // Reads dataList when it runs, not when it was scheduled, so it always shows the latest
        // fetched list.
        imageAdapter.setList(dataList);
    }

    private void loadImages() {
        // The fetch runs on the main thread, since View.post queues work there, and the grid
        // updates 500 ms later. Example: tapping 游戏 and then 动漫 within 500 ms replaces dataList
        // twice, and both delayed showImages calls then display the 动漫 list.
        dataList = ImageSearchUtil.getImageList(currentCategory);
        flFeed.postDelayed(this::showImages, 500);
    }

    private void refreshImages() {
        // Posting defers the fetch until after the current work, such as initView, has returned.
        flFeed.post(this::loadImages);
    }

    @Override
    protected void onResumeLazy() {
        flFeed.post(this::handlePendingAction);
    }

    private void handlePendingAction() {
        // An image preview wins over a recorded search or menu action if both are set.
        if (selectedContent != null) {
            ImagePreview imagePreview = ImagePreview.getInstance();
            imagePreview.setContext(requireContext());
            imagePreview.setImage(selectedContent);
            imagePreview.setEnableClickClose(true);
            imagePreview.setEnableBackClose(true);
            imagePreview.start();
        } else {
            switch (pendingAction) {
                case ACTION_GO_HOME:
                    startActivity(new Intent(context, JigsawModelActivity.class));
                    break;
                case ACTION_GO_SEARCH:
                    SearchActivity.start(context, keyword);
                    break;
            }
        }
        // Both values are cleared after every run, so a later resume does not repeat the preview
        // or the navigation.
        selectedContent = null;
        pendingAction = -1;

    }

    private void onSearchClick(View view) {
        keyword = search.getText().toString();
        // isEmpty rejects only an empty string, so a keyword made only of spaces is still
        // searched.
        if (TextUtils.isEmpty(keyword)) {
            showResultTip(search, "未输入关键词");
        } else {
            pendingAction = ACTION_GO_SEARCH;
            showAd();
            QMUIKeyboardHelper.hideKeyboard(search);
        }
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Only the down event counts, so one Enter press starts one search and not two.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = search.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                showResultTip(search, "未输入关键词");
            } else {
                pendingAction = ACTION_GO_SEARCH;
                showAd();
                QMUIKeyboardHelper.hideKeyboard(search);
            }
        }
        // Returns false so the key event is not consumed and normal handling still receives it.
        return false;
    }

    private void onMenuClick(View view) {
        pendingAction = ACTION_GO_HOME;
        showAd();
    }

    //点击分类事件
    private void onCategoryClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The selection is marked first, and the category is read from the adapter for the same
        // position before the reload.
        checkAdapter.setSelectedPosition(position);
        currentCategory = checkAdapter.getItem(position);
        refreshImages();
    }
}
