/*
 * Checks under Robolectric the tip dialogs and the request-code hook of the base activity and base
 * fragment, reached through AboutActivity and the main screen's settings tab. Each test shows
 * tips, lets time pass with idle, and counts the dialogs still up with showing(). printed()
 * captures System.out so that the hook's output from onActivityResult can be compared as text.
 */
package ysyp.zhaoppin.ccdy.base;

import static org.junit.Assert.assertEquals;
import static ysyp.zhaoppin.ccdy.TestSupport.idle;
import static ysyp.zhaoppin.ccdy.TestSupport.openMain;
import static ysyp.zhaoppin.ccdy.TestSupport.tab;
import static ysyp.zhaoppin.ccdy.TestSupport.tip;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ysyp.zhaoppin.ccdy.activity.AboutActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    @Test
    public void screenTipsCloseAfterASecondLoadingTipsOnDemandAnd1025CallsTheHook() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        View anchor = about.getWindow().getDecorView();
        about.showResultTip(anchor, "完成");
        assertEquals("完成", tip());
        idle(999);
        assertEquals("完成", tip());
        // A new tip shown while another is up replaces its text. One idle(1000) later, no dialog
        // from either tip is still showing.
        about.showResultTip(anchor, "再来");
        idle(2);
        assertEquals("再来", tip());
        idle(1000);
        assertEquals(0, showing());
        about.showLoadingTip("加载中");
        // The loading tip is shown twice but dismissed once. No dialog may be left showing
        // afterwards, so the repeat call must not stack a second dialog.
        about.showLoadingTip("加载中");
        assertEquals("加载中", tip());
        about.dismissLoadingDialog();
        assertEquals(0, showing());
        // Request code 1024 prints nothing, while 1025 prints the hook's name even with
        // RESULT_CANCELED, so the code alone picks the hook.
        assertEquals("", printed(() -> about.onActivityResult(1024, Activity.RESULT_OK, null)));
        assertEquals("BaseActivity-turnSystemPermissionBack\n",
                printed(() -> about.onActivityResult(1025, Activity.RESULT_CANCELED, null)));
    }

    @Test
    public void fragmentTipsCloseAfterASecondAnd1025CallsTheHook() {
        BaseFragment settings = (BaseFragment) tab(openMain(), ysyp.zhaoppin.ccdy.R.id.tab_set, 3);
        settings.showResultTip(settings.getView(), "完成");
        assertEquals("完成", tip());
        idle(500);
        settings.showResultTip(settings.getView(), "再来");
        // The fragment's tips are checked after idle(1001). That is 1001 after the second tip and
        // 1501 after the first, so both must be closed.
        idle(1001);
        assertEquals(0, showing());
        assertEquals("BaseFragment-turnSystemPermissionBack\n",
                printed(() -> settings.onActivityResult(1025, Activity.RESULT_OK, null)));
    }

    private static long showing() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    private static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        try {
            // The original System.out is put back in finally, so an action that throws cannot
            // leave later output captured.
            action.run();
        } finally {
            System.setOut(out);
        }
        return captured.toString();
    }
}
