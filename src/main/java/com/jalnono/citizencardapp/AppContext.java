/*
 * Application that holds the global instance and the login session. onCreate initializes SDKs,
 * then restores login state from "user.*" settings kept through ErrorMessages. The in-memory token
 * and loggedIn fields mirror those settings: saveUser sets both, cleanLoginInfo and logout clear
 * both. The class also offers toast shortcuts, an ACache-backed string cache with lifetimes, and
 * cleanup helpers. getInstance returns null until onCreate runs.
 */
package com.jalnono.citizencardapp;

import android.os.Build;

import com.baidu.mapapi.SDKInitializer;
import com.cytalia.abase.core.ABitmap;
import com.cytalia.abase.core.ACache;
import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.base.BaseApplication;
import com.jalnono.citizencardapp.bean.AppUser;
import com.jalnono.citizencardapp.util.DataCleaner;
import com.jalnono.citizencardapp.util.StorageUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.io.File;
import java.util.Properties;

public class AppContext extends BaseApplication {
    private String token;
    private boolean loggedIn;
    private static AppContext instance;
    public static int statusCode = -1;

    public static int errorCode = -1;

    public static AppContext getInstance() {
        return instance;
    }

    public static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    private void initSdk() {
        c.a(true);
        SDKInitializer.initialize(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance already returns this application while SDK and login setup run.
        instance = this;
        initSdk();
        initLogin();
    }

    /**
     * loggedIn becomes true only when a token is stored; otherwise every user.* key is removed so
     * leftover partial data is dropped.
     */
    private void initLogin() {
        c.a("appContext initLogin ----> ");
        AppUser user = getAppUser();
        // getAppUser never returns null, so the login state depends only on a stored token.
        // (named getAppUser: Context.getUser() is a platform method)
        if (user != null && user.getToken() != null) {
            loggedIn = true;
            this.token = user.getToken();
        } else {
            cleanLoginInfo();
        }
    }

    /**
     * Each setting call goes through the ErrorMessages instance for this context, looked up again
     * on every call.
     */
    public String getSetting(String key) {
        return ErrorMessages.getInstance(this).get(key);
    }

    public void putSetting(String key, String value) {
        ErrorMessages.getInstance(this).set(key, value);
    }

    public void removeSettings(String... key) {
        ErrorMessages.getInstance(this).remove(key);
    }

    public Properties getProperties() {
        return ErrorMessages.getInstance(this).getProperties();
    }

    /**
     * Alias of getSetting; setProperty and removeProperty below likewise forward to putSetting and
     * removeSettings.
     */
    public String getProperty(String key) {
        return getSetting(key);
    }

    public void setProperty(String key, String value) {
        putSetting(key, value);
    }

    public void removeProperty(String... key) {
        removeSettings(key);
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public AppUser getLoginUser() {
        // Rebuilds the user from settings on each call, so values written later through saveUser
        // are reflected.
        return loggedIn ? getAppUser() : null;
    }

    /**
     * These static helpers forward to the inherited toast methods: showToast, showTip and their
     * resource forms use short toasts, while showMessage and showMessageRes use long ones.
     */
    public static void showToast(String message) {
        showShortToast(message);
    }

    public static void showToast(int resId) {
        showShortToastRes(resId);
    }

    public static void showToastRes(int resId) {
        showShortToastRes(resId);
    }

    public static void showShortToast(int resId) {
        showShortToastRes(resId);
    }

    public static void showTip(String message) {
        showShortToast(message);
    }

    public static void showResTip(int resId) {
        showShortToastRes(resId);
    }

    public static void showMessage(String message) {
        showLongToast(message);
    }

    public static void showMessageRes(int resId) {
        showLongToastRes(resId);
    }

    /**
     * Empty values are skipped, so an existing entry under the same key is left in place rather
     * than overwritten.
     */
    public void putCache(String key, String value, int liveTime) {
        if (!StringUtil.isEmpty(value)) {
            ACache.get(this).put(key, value, liveTime);
        }
    }

    public void putCacheMonth(String key, String value) {
        // 30 × 24 × 60 × 60 = 2,592,000, thirty days counted in seconds; putCacheDay likewise
        // passes 86,400.
        putCache(key, value, 30 * 24 * 60 * 60);
    }

    public void putCacheDay(String key, String value) {
        putCache(key, value, 24 * 60 * 60);
    }

    public String getCache(String key) {
        return ACache.get(this).getAsString(key);
    }

    public void removeCache(String key) {
        ACache cache = ACache.get(this);
        cache.remove(key);
    }

    /**
     * Always returns a new, non-null AppUser and does not check loggedIn, unlike getLoginUser.
     */
    public AppUser getAppUser() {
        AppUser user = new AppUser();
        user.setId(getSetting("user.id"));
        user.setName(getSetting("user.name"));
        user.setToken(getSetting("user.token"));
        user.setPhone(getSetting("user.phone"));
        user.setId_card(getSetting("user.id_card"));
        return user;
    }

    /**
     * Updates the in-memory fields and persists the same five keys that cleanLoginInfo removes;
     * user must not be null.
     */
    public void saveUser(AppUser user) {
        this.token = user.getToken();
        this.loggedIn = true;
        putSetting("user.id", user.getId());
        putSetting("user.token", user.getToken());
        putSetting("user.name", user.getName());
        putSetting("user.phone", user.getPhone());
        putSetting("user.id_card", user.getId_card());
    }

    public void cleanLoginInfo() {
        c.a("cleanLoginInfo ---------> ");
        this.token = null;
        this.loggedIn = false;
        removeSettings("user.id", "user.token", "user.phone", "user.id_card", "user.name");
    }

    public String getToken() {
        return token;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Beyond cleanLoginInfo, also drops the stored cookie and every ACache entry.
     */
    public void logout() {
        cleanLoginInfo();
        clearSession();

        this.loggedIn = false;
        this.token = null;

    }

    public void clearSession() {
        removeSettings("cookie");
        // Clears the whole cache, including entries written through putCache.
        ACache.get(this).clear();
    }

    /**
     * Wipes the app cache and data directories, the external cache directory on API 8 and above,
     * settings whose key starts with "temp", and the ABitmap cache.
     */
    public void clearAllCaches() {
        DataCleaner.cleanAppCache(this);
        DataCleaner.cleanAppData(this);
        // external cache directory needs API 8
        if (isSdkAtLeast(8)) {
            File dir = StorageUtil.getExternalCacheDir(this);
            DataCleaner.cleanDirectory(dir);
        }

        for (Object key : getProperties().keySet()) {
            final String keyString = key.toString();
            // Matching is by prefix, so both "temp" and "tempFoo" are removed.
            if (keyString.startsWith("temp")) {
                removeSettings(keyString);
            }
        }
        new ABitmap().clearCache();
    }
}
