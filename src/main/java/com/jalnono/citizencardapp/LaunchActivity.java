/*
 * Splash screen that shows its layout, then after 1.5 seconds opens the home screen through
 * Navigator and finishes itself.
 */
package com.jalnono.citizencardapp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jalnono.citizencardapp.util.Navigator;

/**
 * 启动页：显示片刻后进入首页
 */
public class LaunchActivity extends Activity {

    /**
     * 启动页停留时间，毫秒
     */
    private static final long DELAY = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept in a field so onDestroy can remove this same runnable from the handler.
     */
    private final Runnable openHome = new Runnable() {
        @Override
        public void run() {
            Navigator.openHome(LaunchActivity.this, null);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        handler.postDelayed(openHome, DELAY);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending post keeps a screen closed within the delay from still opening home
        // afterwards.
        handler.removeCallbacks(openHome);
        super.onDestroy();
    }
}
