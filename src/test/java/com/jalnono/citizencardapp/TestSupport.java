package com.jalnono.citizencardapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.LoginReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserResp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What tests of every area share: the stand-in server at its seed data, the app past its first start, waiting for
 * the server's replies, and a signed-in seeded user (张三 13800000001 / abc12345, 李四 13800000002 / qwe12345).
 */
public final class TestSupport {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc12345";
    public static final String PHONE2 = "13800000002";
    public static final String PASSWORD2 = "qwe12345";

    private TestSupport() {
    }

    /** Starts the stand-in server (once per JVM) at its seed data; consent given and guide seen. */
    public static Context app() {
        reset();
        Context app = ApplicationProvider.getApplicationContext();
        SharePerfUtils.putString(app, "isfirst", "1");
        SharePerfUtils.putString(app, "parvite_comfire", "0");
        // what the app's start does once consent is given (Myapplication): the location SDK may run
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        return app;
    }

    /**
     * The stand-in server back at its seed data, and what the app and the stand-ins keep in static fields for the
     * life of the process put back as a new process has it (the tests of a run share one class loader; the clock
     * starts again with each test, so a time kept from an earlier test lies in the future).
     */
    public static void reset() {
        stubserver.StubServer.start();
        stubserver.StubServer.reset();
        // ButterKnife takes no click until the main looper runs again; a test that ended in between leaves it off
        set(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // screens of earlier tests still registered on the event bus would answer this test's events
        set(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        set(com.jalnono.citizencardapp.utils.Utilss.class, "lastClickTime", 0L);
        set(com.jalnono.citizencardapp.base.BaseApplication.class, "lastToastText", "");
        set(com.jalnono.citizencardapp.base.BaseApplication.class, "lastToastTime", 0L);
        set(com.jalnono.citizencardapp.utils.PayUtils.class, "sInstance", null);
        com.jalnono.citizencardapp.base.Myapplication.fragmentindex = 0;
        com.jalnono.citizencardapp.base.Myapplication.showblack = 0;
        com.jalnono.citizencardapp.base.Myapplication.actionLifeState = 0;
        com.jalnono.citizencardapp.MainActivity.mainActivity = null;
        set(com.jalnono.citizencardapp.main_function.main_persenter.Activity_pre.class, "IsClick", true);
        set(com.jalnono.citizencardapp.main_function.main_fragment.MorefuncFragment.class, "activity_pre", null);
        com.umeng.socialize.ShareAction.lastOpened = null;
        com.umeng.socialize.ShareAction.lastShared = null;
        hc.mhis.paic.com.essclibrary.EsscSDK.lastUrl = null;
        hc.mhis.paic.com.essclibrary.EsscSDK.nextResult = "";
        com.jalnono.citizencardapp.utils.AgentWebUtils.agentWeb = null;
    }

    /** The phone has NFC and it is switched on; the app keeps the adapter as its start does. */
    public static void nfcOn() {
        Context app = ApplicationProvider.getApplicationContext();
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        android.nfc.NfcAdapter adapter = android.nfc.NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(true);
        com.jalnono.citizencardapp.base.Myapplication.nfcAdapter = adapter;
    }

    private static void set(Class<?> type, String field, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (replies come on a background thread); false after 10 s. */
    public static boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The next screen the activity starts (waited for), or null; permission requests are passed over. */
    public static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        return next[0];
    }

    /** Starts the screen an intent names, as Android would. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap: ButterKnife takes one click per main-looper turn, so the turn is run. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger's drag through the view's window, from its middle by dy (up when negative), in small moves. */
    public static void swipe(View view, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Waits for a toast with this text. */
    public static boolean toast(String text) {
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into a password field through the secure keyboard bound to it, as a user would. */
    public static void typeSecure(View field, String text) {
        click(field);
        UnionSecurityKeyboard keyboard = UnionSecurityKeyboard.forView(field);
        keyboard.clearInput();
        keyboard.input(text);
        keyboard.dismiss();
    }

    /** Signs the seeded user 张三 in (call app() first for the seed data). */
    public static UserKeyBean signIn() {
        return signIn(PHONE, PASSWORD);
    }

    /**
     * Signs in through the app's own request layer as the login screen does (Login, then User_detail_message) and
     * keeps the session and profile where the app keeps them; null when the server refuses.
     */
    public static UserKeyBean signIn(String phone, String password) {
        stubserver.StubServer.start();
        Context app = ApplicationProvider.getApplicationContext();
        LoginReq req = new LoginReq();
        req.login_no = PswUntils.en3des(phone);
        req.pwd = UnionEncrypUtils.UnionEncrypt(password);
        req.login_type = "1";
        UserResp login = new Gson().fromJson(call(cb -> UserResponsibly.getInstance(app).postLogin(req, cb)), UserResp.class);
        if (login == null || !"0".equals(login.result)) {
            return null;
        }
        UserKeyBean key = new UserKeyBean();
        key.login_name = login.login_name;
        key.ses_id = login.ses_id;
        UserDetailMessageResp detail = new Gson().fromJson(
                call(cb -> UserResponsibly.getInstance(app).postUserDetailMessage(key, cb)), UserDetailMessageResp.class);
        SharePerfUtils.setUserkeyBean(app, key);
        SharePerfUtils.setUserDetailBean(app, detail);
        return key;
    }

    private interface Request {
        void send(BaseResponsably.ResultCallback callback);
    }

    private static String call(Request request) {
        String[] reply = new String[1];
        request.send(new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                reply[0] = o.toString();
            }

            @Override
            public void onError(String msg) {
                reply[0] = "null";
            }
        });
        await(() -> reply[0] != null);
        return reply[0];
    }
}
