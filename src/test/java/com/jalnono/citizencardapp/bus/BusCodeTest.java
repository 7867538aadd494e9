/*
 * Drives the ride-code screens under Robolectric: opening the service, refreshing the code, making
 * it offline, preferential codes and the ride-code home. setUp grants phone-state and
 * fine-location permissions, enables GPS and seeds the keys the app would otherwise make at start
 * (Config.dec_key, and an SM2 key pair in shared preferences). rideCode reaches the screen from
 * the launcher and home as a user does. Results are read from view visibility, image drawables,
 * toasts, dialogs and the stored QR seed. tearDown clears the location property and the RxJava
 * scheduler hook that single tests set, so later tests run with the defaults.
 */
package com.jalnono.citizencardapp.bus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.encodeutils.Des3RUtils;
import com.jalnono.citizencardapp.function.user.activity.BusCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.BusGoCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.BusOpenActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_bean.UserSm2Bean;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Sm2Utils;
import com.jalnono.citizencardapp.widght.BusCodeDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusCodeTest {
    /**
     * Refreshed before each test and used for permissions, system services and shared preferences.
     */
    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Enabling GPS and granting fine location lets the screens obtain a position;
        // preferentialCodes moves that position through a system property.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the key the app's start makes (Appfirst_app), under which the cached profile's ID number is kept encrypted
        Config.dec_key = Des3RUtils.generateString(24);
        // the key pair the app's home makes at its first start
        String[] pair = Sm2Utils.exprotKeyPair();
        // Private key first and public key second, in the order exprotKeyPair returns them.
        UserSm2Bean key = new UserSm2Bean();
        key.setPrivatekey(pair[0]);
        key.setPublickey(pair[1]);
        SharePerfUtils.setUserSm2Key(app, key);
    }

    @After
    public void tearDown() {
        // preferentialCodes sets this property, and rideCodeRefreshAndOffline installs the
        // scheduler hook that reset removes; both are cleared even when a test fails.
        System.clearProperty("stubs.location");
        RxJavaPlugins.reset();
    }

    /** The home's 乘车码 tile (bus_qrcode), tapped after the launcher: the ride code screen as the server's profile says. */
    private static BusCodeActivity rideCode() throws Exception {
        Activity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        // The launcher goes on to the home screen once the user is signed in.
        Activity home = TestSupport.start(TestSupport.next(launcher));
        RecyclerView top = home.findViewById(R.id.rv_top_menu);
        View[] tile = new View[1];
        assertTrue(TestSupport.await(() -> {
            // Scans only the rows now laid out, taking the tappable line_func of the row whose
            // label matches; await repeats until the menu has been bound.
            for (int i = 0; i < top.getChildCount(); i++) {
                if ("乘车码".equals(((TextView) top.getChildAt(i).findViewById(R.id.tv_function)).getText().toString())) {
                    tile[0] = top.getChildAt(i).findViewById(R.id.line_func);
                }
            }
            return tile[0] != null;
        }));
        TestSupport.click(tile[0]);
        // The cast fails if the tile started any screen other than BusCodeActivity.
        return (BusCodeActivity) TestSupport.start(TestSupport.next(home));
    }

    private static boolean codeShown(Activity a) {
        // Any drawable counts, so tests clear the image first when they need to see a newly made
        // code.
        return TestSupport.await(() -> ((ImageView) a.findViewById(R.id.img_ewmscode)).getDrawable() != null);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The code-type list the screen pops up (its BusCodeBotomPup's window), or null. */
    private static PopupWindow popup(BusCodeActivity a) {
        try {
            // Reads the private field pup and then that object's popupWindow field; pup stays null
            // until the list is first opened. A renamed field ends in IllegalStateException.
            java.lang.reflect.Field f = BusCodeActivity.class.getDeclaredField("pup");
            f.setAccessible(true);
            Object pup = f.get(a);
            if (pup == null) {
                return null;
            }
            java.lang.reflect.Field w = pup.getClass().getDeclaredField("popupWindow");
            w.setAccessible(true);
            return (PopupWindow) w.get(pup);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opening: agreement first, then the face check, then the server opens it and the code shows with the balance. */
    @Test
    public void openRideCode() throws Exception {
        TestSupport.signIn();
        BusCodeActivity a = rideCode();
        // Before opening, only the unopened panel is visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_unopen).getVisibility());
        // The first tap without agreeing just reveals the agreement box.
        TestSupport.click(a.findViewById(R.id.apply_code));
        assertEquals(View.VISIBLE, a.findViewById(R.id.open_agree).getVisibility());
        ((AppCompatCheckBox) a.findViewById(R.id.select)).setChecked(true);
        TestSupport.click(a.findViewById(R.id.apply_code));
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The dialog's cancel id is its confirm button here, as on the account screens, so this
        // tap goes on to opening the service.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        assertTrue(codeShown(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_open).getVisibility());
        assertTrue(a.findViewById(R.id.img_ewmscode).isShown());
        assertFalse(a.findViewById(R.id.apply_code).isShown());
        assertFalse(a.findViewById(R.id.select).isShown());
        assertEquals("当前余额:123.45元", text(a, R.id.tv_count));
        // The ID number shows only its first and last characters, with 16 asterisks between them.
        assertEquals("身份证号：3" + "*".repeat(16) + "4", text(a, R.id.cert_no));
        // the server now reports it opened: the next start shows the code straight away
        assertTrue(codeShown(rideCode()));
    }

    /** The open screen: agreement, face check, the server opens it and the ride code shows; untick → its message. */
    @Test
    public void openFromOpenScreen() throws Exception {
        TestSupport.signIn();
        Activity open = Robolectric.buildActivity(BusOpenActivity.class).setup().get();
        TestSupport.click(open.findViewById(R.id.btn_zfopen));
        // The unticked agreement blocks opening with a toast.
        assertTrue(TestSupport.toast("同意协议后立即开通"));
        ((CheckBox) open.findViewById(R.id.check_isread)).setChecked(true);
        TestSupport.click(open.findViewById(R.id.btn_zfopen));
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        Intent code = TestSupport.next(open);
        assertEquals(BusCodeActivity.class.getName(), code.getComponent().getClassName());
        // Once the service is opened, this screen closes and hands over to the code screen.
        assertTrue(open.isFinishing());
        assertTrue(codeShown(TestSupport.start(code)));
    }

    /** Ride code: refreshed on tap and by the minute's timer, its questions from the server; the offline seed is kept and, with no network, the code is signed on the phone. */
    @Test
    public void rideCodeRefreshAndOffline() throws Exception {
        // Replaces the computation scheduler so the screen's minute timer fires only when the
        // clock is advanced; it is installed before any screen is built.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        TestSupport.signIn();
        BusCodeActivity open = rideCode();
        ((AppCompatCheckBox) open.findViewById(R.id.select)).setChecked(true);
        TestSupport.click(open.findViewById(R.id.apply_code));
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        codeShown(open);
        BusCodeActivity a = rideCode();
        assertTrue(codeShown(a));
        TestSupport.click(a.findViewById(R.id.tv_refresh));
        // The refresh label changes once a tapped refresh completes.
        assertTrue(TestSupport.await(() -> "已刷新".equals(text(a, R.id.tv_refresh))));
        assertTrue(TestSupport.await(() -> SharePerfUtils.getQrCodeSeed(a) != null));
        // After the refresh the stored seed allows 20 uses.
        assertEquals("20", SharePerfUtils.getQrCodeSeed(a).getAuthlimit());
        ((ImageView) a.findViewById(R.id.img_ewmscode)).setImageDrawable(null);
        // Sixty seconds on the test clock fires the minute timer.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertTrue(codeShown(a));
        TestSupport.click(a.findViewById(R.id.normal_question));
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof BusCodeDialog && ((TextView) ShadowDialog
                .getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString().contains("没有网络能乘车吗")));
        ShadowDialog.getLatestDialog().dismiss();
        // With no active network, the tap below makes the code on the phone from the stored seed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((ImageView) a.findViewById(R.id.img_ewmscode)).setImageDrawable(null);
        TestSupport.click(a.findViewById(R.id.img_ewmscode));
        assertTrue(codeShown(a));
        // One code made without network takes the seed's count from 20 to 19.
        assertEquals("19", SharePerfUtils.getQrCodeSeed(a).getAuthlimit());
    }

    /** Preferential codes: the veteran's 退役军人优待码 from the list, shown at a position in Wenzhou, refused elsewhere. */
    @Test
    public void preferentialCodes() throws Exception {
        TestSupport.signIn();
        BusCodeActivity a = rideCode();
        TestSupport.click(a.findViewById(R.id.apply_special_code));
        // The list pops up only after the server's reply, so the test waits for the window to be
        // showing.
        assertTrue(TestSupport.await(() -> popup(a) != null && popup(a).isShowing()));
        PopupWindow pup = popup(a);
        RecyclerView list = pup.getContentView().findViewById(R.id.rv_bus_code);
        // Laid out by hand at 1000 × 1000 so that findViewHolderForAdapterPosition has holders to
        // return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // This user has two code types; position 1 is the preferential one.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(codeShown(a));
        // The balance is hidden while a preferential code is shown.
        assertEquals(View.GONE, a.findViewById(R.id.tv_count).getVisibility());
        // Moves the position the app receives to one outside Wenzhou; the refresh below is then
        // refused with a toast.
        System.setProperty("stubs.location", "39.90,116.40");
        TestSupport.click(a.findViewById(R.id.tv_refresh));
        assertTrue(TestSupport.toast("优待码仅限在温州市内使用"));
    }

    /** One with no preferential qualification is told so. */
    @Test
    public void noQualification() throws Exception {
        // The PHONE2 account has no preferential qualification, so a toast comes back instead of
        // the list.
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        BusCodeActivity a = rideCode();
        TestSupport.click(a.findViewById(R.id.apply_special_code));
        assertTrue(TestSupport.toast("暂未查询到优待资格"));
    }

    /** Ride-code home: the holder's virtual card number, to the code and to the help page the server names. */
    @Test
    public void rideCodeHome() throws Exception {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        Activity home = Robolectric.buildActivity(BusGoCodeActivity.class).setup().get();
        // The virtual card number arrives from the server after the screen is built, so the test
        // waits for it.
        assertTrue(TestSupport.await(() -> "3303100000000002".equals(text(home, R.id.tv_number))));
        TestSupport.click(home.findViewById(R.id.tv_go_code));
        assertEquals(BusCodeActivity.class.getName(), TestSupport.next(home).getComponent().getClassName());
        TestSupport.click(home.findViewById(R.id.tv_help));
        Intent help = TestSupport.next(home);
        assertNotNull(help);
        assertEquals(MainWebActivity.class.getName(), help.getComponent().getClassName());
        // The help intent carries the server-named URL, which includes elec_type=09.
        assertTrue(help.getStringExtra("url").contains("elec_type=09"));
        TestSupport.click(home.findViewById(R.id.tv_path));
        // The third link only shows a toast and starts no screen.
        assertTrue(ShadowToast.showedToast("敬请期待..."));
    }
}
