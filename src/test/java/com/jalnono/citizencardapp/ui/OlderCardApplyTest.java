/*
 * Robolectric tests of the ride-code and virtual-card screens, each started directly after a reset
 * and sign-in. The ride-code test waits for the QR image view to hold a bitmap and checks that it
 * is not empty. The virtual-card test counts the user's cards through the account screen's
 * spinner. It then submits the form once with a name that is refused and once with the holder's
 * name, and expects exactly one more card afterwards.
 */
package com.jalnono.citizencardapp.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.ui.activity.AccountSmkActivity_;
import com.jalnono.citizencardapp.ui.activity.QRCodeApplyActivity_;
import com.jalnono.citizencardapp.ui.activity.VirtualCardActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Ride QR code apply (upp2046) and virtual card apply (upp2047) for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCardApplyTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        signIn();
    }

    @Test
    public void rideCodeShowsTheServersCode() throws Exception {
        QRCodeApplyActivity_ screen = start(QRCodeApplyActivity_.class);
        ImageView qr = screen.findViewById(R.id.qr_image);
        // A bitmap in the image view marks the code as shown, and a width above zero rules out an
        // empty bitmap.
        await("ride code", () -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_card).getVisibility());
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void virtualCardIsOpenedForTheHolder() throws Exception {
        // The count is taken first because cardCount starts its own account screen. The count
        // after submitting must be exactly one higher.
        int before = cardCount();
        VirtualCardActivity_ screen = start(VirtualCardActivity_.class);
        type(screen, R.id.virtual_card_name, "李四");
        type(screen, R.id.virtual_card_address, "鹿城区市府路1号");
        type(screen, R.id.virtual_card_phone, PHONE);
        click(screen, R.id.virtual_card_submit);
        // A name other than the signed-in holder's is refused with this toast.
        awaitToast("输入信息有误");

        // Only the name changes. The address and phone typed above stay in their fields.
        type(screen, R.id.virtual_card_name, "张三");
        click(screen, R.id.virtual_card_submit);
        // the screen's progress dialog closes when the server has answered
        await("card opened", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before + 1, cardCount());
    }

    /** The cards the account screen lists for the user. */
    private static int cardCount() throws InterruptedException {
        // Each call starts a fresh account screen, so the count shows the cards loaded at that
        // moment. A user with no cards would never satisfy the wait.
        AccountSmkActivity_ cards = start(AccountSmkActivity_.class);
        Spinner list = cards.findViewById(R.id.sp_account);
        await("the user's cards", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list.getAdapter().getCount();
    }
}
