/*
 * Keeps the application context in a static field once onCreate runs, and builds static helpers on
 * it: toasts drawn from a custom layout with a repeat filter, and access to one shared preferences
 * file. onCreate also starts the Umeng analytics, JPush and xUtils3 libraries with that context.
 * Each helper reaches the context through getApp, so none of them works until onCreate has stored
 * it; before then getApp returns null.
 */
package com.jalnono.citizencardapp.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.jalnono.citizencardapp.R;

import org.xutils.x;

/**
 * Toast views are inflated with no parent view, and this suppresses the lint warning for that.
 */
@SuppressLint("InflateParams")
public class BaseApplication extends Application {
    /**
     * Set in onCreate and read by getApp through a cast to BaseApplication; it is null until then.
     */
    private static Context appContext;
    private static Resources resources;
    private static boolean sdkAtLeast9;
    /**
     * These hold the text and time of the last toast actually shown. The duplicate check in
     * showToast compares against them, and they change only when a toast is shown.
     */
    private static String lastToastText = "";
    private static long lastToastTime;
    static {
        if (Build.VERSION.SDK_INT >= 9) {
            sdkAtLeast9 = true;
        }
    }
    private static void showToastRes(int id, int duration, int icon) {
        showToastResEx(id, duration, icon, Gravity.CENTER);
    }
    /**
     * The string resource is resolved through the application, so an unknown id fails in getString
     * before any toast is built.
     */
    private static void showToastResEx(int id, int duration, int icon, int gravity) {
        String message = BaseApplication.getApp().getString(id);
        BaseApplication.showToast(message, duration, icon, gravity);
    }
    private static void showToast(String message, int duration, int icon, int gravity) {
        // Null and empty messages are dropped, but whitespace-only text still shows.
        if (message != null && (!message.equalsIgnoreCase(""))) {
            LayoutInflater inflater = LayoutInflater
                    .from(BaseApplication.getApp());
            // Example: "Saved" is shown at 0 ms. "saved" at 1500 ms is skipped, because case is
            // ignored and the gap is under 2000 ms. At 2100 ms it shows and the window restarts.
            // Math.abs stops a backward clock change from suppressing repeats until the clock
            // catches up.
            long cur = System.currentTimeMillis();
            // Skip the same text shown again within two seconds
            if (!message.equalsIgnoreCase(lastToastText)
                    || Math.abs(cur - lastToastTime) > 2000) {
                View view = inflater.inflate(R.layout.view_toast, null);
                TextView tv = (TextView) view.findViewById(R.id.toastMsg);
                tv.setText(message);

                // The icon view is made visible only for a non-zero resource id; with 0 the
                // layout's own visibility stays.
                if (icon != 0) {
                    ((ImageView) view.findViewById(R.id.toastIcon)).setImageResource(icon);
                    ((ImageView) view.findViewById(R.id.toastIcon)).setVisibility(View.VISIBLE);
                }

                Toast toast = new Toast(getApp());
                toast.setView(view);
                // Centered toasts have no offset; any other gravity is moved 35 pixels along y
                // from that edge.
                if (gravity == Gravity.CENTER) {
                    toast.setGravity(gravity, 0, 0);
                } else {
                    toast.setGravity(gravity, 0, 35);
                }
                toast.setDuration(duration);
                toast.show();

                lastToastText = message;
                lastToastTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Reads from the file opened by getPreferences, and returns defaultVal when the key is absent.
     */
    public static boolean getPrefBoolean(String key, boolean defaultVal) {
        SharedPreferences pref = getPreferences();
        return pref.getBoolean(key, defaultVal);
    }


    public static void showLongToastRes(int id) {
        showToastRes(id, Toast.LENGTH_LONG, 0);
    }

    public static void showShortToastRes(int id) {
        showToastRes(id, Toast.LENGTH_SHORT, 0);
    }

    public static void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG, 0, Gravity.CENTER);
    }

    public static void showShortToast(String message) {
            showToast(message, Toast.LENGTH_SHORT, 0,Gravity.CENTER);
    }

    public synchronized static BaseApplication getApp() {
        return (BaseApplication) appContext;
    }

    @TargetApi(11)
    public static SharedPreferences getPreferences() {
        String prefFileName = "creativelocker.pref";
        return getApp().getSharedPreferences(prefFileName,
                Context.MODE_MULTI_PROCESS);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the library setup below, so the static helpers can reach the context from
        // this point on.
        appContext = getApplicationContext();
        resources = appContext.getResources();
        //配置Umeng统计的类
        MobclickAgent.setScenarioType(appContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.init(appContext, "UMENG_APPKEY_PLACEHOLDER", "UM", UMConfigure.DEVICE_TYPE_PHONE, null);

        // 打开调试环境开关
        JPushInterface.setDebugMode(true);
        // 使用JPush服务
        JPushInterface.init(appContext);

        // 初始化xUtils3框架
        x.Ext.init(this);
    }

}
