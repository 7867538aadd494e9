/*
 * Carries the appearance settings of a login authorization page: colors, sizes and position
 * offsets as ints, image, loading-view and animation names as strings, text arrays whose defaults
 * pair a Chinese and an English entry, a privacy item list, and typefaces. A caller creates a
 * Builder, which starts from a complete set of defaults. The caller chains setter calls that each
 * overwrite one group of fields, then calls build(), which hands the Builder to the private
 * constructor to copy every field across. The built object has no setters. Apart from plain
 * getters, only the disabled-button image fallback and the identity-based equals contain logic.
 */
package com.unicom.xiaowo.account.shield;

import android.graphics.Typeface;

import java.util.List;

/*
 *    授权页UI设计配置类
 */
public class LoginThemeConfig {
    /**
     * Each field here mirrors a Builder field and is written only by the private constructor.
     * Scalar values are therefore fixed once build() returns, while array and list contents stay
     * whatever the shared objects hold.
     */
    private int navColor;
    private boolean authNavTransparent;
    private int authNavHeight;
    private boolean authNavGone;
    private String navReturnImgPath;
    private int returnImgWidth;
    private int returnImgHeight;
    private boolean navReturnImgHidden;
    /**
     * Holds whatever array the Builder held, of any length the caller supplied. With the defaults,
     * index 0 is Chinese text and index 1 is English.
     */
    private String[] navText;
    private int navTextColor;
    private int navTextSize;
    private boolean navTextNormal;
    private String[] navWebViewText;
    private int navWebViewTextColor;
    private int navWebViewTextSize;
    private String authBGImgPath;
    private String privacyBGImgPath;
    private String logoImgPath;
    private int logoWidth;
    private int logoHeight;
    private boolean logoHidden;
    private int numberColor;
    private int numberSize;
    private int sloganSize;
    private int sloganColor;
    private String[] loginButtonText;
    private int loginButtonColor;
    private String loginImgPath;
    /**
     * Filled from the Builder field loginImgPathDisable and may be null. The getter for this value
     * substitutes loginImgPath when it is null.
     */
    private String loginImgPathForDisableState;
    private int logBtnWidth;
    private int logBtnHeight;
    private int logBtnTextSize;
    private int switchSize;
    private int switchColor;
    private boolean switchAccHidden;
    private int privacyLayoutWidth;
    private int privacyCheckBoxWidth;
    private int privacyCheckBoxHeight;
    private int privacyClausetextSize;
    private int baseClauseColor;
    private int clauseColor;
    private String unCheckedImgPath;
    private String checkedImgPath;
    /**
     * Set from the checked argument of the five-argument setPrivacyCheckBox. The four-argument
     * overload and the Builder default both leave it false.
     */
    private boolean privacyState;
    /**
     * Null unless setPrivacyList was called, because the matching Builder field has no
     * initializer.
     */
    private List<PrivacyItem> privacyList;
    private boolean isDialogTheme;
    private boolean isWebViewDialogTheme;
    private int dialogWidth;
    private int dialogHeight;
    private int dialogX;
    private int dialogY;
    private boolean isDialogBottom;
    private int returnImgOffsetX;
    private int logBtnOffsetY;
    private int logBtnOffsetX;
    private int switchAccOffsetY;
    private int numFieldOffsetY;
    private int logoOffsetY;
    private int privacyOffsetY;
    private int sloganOffsetY;
    private int logoOffsetX;
    private int numFieldOffsetX;
    private int sloganOffsetX;
    /**
     * Each _B field is filled from the offsetYBottom argument of the matching Builder setter. They
     * all default to 0 except privacyOffsetY_B, which starts at 18.
     */
    private int logBtnOffsetY_B;
    private int switchOffsetY_B;
    private int numFieldOffsetY_B;
    private int logoOffsetY_B;
    private int privacyOffsetY_B;
    private int sloganOffsetY_B;
    private int privacyOffsetX;
    private int switchOffsetX;
    private String loadingView;
    private int loadingViewWidth;
    private int loadingViewHeight;
    private int loadingViewOffsetRight;
    private int statusBarColor;
    private boolean isLightColor;
    private int navigationBarColor;
    private String[] privacyPrefix;
    private String[] privacySeparator;
    private String[] privacyPostfix;
    private String[] switchText;
    private String[] privacyUnCheckedToastText;
    private Typeface navTextTypeface;
    private Typeface navWebViewTextTypeface;
    private Typeface numberViewTypeface;
    private Typeface switchViewTypeface;
    private Typeface logBtnTextViewTypeface;
    private Typeface sloganViewTypeface;
    private Typeface privacyClauseBaseTextViewTypeface;
    private Typeface privacyClauseTextViewTypeface;
    private boolean privacyClauseUnderLine;
    /**
     * These four names stay null until setAuthPageActIn or setAuthPageActOut is called. Each of
     * those setters fills one authPage field and one activity field in the same call.
     */
    private String authPageActIn;
    private String authPageActOut;
    private String activityIn;
    private String activityOut;
    private boolean enableBookTitle;

