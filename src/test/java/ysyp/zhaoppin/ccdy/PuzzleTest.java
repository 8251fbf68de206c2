/*
 * Tests the collage flow: the puzzle tab leads to the puzzle home and on to the layout chooser,
 * the chooser's type list filters layouts by photo count, and a chosen layout asks for photos and
 * shows them. The chooser's adapters are read directly: MbtypeAdapter holds the count labels and
 * JigsawModelAdapter holds the PuzzleLayout list. assertFamilies checks the counts and that
 * straight layouts come before grid ones. Native graphics lets the last test render the collage
 * into a bitmap and check the colour of each area.
 */
package ysyp.zhaoppin.ccdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ysyp.zhaoppin.ccdy.TestSupport.click;
import static ysyp.zhaoppin.ccdy.TestSupport.clickItem;
import static ysyp.zhaoppin.ccdy.TestSupport.next;
import static ysyp.zhaoppin.ccdy.TestSupport.openMain;
import static ysyp.zhaoppin.ccdy.TestSupport.pick;
import static ysyp.zhaoppin.ccdy.TestSupport.picture;
import static ysyp.zhaoppin.ccdy.TestSupport.tab;
import static ysyp.zhaoppin.ccdy.TestSupport.title;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import photo.image.spell.puzzleplug.PuzzleLayout;
import photo.image.spell.puzzleplug.SquarePuzzleView;
import photo.image.spell.puzzleplug.grid.GridPuzzleLayout;
import photo.image.spell.puzzleplug.straight.StraightLayout;

