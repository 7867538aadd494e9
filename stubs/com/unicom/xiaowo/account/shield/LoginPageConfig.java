// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: the auth page settings the app builds (its own
// layouts and view ids, texts, privacy items, extra views), kept for the SDK's screens (ui/LoginActivity,
// ui/AgreeMentActivity) to read. Settings the app does not make keep the SDK's defaults (none, or plain text).
package com.unicom.xiaowo.account.shield;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.List;

public class LoginPageConfig {

    private final Builder b;

    private LoginPageConfig(Builder b) {
        this.b = b;
    }

    public boolean hasBookTitleMark() {
        return b.bookTitleMark;
    }

    public int getStatusBarColor() {
        return b.statusBarColor;
    }

    public int getNavigationBarColor() {
        return b.navigationBarColor;
    }

    public boolean isLightColor() {
        return b.lightColor;
    }

    public boolean isDialogTheme() {
        return b.dialogTheme;
    }

    public int getDialogWidth() {
        return b.dialogWidth;
    }

    public int getDialogHeight() {
        return b.dialogHeight;
    }

    public int getDialogX() {
        return b.dialogX;
    }

    public int getDialogY() {
        return b.dialogY;
    }

    public boolean isDialogBottom() {
        return b.dialogBottom;
    }

    public int getAuthLayoutId() {
        return b.authLayoutId;
    }

    private int authId(int i) {
        return b.authViewIds != null && b.authViewIds.length > i ? b.authViewIds[i] : 0;
    }

    public int getNavGobackId() {
        return authId(0);
    }

    public int getNavTitleId() {
        return authId(1);
    }

    public int getPhoneTxtId() {
        return authId(2);
    }

    public int getBrandTxtId() {
        return authId(3);
    }

    public int getLoginBtnId() {
        return authId(4);
    }

    public int getLoginTxtId() {
        return authId(5);
    }

    public int getOtherLoginId() {
        return authId(6);
    }

    public int getPrivacyCbId() {
        return authId(7);
    }

    public int getPrivacyTxtId() {
        return authId(8);
    }

    public int getPrivacyLayoutId() {
        return b.webLayoutId;
    }

    private int webId(int i) {
        return b.webViewIds != null && b.webViewIds.length > i ? b.webViewIds[i] : 0;
    }

    public int getPrivacyBackId() {
        return webId(0);
    }

    public int getPrivacyWebViewId() {
        return webId(1);
    }

    public int getPrivacyTitleId() {
        return webId(2);
    }

    public boolean getCheckState() {
        return b.checkState;
    }

    public String[] getNavText() {
        return b.navTitle;
    }

    public String[] getLoginButtonText() {
        return null;
    }

    public String[] getSwitchText() {
        return null;
    }

    public String[] getPrivacyPrefix() {
        return b.privacyPrefix;
    }

    public String[] getPrivacyPostfix() {
        return b.privacyPostfix;
    }

    public String[] getPrivacySeparator() {
        return b.privacySeparator;
    }

    public String[] getPrivacyUnCheckedToastText() {
        return b.unCheckedToast;
    }

    public List<PrivacyItem> getPrivacyList() {
        return b.privacyList;
    }

    public Typeface getPrivacyClauseTextViewTypeface() {
        return Typeface.DEFAULT;
    }

    public boolean isPrivacyClauseUnderLine() {
        return false;
    }

    public SparseArray<Object> getViewArray() {
        return b.viewArray;
    }

    public String getLoginBtnBgForCheckboxOn() {
        return b.loginBtnBgOn;
    }

    public String getLoginBtnBgForCheckboxOff() {
        return b.loginBtnBgOff;
    }

    public String getAuthPageActOut() {
        return null;
    }

    public String getActivityIn() {
        return null;
    }

    public static class Builder {
        private boolean bookTitleMark;
        private int statusBarColor;
        private int navigationBarColor;
        private boolean lightColor;
        private boolean dialogTheme;
        private int dialogWidth;
        private int dialogHeight;
        private int dialogX;
        private int dialogY;
        private boolean dialogBottom;
        private int authLayoutId;
        private int[] authViewIds;
        private int webLayoutId;
        private int[] webViewIds;
        private boolean checkState;
        private String[] navTitle;
        private String[] privacyPrefix = {"登录即同意", "By logging in, you agree to "};
        private String[] privacyPostfix = {"并使用本机号码登录", ""};
        private String[] unCheckedToast = {"请同意服务条款", "Please agree to the terms of service."};
        private String[] privacySeparator = {"、", " and "};
        private List<PrivacyItem> privacyList;
        private final SparseArray<Object> viewArray = new SparseArray<>();
        private String loginBtnBgOn;
        private String loginBtnBgOff;

        public Builder enableBookTitleMark(boolean enable) {
            bookTitleMark = enable;
            return this;
        }

        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean lightColor) {
            this.statusBarColor = statusBarColor;
            this.navigationBarColor = navigationBarColor;
            this.lightColor = lightColor;
            return this;
        }

        public Builder setDialogTheme(boolean dialogTheme, int width, int height, int x, int y, boolean bottom) {
            this.dialogTheme = dialogTheme;
            this.dialogWidth = width;
            this.dialogHeight = height;
            this.dialogX = x;
            this.dialogY = y;
            this.dialogBottom = bottom;
            return this;
        }

        public Builder setAuthActivityLayoutId(int layoutId) {
            authLayoutId = layoutId;
            return this;
        }

        /** back, title, number, provider, login button, its text, switch, check box, privacy text. */
        public Builder setAuthActivityViewIds(int... viewIds) {
            authViewIds = viewIds;
            return this;
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            webLayoutId = layoutId;
            return this;
        }

        /** back, web view, title. */
        public Builder setWebviewActivityViewIds(int... viewIds) {
            webViewIds = viewIds;
            return this;
        }

        public Builder setCheckState(boolean checked) {
            checkState = checked;
            return this;
        }

        public Builder setNavTitle(String[] title) {
            navTitle = title;
            return this;
        }

        public Builder setPrivacyPrefix(String[] prefix) {
            privacyPrefix = prefix;
            return this;
        }

        public Builder setPrivacyPostfix(String[] postfix) {
            privacyPostfix = postfix;
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String[] text) {
            unCheckedToast = text;
            return this;
        }

        public Builder setPrivacySeparator(String[] separator) {
            privacySeparator = separator;
            return this;
        }

        public Builder setPrivacyList(List<PrivacyItem> list) {
            privacyList = list;
            return this;
        }

        public Builder setExtendView(int viewId, CustomInterface customInterface) {
            viewArray.put(viewId, customInterface);
            return this;
        }

        /** Drawable names of the login button with the privacy box checked and unchecked. */
        public Builder setLoginBtnBackground(String enabled, String disabled) {
            loginBtnBgOn = enabled;
            loginBtnBgOff = disabled;
            return this;
        }

        public LoginPageConfig build() {
            return new LoginPageConfig(this);
        }
    }
}
