// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: holds the auth page's settings and listeners that
// the SDK's own screens (ui/LoginActivity, ui/AgreeMentActivity) read. The page config is set where the auth page
// is requested; the language is Chinese (index 0 of the two-language texts).
package com.unicom.xiaowo.account.shield.report;

import com.unicom.xiaowo.account.shield.CustomInterface;
import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginRegisterViewConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.ResultListener;

import java.util.HashMap;

public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private LoginPageConfig pageConfig;
    private LoginThemeConfig themeConfig = new LoginThemeConfig.Builder().build();
    private ResultListener resultListener;
    private final HashMap<String, LoginRegisterViewConfig> registerViews = new HashMap<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Where the auth page is requested: its settings and the listener that gets its result. */
    public void setLoginPageConfig(LoginPageConfig config, ResultListener listener) {
        this.pageConfig = config;
        this.resultListener = listener;
    }

    public LoginPageConfig getPageConfig() {
        return pageConfig;
    }

    public LoginPageConfig getLoginPageConfig() {
        return pageConfig;
    }

    public LoginThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public LoginThemeConfig getLoginThemeConfig() {
        return themeConfig;
    }

    public int getLanguage() {
        return 0;
    }

    public int getLanguageIndex() {
        return 0;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public Callbacks.LoginClickListener getLoginListener() {
        return null;
    }

    public CustomInterface getCheckStateListener() {
        return null;
    }

    public Callbacks.ActivityResultListener getActivityResultListener() {
        return null;
    }

    public HashMap<String, LoginRegisterViewConfig> getRegisterViews() {
        return registerViews;
    }

    /** The auth page closed: its settings and listener go. */
    public void release() {
        pageConfig = null;
        resultListener = null;
    }
}