    /**
     * Copies every Builder field by plain assignment, so the String arrays, privacy list and
     * typefaces are the same objects the Builder holds. A later single-String Builder setter
     * writes index 0 of an array this config already returns. This constructor is private, so
     * Builder.build() is its only caller.
     */
    private LoginThemeConfig(Builder builder) {
        this.navColor = builder.navColor;
        this.privacyOffsetY = builder.privacyOffsetY;
        this.privacyOffsetY_B = builder.privacyOffsetY_B;
        this.switchAccHidden = builder.switchAccHidden;
        this.switchAccOffsetY = builder.switchAccOffsetY;
        this.switchOffsetY_B = builder.switchOffsetY_B;
        this.logBtnOffsetY = builder.logBtnOffsetY;
        this.logBtnOffsetY_B = builder.logBtnOffsetY_B;
        this.sloganOffsetY = builder.sloganOffsetY;
        this.sloganOffsetY_B = builder.sloganOffsetY_B;
        this.numberSize = builder.numberSize;
        this.numFieldOffsetY = builder.numFieldOffsetY;
        this.numFieldOffsetY_B = builder.numFieldOffsetY_B;
        this.logoHidden = builder.logoHidden;
        this.navText = builder.navText;
        this.navTextColor = builder.navTextColor;
        this.logoImgPath = builder.logoImgPath;
        this.logoWidth = builder.logoWidth;
        this.logoHeight = builder.logoHeight;
        this.navReturnImgPath = builder.navReturnImgPath;
        this.logoOffsetY = builder.logoOffsetY;
        this.logoOffsetY_B = builder.logoOffsetY_B;
        this.numberColor = builder.numberColor;
        this.sloganColor = builder.sloganColor;
        this.switchColor = builder.switchColor;
        this.loginButtonText = builder.loginButtonText;
        this.loginButtonColor = builder.loginButtonColor;
        this.loginImgPath = builder.loginImgPath;
        // The Builder calls this field loginImgPathDisable. The differing name is bridged only by
        // this assignment.
        this.loginImgPathForDisableState = builder.loginImgPathDisable;
        this.baseClauseColor = builder.baseClauseColor;
        this.clauseColor = builder.clauseColor;
        this.unCheckedImgPath = builder.unCheckedImgPath;
        this.checkedImgPath = builder.checkedImgPath;
        this.authNavTransparent = builder.authNavTransparent;
        this.authBGImgPath = builder.authBGImgPath;
        this.privacyBGImgPath = builder.privacyBGImgPath;
        this.privacyState = builder.privacyState;
        this.isDialogTheme = builder.isDialogTheme;
        this.dialogWidth = builder.dialogWidth;
        this.dialogHeight = builder.dialogHeight;
        this.dialogX = builder.dialogX;
        this.dialogY = builder.dialogY;
        this.isDialogBottom = builder.isDialogBottom;
        this.loadingView = builder.loadingView;
        this.loadingViewWidth = builder.loadingViewWidth;
        this.loadingViewHeight = builder.loadingViewHeight;
        this.statusBarColor = builder.statusBarColor;
        this.isLightColor = builder.isLightColor;
        this.returnImgWidth = builder.returnImgWidth;
        this.returnImgHeight = builder.returnImgHeight;
        this.navReturnImgHidden = builder.navReturnImgHidden;
        this.navTextSize = builder.navTextSize;
        this.authNavGone = builder.authNavGone;
        this.authNavHeight = builder.authNavHeight;
        this.returnImgOffsetX = builder.returnImgOffsetX;
        this.logoOffsetX = builder.logoOffsetX;
        this.numFieldOffsetX = builder.numFieldOffsetX;
        this.switchText = builder.switchText;
        this.switchSize = builder.switchSize;
        this.switchOffsetX = builder.switchOffsetX;
        this.logBtnWidth = builder.logBtnWidth;
        this.logBtnHeight = builder.logBtnHeight;
        this.logBtnTextSize = builder.logBtnTextSize;
        this.logBtnOffsetX = builder.logBtnOffsetX;
        this.loadingViewOffsetRight = builder.loadingViewOffsetRight;
        this.sloganSize = builder.sloganSize;
        this.sloganOffsetX = builder.sloganOffsetX;
        this.privacyLayoutWidth = builder.privacyLayoutWidth;
        this.privacyOffsetX = builder.privacyOffsetX;
        this.privacyCheckBoxWidth = builder.privacyCheckBoxWidth;
        this.privacyCheckBoxHeight = builder.privacyCheckBoxHeight;
        this.privacyClausetextSize = builder.privacyClausetextSize;
        this.privacyPrefix = builder.privacyPrefix;
        this.privacyPostfix = builder.privacyPostfix;
        this.privacySeparator = builder.privacySeparator;
        this.privacyList = builder.privacyList;
        this.isWebViewDialogTheme = builder.isWebViewDialogTheme;
        this.navWebViewTextSize = builder.navWebViewTextSize;
        this.navTextNormal = builder.navTextNormal;
        this.navWebViewText = builder.navWebViewText;
        this.navWebViewTextColor = builder.navWebViewTextColor;
        this.navigationBarColor = builder.navigationBarColor;
        this.navTextTypeface = builder.navTextTypeface;
        this.navWebViewTextTypeface = builder.navWebViewTextTypeface;
        this.numberViewTypeface = builder.numberViewTypeface;
        this.switchViewTypeface = builder.switchViewTypeface;
        this.logBtnTextViewTypeface = builder.logBtnTextViewTypeface;
        this.sloganViewTypeface = builder.sloganViewTypeface;
        this.privacyClauseBaseTextViewTypeface = builder.privacyClauseBaseTextViewTypeface;
        this.privacyClauseTextViewTypeface = builder.privacyClauseTextViewTypeface;
        this.privacyUnCheckedToastText = builder.privacyUnCheckedToastText;
        this.privacyClauseUnderLine = builder.privacyClauseUnderLine;
        this.authPageActIn = builder.authPageActIn;
        this.authPageActOut = builder.authPageActOut;
        this.activityIn = builder.activityIn;
        this.activityOut = builder.activityOut;
        this.enableBookTitle = builder.enableBookTitle;
    }

