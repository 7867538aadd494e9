package com.jalnono.citizencardapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公共方法：登录过期处理、时间、摘要、防重复点击
 */
public class Utilss {

    private static long lastClickTime;

    /**
     * 登录过期（result 999996）：清除保存的登录信息，通知各页面，打开登录页。
     * The calling screen stays open, so after logging in the user comes back to it.
     */
    public static void Relogin(Context context) {
        if (context == null) {
            return;
        }
        SharePerfUtils.setUserkeyBean(context, null);
        SharePerfUtils.setUserDetailBean(context, null);
        RxBus.getDefault().post(new UserLoginEvent(false));
        Toast.makeText(context, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as Relogin, for callers inside fragments and presenters whose context may already be
     * detached (null), in which case nothing happens.
     */
    public static void fragmentRelogin(Context context) {
        Relogin(context);
    }

    /**
     * 当前时间，按 pattern 格式化，例如 "yyyyMMddHHmmss"
     */
    public static String getDataTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * SHA-256 of the UTF-8 text as lower-case hex (64 characters).
     */
    public static String getSHA256(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when called again within 1 s of the last call, so a repeated tap can be dropped.
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 域名（含端口），例如 "https://wx.tenpay.com/a?b=1" 得到 "wx.tenpay.com"
     */
    public static String getDomain(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return "";
        }
        return uri.getPort() == -1 ? host : host + ":" + uri.getPort();
    }
}
