// Stand-in for the com.intcreator.commmon utils library, not served by any registry: asks the package manager about apps.
package com.intcreator.commmon.android.util;

import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