    /**
     * Delegates to Object.equals, so two configs are equal only when they are the same instance,
     * even if every field matches. hashCode is inherited from Object as well, so the two stay
     * consistent.
     */
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String getActivityIn() {
        return this.activityIn;
    }

    public String getActivityOut() {
        return this.activityOut;
    }

    public String getAuthBGImgPath() {
        return this.authBGImgPath;
    }

    public int getAuthNavHeight() {
        return this.authNavHeight;
    }

    public String getAuthPageActIn() {
        return this.authPageActIn;
    }

    public String getAuthPageActOut() {
        return this.authPageActOut;
    }

    public int getBaseClauseColor() {
        return this.baseClauseColor;
    }

    public String getCheckedImgPath() {
        return this.checkedImgPath;
    }

    public int getClauseColor() {
        return this.clauseColor;
    }

    public int getDialogHeight() {
        return this.dialogHeight;
    }

    public int getDialogWidth() {
        return this.dialogWidth;
    }

    public int getDialogX() {
        return this.dialogX;
    }

    public int getDialogY() {
        return this.dialogY;
    }

    public String getLoadingView() {
        return this.loadingView;
    }

    public int getLoadingViewHeight() {
        return this.loadingViewHeight;
    }

    public int getLoadingViewOffsetRight() {
        return this.loadingViewOffsetRight;
    }

    public int getLoadingViewWidth() {
        return this.loadingViewWidth;
    }

    public int getLogBtnHeight() {
        return this.logBtnHeight;
    }

    public int getLogBtnOffsetX() {
        return this.logBtnOffsetX;
    }

    public int getLogBtnOffsetY() {
        return this.logBtnOffsetY;
    }

    public int getLogBtnOffsetY_B() {
        return this.logBtnOffsetY_B;
    }

    public int getLogBtnTextSize() {
        return this.logBtnTextSize;
    }

    public Typeface getLogBtnTextViewTypeface() {
        return this.logBtnTextViewTypeface;
    }

    public int getLogBtnWidth() {
        return this.logBtnWidth;
    }

    public int getLoginButtonColor() {
        return this.loginButtonColor;
    }

    /**
     * Returns the stored array itself. Writing into it changes this config, every other config
     * built from the same Builder, and the Builder's own copy.
     */
    public String[] getLoginButtonText() {
        return this.loginButtonText;
    }

    public String getLoginImgPath() {
        return this.loginImgPath;
    }

    /**
     * Falls back to the normal-state image when no disabled image was set. With defaults,
     * loginImgPathDisable is null, so this returns unicom_one_login_btn_normal. After
     * setLogBtnBackgroundForDisableState("x") it returns x. An empty string is not null, so it is
     * returned as is rather than replaced.
     */
    public String getLoginImgPathForDisableState() {
        String disabledImgPath = this.loginImgPathForDisableState;
        return disabledImgPath == null ? this.loginImgPath : disabledImgPath;
    }

    /**
     * Returns logoHeight exactly as stored, with no conversion despite the Dip suffix. The default
     * is 71. getLogoWidthDip behaves the same way for logoWidth.
     */
    public int getLogoHeightDip() {
        return this.logoHeight;
    }

    public String getLogoImgPath() {
        return this.logoImgPath;
    }

    public int getLogoOffsetX() {
        return this.logoOffsetX;
    }

    public int getLogoOffsetY() {
        return this.logoOffsetY;
    }

    public int getLogoOffsetY_B() {
        return this.logoOffsetY_B;
    }

    public int getLogoWidthDip() {
        return this.logoWidth;
    }

    public int getNavColor() {
        return this.navColor;
    }

    public String getNavReturnImgPath() {
        return this.navReturnImgPath;
    }

    public String[] getNavText() {
        return this.navText;
    }

