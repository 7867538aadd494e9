/*
 * Tests the update flow. StubServer.publishVersion sets the version the server reports, and home's
 * start shows an update dialog, found by its tv_dialog_submit view, when that version is newer.
 * The dialog's submit button starts a download, and the app then checks the result. Each test sets
 * home_activit first, so the activity popup never competes for ShadowDialog.getLatestDialog().
 * tearDown resets the server, so a published version does not carry into the next test. The last
 * argument of publishVersion is 1 in the two cancellable cases and 0 in the forced one.
 */
package com.jalnono.citizencardapp.home;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Version check against the server's published version, on start and from "mine"; the download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VersionCheckTest {

    @Before
    public void setUp() {
        SharePerfUtils.putBoolean(Home.app(), "home_activit", true);
    }

    @After
    public void tearDown() {
        stubserver.StubServer.reset();
    }

    private static Dialog updateDialog() throws Exception {
        // Waits for any dialog holding the submit button, then returns the latest dialog without
        // checking it a second time.
        Home.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedFromTheServer() throws Exception {
        // Version code 128 and name 3.0.19 are offered as newer. The last test publishes nothing
        // and gets no update dialog.
        stubserver.StubServer.publishVersion(128, "3.0.19", "修复已知问题", 1);
        Home.start();
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Home.texts(dialog.getWindow().getDecorView()).contains("修复已知问题"));
        dialog.findViewById(R.id.tv_dialog_submit).performClick();
        ProgressBar bar = dialog.findViewById(R.id.progress_bar);
        // the archive arrives whole; it is no package signed like this app, so the code's own check refuses it
        assertTrue(Home.await(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(100, bar.getProgress());
        // The failure closes the dialog as well as showing the toast.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadCancelledWhileRunningEndsWithItsMessage() throws Exception {
        stubserver.StubServer.publishVersion(128, "3.0.19", "修复已知问题", 1);
        Home.start();
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.tv_dialog_submit).performClick();
        // cancel stays tappable while the download runs; the download goes on to the code's own check
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(Home.await(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        stubserver.StubServer.publishVersion(130, "3.1.0", "重要更新", 0);
        Home.start();
        Dialog dialog = updateDialog();
        // With 0 as the last argument, the cancel button is gone and back does nothing, so submit
        // is the only way out of the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void currentVersionOffersNothingAndMineSaysLatest() throws Exception {
        MainActivity home = (MainActivity) Home.start();
        RecyclerView news = home.findViewById(R.id.rv_news);
        Home.await(() -> news.getAdapter().getItemCount() == 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing published, the latest dialog, if there is one, must not be the update
        // dialog.
        assertTrue(dialog == null || dialog.findViewById(R.id.tv_dialog_submit) == null);
        ((RadioGroup) home.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        // update_rl is looked up only after a wait, because the mine tab's views may not exist
        // right after the tab click.
        Home.await(() -> home.findViewById(R.id.update_rl) != null);
        home.findViewById(R.id.update_rl).performClick();
        assertTrue(Home.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }
}
