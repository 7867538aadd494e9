package com.jalnono.citizencardapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.activity.AppLoginActivity_;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * Test support for the older screens: starting them by Intent, waiting for their server calls (which run on
 * background threads and answer on the main looper), the toast they show, and signing in as the seeded user.
 */
final class OlderScreens {

    static final String PHONE = "13800000001";
    static final String ID_NO = "330302199001011234";
    static final String CARD = "3303000000000001";

    private OlderScreens() {
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type, new Intent(AppContext.getInstance(), type)).setup().get();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Fails if the log holds the request op together with the session token. */
    static void assertTokenNotLogged(String op) {
        String token = AppContext.getInstance().getToken();
        assertTrue(op, ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(op) && l.msg.contains(token)));
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView msg = view == null ? null : view.findViewById(R.id.toastMsg);
        return msg != null ? msg.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) throws InterruptedException {
        await("toast " + text, () -> text.equals(toast()));
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Signs in with the seeded user's phone and password (zww0001) on the sign-in screen. */
    static void signIn() throws InterruptedException {
        AppLoginActivity_ login = start(AppLoginActivity_.class);
        type(login, R.id.et_username, PHONE);
        type(login, R.id.et_password, "abc12345");
        click(login, R.id.btn_login);
        await("sign-in", () -> AppContext.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());
    }
}