    public int getNavTextColor() {
        return this.navTextColor;
    }

    public int getNavTextSize() {
        return this.navTextSize;
    }

    public Typeface getNavTextTypeface() {
        return this.navTextTypeface;
    }

    public String[] getNavWebViewText() {
        return this.navWebViewText;
    }

    public int getNavWebViewTextColor() {
        return this.navWebViewTextColor;
    }

    public int getNavWebViewTextSize() {
        return this.navWebViewTextSize;
    }

    public Typeface getNavWebViewTextTypeface() {
        return this.navWebViewTextTypeface;
    }

    public int getNavigationBarColor() {
        return this.navigationBarColor;
    }

    public int getNumFieldOffsetX() {
        return this.numFieldOffsetX;
    }

    public int getNumFieldOffsetY() {
        return this.numFieldOffsetY;
    }

    public int getNumFieldOffsetY_B() {
        return this.numFieldOffsetY_B;
    }

    public int getNumberColor() {
        return this.numberColor;
    }

    public int getNumberSize() {
        return this.numberSize;
    }

    public Typeface getNumberViewTypeface() {
        return this.numberViewTypeface;
    }

    public String getPrivacyBGImgPath() {
        return this.privacyBGImgPath;
    }

    public int getPrivacyCheckBoxHeight() {
        return this.privacyCheckBoxHeight;
    }

    public int getPrivacyCheckBoxWidth() {
        return this.privacyCheckBoxWidth;
    }

    public Typeface getPrivacyClauseBaseTextViewTypeface() {
        return this.privacyClauseBaseTextViewTypeface;
    }

    public Typeface getPrivacyClauseTextViewTypeface() {
        return this.privacyClauseTextViewTypeface;
    }

    public int getPrivacyClausetextSize() {
        return this.privacyClausetextSize;
    }

    public int getPrivacyLayoutWidth() {
        return this.privacyLayoutWidth;
    }

    /**
     * Returns null when setPrivacyList was never called. Otherwise it returns the very list
     * instance the caller passed to the Builder.
     */
    public List<PrivacyItem> getPrivacyList() {
        return this.privacyList;
    }

    public int getPrivacyOffsetX() {
        return this.privacyOffsetX;
    }

    public int getPrivacyOffsetY() {
        return this.privacyOffsetY;
    }

    public int getPrivacyOffsetY_B() {
        return this.privacyOffsetY_B;
    }

    public String[] getPrivacyPostfix() {
        return this.privacyPostfix;
    }

    public String[] getPrivacyPrefix() {
        return this.privacyPrefix;
    }

    public String[] getPrivacySeparator() {
        return this.privacySeparator;
    }

    /**
     * Defaults to two entries, and only index 0 changes through the single-String Builder
     * overload.
     */
    public String[] getPrivacyUnCheckedToastText() {
        return this.privacyUnCheckedToastText;
    }

    public int getReturnImgHeight() {
        return this.returnImgHeight;
    }

    public int getReturnImgOffsetX() {
        return this.returnImgOffsetX;
    }

    public int getReturnImgWidth() {
        return this.returnImgWidth;
    }

    public int getSloganColor() {
        return this.sloganColor;
    }

    public int getSloganOffsetX() {
        return this.sloganOffsetX;
    }

    public int getSloganOffsetY() {
        return this.sloganOffsetY;
    }

    public int getSloganOffsetY_B() {
        return this.sloganOffsetY_B;
    }

    public int getSloganSize() {
        return this.sloganSize;
    }

    public Typeface getSloganViewTypeface() {
        return this.sloganViewTypeface;
    }

    public int getStatusBarColor() {
        return this.statusBarColor;
    }

    public int getSwitchAccOffsetY() {
        return this.switchAccOffsetY;
    }

    public int getSwitchColor() {
        return this.switchColor;
    }

    public int getSwitchOffsetX() {
        return this.switchOffsetX;
    }

    public int getSwitchOffsetY_B() {
        return this.switchOffsetY_B;
    }

    public int getSwitchSize() {
        return this.switchSize;
    }

    public String[] getSwitchText() {
        return this.switchText;
    }

    public Typeface getSwitchViewTypeface() {
        return this.switchViewTypeface;
    }

    public String getUnCheckedImgPath() {
        return this.unCheckedImgPath;
    }

    /**
     * Reads the flag stored by Builder.enableBookTitleMark. It is false unless that method was
     * called with true.
     */
    public boolean hasBookTitleMark() {
        return this.enableBookTitle;
    }

    public boolean isAuthNavGone() {
        return this.authNavGone;
    }

    public boolean isAuthNavTransparent() {
        return this.authNavTransparent;
    }

    public boolean isDialogBottom() {
        return this.isDialogBottom;
    }

    public boolean isDialogTheme() {
        return this.isDialogTheme;
    }

    public boolean isLightColor() {
        return this.isLightColor;
    }

    public boolean isLogoHidden() {
        return this.logoHidden;
    }

    public boolean isNavReturnImgHidden() {
        return this.navReturnImgHidden;
    }

