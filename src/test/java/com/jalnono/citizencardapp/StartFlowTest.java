/*
 * Robolectric tests of the app's start. Each test resets shared static and server state, then
 * builds the launcher, the guide, the home screen or the big-font home screen. It drives that
 * screen with clicks and key events, then checks the next screen started, the preference values
 * saved through SharePerfUtils, and which page or dialog is showing. The launcher and server
 * replies work off the main thread, so nextScreen and waitFor alternate running the main looper
 * with short sleeps. startedBefore writes the two preference values that make the launcher skip
 * the consent and guide steps.
 */
package com.jalnono.citizencardapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.main_function.main_fragment.MoreManagerFragment;
import com.jalnono.citizencardapp.main_function.main_fragment.NewHomeFragment;
import com.jalnono.citizencardapp.main_function.main_fragment.UserFragment;
import com.jalnono.citizencardapp.netpoint.NetFragment;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launcher → privacy consent → first-run guide → home with four tabs; big-font home and
 * back; double back exits; the next start goes straight home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private Context app;

    @Before
    public void setUp() {
        // Reset has to come first so an earlier test's server data, statics and event-bus
        // subscribers do not leak into this one.
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The launcher leaves after a 1.5 s wait on a thread of its own, so the next screen is awaited.
     */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // Up to 100 tries with 100 ms sleeps, which is about 10 s, before returning null.
        for (int i = 0; i < 100; i++) {
            // Running the looper first lets an activity start that was posted from the launcher's
            // thread be recorded before it is read.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Server replies arrive on the main looper from other threads, so the looper is run until the
     * condition holds (at most 10 s).
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so an already-true condition costs no wait.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // After the time runs out, this assertion fails the test instead of letting it go on.
        assertTrue(condition.getAsBoolean());
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private void startedBefore() {
        // These are the values a finished first start leaves behind:
        // firstStartAsksConsentThenShowsGuideThenHome checks that agreeing stores "0".
        SharePerfUtils.putString(app, "isfirst", "1");
        SharePerfUtils.putString(app, "parvite_comfire", "0");
    }

    /** The consent dialog among those shown (a reply to an earlier test's screen may show one of its own). */
    private static Dialog privacy() {
        // Returns the first shown dialog holding the privacy text view. If none has it, the latest
        // dialog is returned as the fallback.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_privacy_content) != null) {
                return d;
            }
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstStartAsksConsentThenShowsGuideThenHome() throws Exception {
        JalnonoAppActivity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        Dialog privacy = privacy();
        assertTrue(privacy.isShowing());
        TextView text = privacy.findViewById(R.id.tv_privacy_content);
        assertTrue(text.getText().toString().contains("《用户协议与隐私政策》"));

        // Agreeing must both close the dialog and store "0"; the guide is only started after the
        // launcher's wait.
        privacy.findViewById(R.id.tv_privacy_agree).performClick();
        assertFalse(privacy.isShowing());
        assertEquals("0", SharePerfUtils.getString(app, "parvite_comfire"));

        Intent guide = nextScreen(launcher);
        assertEquals(SplashActivity.class.getName(), target(guide));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, guide).setup().get();
        ViewPager pager = splash.findViewById(R.id.MyviewPager);
        // The guide has four pages, so index 3 is the last one. The click goes to the pager's
        // fourth child view, which finishes the guide and starts MainActivity.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        pager.getChildAt(3).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void declineClosesTheApp() {
        JalnonoAppActivity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        Dialog privacy = privacy();
        // Refusing finishes the launcher and stores no consent value at all, so the preference
        // reads back as null.
        privacy.findViewById(R.id.tv_privacy_refuse).performClick();
        assertTrue(launcher.isFinishing());
        assertNull(SharePerfUtils.getString(app, "parvite_comfire"));
    }

    @Test
    public void policyLinkOpensThePrivacyPage() {
        JalnonoAppActivity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        TextView text = privacy().findViewById(R.id.tv_privacy_content);
        Spanned spanned = (Spanned) text.getText();
        // The first clickable span must cover the agreement title. Its onClick starts
        // MainWebActivity at once, passing BaseConst.PRESEON_PRIVATE as "url", so no waiting is
        // needed.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        String link = spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString();
        assertTrue(link, link.contains("用户协议与隐私政策"));
        links[0].onClick(text);
        Intent page = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity", target(page));
        assertEquals(BaseConst.PRESEON_PRIVATE, page.getStringExtra("url"));
    }

    @Test
    public void nextStartGoesStraightHome() throws Exception {
        startedBefore();
        JalnonoAppActivity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown, or when the latest one is closed.
        assertTrue(dialog == null || !dialog.isShowing());
        assertEquals(MainActivity.class.getName(), target(nextScreen(launcher)));
    }

    @Test
    public void homeShowsFourTabsAndSwitches() throws Exception {
        startedBefore();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page fills its menus and news from the stand-in server.
        RecyclerView news = main.findViewById(R.id.rv_news);
        RecyclerView topMenu = main.findViewById(R.id.rv_top_menu);
        // The top menu's adapter is null-checked because it may not be set until the server reply
        // arrives.
        waitFor(() -> news.getAdapter().getItemCount() > 0 && topMenu.getAdapter() != null && topMenu.getAdapter().getItemCount() > 0);
        TextView tips = main.findViewById(R.id.tv_tips);
        assertFalse(tips.getText().toString().isEmpty());

        RadioGroup tabs = main.findViewById(R.id.radio_group);
        assertEquals(4, tabs.getChildCount());
        Class<?>[] pages = {NewHomeFragment.class, MoreManagerFragment.class, NetFragment.class, UserFragment.class};
        // The tabs are clicked from the last to the first. Each click then moves away from the
        // page shown before it, including the home tab that is shown at start.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            // Running the looper lets the fragment show and hide steps take effect before
            // shownPage looks at them.
            ShadowLooper.idleMainLooper();
            assertEquals(pages[i].getSimpleName(), pages[i], shownPage(main, pages));
        }
    }

    /**
     * The one tab page that is added and not hidden (other fragments, such as Glide's, are skipped).
     */
    private static Class<?> shownPage(MainActivity main, Class<?>[] pages) {
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (Class<?> page : pages) {
                if (fragment.getClass() == page && fragment.isAdded() && !fragment.isHidden()) {
                    // A second matching visible page fails here, so exactly one page, or none,
                    // comes back.
                    assertNull("two pages shown", shown);
                    shown = page;
                }
            }
        }
        return shown;
    }

    @Test
    public void bigFontOpensCareVersionAndSwitchesBack() throws Exception {
        startedBefore();
        // With big_font set, the launcher goes to the care version instead of MainActivity.
        SharePerfUtils.putBoolean(app, "big_font", true);
        JalnonoAppActivity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        Intent care = nextScreen(launcher);
        assertEquals(CareVersionMainActivity.class.getName(), target(care));
        CareVersionMainActivity careHome = Robolectric.buildActivity(CareVersionMainActivity.class, care).setup().get();
        // check_out must clear the flag, finish the care screen and start the normal home screen.
        careHome.findViewById(R.id.check_out).performClick();
        assertFalse(SharePerfUtils.getBoolean(app, "big_font"));
        assertTrue(careHome.isFinishing());
        assertEquals(MainActivity.class.getName(), target(shadowOf(careHome).getNextStartedActivity()));
    }

    @Test
    public void backTwiceExits() {
        startedBefore();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same key-down event is sent twice in a row. The first press must leave the activity
        // running, and the second one straight after must finish it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
