package com.jalnono.citizencardapp.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the home tests add to TestSupport: the start from the launcher, and waiting with the clock running (frames, layout). */
final class Home {
    private Home() {
    }

    static Context app() {
        return TestSupport.app();
    }

    /** Runs the main looper until the condition holds (the replies come on a background thread). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The next screen of the app started (the queue is the app's, not the activity's). */
    static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** The launcher, then the screen it goes to. */
    static Activity start() throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before this start
        }
        Activity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        Intent home = next(launcher);
        Class<? extends Activity> type = Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, home).setup().get();
    }

    /** A finger's tap on the middle of the view, sent through its window as a touch (not performClick). */
    static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
