/*
 * Tests the drawing feature under Robolectric with native graphics, so bitmaps hold real pixels
 * that the tests read back. Screens are reached through TestSupport: openMain passes the launcher,
 * drawingsOf switches to the drawing tab and returns its list adapter, drawOn opens the drawing
 * screen directly on a file, and pick answers the picture picker. The board is checked by reading
 * the bitmap from getResultBitmap, either at its centre pixel or by counting pure red pixels. A
 * MediaStore provider is registered before each test so content resolver calls on MediaStore URIs
 * have a provider to reach.
 */
package ysyp.zhaoppin.ccdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ysyp.zhaoppin.ccdy.TestSupport.click;
import static ysyp.zhaoppin.ccdy.TestSupport.clickItem;
import static ysyp.zhaoppin.ccdy.TestSupport.idle;
import static ysyp.zhaoppin.ccdy.TestSupport.next;
import static ysyp.zhaoppin.ccdy.TestSupport.openMain;
import static ysyp.zhaoppin.ccdy.TestSupport.pick;
import static ysyp.zhaoppin.ccdy.TestSupport.previewed;
import static ysyp.zhaoppin.ccdy.TestSupport.picture;
import static ysyp.zhaoppin.ccdy.TestSupport.title;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.king.drawboard.view.DrawBoardView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import ysyp.zhaoppin.ccdy.activity.MainActivity;
import ysyp.zhaoppin.ccdy.activity.draw.DrawChildActivity;
import ysyp.zhaoppin.ccdy.adapter.ImgLocalInfoAdapter;
import ysyp.zhaoppin.ccdy.entity.LocalFileBean;
import ysyp.zhaoppin.ccdy.util.UriUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {

    /**
     * Runs before every test, because each Robolectric test starts with a fresh application and
     * provider registry.
     */
    @Before
    public void hostMediaProvider() {
        // Registering MediaProvider under MediaStore.AUTHORITY lets the insert and path lookups in
        // uriUtilsGivesTheFilePathOfFileAndMediaUris resolve inside the test process.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void theTabListsSavedDrawingsAndPreviewsOne() throws Exception {
        // This first openMain happens before any LocalFileBean row exists, so the tab has to show
        // its empty view.
        ImgLocalInfoAdapter empty = drawingsOf(openMain());
        assertTrue(empty.hasEmptyView());

        // Saves two LitePal rows, each pointing at a real blue PNG in the cache dir, before the
        // second openMain so that the new main screen reads them.
        for (String name : new String[]{"a.png", "b.png"}) {
            LocalFileBean bean = new LocalFileBean();
            bean.setPath(picture(name, Color.BLUE).getPath());
            bean.save();
        }
        MainActivity main = openMain();
        ImgLocalInfoAdapter drawings = drawingsOf(main);
        assertFalse(drawings.hasEmptyView());
        assertEquals(2, drawings.getData().size());
        // Position 1 is the second row; previewed then returns the content description of the
        // preview image, which has to equal that row's path.
        clickItem(main.findViewById(R.id.rv_local_image), 1);
        idle(0);
        assertEquals(drawings.getItem(1).getPath(), previewed());
    }

    @Test
    public void selectingAPictureOpensTheDrawingScreenAndACancelDoesNothing() throws Exception {
        MainActivity main = openMain();
        // The first pick call passes no files, so the picker is answered with RESULT_CANCELED and
        // null data, and no further activity may start.
        click(main.findViewById(R.id.iv_select));
        Intent picker = pick(main);
        assertEquals("image/*", picker.getType());
        assertNull(shadowOf(main).getNextStartedActivity());

        File photo = picture("photo.png", Color.WHITE);
        click(main.findViewById(R.id.iv_select));
        // A single file comes back as the result's data Uri, and the drawing screen has to receive
        // the file path as its "path" extra.
        pick(main, photo);
        DrawChildActivity draw = next(main, DrawChildActivity.class);
        assertEquals(photo.getPath(), draw.getIntent().getStringExtra("path"));
        assertEquals("绘画", title(draw.findViewById(R.id.topBar)));
    }

    @Test
    public void toolsPaletteAndTouchDraw() throws Exception {
        DrawChildActivity draw = drawOn(picture("photo.png", Color.WHITE));
        DrawBoardView board = draw.findViewById(R.id.draw_board);
        ImageView tool = draw.findViewById(R.id.image);
        // Each row pairs a button id in the tool popup with the mipmap resource that the tool icon
        // has to be created from after that button is tapped.
        int[][] buttons = {{R.id.draw_button, R.mipmap.draw_brush_icon}, {R.id.geometric_button, R.mipmap.ellipse_icon},
                {R.id.gates_button, R.mipmap.square_icon}, {R.id.pen_button, R.mipmap.pen_icon},
                {R.id.erase_button, R.mipmap.freehand_lasso_select_icon}, {R.id.arrow_button, R.mipmap.arrow_icon},
                {R.id.crop_image_button, R.mipmap.line_icon}, {R.id.select_button, R.mipmap.eraser_icon}};
        // The popup is reopened on every round because choosing a tool dismisses it.
        for (int[] button : buttons) {
            PopupWindow popup = openTools(draw);
            popup.getContentView().findViewById(button[0]).performClick();
            assertFalse(popup.isShowing());
            assertEquals(button[1], shadowOf(tool.getDrawable()).getCreatedFromResId());
        }
        // Tapping the tool icon while the popup is showing closes it, so the icon works as a
        // toggle.
        PopupWindow popup = openTools(draw);
        tool.performClick();
        assertFalse(popup.isShowing());

        // With the brush chosen, a stroke through the middle turns the centre pixel red. Undo
        // brings back the white photo underneath, redo brings the stroke back, and clear wipes the
        // board back to the photo.
        openTools(draw).getContentView().findViewById(R.id.draw_button).performClick();
        stroke(board);
        assertEquals(Color.RED, centre(board));
        click(draw.findViewById(R.id.undo_button));
        assertEquals(Color.WHITE, centre(board));
        click(draw.findViewById(R.id.redo_button));
        assertEquals(Color.RED, centre(board));
        click(draw.findViewById(R.id.clear_button));
        assertEquals(Color.WHITE, centre(board));

        // With the gates tool, the same stroke leaves the centre white but still draws some pure
        // red pixels, so this tool does not paint along the path through the centre.
        openTools(draw).getContentView().findViewById(R.id.gates_button).performClick();
        stroke(board);
        assertEquals(Color.WHITE, centre(board));
        assertTrue(redPixels(board) > 0);

        // The palette opens a DialogFragment tagged "COLOR_SELECT". Before any choice, its
        // current-colour swatch shows colorAccent.
        click(draw.findViewById(R.id.palette_button));
        androidx.fragment.app.DialogFragment colors = (androidx.fragment.app.DialogFragment)
                draw.getSupportFragmentManager().findFragmentByTag("COLOR_SELECT");
        View current = colors.getView().findViewById(R.id.current_color);
        assertEquals(draw.getColor(R.color.colorAccent), ((ColorDrawable) current.getBackground()).getColor());
        // List item 9 is expected to be blue. Choosing it dismisses the dialog and sets the
        // palette button's background to that colour.
        clickItem(colors.getView().findViewById(R.id.color_list), 9);
        assertFalse(colors.isAdded());
        assertEquals(Color.BLUE, ((ColorDrawable) draw.findViewById(R.id.palette_button).getBackground()).getColor());
        // Clearing first removes the earlier red shape, and the brush is chosen again, so the
        // centre pixel reflects only the new blue stroke.
        board.clear();
        openTools(draw).getContentView().findViewById(R.id.draw_button).performClick();
        stroke(board);
        assertEquals(Color.BLUE, centre(board));
    }

    @Test
    public void savingStoresTheDrawingAndTheTabShowsItAfterARestart() throws Exception {
        MainActivity main = openMain();
        click(main.findViewById(R.id.iv_select));
        pick(main, picture("photo.png", Color.WHITE));
        DrawChildActivity draw = next(main, DrawChildActivity.class);
        stroke(draw.findViewById(R.id.draw_board));
        click(draw.findViewById(R.id.save_button));
        // Waits up to 10 s of real time for the screen to finish. Each turn sleeps 20 ms and also
        // idles the main looper by 20 ms, so work done on another thread that then posts back to
        // the main thread can complete.
        for (long end = SystemClock.uptimeMillis() + 10000; !draw.isFinishing() && SystemClock.uptimeMillis() < end; ) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(draw.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Exactly one row proves the save added a single LocalFileBean, because the database
        // starts empty in each test.
        List<LocalFileBean> saved = LitePal.findAll(LocalFileBean.class);
        assertEquals(1, saved.size());
        String path = saved.get(0).getPath();
        assertTrue(path.contains("Pictures/drawboard/draw_") && path.endsWith(".jpg"));
        Bitmap written = BitmapFactory.decodeFile(path);
        int centre = written.getPixel(written.getWidth() / 2, written.getHeight() / 2);
        // The saved file is a lossy JPEG, so the centre is checked against colour thresholds
        // rather than exact Color.RED.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 80 && Color.blue(centre) < 80);
        // The main screen that was already open must show the new drawing as its last item. A
        // freshly opened one must show it first, which it does because it is the only row.
        List<LocalFileBean> listed = drawingsOf(main).getData();
        assertEquals(path, listed.get(listed.size() - 1).getPath());

        assertEquals(path, drawingsOf(openMain()).getData().get(0).getPath());
    }

    @Test
    public void uriUtilsGivesTheFilePathOfFileAndMediaUris() {
        // A file Uri maps straight to its path. The MediaStore row inserted with display name "y"
        // and a JPEG MIME type resolves to a path ending in /Pictures/y.jpg. An id with no row,
        // 99, gives null.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.jpg");
        assertEquals(file.getPath(), UriUtils.getPath(RuntimeEnvironment.getApplication(), Uri.fromFile(file)));
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "y");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        assertTrue(UriUtils.getPath(RuntimeEnvironment.getApplication(), uri).endsWith("/Pictures/y.jpg"));
        assertNull(UriUtils.getPath(RuntimeEnvironment.getApplication(),
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "99")));
    }

    /**
     * Index 1 is the drawing tab fragment's position in the fragment manager. The adapter is then
     * looked up through the activity's view tree.
     */
    private static ImgLocalInfoAdapter drawingsOf(MainActivity main) {
        TestSupport.tab(main, R.id.tab_draw, 1);
        return (ImgLocalInfoAdapter) ((RecyclerView) main.findViewById(R.id.rv_local_image)).getAdapter();
    }

    /**
     * setup() runs the lifecycle through resume, and visible() attaches the window, so the board
     * gets the non-zero size that stroke and centre depend on.
     */
    private static DrawChildActivity drawOn(File photo) {
        return Robolectric.buildActivity(DrawChildActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DrawChildActivity.class).putExtra("path", photo.getPath())).setup().visible().get();
    }

    private static PopupWindow openTools(DrawChildActivity draw) {
        draw.findViewById(R.id.image).performClick();
        // The popup is not held by the activity, so the test takes the latest one recorded by the
        // application shadow and requires it to be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** A stroke from the top left to the bottom right of the board, through its centre. */
    private static void stroke(DrawBoardView board) {
        float w = board.getWidth();
        float h = board.getHeight();
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp. The points sit at 20%, 50% and 80% of each side:
        // on a 1000×800 board they are (200,160), (500,400) and (800,640), so the MOVE lands
        // exactly on the pixel that centre samples.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * .2f, h * .2f, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w * .5f, h * .5f, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w * .8f, h * .8f, 0));
    }

    /**
     * Samples at (width/2, height/2) using integer division, so a 301-pixel-wide board is sampled
     * at x 150.
     */
    private static int centre(DrawBoardView board) {
        Bitmap result = board.getResultBitmap();
        return result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
    }

    /**
     * Counts only exact opaque Color.RED pixels, so blended edge pixels are left out. A count
     * above zero means the tool drew in the default red somewhere.
     */
    private static int redPixels(DrawBoardView board) {
        Bitmap result = board.getResultBitmap();
        int count = 0;
        for (int x = 0; x < result.getWidth(); x++) {
            for (int y = 0; y < result.getHeight(); y++) {
                count += result.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        return count;
    }
}