    public boolean isNavTextNormal() {
        return this.navTextNormal;
    }

    public boolean isPrivacyClauseUnderLine() {
        return this.privacyClauseUnderLine;
    }

    /**
     * True only if the five-argument setPrivacyCheckBox ran last with checked true, because the
     * four-argument overload writes false.
     */
    public boolean isPrivacyState() {
        return this.privacyState;
    }

    public boolean isSwitchAccHidden() {
        return this.switchAccHidden;
    }

    public boolean isWebViewDialogTheme() {
        return this.isWebViewDialogTheme;
    }

    /**
     * Every field has a default except the privacy list and the four animation names, so build()
     * succeeds with no setter calls. Each setter overwrites its group of fields and returns this
     * for chaining; a later call to the same setter wins. Array initializers run per Builder
     * instance, so index-0 writes in one Builder never reach another Builder.
     */
    public static class Builder {
        private int navColor = -13011969;
        /**
         * Single-String setters replace only index 0, so index 1 keeps its default English text
         * unless an array overload swaps the whole array.
         */
        private String[] navText = new String[]{"一键登录", "Login"};
        private int navTextColor = -1;
        private int navWebViewTextColor = -16777216;
        private String navReturnImgPath = "unicom_one_login_ic_chevron_left_black";
        private boolean authNavTransparent = true;
        private String authBGImgPath = "unicom_one_login_bg";
        private String privacyBGImgPath = "unicom_one_login_bg";
        private String logoImgPath = "unicom_one_login_logo";
        private int logoWidth = 71;
        private int logoHeight = 71;
        private boolean logoHidden = false;
        private int logoOffsetY = 125;
        private int logoOffsetY_B = 0;
        private int numberColor = -12762548;
        private int numberSize = 24;
        private int numFieldOffsetY = 200;
        private int numFieldOffsetY_B = 0;
        private int sloganColor = -5723992;
        private int sloganOffsetY = 382;
        private int sloganOffsetY_B = 0;
        private String[] loginButtonText = new String[]{"本机号码一键登录", "One click login of my phone number"};
        private int loginButtonColor = -1;
        private String loginImgPath = "unicom_one_login_btn_normal";
        /**
         * Null means no separate disabled image, which makes the config getter fall back to
         * loginImgPath.
         */
        private String loginImgPathDisable = null;
        private int logBtnOffsetY = 324;
        private int logBtnOffsetY_B = 0;
        private int switchColor = -9123034;
        private boolean switchAccHidden = false;
        private int switchAccOffsetY = 249;
        private int switchOffsetY_B = 0;
        private int baseClauseColor = -5723992;
        private int clauseColor = -9123034;
        private String checkedImgPath = "unicom_one_login_checked";
        private String unCheckedImgPath = "unicom_one_login_unchecked";
        private boolean privacyState = false;
        /**
         * Unlike the other elements, the privacy block starts with offsetY 0 and a non-zero _B
         * offset of 18. The other elements start the other way round.
         */
        private int privacyOffsetY = 0;
        private int privacyOffsetY_B = 18;
        private boolean isDialogTheme = false;
        private int dialogWidth = 300;
        private int dialogHeight = 500;
        private int dialogX = 0;
        private int dialogY = 0;
        private boolean isDialogBottom = false;
        private String loadingView = "unicom_load_dot_white";
        private int loadingViewWidth = 20;
        private int loadingViewHeight = 20;
        private int statusBarColor = 0;
        private boolean isLightColor = false;
        private int returnImgWidth = 24;
        private int returnImgHeight = 24;
        private boolean navReturnImgHidden = false;
        private int navTextSize = 17;
        private int navWebViewTextSize = 17;
        private boolean authNavGone = false;
        /**
         * Changed only through setAuthNavLayout, which also overwrites color, transparency and the
         * gone flag in the same call.
         */
        private int authNavHeight = 49;
        private int returnImgOffsetX = 12;
        private int logoOffsetX = 0;
        private int numFieldOffsetX = 0;
        private String[] switchText = new String[]{"切换账号", "Switch Account"};
        private int switchSize = 14;
        private int switchOffsetX = 0;
        private int logBtnWidth = 268;
        private int logBtnHeight = 36;
        private int logBtnTextSize = 15;
        private int logBtnOffsetX = 0;
        private int loadingViewOffsetRight = 12;
        private int sloganSize = 10;
        private int sloganOffsetX = 0;
        private int privacyLayoutWidth = 256;
        private int privacyOffsetX = 0;
        private int privacyCheckBoxWidth = 9;
        private int privacyCheckBoxHeight = 9;
        private int privacyClausetextSize = 10;
        private String[] privacyPrefix = new String[]{"登录即同意", "By logging in, you agree to the "};
        private String[] privacySeparator = new String[]{"、", " and "};
        /**
         * Index 1 defaults to an empty string. setPrivacyPostfix(String) leaves that empty English
         * entry untouched.
         */
        private String[] privacyPostfix = new String[]{"并使用本机号码登录", ""};
        /**
         * No initializer, so this is null until setPrivacyList runs, and build() passes that null
         * on.
         */
        private List<PrivacyItem> privacyList;
        private boolean isWebViewDialogTheme = false;
        private int navigationBarColor = 0;
        private boolean navTextNormal = false;
        private String[] navWebViewText = new String[]{"服务条款", "Agreement"};
        private Typeface navTextTypeface = Typeface.DEFAULT;
        private Typeface navWebViewTextTypeface = Typeface.DEFAULT;
        private Typeface numberViewTypeface = Typeface.DEFAULT;
        private Typeface switchViewTypeface = Typeface.DEFAULT;
        private Typeface logBtnTextViewTypeface = Typeface.DEFAULT;
        private Typeface sloganViewTypeface = Typeface.DEFAULT;
        private Typeface privacyClauseBaseTextViewTypeface = Typeface.DEFAULT;
        private Typeface privacyClauseTextViewTypeface = Typeface.DEFAULT;
        private String[] privacyUnCheckedToastText = new String[]{"请同意服务条款", "Please agree to the terms of service."};
        private boolean privacyClauseUnderLine = false;
        /**
         * No defaults, so each of these stays null until its paired setter runs.
         */
        private String authPageActIn;
        private String authPageActOut;
        private String activityIn;
        private String activityOut;
        private boolean enableBookTitle = false;

