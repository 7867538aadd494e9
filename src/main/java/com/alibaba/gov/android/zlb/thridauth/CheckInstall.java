/*
 * Uses PackageManager to answer two questions before another app is launched: whether one fixed
 * package is installed, and whether an intent resolves to at least one activity.
 */
package com.alibaba.gov.android.zlb.thridauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * CheckInstall class
 */
public class CheckInstall {

    /**
     * 检测APP是否安装
     *
     * @param activity activity
     * @return true-installed, false-unInstall
     */
    public static boolean isAppInstalled(Activity activity) {
        PackageManager packageManager = activity.getApplicationContext().getPackageManager();
        // getPackageInfo throws NameNotFoundException for an absent package, which is mapped to
        // false; the returned info is not used.
        try {
            packageManager.getPackageInfo("com.hanweb.android.zhejiang.activity",
                    PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检测intent是否正确
     *
     * @param context activity
     * @param intent  intent
     * @return true-执行, false-不能执行
     */
    public static boolean isIntentExisting(Context context, Intent intent) {
        int flags = PackageManager.MATCH_DEFAULT_ONLY;
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT; an empty
        // list means startActivity would find no target.
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, flags);
        return activities.size() > 0;
    }
}
