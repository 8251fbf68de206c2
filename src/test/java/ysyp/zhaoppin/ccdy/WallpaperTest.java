/*
 * Tests the wallpaper side of the main screen: the category chips and the grid they fill, a
 * preview of a tapped picture, keyword search by button or Enter, and the menu entry to the layout
 * chooser. Expected grid contents come from ImageSearchUtil.getImageList for the same word and are
 * compared by their content field in order. The idle(600) calls let tasks posted with delays of up
 * to 600 ms run before the lists are read.
 */
package ysyp.zhaoppin.ccdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ysyp.zhaoppin.ccdy.TestSupport.click;
import static ysyp.zhaoppin.ccdy.TestSupport.clickItem;
import static ysyp.zhaoppin.ccdy.TestSupport.idle;
import static ysyp.zhaoppin.ccdy.TestSupport.next;
import static ysyp.zhaoppin.ccdy.TestSupport.openMain;
import static ysyp.zhaoppin.ccdy.TestSupport.previewed;
import static ysyp.zhaoppin.ccdy.TestSupport.tip;
import static ysyp.zhaoppin.ccdy.TestSupport.title;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ysyp.zhaoppin.ccdy.activity.JigsawModelActivity;
import ysyp.zhaoppin.ccdy.activity.MainActivity;
import ysyp.zhaoppin.ccdy.activity.SearchActivity;
import ysyp.zhaoppin.ccdy.adapter.CheckAdapter;
import ysyp.zhaoppin.ccdy.adapter.ImageAdapter;
import ysyp.zhaoppin.ccdy.entity.DataModel;
import ysyp.zhaoppin.ccdy.util.ImageSearchUtil;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void categoriesSwitchTheGrid() {
        MainActivity main = openMain();
        idle(600);
        RecyclerView categories = main.findViewById(R.id.check_list);
        CheckAdapter checkAdapter = (CheckAdapter) categories.getAdapter();
        // The first category starts out selected, and the grid has to hold exactly that category's
        // search results.
        assertEquals(List.of("美女", "游戏", "可爱", "动漫", "科幻"), checkAdapter.getData());
        assertEquals("美女", checkAdapter.getSelectedItem());
        RecyclerView grid = main.findViewById(R.id.rv);
        assertEquals(contents(ImageSearchUtil.getImageList("美女")), contents(((ImageAdapter) grid.getAdapter()).getData()));

        clickItem(categories, 3);
        idle(600);
        assertEquals("动漫", checkAdapter.getSelectedItem());
        // Besides the adapter's selection, the tapped chip's title view has to be in the selected
        // state.
        assertTrue(categories.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.title).isSelected());
        List<String> shown = contents(((ImageAdapter) grid.getAdapter()).getData());
        assertEquals(contents(ImageSearchUtil.getImageList("动漫")), shown);
        // Every entry in this category has to contain "dongman" in its content.
        assertTrue(shown.stream().allMatch(content -> content.contains("dongman")));
    }

    @Test
    public void aTappedPictureOpensItsPreview() {
        MainActivity main = openMain();
        idle(600);
        RecyclerView grid = main.findViewById(R.id.rv);
        clickItem(grid, 1);
        assertEquals(((ImageAdapter) grid.getAdapter()).getItem(1).content, previewed());
    }

    @Test
    public void aKeywordOpensItsSearchAndAnEmptyOneOnlyTips() {
        MainActivity main = openMain();
        EditText search = main.findViewById(R.id.search);
        click(main.findViewById(R.id.qib_search));
        // With an empty field, the search button only shows a tip dialog with this text and starts
        // nothing.
        assertEquals("未输入关键词", tip());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A keyword opens the search screen with the keyword as its title. Its single result has
        // to open a preview of the same asset.
        search.setText("猫咪");
        click(main.findViewById(R.id.qib_search));
        SearchActivity found = next(main, SearchActivity.class);
        assertEquals("猫咪", title(found.findViewById(R.id.top_bar)));
        RecyclerView grid = found.findViewById(R.id.rv);
        assertEquals(List.of("file:///android_asset/wallpaper/keai_1.png"), contents(((ImageAdapter) grid.getAdapter()).getData()));
        clickItem(grid, 0);
        assertEquals("file:///android_asset/wallpaper/keai_1.png", previewed());

        search.setText("恐龙");
        // Enter, sent as key down then up, starts the search just as the button does. A keyword
        // with no matches still opens the search screen, and starts exactly one screen.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        SearchActivity none = next(main, SearchActivity.class);
        assertEquals(0, ((ImageAdapter) ((RecyclerView) none.findViewById(R.id.rv)).getAdapter()).getData().size());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theMenuOpensTheLayoutChooser() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.menu1));
        next(main, JigsawModelActivity.class);
    }

    @Test
    public void aCategoryOrAKeywordInAnEntrysWordsMatches() {
        // openMain is called only so the app has started before ImageSearchUtil is queried.
        openMain();
        assertEquals(3, ImageSearchUtil.getImageList("科幻").size());
        assertEquals(List.of("file:///android_asset/wallpaper/kehuan_2_thumb.png"),
                ImageSearchUtil.getImageList("机甲").stream().map(model -> model.img).toList());
        // The single character matches two entries, while a word with no match and the empty
        // string both give an empty list.
        assertEquals(2, ImageSearchUtil.getImageList("少").size());
        assertTrue(ImageSearchUtil.getImageList("恐龙").isEmpty());
        assertTrue(ImageSearchUtil.getImageList("").isEmpty());
    }

    /**
     * Keeps the models' order, so comparing these lists checks the order as well as the contents.
     */
    private static List<String> contents(List<DataModel> models) {
        List<String> contents = new ArrayList<>();
        models.forEach(model -> contents.add(model.content));
        return contents;
    }
}