        /**
         * Replaces both typefaces in one call. A null argument is stored as null in place of
         * Typeface.DEFAULT. Because it is private, only code inside LoginThemeConfig can reach it;
         * the other private typeface setters below follow the same pattern.
         */
        private Builder setAuthNavTextViewTypeface(Typeface navTypeface, Typeface webViewTypeface) {
            this.navTextTypeface = navTypeface;
            this.navWebViewTextTypeface = webViewTypeface;
            return this;
        }

        private Builder setLogBtnTextViewTypeface(Typeface typeface) {
            this.logBtnTextViewTypeface = typeface;
            return this;
        }

        private Builder setNumberViewTypeface(Typeface typeface) {
            this.numberViewTypeface = typeface;
            return this;
        }

        /**
         * Sets the base text and clause text typefaces together, so neither can be changed without
         * passing the other.
         */
        private Builder setPrivacyClauseViewTypeface(Typeface baseTypeface, Typeface clauseTypeface) {
            this.privacyClauseBaseTextViewTypeface = baseTypeface;
            this.privacyClauseTextViewTypeface = clauseTypeface;
            return this;
        }

        private Builder setSloganViewTypeface(Typeface typeface) {
            this.sloganViewTypeface = typeface;
            return this;
        }

        private Builder setSwitchViewTypeface(Typeface typeface) {
            this.switchViewTypeface = typeface;
            return this;
        }

        /**
         * Each call creates a new config from the Builder's current state, and calling it again is
         * allowed. Scalars are copied, but array overloads only swap references, which leaves
         * earlier configs untouched. Single-String overloads instead write into arrays that
         * earlier configs still share.
         */
        public LoginThemeConfig build() {
            return new LoginThemeConfig(this);
        }

        /**
         * Stores the flag read back through hasBookTitleMark.
         */
        public Builder enableBookTitleMark(boolean enable) {
            this.enableBookTitle = enable;
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            this.authBGImgPath = path;
            return this;
        }

        /**
         * Sets all four navigation fields at once, with no way to change just one. To keep the
         * others, pass their defaults: color -13011969, height 49, transparent true, gone false.
         */
        public Builder setAuthNavLayout(int color, int height, boolean transparent, boolean gone) {
            this.navColor = color;
            this.authNavHeight = height;
            this.authNavTransparent = transparent;
            this.authNavGone = gone;
            return this;
        }

        /**
         * Sets the return image and its size, hidden flag and offsetX together. The defaults are
         * 24 by 24, shown, with offsetX 12.
         */
        public Builder setAuthNavReturnImgView(String imgPath, int width, int height, boolean hidden, int offsetX) {
            this.navReturnImgPath = imgPath;
            this.returnImgWidth = width;
            this.returnImgHeight = height;
            this.navReturnImgHidden = hidden;
            this.returnImgOffsetX = offsetX;
            return this;
        }

        /**
         * Writes index 0 of both navText and navWebViewText in place and leaves index 1 alone. If
         * an earlier array overload installed a zero-length array, this throws
         * ArrayIndexOutOfBoundsException. If it installed null, this throws NullPointerException.
         */
        public Builder setAuthNavTextView(String text, int textColor, int textSize, boolean textNormal, String webViewText, int webViewTextColor, int webViewTextSize) {
            this.navText[0] = text;
            this.navTextColor = textColor;
            this.navTextSize = textSize;
            this.navTextNormal = textNormal;
            this.navWebViewText[0] = webViewText;
            this.navWebViewTextColor = webViewTextColor;
            this.navWebViewTextSize = webViewTextSize;
            return this;
        }

