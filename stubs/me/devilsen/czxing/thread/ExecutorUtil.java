// Stand-in for czxing (me.devilsen.czxing), not served by any registry: runs work on the main thread.
package me.devilsen.czxing.thread;

import android.os.Handler;
import android.os.Looper;

public final class ExecutorUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ExecutorUtil() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
