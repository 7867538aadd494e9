package com.jalnono.citizencardapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.jalnono.citizencardapp.base.BaseConst;

/**
 * 应用配置：版本、设备标识、加密用的密钥
 */
public class Config {

    /**
     * Session key for the stored user details. Appfirst_app sets a fresh one on every launch;
     * SharePerfUtils encrypts cert_no and mobile only while it is non-empty.
     */
    public static String dec_key;

    /**
     * Public key of the RSA envelope used by the security keyboard (the stand-in server's test key,
     * the same as BaseConst.Pbk).
     */
    public static final String Pbk1 = BaseConst.Pbk;

    /**
     * Version code of this install, 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True when the app with this package name is installed.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