        /**
         * Replaces both text arrays by reference with whatever the caller passed, including null
         * or any length. The caller's arrays then become shared with every config built
         * afterwards.
         */
        public Builder setAuthNavTextView(String[] texts, int textColor, int textSize, boolean textNormal, String[] webViewTexts, int webViewTextColor, int webViewTextSize) {
            this.navText = texts;
            this.navTextColor = textColor;
            this.navTextSize = textSize;
            this.navTextNormal = textNormal;
            this.navWebViewText = webViewTexts;
            this.navWebViewTextColor = webViewTextColor;
            this.navWebViewTextSize = webViewTextSize;
            return this;
        }

        /**
         * Stores authPageIn in authPageActIn but previousOut in activityOut. One call therefore
         * supplies the auth page's entry name and the previousOut name together.
         */
        public Builder setAuthPageActIn(String authPageIn, String previousOut) {
            this.authPageActIn = authPageIn;
            this.activityOut = previousOut;
            return this;
        }

        /**
         * Mirror of setAuthPageActIn. authPageOut goes to authPageActOut and previousIn goes to
         * activityIn.
         */
        public Builder setAuthPageActOut(String authPageOut, String previousIn) {
            this.authPageActOut = authPageOut;
            this.activityIn = previousIn;
            return this;
        }

        /**
         * Overwrites all six dialog fields together. Passing dialogTheme false still replaces the
         * size and position values, whose defaults are 300 by 500 at x 0, y 0, not bottom.
         */
        public Builder setDialogTheme(boolean dialogTheme, int width, int height, int x, int y, boolean bottom) {
            this.isDialogTheme = dialogTheme;
            this.dialogWidth = width;
            this.dialogHeight = height;
            this.dialogX = x;
            this.dialogY = y;
            this.isDialogBottom = bottom;
            return this;
        }

        /**
         * Stores the path as given, and null restores the fallback to the normal-state image.
         */
        public Builder setLogBtnBackgroundForDisableState(String imgPath) {
            this.loginImgPathDisable = imgPath;
            return this;
        }

        /**
         * Also replaces the normal-state image path, which the disabled-state getter falls back to
         * when no disabled image is set. The defaults are width 268, height 36, offsetY 324, and 0
         * for the others.
         */
        public Builder setLogBtnLayout(String imgPath, int width, int height, int offsetY, int offsetYBottom, int offsetX) {
            this.loginImgPath = imgPath;
            this.logBtnWidth = width;
            this.logBtnHeight = height;
            this.logBtnOffsetY = offsetY;
            this.logBtnOffsetY_B = offsetYBottom;
            this.logBtnOffsetX = offsetX;
            return this;
        }

        /**
         * Writes loginButtonText[0] in place and keeps index 1. It fails the same way as the other
         * single-String overloads if a zero-length or null array was installed first.
         */
        public Builder setLogBtnTextView(String text, int textColor, int textSize) {
            this.loginButtonText[0] = text;
            this.loginButtonColor = textColor;
            this.logBtnTextSize = textSize;
            return this;
        }

        /**
         * Replaces the whole button text array by reference. Index 1 is then whatever the caller's
         * array holds, or is missing if the array is shorter.
         */
        public Builder setLogBtnTextView(String[] texts, int textColor, int textSize) {
            this.loginButtonText = texts;
            this.loginButtonColor = textColor;
            this.logBtnTextSize = textSize;
            return this;
        }

        /**
         * Sets the logo image, size, hidden flag and three offsets. Defaults are 71 by 71, shown,
         * offsetY 125, and 0 for both offsetYBottom and offsetX.
         */
        public Builder setLogoImgView(String imgPath, int width, int height, boolean hidden, int offsetY, int offsetYBottom, int offsetX) {
            this.logoImgPath = imgPath;
            this.logoWidth = width;
            this.logoHeight = height;
            this.logoHidden = hidden;
            this.logoOffsetY = offsetY;
            this.logoOffsetY_B = offsetYBottom;
            this.logoOffsetX = offsetX;
            return this;
        }

        /**
         * Sets number color, size and three offsets. Defaults are size 24, offsetY 200, and 0 for
         * the others.
         */
        public Builder setNumberView(int color, int size, int offsetY, int offsetYBottom, int offsetX) {
            this.numberColor = color;
            this.numberSize = size;
            this.numFieldOffsetY = offsetY;
            this.numFieldOffsetY_B = offsetYBottom;
            this.numFieldOffsetX = offsetX;
            return this;
        }

        public Builder setPrivacyBGImgPath(String path) {
            this.privacyBGImgPath = path;
            return this;
        }

        /**
         * Always resets privacyState to false. Calling it after the five-argument overload with
         * checked true therefore undoes that choice, so call order matters.
         */
        public Builder setPrivacyCheckBox(String uncheckedPath, String checkedPath, int width, int height) {
            this.unCheckedImgPath = uncheckedPath;
            this.checkedImgPath = checkedPath;
            this.privacyState = false;
            this.privacyCheckBoxWidth = width;
            this.privacyCheckBoxHeight = height;
            return this;
        }

