/*
 * Reads an APK file that is not installed and returns its application label and package name as a
 * two-element array.
 */
package com.jalnono.citizencardapp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ClassLoader {
	
	private static String[] getUninstallApkInfo(Context context, String filePath) {
        String[] info;
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            String version = packageInfo.versionName;
            pm.getApplicationIcon(appInfo); // 得到图标信息
            String appName = pm.getApplicationLabel(appInfo).toString(); //得到应用程序的名字
            String pkgName = appInfo.packageName; // 得到包名
            info = new String[]{appName, pkgName};
        } else {
            // When the file can't be parsed as a package, the array still has two entries, both
            // null.
            info = new String[2];
        }
        return info;
    }
}
