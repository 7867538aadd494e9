/*
 * Keeps app data in one private SharedPreferences file, with typed getters and setters plus
 * Gson-based helpers that store objects, lists and sets as JSON strings. getPermisson and
 * setPermisson read and write the permission denial records under the key held in PRE_INFO. Writes
 * use apply, so the in-memory values change at once while the disk write happens in the
 * background.
 */
package com.jalnono.citizencardapp.utils.Permisonutils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharePerfUtils {

    /**
     * This field is public and not final, so changing it at runtime makes the denial records read
     * and write under another key.
     */
    public static String PRE_INFO = "pre_info";

    //权限信息
    public static PermissonData getPermisson(Context context) {
        // When nothing is stored, getString returns null and Gson turns a null string into null,
        // so callers must check for it.
        PermissonData designVersionBean = getModel(context, PRE_INFO, PermissonData.class);
        return designVersionBean;
    }

    public static void setPermisson(Context context, PermissonData designVersionBean) {
        putModel(context, PRE_INFO, designVersionBean);
    }


    //以下是相关的方法
    private static SharedPreferences getSharePrefInstance(Context context) {
        return context.getSharedPreferences("manager_pref_name", Context.MODE_PRIVATE);
    }


    public static void putString(Context context, String key, String value) {
        getSharePrefInstance(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // In the getters below, a missing key reads as null, false, 0, 0f or 0L.
        return getSharePrefInstance(context).getString(key, null);
    }


    public static void putBoolean(Context context, String key, boolean value) {
        getSharePrefInstance(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getSharePrefInstance(context).getBoolean(key, false);
    }


    public static void putInt(Context context, String key, int value) {
        getSharePrefInstance(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getSharePrefInstance(context).getInt(key, 0);
    }


    public static void putFloat(Context context, String key, float value) {
        getSharePrefInstance(context).edit().putFloat(key, value).apply();
    }

    public static float getFloat(Context context, String key) {
        return getSharePrefInstance(context).getFloat(key, 0f);
    }

    public static void putLong(Context context, String key, long value) {
        getSharePrefInstance(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getSharePrefInstance(context).getLong(key, 0L);
    }


    public static <T> void putModel(Context context, String key, T model) {
        putString(context, key, GsonUtil.getInstance().getGson().toJson(model));
    }

    /**
     * The caller's type token decides the class that is built; if it does not match T, the failure
     * only appears at the assignment in the caller.
     */
    public static <T> T getModel(Context context, String key, Type token) {
        String json = getString(context, key);
        return GsonUtil.getInstance().getGson().fromJson(json, token);
    }

    public static <T> void putList(Context context, String key, List<T> modelList) {
        putString(context, key, GsonUtil.getInstance().getGson().toJson(modelList));
    }

    /**
     * Works like getModel; a generic list type needs a full TypeToken type here, or Gson builds
     * maps instead of the element class.
     */
    public static <T> T getList(Context context, String key, Type token) {
        String json = getString(context, key);
        return GsonUtil.getInstance().getGson().fromJson(json, token);
    }

    public static <T> void putSet(Context context, String key, Set<T> modelList) {
        putString(context, key, GsonUtil.getInstance().getGson().toJson(modelList));
    }

    public static <T> Set<T> getSet(Context context, String key, Type token) {
        String json = getString(context, key);
        Set<T> retSet = GsonUtil.getInstance().getGson().fromJson(json, token);
        // Unlike getModel and getList, a missing key gives an empty set rather than null.
        return retSet == null ? new HashSet<>() : retSet;
    }

    public static void remove(Context context, String key) {
        // A null context is ignored here, while the other methods use it directly.
        if (context == null) {
            return;
        }
        getSharePrefInstance(context).edit().remove(key).apply();
    }
}
