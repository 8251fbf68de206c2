/*
 * Drives the app through Robolectric from first launch to the settings screens: consent and
 * refusal, the two document links in the consent text, tab switching in MainActivity and each
 * settings entry. TestSupport helpers do the clicking and step to each started activity.
 * Robolectric gives each test a fresh application, so consent stored in one test doesn't carry
 * over to the next.
 */
package ysyp.zhaoppin.ccdy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ysyp.zhaoppin.ccdy.TestSupport.click;
import static ysyp.zhaoppin.ccdy.TestSupport.next;
import static ysyp.zhaoppin.ccdy.TestSupport.openMain;
import static ysyp.zhaoppin.ccdy.TestSupport.tab;
import static ysyp.zhaoppin.ccdy.TestSupport.tip;
import static ysyp.zhaoppin.ccdy.TestSupport.title;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ysyp.zhaoppin.ccdy.activity.AboutActivity;
import ysyp.zhaoppin.ccdy.activity.FeedbackActivity;
import ysyp.zhaoppin.ccdy.activity.LauncherActivity;
import ysyp.zhaoppin.ccdy.activity.MainActivity;
import ysyp.zhaoppin.ccdy.activity.PrivacyActivity;
import ysyp.zhaoppin.ccdy.activity.SetPersonalizedActivity;
import ysyp.zhaoppin.ccdy.fragment.ImageFragment;
import ysyp.zhaoppin.ccdy.fragment.SetFragment;
import ysyp.zhaoppin.ccdy.fragment.Tab2Fragment;
import ysyp.zhaoppin.ccdy.fragment.Tab3Fragment;
import ysyp.zhaoppin.ccdy.view.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndSettingsTest {

    @Test
    public void refusingClosesTheAppAndTheNextStartAsksAgainUntilAgreed() {
        // On a first launch the consent dialog is showing, and refusing must finish the launcher
        // without starting anything.
        LauncherActivity first = Robolectric.setupActivity(LauncherActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.refuse).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // Refusal stored nothing, so a second launch asks again.
        LauncherActivity second = Robolectric.setupActivity(LauncherActivity.class);
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        asked.findViewById(R.id.agree).performClick();
        next(second, MainActivity.class);

        // Without the reset, getLatestDialog() would still return the second launch's dialog, and
        // the null check below could not show that none was opened.
        ShadowDialog.reset();
        LauncherActivity third = Robolectric.setupActivity(LauncherActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        next(third, MainActivity.class);
    }

    @Test
    public void showIfFirstLaunchShowsUntilAgreedAndRefusingStoresNothing() {
        // FeedbackActivity serves only as a Context to host the dialogs.
        Context context = Robolectric.setupActivity(FeedbackActivity.class);
        PrivacyDialog.PrivacyDialogListener ignore = new PrivacyDialog.PrivacyDialogListener() {
            public void onRefuse() {
            }

            public void onAgree() {
            }
        };
        assertTrue(PrivacyDialog.showIfFirstLaunch(context, ignore));
        ShadowDialog.getLatestDialog().findViewById(R.id.refuse).performClick();
        // Refusing must leave the LuckyPrivacy preferences without the first key, which is why the
        // next call shows the dialog again.
        assertFalse(context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).contains("first"));
        assertTrue(PrivacyDialog.showIfFirstLaunch(context, ignore));
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        // After agreeing, the call reports that no dialog was shown.
        assertFalse(PrivacyDialog.showIfFirstLaunch(context, ignore));
    }

    @Test
    public void theTwoLinksOpenTheirDocuments() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        String[] titles = {"用户协议", "隐私政策"};
        String[] documents = {context().getString(R.string.user_agreement), context().getString(R.string.privacy_policy)};
        for (int i = 0; i < 2; i++) {
            // at is the index just past the opening 《, so the span must cover exactly the
            // four-character title between the brackets.
            int at = text.toString().indexOf("《" + titles[i] + "》") + 1;
            ClickableSpan link = text.getSpans(at, at + 4, ClickableSpan.class)[0];
            assertEquals(at, text.getSpanStart(link));
            assertEquals(at + 4, text.getSpanEnd(link));
            link.onClick(message);
            PrivacyActivity document = next(launcher, PrivacyActivity.class);
            // The user agreement, listed first, must open as type 1 and the privacy policy as type
            // 0, hence 1 - i.
            assertEquals(1 - i, document.getIntent().getIntExtra("type", -1));
            assertEquals(titles[i], title(document.findViewById(R.id.top_bar)));
            assertEquals(documents[i], ((TextView) document.findViewById(R.id.content)).getText().toString());
        }
    }

    @Test
    public void theAppStartsOnTheWallpaperTabAndTheFourTabsSwitchTheirFragments() {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        MainActivity main = next(launcher, MainActivity.class);
        List<Fragment> all = main.getSupportFragmentManager().getFragments();
        // Fragments are checked in their add order, which matches MainActivity's array; only the
        // first is visible at start.
        assertTrue(all.get(0) instanceof ImageFragment && all.get(0).isVisible());
        assertTrue(all.get(1).isHidden() && all.get(2).isHidden() && all.get(3).isHidden());
        int[] tabs = {R.id.tab_image, R.id.tab_draw, R.id.tab_puzzle, R.id.tab_set};
        Class<?>[] fragments = {ImageFragment.class, Tab2Fragment.class, Tab3Fragment.class, SetFragment.class};
        // Going from the last tab down to the first makes every check a change, since checking the
        // already-checked tab_image fires no listener.
        for (int i = 3; i >= 0; i--) {
            Fragment shown = tab(main, tabs[i], i);
            assertTrue(fragments[i].isInstance(shown) && shown.isVisible());
            for (Fragment other : main.getSupportFragmentManager().getFragments()) {
                // Exactly one fragment may be visible after each switch.
                assertEquals(other == shown, other.isVisible());
            }
        }
    }

    @Test
    public void settingsOpenFeedbackAboutShareRecommendationsAndPrivacy() {
        MainActivity main = openMain();
        tab(main, R.id.tab_set, 3);

        main.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        // An empty content field must give the tip and keep the screen open.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入反馈内容", tip());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.content)).setText("很好用");
        feedback.findViewById(R.id.submit).performClick();
        // The typed text must travel unchanged into the chooser's wrapped send intent, and the
        // screen then finishes.
        assertSend(shadowOf(feedback).getNextStartedActivity(), "很好用");
        assertTrue(feedback.isFinishing());

        main.findViewById(R.id.about).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        // The test expects the versionName prefixed with V.
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        click(main.findViewById(R.id.share));
        // Sharing from settings sends a fixed promotional line through the same chooser as
        // feedback.
        assertSend(shadowOf(main).getNextStartedActivity(), "这么有趣的APP,赶快搜索壁纸美图来下载体验下吧!");

        main.findViewById(R.id.personalized).performClick();
        CompoundButton recommend = next(main, SetPersonalizedActivity.class).findViewById(R.id.recommend);
        // The switch starts on with nothing stored. Turning it off and reopening the screen must
        // show it off, which proves the change was written.
        assertTrue(recommend.isChecked());
        recommend.performClick();
        main.findViewById(R.id.personalized).performClick();
        assertFalse(((CompoundButton) next(main, SetPersonalizedActivity.class).findViewById(R.id.recommend)).isChecked());

        main.findViewById(R.id.tv_privacy).performClick();
        // The settings privacy entry opens the policy, not the agreement.
        assertEquals("隐私政策", title(next(main, PrivacyActivity.class).findViewById(R.id.top_bar)));
    }

    /**
     * Checks the chooser shape shared by feedback and sharing: a chooser titled 壁纸美图 that wraps a
     * plain-text send carrying the given text.
     */
    private static void assertSend(Intent chooser, String text) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("壁纸美图", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Returns the Robolectric application, used to read string resources.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
