/*
 * Loads classes and resources from a separately installed plugin package at run time. Two methods
 * build a DexClassLoader, either from the APK of the first activity answering a fixed intent
 * action or from a given file path. Each then loads a PluginClass from it and calls its two-int
 * function by reflection. The third method looks up a drawable in that package's resources. Each
 * relies only on the Context passed to the constructor, and failures are printed rather than
 * thrown.
 */
package com.jalnono.citizencardapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

public class AdilUtils {
    private Context mContext;

    public AdilUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * When several packages answer the action, the first resolved activity wins; when none is
     * installed, the method returns without loading anything.
     */
    private void useDexClassLoader() {
        // 通过插件的action查找DEX所在包
        Intent intent = new Intent("com.maplejaw.plugin");
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> apks = pm.queryIntentActivities(intent, 0);
        if (apks.size() == 0) {
            return;
        }
        ActivityInfo activityInfo = apks.get(0).activityInfo;
        String packageName = activityInfo.packageName;
        String sourceDir = activityInfo.applicationInfo.sourceDir;
        String dexDir = mContext.getApplicationInfo().dataDir;
        String nativeLibraryDir = activityInfo.applicationInfo.nativeLibraryDir;
        // Takes the plugin's APK path and native library directory from the resolved package and
        // writes optimized dex output under this app's data directory. This class's loader is the
        // parent, so classes it already knows resolve there first.
        DexClassLoader dexLoader = new DexClassLoader(sourceDir, dexDir,
                nativeLibraryDir, getClass().getClassLoader());
        try {
            String classname = packageName + ".PluginClass";
            Class<?> clazz = dexLoader.loadClass(classname);
            // newInstance needs an accessible no-argument constructor, and function must take two
            // ints and return an Integer, or the cast fails.
            Object instance = clazz.newInstance();
            Method function = clazz.getMethod("function", int.class, int.class);
            Integer res = (Integer) function.invoke(instance, 12, 34);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void useDexClassLoader(String path) {
        // odex dex 压缩文件的文件包 optimizedDirectory
        File odex = this.mContext.getDir("dex", Context.MODE_PRIVATE);
        DexClassLoader dexLoader = new DexClassLoader(path,
                odex.getAbsolutePath(), null, getClass().getClassLoader());
        try {
            // Here the package name is a fixed string rather than one taken from a resolved
            // activity.
            String packageName = "com.maplejaw.plugin";
            String name = packageName + ".PluginClass";
            Class<?> clazz = dexLoader.loadClass(name);
            Object instance = clazz.newInstance();
            Method function = clazz.getMethod("function", int.class, int.class);
            Integer res = (Integer) function.invoke(instance, 12, 21);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void useDexClassLoaderGetDrawable() {
        Intent intent = new Intent("com.maplejaw.plugin");
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> apks = pm.queryIntentActivities(intent, 0);
        if (apks.size() == 0) {
            return;
        }
        ResolveInfo info = apks.get(0);
        String packageName = info.activityInfo.packageName;
        try {
            // Gets the plugin's Resources through the package manager. getIdentifier returns 0
            // when no drawable of that name exists, and a missing package raises
            // NameNotFoundException, which is printed.
            Resources pluginResources = pm.getResourcesForApplication(packageName);
            int drawableid = pluginResources.getIdentifier("a", "drawable", packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


}
