/*
 * Static helpers that check connectivity through the application context from AppContext, report
 * the device model, and open the dialer or a browser through intents; they keep no state, and
 * isConnected, isNetworkConnected, isAvailable and isOnline all return isNetworkAvailable's
 * answer.
 */
package com.jalnono.citizencardapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import com.jalnono.citizencardapp.AppContext;

/**
 * 网络状态、设备和应用版本信息
 */
public class NetworkUtil {

    /**
     * 当前有可用的网络连接
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (cm == null) {
            return false;
        }
        // A null active network (none at all) or one not yet connected both give false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only fills the number into the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 用浏览器打开网址
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