import ysyp.zhaoppin.ccdy.activity.JigsawActivity;
import ysyp.zhaoppin.ccdy.activity.JigsawModelActivity;
import ysyp.zhaoppin.ccdy.activity.MainActivity;
import ysyp.zhaoppin.ccdy.activity.puzzle.PuzzleMainActivity;
import ysyp.zhaoppin.ccdy.adapter.JigsawModelAdapter;
import ysyp.zhaoppin.ccdy.adapter.MbtypeAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest {

    @Test
    public void thePuzzleTabOpensThePuzzleHomeAndItsEntryTheChooser() {
        MainActivity main = openMain();
        // Index 2 is the puzzle tab fragment's position in the fragment manager.
        tab(main, R.id.tab_puzzle, 2);
        click(main.findViewById(R.id.puzzle));
        PuzzleMainActivity home = next(main, PuzzleMainActivity.class);
        assertEquals("拼图", title(home.findViewById(R.id.top_bar)));
        click(home.findViewById(R.id.jigsaw));
        next(home, JigsawModelActivity.class);
    }

    @Test
    public void theChooserShowsTheLayoutsOfTheTappedType() {
        JigsawModelActivity chooser = openChooser();
        assertEquals("九宫格拼图", title(chooser.findViewById(R.id.topBar)));
        RecyclerView types = chooser.findViewById(R.id.recyclerType);
        MbtypeAdapter typeAdapter = (MbtypeAdapter) types.getAdapter();
        assertEquals(List.of("2张", "3张", "4张", "5张", "6张", "7张", "8张", "9张"), typeAdapter.getData());
        // Before any tap, the chooser lists 9-area layouts: no straight ones and four grid ones.
        assertFamilies(chooser, 9, 0, 4);
        for (int position = 0; position < 8; position++) {
            clickItem(types, position);
            assertEquals(typeAdapter.getData().get(position), typeAdapter.getSelectedItem());
            // The selected label shows its R.id.buttom view.
            assertEquals(View.VISIBLE, types.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.buttom).getVisibility());
            // Position k stands for k+2 photos. The expected straight count is 2 for two photos, 4
            // for three to seven, and 0 for eight or nine, while grid is 2 for two photos and 4
            // otherwise. For example, position 6 means 8 photos, so 0 straight and 4 grid.
            int count = position + 2;
            assertFamilies(chooser, count, count <= 7 ? (count == 2 ? 2 : 4) : 0, count == 2 ? 2 : 4);
        }
    }

    @Test
    public void aTappedLayoutAsksForItsPhotosAndShowsThemInThatLayout() throws Exception {
        // Type position 2 means four photos, which gives four straight layouts followed by four
        // grid layouts, so index 0 tests a straight layout and index 5 a grid one.
        for (int index : new int[]{0, 5}) {
            JigsawModelActivity chooser = openChooser();
            clickItem(chooser.findViewById(R.id.recyclerType), 2);
            RecyclerView layouts = chooser.findViewById(R.id.recyclerModel);
            PuzzleLayout tapped = ((JigsawModelAdapter) layouts.getAdapter()).getItem(index);
            clickItem(layouts, index);
            assertSame(tapped, ((JigsawModelAdapter) layouts.getAdapter()).getSelectedItem());

            // The first tap asks for a multi-select picker. Answering it with no files cancels,
            // and the chooser stays open and starts nothing.
            Intent picker = pick(chooser);
            assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            assertFalse(chooser.isFinishing());
            assertNull(shadowOf(chooser).getNextStartedActivity());

            int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
            File[] photos = new File[4];
            for (int k = 0; k < 4; k++) {
                photos[k] = picture("p" + k + ".png", colors[k]);
            }
            // Three photos are too few for a four-area layout, so the chooser stays open. Four
            // photos make it finish and start the collage screen.
            clickItem(layouts, index);
            pick(chooser, photos[0], photos[1], photos[2]);
            assertFalse(chooser.isFinishing());
            clickItem(layouts, index);
            pick(chooser, photos);
            assertTrue(chooser.isFinishing());
            JigsawActivity collage = next(chooser, JigsawActivity.class);
            SquarePuzzleView view = collage.findViewById(R.id.puzzle_view);
            // The collage screen rebuilds its layout, so it is compared with the tapped one by
            // class, area count and theme rather than by identity.
            PuzzleLayout rebuilt = view.getPuzzleLayout();
            assertEquals(tapped.getClass(), rebuilt.getClass());
            assertEquals(tapped.getAreaCount(), rebuilt.getAreaCount());
            assertEquals(theme(tapped), theme(rebuilt));

            // The width is forced to exactly 400. The height spec 0 is UNSPECIFIED, and the layout
            // call then fixes the view at 400×400.
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
            view.layout(0, 0, 400, 400);
            Bitmap shown = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(shown));
            // For the straight layout, the four 100-px-wide vertical strips have centres at x 50,
            // 150, 250 and 350. For the grid layout, the 200-px quadrants have centres at
            // (100,100), (100,300), (300,100) and (300,300). Photo k must fill area k, so the grid
            // fills its left column before its right one.
            int[][] centres = index == 0 ? new int[][]{{50, 200}, {150, 200}, {250, 200}, {350, 200}}
                    : new int[][]{{100, 100}, {100, 300}, {300, 100}, {300, 300}};
            for (int k = 0; k < 4; k++) {
                assertEquals(colors[k], shown.getPixel(centres[k][0], centres[k][1]));
            }
        }
    }

    private static JigsawModelActivity openChooser() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.menu1));
        return next(main, JigsawModelActivity.class);
    }

    /**
     * Reads the layouts currently bound to the model list. All of them must have count areas, and
     * the first straight entries must be StraightLayout while the rest must not be.
     */
    private static void assertFamilies(JigsawModelActivity chooser, int count, int straight, int grid) {
        List<PuzzleLayout> shown = ((JigsawModelAdapter) ((RecyclerView) chooser.findViewById(R.id.recyclerModel))
                .getAdapter()).getData();
        assertEquals(straight + grid, shown.size());
        for (int k = 0; k < shown.size(); k++) {
            assertEquals(count, shown.get(k).getAreaCount());
            assertEquals(k < straight, shown.get(k) instanceof StraightLayout);
        }
    }

    private static int theme(PuzzleLayout layout) {
        // Any layout that is not a StraightLayout is cast to GridPuzzleLayout, so any other class
        // throws ClassCastException.
        return layout instanceof StraightLayout ? ((StraightLayout) layout).getTheme()
                : ((GridPuzzleLayout) layout).getTheme();
    }
}
