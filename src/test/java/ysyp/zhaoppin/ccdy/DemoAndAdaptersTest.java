/*
 * Checks two things shown outside the main screens: TestFragment's media picker buttons, hosted in
 * a bare FragmentActivity, and the two wallpaper adapters fed from records saved through LitePal.
 * TestSupport helpers supply the files, the picks and the time steps.
 */
package ysyp.zhaoppin.ccdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ysyp.zhaoppin.ccdy.TestSupport.click;
import static ysyp.zhaoppin.ccdy.TestSupport.idle;
import static ysyp.zhaoppin.ccdy.TestSupport.pick;
import static ysyp.zhaoppin.ccdy.TestSupport.picture;
import static ysyp.zhaoppin.ccdy.TestSupport.tip;
import static ysyp.zhaoppin.ccdy.TestSupport.title;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ysyp.zhaoppin.ccdy.adapter.WallpaperAdapter;
import ysyp.zhaoppin.ccdy.adapter.WallpaperAdapter1;
import ysyp.zhaoppin.ccdy.entity.WallpaperModel;
import ysyp.zhaoppin.ccdy.fragment.TestFragment;

@RunWith(RobolectricTestRunner.class)
public class DemoAndAdaptersTest {

    @Test
    public void eachPickerButtonAsksWithItsCodeAndTipsWhatWasPicked() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow() attaches the fragment at once, so its views can be looked up right after
        // without waiting on a pending transaction.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment()).commitNow();
        idle(0);
        assertEquals("壁纸美图", title(host.findViewById(R.id.top_bar)));
        File a = picture("a.png", Color.RED);
        File b = picture("b.png", Color.BLUE);

        click(host.findViewById(R.id.btn_image_single));
        // The single-image button must ask for images only and tip the picked file's path.
        Intent single = pick(host, a);
        assertEquals("image/*", single.getType());
        assertEquals(a.getPath(), tip());

        Object[][] buttons = {{R.id.btn_image_multi, "image/*", "选择了2张图片"}, {R.id.btn_video, "video/*", "选择了2个视频"},
                {R.id.btn_audio, "audio/*", "选择了2个音频"}};
        // Each multi-pick button must request its own media type with multiple selection allowed,
        // and tip the count of the two picked items.
        for (Object[] button : buttons) {
            idle(1000);
            click(host.findViewById((int) button[0]));
            Intent multi = pick(host, a, b);
            assertEquals(button[1], multi.getType());
            assertTrue(multi.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            assertEquals(button[2], tip());
        }

        idle(1000);
        click(host.findViewById(R.id.btn_image_multi));
        // Returning from the picker with nothing chosen must show no tip at all.
        pick(host);
        assertNull(tip());
    }

    @Test
    public void wallpaperAdaptersShowStoredWallpapers() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        for (String title : new String[]{"山川", "海洋"}) {
            WallpaperModel model = new WallpaperModel();
            model.setTitle(title);
            model.setType2("风景");
            model.setSmallPictureUrl("file:///android_asset/wallpaper/kehuan_1_thumb.png");
            model.setSmallPictureH(96);
            // save() must succeed and assign a positive id to each record.
            assertTrue(model.save());
            assertTrue(model.getId() > 0);
        }
        List<WallpaperModel> stored = LitePal.findAll(WallpaperModel.class);
        // The test relies on findAll() returning the records in save order, with index 1 being 海洋.
        assertEquals(96, stored.get(1).getSmallPictureH());
        // Both adapters receive the same records and must bind the title and the type2 field to
        // the same view ids.
        for (BaseQuickAdapter<WallpaperModel, BaseViewHolder> adapter : List.of(new WallpaperAdapter(), new WallpaperAdapter1())) {
            RecyclerView list = new RecyclerView(host);
            list.setLayoutManager(new LinearLayoutManager(host));
            list.setAdapter(adapter);
            adapter.setList(stored);
            host.setContentView(list);
            idle(0);
            list.measure(0, 0);
            // Measuring and laying out by hand at 1080 by 4000 pixels creates the row views, so
            // findViewHolderForAdapterPosition(1) doesn't return null.
            list.layout(0, 0, 1080, 4000);
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("海洋", ((TextView) row.findViewById(R.id.tv_item_theme_title1)).getText().toString());
            assertEquals("风景", ((TextView) row.findViewById(R.id.tv_item_theme_type)).getText().toString());
            // Only the image view's presence is checked, not the thumbnail load itself.
            assertTrue(row.findViewById(R.id.iv_item_theme) != null);
        }
    }
}
