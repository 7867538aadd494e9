// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: the auth page settings the app builds. With no
// carrier the stand-in never shows the auth page, so the builder has nothing to keep.
package com.unicom.xiaowo.account.shield;

import java.util.List;

public class LoginPageConfig {

    private LoginPageConfig() {
    }

    public static class Builder {

        public Builder enableBookTitleMark(boolean enable) {
            return this;
        }

        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean lightColor) {
            return this;
        }

        public Builder setDialogTheme(boolean dialogTheme, int width, int height, int x, int y, boolean bottom) {
            return this;
        }

        public Builder setAuthActivityLayoutId(int layoutId) {
            return this;
        }

        public Builder setAuthActivityViewIds(int... viewIds) {
            return this;
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            return this;
        }

        public Builder setWebviewActivityViewIds(int... viewIds) {
            return this;
        }

        public Builder setCheckState(boolean checked) {
            return this;
        }

        public Builder setNavTitle(String[] title) {
            return this;
        }

        public Builder setPrivacyPrefix(String[] prefix) {
            return this;
        }

        public Builder setPrivacyPostfix(String[] postfix) {
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String[] text) {
            return this;
        }

        public Builder setPrivacySeparator(String[] separator) {
            return this;
        }

        public Builder setPrivacyList(List<PrivacyItem> list) {
            return this;
        }

        public Builder setExtendView(int viewId, CustomInterface customInterface) {
            return this;
        }

        public Builder setLoginBtnBackground(String enabled, String disabled) {
            return this;
        }

        public LoginPageConfig build() {
            return new LoginPageConfig();
        }
    }
}