        /**
         * Sets the same four fields as the overload above and also stores checked. A true value
         * here survives only if no four-argument call follows.
         */
        public Builder setPrivacyCheckBox(String uncheckedPath, String checkedPath, int width, int height, boolean checked) {
            this.unCheckedImgPath = uncheckedPath;
            this.checkedImgPath = checkedPath;
            this.privacyState = checked;
            this.privacyCheckBoxWidth = width;
            this.privacyCheckBoxHeight = height;
            return this;
        }

        public Builder setPrivacyClauseUnderLine(boolean underLine) {
            this.privacyClauseUnderLine = underLine;
            return this;
        }

        /**
         * Sets two clause colors and one shared text size. The default size is 10.
         */
        public Builder setPrivacyClauseView(int baseColor, int color, int textSize) {
            this.baseClauseColor = baseColor;
            this.clauseColor = color;
            this.privacyClausetextSize = textSize;
            return this;
        }

        /**
         * Sets the width and three offsets together. The defaults are width 256, offsetY 0,
         * offsetYBottom 18 and offsetX 0.
         */
        public Builder setPrivacyLayout(int width, int offsetY, int offsetYBottom, int offsetX) {
            this.privacyLayoutWidth = width;
            this.privacyOffsetY = offsetY;
            this.privacyOffsetY_B = offsetYBottom;
            this.privacyOffsetX = offsetX;
            return this;
        }

        /**
         * Keeps the caller's list instance with no copy. Later changes to that list show up in
         * every config built from this Builder, and passing null clears it.
         */
        public Builder setPrivacyList(List<PrivacyItem> list) {
            this.privacyList = list;
            return this;
        }

        /**
         * Replaces only index 0, so with defaults the English postfix at index 1 stays empty.
         */
        public Builder setPrivacyPostfix(String postfix) {
            this.privacyPostfix[0] = postfix;
            return this;
        }

        /**
         * Swaps in the caller's array by reference. Later single-String calls then write into that
         * array.
         */
        public Builder setPrivacyPostfix(String[] postfixes) {
            this.privacyPostfix = postfixes;
            return this;
        }

        /**
         * Replaces only index 0 of the prefix array, leaving the English entry at index 1 as it
         * was.
         */
        public Builder setPrivacyPrefix(String prefix) {
            this.privacyPrefix[0] = prefix;
            return this;
        }

        public Builder setPrivacyPrefix(String[] prefixes) {
            this.privacyPrefix = prefixes;
            return this;
        }

        /**
         * Replaces only index 0 of the separator array. With defaults, index 1 stays the English
         * separator.
         */
        public Builder setPrivacySeparator(String separator) {
            this.privacySeparator[0] = separator;
            return this;
        }

        public Builder setPrivacySeparator(String[] separators) {
            this.privacySeparator = separators;
            return this;
        }

        /**
         * Replaces only index 0 of the unchecked-toast text array.
         */
        public Builder setPrivacyUnCheckedToastText(String text) {
            this.privacyUnCheckedToastText[0] = text;
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String[] texts) {
            this.privacyUnCheckedToastText = texts;
            return this;
        }

        /**
         * Sets slogan color, size and three offsets. Defaults are size 10, offsetY 382, and 0 for
         * the others.
         */
        public Builder setSloganView(int color, int size, int offsetY, int offsetYBottom, int offsetX) {
            this.sloganColor = color;
            this.sloganSize = size;
            this.sloganOffsetY = offsetY;
            this.sloganOffsetY_B = offsetYBottom;
            this.sloganOffsetX = offsetX;
            return this;
        }

        /**
         * Sets the status bar color, navigation bar color and isLightColor together. Their
         * defaults are 0, 0 and false.
         */
        public Builder setStatusBar(int barColor, int navBarColor, boolean lightColor) {
            this.statusBarColor = barColor;
            this.navigationBarColor = navBarColor;
            this.isLightColor = lightColor;
            return this;
        }

        /**
         * Writes switchText[0] in place and overwrites six more fields. The hidden flag and all
         * offsets are replaced even when only the text is meant to change.
         */
        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetYBottom, int offsetX) {
            this.switchText[0] = text;
            this.switchColor = color;
            this.switchSize = size;
            this.switchAccHidden = hidden;
            this.switchAccOffsetY = offsetY;
            this.switchOffsetY_B = offsetYBottom;
            this.switchOffsetX = offsetX;
            return this;
        }

        /**
         * Replaces the switch text array by reference and sets the same six fields as the
         * single-String overload.
         */
        public Builder setSwitchView(String[] texts, int color, int size, boolean hidden, int offsetY, int offsetYBottom, int offsetX) {
            this.switchText = texts;
            this.switchColor = color;
            this.switchSize = size;
            this.switchAccHidden = hidden;
            this.switchAccOffsetY = offsetY;
            this.switchOffsetY_B = offsetYBottom;
            this.switchOffsetX = offsetX;
            return this;
        }
    }
}
