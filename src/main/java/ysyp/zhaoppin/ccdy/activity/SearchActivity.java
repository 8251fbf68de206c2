/*
 * Lists the wallpapers that ImageSearchUtil finds for the keyword in the Intent and opens a
 * full-size preview on tap. The keyword also serves as the screen title.
 */
package ysyp.zhaoppin.ccdy.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import ysyp.zhaoppin.ccdy.R;
import ysyp.zhaoppin.ccdy.adapter.ImageAdapter;
import ysyp.zhaoppin.ccdy.base.BaseActivity;
import ysyp.zhaoppin.ccdy.decoration.GridSpaceItemDecoration;
import ysyp.zhaoppin.ccdy.util.ImageSearchUtil;

/**
 * The wallpapers that match a keyword, in the same grid as the wallpaper tab; a tap previews one.
 */
public class SearchActivity extends BaseActivity {

    public static void start(Context context, String keyword) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        String keyword = getIntent().getStringExtra("keyword");
        initTopBar(keyword);
        RecyclerView rv = findViewById(R.id.rv);
        // The three columns here and the three in the decoration must agree, or the gap arithmetic
        // assigns cells to the wrong column.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // Both gaps are 20 dp converted to pixels for this screen's density.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(this, 20),
                QMUIDisplayHelper.dp2px(this, 20)));
        ImageAdapter adapter = new ImageAdapter();
        rv.setAdapter(adapter);
        // The preview loads content, the full picture, not the img thumbnail shown in the cell.
        // Back or a tap closes it.
        adapter.setOnItemClickListener((a, view, position) -> ImagePreview.getInstance()
                .setContext(this)
                .setImage(adapter.getItem(position).content)
                .setEnableClickClose(true)
                .setEnableBackClose(true)
                .start());
        // A null or blank keyword gives an empty list, so the grid stays empty rather than
        // failing.
        adapter.setList(ImageSearchUtil.getImageList(keyword));
    }
}
