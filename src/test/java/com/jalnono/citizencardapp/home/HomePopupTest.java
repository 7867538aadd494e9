/*
 * Checks that the home screen's activity popup, recognised by its iv_activity view, appears on
 * every start until its cb_no_more box is ticked before closing. The single test starts home three
 * times and resets ShadowDialog between starts, so that getLatestDialog only sees dialogs from the
 * current start. On the third start it waits for the news list instead and expects no popup.
 */
package com.jalnono.citizencardapp.home;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's popup banner (position 12) shows on home until the user asks not to see it again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomePopupTest {

    private static Dialog popup() throws Exception {
        // The dialog is returned only once it holds the popup's image view; if a different dialog
        // is the latest, the result is null.
        Home.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_activity) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.findViewById(R.id.iv_activity) != null ? d : null;
    }

    @Test
    public void popupShowsUntilNotAgainIsTicked() throws Exception {
        Context app = Home.app();
        Home.start();
        Dialog first = popup();
        assertTrue(first.isShowing());
        first.findViewById(R.id.iv_activity_close).performClick();
        assertFalse(first.isShowing());

        ShadowDialog.reset();
        Home.start();
        Dialog second = popup();
        ((CheckBox) second.findViewById(R.id.cb_no_more)).setChecked(true);
        second.findViewById(R.id.iv_activity_close).performClick();
        // Ticking cb_no_more before closing is what stores home_activit. The plain close above
        // does not stop the popup from showing on the second start.
        assertTrue(SharePerfUtils.getBoolean(app, "home_activit"));

        ShadowDialog.reset();
        RecyclerView news = Home.start().findViewById(R.id.rv_news);
        // Waiting for the three news rows gives this start time to reach the point where the popup
        // would show, so its absence below means something.
        Home.await(() -> news.getAdapter().getItemCount() == 3);
        Dialog third = ShadowDialog.getLatestDialog();
        assertTrue(third == null || third.findViewById(R.id.iv_activity) == null);
    }
}
