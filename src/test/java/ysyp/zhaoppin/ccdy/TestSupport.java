/*
 * Shared helpers for driving the app in Robolectric tests. Every action ends with idle(0), so work
 * already posted to the main looper runs before the caller asserts. Screen changes go through
 * next, which reads the most recently started intent from the activity's shadow and builds that
 * activity itself. Picker round trips go through pick, which consumes the pending request and
 * delivers a result built from files that picture wrote.
 */
package ysyp.zhaoppin.ccdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ysyp.zhaoppin.ccdy.activity.LauncherActivity;
import ysyp.zhaoppin.ccdy.activity.MainActivity;

/** Helpers for the tests: the app's start, screens that follow, taps, picks and idling. */
public final class TestSupport {

    /** Starts the app, agrees to the consent dialog if it asks, and opens the main screen. */
    public static MainActivity openMain() {
        // setupActivity takes the launcher through resume. The consent dialog is tapped only if
        // one is showing, so the helper works whether or not consent was already given.
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        android.app.Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.agree).performClick();
        }
        // next checks that the launcher started MainActivity and then builds it.
        return next(launcher, MainActivity.class);
    }

    /** Selects a tab of the main screen and returns its fragment. */
    public static Fragment tab(MainActivity main, int tabId, int index) {
        ((RadioButton) main.findViewById(tabId)).performClick();
        // Idling lets the tab switch commit its fragment before the fragment list is read.
        idle(0);
        // The index is a position in the fragment manager's list, so it depends on the order in
        // which the tabs added their fragments.
        return main.getSupportFragmentManager().getFragments().get(index);
    }

    /** Asserts that the activity started the given screen, and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Idles first so that an activity started from posted work is recorded.
        // getNextStartedActivity consumes that entry, so the next call sees only later starts.
        idle(0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void click(View view) {
        view.performClick();
        idle(0);
    }

    public static void idle(long millis) {
        // Advances the looper's fake clock by millis and runs every task due by then. With 0, only
        // tasks already due run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void clickItem(RecyclerView list, int position) {
        // Lays the list out at exactly 1080×4000 so that view holders get bound. A position that
        // does not fit in that height has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    public static String title(View topBar) {
        // Accepts either a QMUITopBarLayout or a bare QMUITopBar. String.valueOf turns a null
        // title into "null".
        return String.valueOf(topBar instanceof QMUITopBarLayout ? ((QMUITopBarLayout) topBar).getTopBar().getTitle()
                : ((QMUITopBar) topBar).getTitle());
    }

    /** What the full-screen preview shows; a tap on it closes it. */
    public static String previewed() {
        android.app.Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The preview is the latest dialog, and the first child of its content is the image. The
        // caller reads that image's content description as the shown path or URL.
        View image = ((android.view.ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        image.performClick();
        assertFalse(preview.isShowing());
        return String.valueOf(image.getContentDescription());
    }

    /** The text of the latest tip (a QMUI tip dialog), or null when none shows. */
    public static String tip() {
        // Returns null when no dialog was shown or when the latest one is already closed.
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    public static String texts(View view) {
        // A TextView returns its own text. Other views concatenate the texts of their children
        // depth-first with no separator, and an empty group gives "".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** A picture file of the given colour, as the user's pick. */
    public static File picture(String name, int color) throws IOException {
        // Writes a solid 300×200 PNG into the cache dir, overwriting any file of the same name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker that the activity asked for with these files; returns the picker's intent. */
    public static Intent pick(Activity activity, File... files) {
        // Takes the pending for-result request, then drains the same launch from the plain started
        // list so that a later next() sees only what follows.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        Intent data = new Intent();
        // One file is returned as the data Uri. Several files go into ClipData: the first through
        // newRawUri with an empty label, the rest as added items, so 3 files give 3 clip items and
        // no data Uri. No files give RESULT_CANCELED with null data.
        if (files.length == 1) {
            data.setData(Uri.fromFile(files[0]));
        } else if (files.length > 1) {
            data.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(files[0])));
            for (int i = 1; i < files.length; i++) {
                data.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(files[i])));
            }
        }
        shadowOf(activity).receiveResult(request.intent, files.length > 0 ? Activity.RESULT_OK
                : Activity.RESULT_CANCELED, files.length > 0 ? data : null);
        idle(0);
        // Returns the picker intent so callers can check its type and extras.
        return request.intent;
    }
}
