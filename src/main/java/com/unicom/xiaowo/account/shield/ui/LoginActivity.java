/*
 * Shows the one-tap login authorization page and reports the user's choices back through listeners
 * held by the ConfigManager singleton. The page is built in one of two modes, chosen once in
 * onCreate. When ConfigManager supplies a LoginPageConfig, the caller's own layout is inflated and
 * views are found by the ids it names. Otherwise a bundled layout is inflated, and each view is
 * sized, placed, coloured and given text from a LoginThemeConfig. initView runs title, content and
 * privacy setup in that order, then wires custom views, and the login button proceeds only once
 * the privacy checkbox is ticked. Each outcome, whether login, cancel or account switch, reaches
 * the result listener as a JSON string carrying resultCode, resultMsg, resultData and
 * operatorType.
 */
package com.unicom.xiaowo.account.shield.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.unicom.xiaowo.account.shield.CustomInterface;
import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginRegisterViewConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.PrivacyItem;
import com.unicom.xiaowo.account.shield.report.ConfigManager;
import com.unicom.xiaowo.account.shield.util.DensityUtils;
import com.unicom.xiaowo.account.shield.util.ResourceUtils;
import com.unicom.xiaowo.account.shield.helper.ActivityCallbackManager;
import com.unicom.xiaowo.account.shield.helper.MsgIdEncoder;
import com.unicom.xiaowo.account.shield.helper.OperatorHelper;
import com.unicom.xiaowo.account.shield.helper.PrivacyUtils;
import com.unicom.xiaowo.account.shield.helper.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Both config references are fetched from ConfigManager once in onCreate and reused for the life
 * of the activity. In XML mode mLoginThemeConfig is still fetched, but it is read only where
 * mLoginPageConfig is null.
 */
public class LoginActivity extends FragmentActivity {
    /**
     * Scratch layout params shared by the setup methods. Each block fetches a view's existing
     * params into it, edits them and writes them back, so after setup it holds only the last view
     * touched.
     */
    private RelativeLayout.LayoutParams rlParams;
    /**
     * Scratch LinearLayout params, used only to size the privacy checkbox inside its linear row.
     */
    private LinearLayout.LayoutParams llParams;
    /**
     * Set to this activity in onCreate and passed wherever a Context is needed for resource
     * lookups, toasts and callbacks.
     */
    private Context mContext;
    /**
     * mSubmitLayout is the login button container, whose background can track the checkbox state.
     * mImg_back and mTv_switch carry the cancel and switch-account click handlers.
     */
    private View mSubmitLayout, mImg_back, mTv_switch;
    private TextView mTitleTextView, mTv_number, mTv_authProvider, mTv_agree, mSubmitTextView;
    private RelativeLayout mTitlelayout, mContentLayout;
    private CheckBox mCb_check;
    private LoginThemeConfig mLoginThemeConfig;
    private LoginPageConfig mLoginPageConfig;
    /**
     * True exactly when ConfigManager returned a LoginPageConfig in onCreate. Every later method
     * branches on it to choose between the caller's layout ids and the theme-driven bundled
     * layout.
     */
    private boolean useXml = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // Both system bars start translucent so the layout can draw behind them; onStart later
        // replaces either one with a solid colour when a colour is configured.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Both configs are read before setContentView because the page config, when present,
        // supplies the layout id itself.
        mLoginPageConfig = ConfigManager.getInstance().getPageConfig();
        mLoginThemeConfig = ConfigManager.getInstance().getThemeConfig();
        if (mLoginPageConfig != null) {
            useXml = true;
        }
        // In XML mode the caller's auth layout id is inflated; otherwise the bundled layout is
        // looked up by name through ResourceUtils. Every later findViewById call depends on which
        // of the two was inflated.
        setContentView(useXml ? mLoginPageConfig.getAuthLayoutId() : ResourceUtils.getLayoutId(mContext, "unicom_activity_one_login"));
        // initView must follow setContentView, since every step of it looks up views in the
        // inflated layout.
        initView();
        // Registers a finish hook with the shared ActivityCallbackManager, letting code outside
        // this activity close the page. The back-image, switch and login handlers in this class
        // never call finish themselves.
        ActivityCallbackManager.getInstance().register(new ActivityCallbackManager.ActivityFinishListener() {
            @Override
            public void onFinish() {
                // finish runs first and overridePendingTransition after it, the usual order for
                // replacing the exit animation of a finishing activity.
                finish();
                String authPageActOut = "";
                String activityIn = "";
                // Each animation name comes from the page config when present, otherwise from the
                // theme config.
                if (mLoginPageConfig != null) {
                    authPageActOut = mLoginPageConfig.getAuthPageActOut();
                } else {
                    authPageActOut = mLoginThemeConfig.getAuthPageActOut();
                }
                if (mLoginPageConfig != null) {
                    activityIn = mLoginPageConfig.getActivityIn();
                } else {
                    activityIn = mLoginThemeConfig.getActivityIn();
                }
                // Both names must be non-empty; if either is missing, no override is made and the
                // default transition plays. activityIn becomes the enter animation of the screen
                // being revealed, and authPageActOut the exit animation of this one.
                if (!TextUtils.isEmpty(authPageActOut) && !TextUtils.isEmpty(activityIn)) {
                    overridePendingTransition(ResourceUtils.getAnimId(LoginActivity.this, activityIn), ResourceUtils.getAnimId(LoginActivity.this, authPageActOut));
                }

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any exception while styling the window is printed and ignored, so a bad config leaves
        // whichever flags were already applied, rather than failing the start.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // The translucent flags are re-added on every start, so each start begins from the
                // same translucent state before colours are applied.
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                int statusBarColor;
                if (useXml) {
                    statusBarColor = mLoginPageConfig.getStatusBarColor();
                } else {
                    statusBarColor = mLoginThemeConfig.getStatusBarColor();
                }
                // A colour of 0 means no colour is configured, and the status bar stays
                // translucent. For a non-zero value such as opaque white 0xFFFFFFFF, the window is
                // told to draw bar backgrounds, the translucent status flag is cleared and the
                // colour is set, since setStatusBarColor has no effect while the bar is
                // translucent. A fully transparent colour equals 0 and so also keeps the bar
                // translucent.
                if (statusBarColor != 0) {
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    getWindow().setStatusBarColor(statusBarColor);
                }
                int navigationBarColor;
                if (useXml) {
                    navigationBarColor = mLoginPageConfig.getNavigationBarColor();
                } else {
                    navigationBarColor = mLoginThemeConfig.getNavigationBarColor();
                }
                // Same rule for the navigation bar: 0 keeps it translucent, and any other value
                // clears FLAG_TRANSLUCENT_NAVIGATION and applies that colour.
                if (navigationBarColor != 0) {
                    getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    getWindow().setNavigationBarColor(navigationBarColor);
                }
            }

            //状态栏字体颜色适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A true isLightColor requests dark status bar icons suited to a light background;
                // this block runs only from API 23, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists.
                boolean light;
                if (useXml) {
                    light = mLoginPageConfig.isLightColor();
                } else {
                    light = mLoginThemeConfig.isLightColor();
                }
                // setSystemUiVisibility replaces the whole flag set, so choosing light icons or
                // plain visible also drops any other system UI flags set earlier on the decor
                // view.
                if (light) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The privacy dialog theme is applied on every resume. The page config is passed in XML
        // mode and the theme config otherwise, with null in the other slot.
        if (useXml) {
            PrivacyUtils.applyDialogTheme(this, null, mLoginPageConfig);
        } else {
            PrivacyUtils.applyDialogTheme(this, mLoginThemeConfig, null);
        }
        // Custom views are told they are shown on each resume, so their onShow can run many times
        // per activity. In theme mode the matching onShow calls happen only once, in bindView.
        if (useXml) {
            onCustomViewShowEvent();
        }
    }

    @Override
    protected void onPause() {
        // Only calls through; nothing is saved or released on pause.
        super.onPause();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Order matters. initTitle and initContent set mTitlelayout and mContentLayout, which
        // bindView adds views into. initBottom assigns mCb_check, which the login button click
        // handler reads when tapped.
        initTitle();
        initContent();
        initBottom();
        // XML mode attaches click listeners to the caller's registered views by id; theme mode
        // inserts the programmatically registered views into the bundled layout.
        if (useXml) {
            setViewClickListener();
        } else {
            bindView(mContext);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // A failure anywhere here is printed and skips the rest of the title setup, including the
        // back-button listener.
        try {
            if (useXml) {
                mImg_back = findViewById(mLoginPageConfig.getNavGobackId());
                mTitleTextView = (TextView) findViewById(mLoginPageConfig.getNavTitleId());
                // The title keeps its laid-out text when the view is absent or no nav text is
                // configured. Otherwise the entry at the current language index is used, so the
                // array must have an entry for that index.
                if (mTitleTextView != null && mLoginPageConfig.getNavText() != null) {
                    String name = mLoginPageConfig.getNavText()[ConfigManager.getInstance().getLanguageIndex()];
                    mTitleTextView.setText(name);
                }
            } else {
                // In theme mode a hidden nav bar uses GONE, so it takes no space; otherwise its
                // colour and height come from the theme.
                mTitlelayout = (RelativeLayout) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_nav_layout"));
                if (mLoginThemeConfig.isAuthNavGone()) {
                    mTitlelayout.setVisibility(View.GONE);
                } else {
                    mTitlelayout.setBackgroundColor(mLoginThemeConfig.getNavColor());
                    // A transparent nav bar keeps its colour value but sets the alpha of the
                    // background drawable, just created by setBackgroundColor, to 0.
                    if (mLoginThemeConfig.isAuthNavTransparent()) {
                        mTitlelayout.getBackground().setAlpha(0);
                    }
                    ViewGroup.LayoutParams layoutParams = mTitlelayout.getLayoutParams();
                    // Theme heights, widths and offsets are in dp and are converted to pixels by
                    // DensityUtils.dpToPx before being written into the layout params.
                    layoutParams.height = DensityUtils.dpToPx(mLoginThemeConfig.getAuthNavHeight());
                    mTitlelayout.setLayoutParams(layoutParams);
                }
                // setBackgroundColor(0) clears the image button's default background, so only the
                // configured image shows.
                mImg_back = findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_nav_iv"));
                ((ImageButton) mImg_back).setBackgroundColor(0);
                // INVISIBLE, unlike GONE, keeps the back button's space, so the title does not
                // shift when it is hidden.
                if (mLoginThemeConfig.isNavReturnImgHidden()) {
                    mImg_back.setVisibility(View.INVISIBLE);
                } else {
                    // The back image is sized from the theme, offset from the left edge by its X
                    // offset, and centred vertically in the nav bar; addRule adds to the rules
                    // already on the fetched params.
                    rlParams = (RelativeLayout.LayoutParams) mImg_back.getLayoutParams();
                    rlParams.width = DensityUtils.dpToPx(mLoginThemeConfig.getReturnImgWidth());
                    rlParams.height = DensityUtils.dpToPx(mLoginThemeConfig.getReturnImgHeight());
                    rlParams.leftMargin = DensityUtils.dpToPx(mLoginThemeConfig.getReturnImgOffsetX());
                    rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    mImg_back.setLayoutParams(rlParams);
                    ((ImageButton) mImg_back).setImageResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getNavReturnImgPath()));
                }
                mTitleTextView = (TextView) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_nav_title"));
                // Theme mode indexes getNavText directly, so a theme must always supply nav text
                // with an entry for the current language index.
                mTitleTextView.setText(mLoginThemeConfig.getNavText()[ConfigManager.getInstance().getLanguageIndex()]);
                mTitleTextView.setTextColor(mLoginThemeConfig.getNavTextColor());
                mTitleTextView.setTextSize(mLoginThemeConfig.getNavTextSize());
                mTitleTextView.setTypeface(mLoginThemeConfig.getNavTextTypeface());
            }
            // In both modes a tap on the back image goes to sendCancel, which only reports
            // resultCode 2 to the result listener and does not finish the activity itself.
            if (mImg_back != null) {
                mImg_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendCancel();

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化页面
     */
    private void initContent() {
        // Builds the phone number, provider text, login button and switch link, then wires the
        // switch and login clicks. An exception at any step is printed, and the remaining steps,
        // including the click listeners, are skipped.
        try {
            if (useXml) {
                mTv_number = (TextView) findViewById(mLoginPageConfig.getPhoneTxtId());
                // The number shown is the one OperatorHelper returns; the view is forced visible
                // in case the caller's layout hid it.
                mTv_number.setText(OperatorHelper.getPhoneNumber());
                mTv_number.setVisibility(View.VISIBLE);

                mTv_authProvider = (TextView) findViewById(mLoginPageConfig.getBrandTxtId());
                // The provider line is always generated from the operator type, replacing any text
                // set in the caller's layout.
                makeDefaultProvider(mTv_authProvider);

                mSubmitLayout = findViewById(mLoginPageConfig.getLoginBtnId());
                mSubmitLayout.setVisibility(View.VISIBLE);
                // A login text id of 0 means the caller's button has no separate label view, so
                // mSubmitTextView stays null.
                if (mLoginPageConfig.getLoginTxtId() != 0) {
                    mSubmitTextView = (TextView) findViewById(mLoginPageConfig.getLoginTxtId());
                    if (mLoginPageConfig.getLoginButtonText() != null) {
                        mSubmitTextView.setText(mLoginPageConfig.getLoginButtonText()[ConfigManager.getInstance().getLanguageIndex()]);
                    }
                }

                // Checkbox-dependent button backgrounds are applied only when both drawable names
                // are set; if either is missing, the button keeps its layout background in every
                // state. The starting choice uses getCheckState here because initBottom sets the
                // checkbox before attaching its listener, so that listener never runs for the
                // initial state.
                if (mLoginPageConfig.getLoginBtnBgForCheckboxOff() != null && mLoginPageConfig.getLoginBtnBgForCheckboxOn() != null) {
                    //自定义被勾选和未勾选图片
                    if (mLoginPageConfig.getCheckState()) {
                        mSubmitLayout.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginPageConfig.getLoginBtnBgForCheckboxOn()));
                    } else {
                        mSubmitLayout.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginPageConfig.getLoginBtnBgForCheckboxOff()));
                    }
                }

                // The other-login view is cast to TextView only when switch text is configured, so
                // with no text it may be any View type.
                mTv_switch = findViewById(mLoginPageConfig.getOtherLoginId());
                if (mLoginPageConfig.getSwitchText() != null) {
                    TextView otherLoginTextview = (TextView) mTv_switch;
                    otherLoginTextview.setText(mLoginPageConfig.getSwitchText()[ConfigManager.getInstance().getLanguageIndex()]);
                }

            } else {
                // Theme mode: every view below sits in a RelativeLayout parent, which is why each
                // view's params are cast to RelativeLayout.LayoutParams.
                RelativeLayout mBg = (RelativeLayout) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_bg_layout"));
                mBg.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getAuthBGImgPath()));
                mContentLayout = (RelativeLayout) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_main_layout"));
                mTv_switch = findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_switch_tv"));
                mTv_number = (TextView) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_number_tv"));
                mTv_authProvider = (TextView) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_login_tv"));
                mTv_number.setText(OperatorHelper.getPhoneNumber());
                mTv_number.setTextColor(mLoginThemeConfig.getNumberColor());
                mTv_number.setTextSize(mLoginThemeConfig.getNumberSize());
                mTv_number.setTypeface(mLoginThemeConfig.getNumberViewTypeface());
                // Number field placement: a non-zero X offset pins it to the parent's left edge
                // with that margin. A non-zero bottom offset Y_B anchors it to the parent's bottom
                // and takes priority over the top offset Y. With X equal to 0, no horizontal rule
                // is added, so any horizontal rule already on the params stays. Example: X 0, Y
                // 120 and Y_B 0 give ALIGN_PARENT_TOP with topMargin dpToPx(120).
                rlParams = (RelativeLayout.LayoutParams) mTv_number.getLayoutParams();
                rlParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                if (mLoginThemeConfig.getNumFieldOffsetX() != 0) {
                    rlParams.leftMargin = DensityUtils.dpToPx(mLoginThemeConfig.getNumFieldOffsetX());
                    if (mLoginThemeConfig.getNumFieldOffsetY_B() != 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getNumFieldOffsetY_B());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getNumFieldOffsetY());
                    }
                } else {
                    if (mLoginThemeConfig.getNumFieldOffsetY_B() != 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getNumFieldOffsetY_B());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getNumFieldOffsetY());
                    }
                }
                mTv_number.setLayoutParams(rlParams);
                mTv_authProvider.setTextColor(mLoginThemeConfig.getSloganColor());
                mTv_authProvider.setTextSize(mLoginThemeConfig.getSloganSize());
                mTv_authProvider.setTypeface(mLoginThemeConfig.getSloganViewTypeface());
                makeDefaultProvider(mTv_authProvider);
                // The slogan follows the same placement rules as the number field, using its own
                // X, Y and Y_B offsets.
                rlParams = (RelativeLayout.LayoutParams) mTv_authProvider.getLayoutParams();
                rlParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                if (mLoginThemeConfig.getSloganOffsetX() != 0) {
                    rlParams.leftMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSloganOffsetX());
                    if (mLoginThemeConfig.getSloganOffsetY_B() != 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSloganOffsetY_B());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSloganOffsetY());
                    }
                } else {
                    if (mLoginThemeConfig.getSloganOffsetY_B() != 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSloganOffsetY_B());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSloganOffsetY());
                    }
                }
                mTv_authProvider.setLayoutParams(rlParams);

                mSubmitLayout = (RelativeLayout) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_submit_layout"));
                // The starting button background follows isPrivacyState, the same flag that sets
                // the checkbox's starting state in initBottom, so the button and the checkbox
                // start out in agreement.
                if (mLoginThemeConfig.isPrivacyState()) {
                    mSubmitLayout.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getLoginImgPath()));
                } else {
                    mSubmitLayout.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getLoginImgPathForDisableState()));
                }
                rlParams = (RelativeLayout.LayoutParams) mSubmitLayout.getLayoutParams();
                rlParams.width = DensityUtils.dpToPx(mLoginThemeConfig.getLogBtnWidth());
                rlParams.height = DensityUtils.dpToPx(mLoginThemeConfig.getLogBtnHeight());
                // The login button differs from the other fields: with an X offset of 0 it is
                // centred horizontally instead of keeping its existing horizontal rule. Example: X
                // 0 and Y_B 50 give CENTER_HORIZONTAL plus ALIGN_PARENT_BOTTOM with bottomMargin
                // dpToPx(50).
                if (mLoginThemeConfig.getLogBtnOffsetX() != 0) {
                    rlParams.leftMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogBtnOffsetX());
                    if (mLoginThemeConfig.getLogBtnOffsetY_B() != 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogBtnOffsetY_B());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogBtnOffsetY());
                    }
                } else {
                    rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    if (mLoginThemeConfig.getLogBtnOffsetY_B() != 0) {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogBtnOffsetY_B());
                    } else {
                        rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogBtnOffsetY());
                    }
                }
                mSubmitLayout.setLayoutParams(rlParams);

                ImageView mImg_logo = (ImageView) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_logo"));
                // A hidden logo keeps its space (INVISIBLE) and skips image and layout setup;
                // otherwise it uses the same X, Y and Y_B placement rules as the number field.
                if (mLoginThemeConfig.isLogoHidden()) {
                    mImg_logo.setVisibility(View.INVISIBLE);
                } else {
                    mImg_logo.setImageResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getLogoImgPath()));
                    rlParams = (RelativeLayout.LayoutParams) mImg_logo.getLayoutParams();
                    rlParams.width = DensityUtils.dpToPx(mLoginThemeConfig.getLogoWidthDip());
                    rlParams.height = DensityUtils.dpToPx(mLoginThemeConfig.getLogoHeightDip());
                    if (mLoginThemeConfig.getLogoOffsetX() != 0) {
                        rlParams.leftMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogoOffsetX());
                        if (mLoginThemeConfig.getLogoOffsetY_B() != 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogoOffsetY_B());
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogoOffsetY());
                        }
                    } else {
                        if (mLoginThemeConfig.getLogoOffsetY_B() != 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogoOffsetY_B());
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getLogoOffsetY());
                        }
                    }
                    mImg_logo.setLayoutParams(rlParams);
                }

                ((TextView) mTv_switch).setTextColor(mLoginThemeConfig.getSwitchColor());
                ((TextView) mTv_switch).setText(mLoginThemeConfig.getSwitchText()[ConfigManager.getInstance().getLanguageIndex()]);
                ((TextView) mTv_switch).setTextSize(mLoginThemeConfig.getSwitchSize());
                ((TextView) mTv_switch).setTypeface(mLoginThemeConfig.getSwitchViewTypeface());
                // The switch link is styled and given text before the hidden check, so its text
                // array must be valid even when the link is hidden. Its top offset comes from
                // getSwitchAccOffsetY, while X and Y_B come from the getSwitchOffset getters.
                if (mLoginThemeConfig.isSwitchAccHidden()) {
                    mTv_switch.setVisibility(View.INVISIBLE);
                } else {
                    rlParams = (RelativeLayout.LayoutParams) mTv_switch.getLayoutParams();
                    rlParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    if (mLoginThemeConfig.getSwitchOffsetX() != 0) {
                        rlParams.leftMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSwitchOffsetX());
                        if (mLoginThemeConfig.getSwitchOffsetY_B() != 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSwitchOffsetY_B());
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSwitchAccOffsetY());
                        }
                    } else {
                        if (mLoginThemeConfig.getSwitchOffsetY_B() != 0) {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSwitchOffsetY_B());
                        } else {
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getSwitchAccOffsetY());
                        }
                    }
                    mTv_switch.setLayoutParams(rlParams);
                }

                // The bundled layout always has a separate label view, so in theme mode the button
                // text is set unconditionally from the entry for the current language.
                mSubmitTextView = (TextView) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_submit_tv"));
                mSubmitTextView.setText(mLoginThemeConfig.getLoginButtonText()[ConfigManager.getInstance().getLanguageIndex()]);
                mSubmitTextView.setTextColor(mLoginThemeConfig.getLoginButtonColor());
                mSubmitTextView.setTextSize(mLoginThemeConfig.getLogBtnTextSize());
                mSubmitTextView.setTypeface(mLoginThemeConfig.getLogBtnTextViewTypeface());
            }

            // In both modes a tap sends a switch-account report (resultCode 3) and leaves the page
            // open. In XML mode, if the same view id is registered in the page config's view
            // array, setViewClickListener runs afterwards and replaces this listener, because a
            // view keeps only its last click listener.
            if (mTv_switch != null) {
                mTv_switch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendSwitchAccount();
                    }
                });
            }
            // The login tap checks the privacy checkbox first. If it is unchecked, the configured
            // toast for the current language is shown and the tap stops, so quickLogin runs only
            // with consent ticked. mCb_check is assigned later, in initBottom, but is read only
            // when the button is tapped.
            mSubmitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCb_check.isChecked()) {
                        String unChecked;
                        if (useXml) {
                            unChecked = mLoginPageConfig.getPrivacyUnCheckedToastText()[ConfigManager.getInstance().getLanguageIndex()];
                        } else {
                            unChecked = mLoginThemeConfig.getPrivacyUnCheckedToastText()[ConfigManager.getInstance().getLanguageIndex()];
                        }

                        ToastUtils.show(mContext, unChecked);
                        return;
                    }
                    quickLogin(mContext);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化条款栏
     */
    private void initBottom() {
        // Builds the privacy row: a generated default terms item plus the configured items, sorted
        // by index and rendered into one text view by PrivacyUtils.setPrivacyText. An exception is
        // printed and ends the setup.
        try {
            List<PrivacyItem> items = new ArrayList<>();
            PrivacyItem defaultItem;
            if (useXml) {
                // The default item is created before the mode branch, so both modes share it;
                // whether its title gets book-title marks follows the active config.
                defaultItem = makeDefaultPrivacyItem(mLoginPageConfig.hasBookTitleMark());
            } else {
                defaultItem = makeDefaultPrivacyItem(mLoginThemeConfig.hasBookTitleMark());
            }

            if (useXml) {
                // The checkbox is set to getCheckState before its listener is attached, so the
                // initial value neither calls the external check-state listener nor changes the
                // button background here; initContent has already chosen that background.
                mCb_check = (CheckBox) findViewById(mLoginPageConfig.getPrivacyCbId());
                mCb_check.setChecked(mLoginPageConfig.getCheckState());
                mCb_check.setVisibility(View.VISIBLE);
                mCb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Each later toggle is forwarded to the shared check-state listener, when
                        // one is registered, before the button background is swapped.
                        CustomInterface checkStateListener = ConfigManager.getInstance().getCheckStateListener();
                        if (checkStateListener != null) {
                            checkStateListener.onCheckStateChange(isChecked);
                        }
                        if (mLoginPageConfig.getLoginBtnBgForCheckboxOff() != null && mLoginPageConfig.getLoginBtnBgForCheckboxOn() != null) {
                            //自定义被勾选和未勾选图片
                            if (isChecked) {
                                mSubmitLayout.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginPageConfig.getLoginBtnBgForCheckboxOn()));
                            } else {
                                mSubmitLayout.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginPageConfig.getLoginBtnBgForCheckboxOff()));
                            }
                        }
                    }
                });
                mTv_agree = (TextView) findViewById(mLoginPageConfig.getPrivacyTxtId());
                mTv_agree.setVisibility(View.VISIBLE);
                // The default item takes the colour of the first configured item; with no
                // configured items it is black.
                if (mLoginPageConfig.getPrivacyList() != null && mLoginPageConfig.getPrivacyList().size() > 0) {
                    defaultItem.setColor(mLoginPageConfig.getPrivacyList().get(0).getColor());
                } else {
                    defaultItem.setColor(Color.BLACK);
                }
                // The default item goes in first, with index 0. Collections.sort is stable, so a
                // configured item that also has index 0 stays after it, while a negative index
                // sorts before it. Example: configured indexes 2 and 0 give the order default(0),
                // item(0), item(2).
                items.add(defaultItem);
                if (mLoginPageConfig.getPrivacyList() != null && mLoginPageConfig.getPrivacyList().size() > 0) {
                    items.addAll(mLoginPageConfig.getPrivacyList());
                }
                Collections.sort(items, new Comparator<PrivacyItem>() {
                    @Override
                    public int compare(PrivacyItem p1, PrivacyItem p2) {
                        return p1.getIndex() - p2.getIndex();
                    }
                });
                // The same sorted list is rebuilt and passed to setPrivacyText again by
                // updateLanguage when the language changes.
                PrivacyUtils.setPrivacyText(mContext, mTv_agree, items, mLoginPageConfig);
            } else {
                // Privacy row placement: the width comes from the theme in dp and the height wraps
                // its content. An X offset of 0 centres the row horizontally, and any other value
                // pins it left with that margin. A Y_B of 0 anchors it to the top with offset Y; a
                // non-zero Y_B anchors it to the bottom with that margin.
                LinearLayout agreeLayout = (LinearLayout) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_privacy_ll"));
                rlParams = (RelativeLayout.LayoutParams) agreeLayout.getLayoutParams();
                rlParams.width = DensityUtils.dpToPx(mLoginThemeConfig.getPrivacyLayoutWidth());
                rlParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                if (mLoginThemeConfig.getPrivacyOffsetX() == 0) {
                    rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else {
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rlParams.leftMargin = DensityUtils.dpToPx(mLoginThemeConfig.getPrivacyOffsetX());
                }
                if (mLoginThemeConfig.getPrivacyOffsetY_B() == 0) {
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rlParams.topMargin = DensityUtils.dpToPx(mLoginThemeConfig.getPrivacyOffsetY());
                } else {
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rlParams.bottomMargin = DensityUtils.dpToPx(mLoginThemeConfig.getPrivacyOffsetY_B());
                }
                agreeLayout.setLayoutParams(rlParams);
                mCb_check = (CheckBox) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_check"));
                // The checkbox sits in a LinearLayout row, hence LinearLayout.LayoutParams; only
                // its width and height are set from the theme.
                llParams = (LinearLayout.LayoutParams) mCb_check.getLayoutParams();
                llParams.width = DensityUtils.dpToPx(mLoginThemeConfig.getPrivacyCheckBoxWidth());
                llParams.height = DensityUtils.dpToPx(mLoginThemeConfig.getPrivacyCheckBoxHeight());
                mCb_check.setLayoutParams(llParams);
                // In theme mode the listener is attached before the initial state is set. Each
                // change notifies the external check-state listener, then swaps both the
                // checkbox's own background and the login button background between the checked
                // and unchecked drawables.
                mCb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        CustomInterface checkStateListener = ConfigManager.getInstance().getCheckStateListener();
                        if (checkStateListener != null) {
                            checkStateListener.onCheckStateChange(isChecked);
                        }

                        if (isChecked) {
                            mCb_check.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getCheckedImgPath()));
                            mSubmitLayout.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getLoginImgPath()));
                        } else {
                            mCb_check.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getUnCheckedImgPath()));
                            mSubmitLayout.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getLoginImgPathForDisableState()));
                        }
                    }
                });

                // CheckBox fires its listener only on a real change. On a box that starts
                // unchecked, setChecked(true) runs the listener above and notifies the check-state
                // listener once during setup, while setChecked(false) fires nothing. The
                // background is set explicitly in both branches, so the right image appears even
                // without a callback.
                if (mLoginThemeConfig.isPrivacyState()) {
                    mCb_check.setChecked(true);
                    mCb_check.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getCheckedImgPath()));
                } else {
                    mCb_check.setChecked(false);
                    mCb_check.setBackgroundResource(ResourceUtils.getDrawableId(mContext, mLoginThemeConfig.getUnCheckedImgPath()));
                }

                // The base clause colour and size apply to the whole agreement view; the default
                // item's own colour is set separately below.
                mTv_agree = (TextView) findViewById(ResourceUtils.getResId(mContext, "unicom_one_login_param_tv"));
                mTv_agree.setTextColor(mLoginThemeConfig.getBaseClauseColor());
                mTv_agree.setTextSize(mLoginThemeConfig.getPrivacyClausetextSize());
                if (mLoginThemeConfig.getPrivacyList() != null && mLoginThemeConfig.getPrivacyList().size() > 0) {
                    defaultItem.setColor(mLoginThemeConfig.getPrivacyList().get(0).getColor());
                } else {
                    defaultItem.setColor(Color.BLACK);
                }
                items.add(defaultItem);

                if (mLoginThemeConfig.getPrivacyList() != null && mLoginThemeConfig.getPrivacyList().size() > 0) {
                    items.addAll(mLoginThemeConfig.getPrivacyList());
                }
                Collections.sort(items, new Comparator<PrivacyItem>() {
                    @Override
                    public int compare(PrivacyItem p1, PrivacyItem p2) {
                        return p1.getIndex() - p2.getIndex();
                    }
                });
                PrivacyUtils.setPrivacyText(mContext, mTv_agree, items, mLoginThemeConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认条款
     *
     * @param hasBookTitleMark 标题是否带书名号
     */
    private PrivacyItem makeDefaultPrivacyItem(boolean hasBookTitleMark) {
        // Chooses the title and link by operator code: CU, CT and CM each get their own pair, and
        // any other code, including null, gets the same item as CU. The title array holds the
        // first-language text at index 0 and the English text at index 1, matching the language
        // index used elsewhere. With book-title marks, only the first-language title gets the
        // brackets. Comparisons use equals, so codes must match case exactly here, unlike in
        // makeDefaultProvider.
        PrivacyItem privacyItem = new PrivacyItem();

        if (hasBookTitleMark) {
            if ("CU".equals(OperatorHelper.getOperatorType())) {
                privacyItem.setTitle(new String[]{"《联通统一认证服务条款》", "China Unicom Certification Service Terms"});
                privacyItem.setLink("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
                privacyItem.setSuffixSeparator(new String[]{"", ""});
            } else if ("CT".equals(OperatorHelper.getOperatorType())) {
                privacyItem.setTitle(new String[]{"《天翼账号服务与隐私协议》", "China Telecom Tianyi Account Certification Service and Privacy Agreement"});
                privacyItem.setLink("https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
                privacyItem.setSuffixSeparator(new String[]{"", ""});
            } else if ("CM".equals(OperatorHelper.getOperatorType())) {
                privacyItem.setTitle(new String[]{"《中国移动认证服务条款》", "China Mobile Certification Service Terms"});
                privacyItem.setLink("http://wap.cmpassport.com/resources/html/contract.html");
                privacyItem.setSuffixSeparator(new String[]{"", ""});
            } else {
                privacyItem.setTitle(new String[]{"《联通统一认证服务条款》", "China Unicom Certification Service Terms"});
                privacyItem.setLink("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
                privacyItem.setSuffixSeparator(new String[]{"", ""});
            }
        } else {
            if ("CU".equals(OperatorHelper.getOperatorType())) {
                privacyItem.setTitle(new String[]{"联通统一认证服务条款", "China Unicom Certification Service Terms"});
                privacyItem.setLink("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
                privacyItem.setSuffixSeparator(new String[]{"", ""});
            } else if ("CT".equals(OperatorHelper.getOperatorType())) {
                privacyItem.setTitle(new String[]{"天翼账号服务与隐私协议", "China Telecom Tianyi Account Certification Service and Privacy Agreement"});
                privacyItem.setLink("https://e.189.cn/sdk/agreement/detail.do?hidetop=true");
                privacyItem.setSuffixSeparator(new String[]{"", ""});
            } else if ("CM".equals(OperatorHelper.getOperatorType())) {
                privacyItem.setTitle(new String[]{"中国移动认证服务条款", "China Mobile Certification Service Terms"});
                privacyItem.setLink("http://wap.cmpassport.com/resources/html/contract.html");
                privacyItem.setSuffixSeparator(new String[]{"", ""});
            } else {
                privacyItem.setTitle(new String[]{"联通统一认证服务条款", "China Unicom Certification Service Terms"});
                privacyItem.setLink("https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
                privacyItem.setSuffixSeparator(new String[]{"", ""});
            }
        }
        // Index 0 places the default item ahead of configured items with higher indexes once the
        // list is sorted.
        privacyItem.setIndex(0);
        return privacyItem;
    }

    /**
     * 默认认证服务提供方文案
     */
    private void makeDefaultProvider(TextView mTv) {
        // Language index 0 selects the first-language text, and any other index the English text.
        int language = ConfigManager.getInstance().getLanguageIndex();
        if (mTv != null) {
            // Operator codes are compared ignoring case. CM and CT get their own line, and
            // anything else, including CU, null or an unknown code, falls to the last text.
            if ("CM".equalsIgnoreCase(OperatorHelper.getOperatorType())) {
                mTv.setText(language == 0 ? "中国移动提供认证服务" : "The certification service is provided by China Mobile");
            } else if ("CT".equalsIgnoreCase(OperatorHelper.getOperatorType())) {
                mTv.setText(language == 0 ? "天翼账号提供认证服务" : "The certification service is provided by China Telecom Tianyi Account");
            } else {
                mTv.setText(language == 0 ? "认证服务由联通统一认证提供" : "The certification service is provided by " + "China Unicom");
            }
            // A null view is ignored; otherwise the view is also made visible.
            mTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 通知自定义控件已显示
     */
    private void onCustomViewShowEvent() {
        try {
            // Walks the page config's view array, whose keys are view ids and values
            // CustomInterface callbacks, and calls onShow for each custom view found in the
            // layout. The login button, privacy text, phone text and privacy checkbox ids are
            // skipped as built-in views, as are id 0, null callbacks and ids absent from the
            // layout.
            SparseArray<Object> viewArray = mLoginPageConfig.getViewArray();
            for (int i = 0; i < viewArray.size(); i++) {
                int viewId = viewArray.keyAt(i);
                if (viewId != mLoginPageConfig.getLoginBtnId() && viewId != mLoginPageConfig.getPrivacyTxtId() && viewId != mLoginPageConfig.getPhoneTxtId() && viewId != mLoginPageConfig.getPrivacyCbId()) {
                    // A value that is not a CustomInterface throws here; the outer catch then ends
                    // the loop, so later entries get no onShow.
                    CustomInterface customInterface = (CustomInterface) viewArray.valueAt(i);
                    if (viewId != 0 && customInterface != null) {
                        View mView = findViewById(viewId);
                        if (mView != null) {
                            customInterface.onShow(this, mView);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置组件的监听事件
     */
    private void setViewClickListener() {
        try {
            // Uses the same filter as onCustomViewShowEvent, but attaches click listeners that
            // forward to the entry's CustomInterface.onClick with this activity. Ids not filtered
            // out, such as the nav back or switch ids if registered, have their earlier listener
            // replaced.
            SparseArray<Object> viewArray = mLoginPageConfig.getViewArray();
            for (int i = 0; i < viewArray.size(); i++) {
                int viewId = viewArray.keyAt(i);
                if (viewId != mLoginPageConfig.getLoginBtnId() && viewId != mLoginPageConfig.getPrivacyTxtId() && viewId != mLoginPageConfig.getPhoneTxtId() && viewId != mLoginPageConfig.getPrivacyCbId()) {
                    CustomInterface customInterface = (CustomInterface) viewArray.valueAt(i);
                    if (viewId != 0 && customInterface != null) {
                        View mView = findViewById(viewId);
                        if (mView != null) {
                            mView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // customInterface is captured from the loop as an effectively
                                    // final local, so each listener keeps its own entry's
                                    // callback.
                                    customInterface.onClick(LoginActivity.this, view);
                                }
                            });
                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调取消登录结果
     */
    private void sendCancel() {
        try {
            // Reports cancellation as resultCode 2 with an empty resultData and the current
            // operator type. Nothing is sent when no result listener is registered.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resultCode", 2);
            jsonObject.put("resultMsg", "取消登录");
            jsonObject.put("resultData", "");
            jsonObject.put("operatorType", OperatorHelper.getOperatorType());
            if (ConfigManager.getInstance().getResultListener() != null) {
                ConfigManager.getInstance().getResultListener().onResult(jsonObject.toString());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调切换账号结果
     */
    private void sendSwitchAccount() {
        try {
            // Same shape as sendCancel but with resultCode 3; the page stays open after reporting.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("resultCode", 3);
            jsonObject.put("resultMsg", "切换账号");
            jsonObject.put("resultData", "");
            jsonObject.put("operatorType", OperatorHelper.getOperatorType());
            if (ConfigManager.getInstance().getResultListener() != null) {
                ConfigManager.getInstance().getResultListener().onResult(jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调登录结果
     */
    private void sendTokenResult(String data) {
        try {
            // Passes the prepared JSON string through unchanged. A listener exception is caught
            // and printed here, so quickLogin still goes on to notify the login listener.
            if (ConfigManager.getInstance().getResultListener() != null) {
                ConfigManager.getInstance().getResultListener().onResult(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调失败结果
     */
    private void sendFail(int code, String msg) {
        try {
            // Builds a failure report with the given code and message, plus an empty traceId field
            // that the other reports do not carry.
            JSONObject object = new JSONObject();
            object.put("resultCode", code);
            object.put("resultMsg", msg);
            object.put("resultData", "");
            object.put("traceId", "");
            object.put("operatorType", OperatorHelper.getOperatorType());

            if (ConfigManager.getInstance().getResultListener() != null) {
                ConfigManager.getInstance().getResultListener().onResult(object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加已注册的自定义视图并回调
     */
    private void bindView(final Context context) {
        // Theme mode only: the early return makes this a no-op when a page config is in use, and a
        // null registry also returns.
        try {
            if (useXml) {
                return;
            }
            final HashMap<String, LoginRegisterViewConfig> viewMap = ConfigManager.getInstance().getRegisterViews();
            if (viewMap == null) {
                return;
            }
            // HashMap iteration order is unspecified, so the order in which views are added, and
            // therefore their stacking within each parent, need not follow registration order.
            Iterator<String> iterable = viewMap.keySet().iterator();
            while (iterable.hasNext()) {
                final String key = iterable.next();
                // Each view has its own try, so one broken entry is printed and skipped while the
                // rest are still added.
                try {
                    View mView = viewMap.get(key).getView();
                    // The click listener looks the entry up by key at tap time and calls it with
                    // the Context passed to bindView.
                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewMap.get(key).getCustomInterface().onClick(context, view);
                        }
                    });
                    // A root view id of 1 places the view in the nav bar layout; any other value
                    // places it in the main content layout.
                    if (viewMap.get(key).getRootViewId() == 1) {
                        mTitlelayout.addView(mView);
                    } else {
                        mContentLayout.addView(mView);

                    }
                    // onShow runs once per view, right after it is added.
                    viewMap.get(key).getCustomInterface().onShow(context, mView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 移除已注册视图
     */
    private void removeView(final Context context) {
        // Detaches every registered view from the parent bindView chose for it. A View can have
        // only one parent, so a registered view still attached here would make addView throw if it
        // were bound again. Returns early in XML mode or when the registry is null.
        try {
            if (useXml) {
                return;
            }
            final HashMap<String, LoginRegisterViewConfig> viewMap = ConfigManager.getInstance().getRegisterViews();
            if (viewMap == null) {
                return;
            }
            Iterator<String> iterable = viewMap.keySet().iterator();
            while (iterable.hasNext()) {
                final String key = iterable.next();
                try {
                    View mView = viewMap.get(key).getView();
                    // The parent is chosen with the same rootViewId test as in bindView, so each
                    // view is removed from the layout it was added to.
                    if (viewMap.get(key).getRootViewId() == 1) {
                        mTitlelayout.removeView(mView);
                    } else {
                        mContentLayout.removeView(mView);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 一键登录
     */
    private void quickLogin(Context context) {
        try {
            // The result is built from the state OperatorHelper reports for the earlier pre-fetch.
            String token = OperatorHelper.getAccessToken();
            long expires = OperatorHelper.getExpiresIn();
            String accresulteccData = "";
            // Success needs a pre-fetch that succeeded and has not expired; it yields resultCode 0
            // with access_token, expires_in and a msgId. Otherwise resultCode 10007 is sent with
            // empty resultData, and the token and expiry read above are not included.
            if (OperatorHelper.isPreGetSuccess() && !OperatorHelper.isPreGetExpired()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", 0);
                jsonObject.put("resultMsg", "登录成功");
                JSONObject result = new JSONObject();
                result.put("access_token", token);
                result.put("expires_in", expires);
                // msgId is MsgIdEncoder's encoding of the current time in milliseconds as a
                // decimal string, computed at each tap.
                result.put("msgId", MsgIdEncoder.encode("" + System.currentTimeMillis()));
                jsonObject.put("resultData", result);
                jsonObject.put("operatorType", OperatorHelper.getOperatorType());
                accresulteccData = jsonObject.toString();
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", 10007);
                jsonObject.put("resultMsg", "预取号过期");
                jsonObject.put("resultData", "");
                jsonObject.put("operatorType", OperatorHelper.getOperatorType());
                accresulteccData = jsonObject.toString();
            }
            // The result goes to the result listener before the login listener hears of the tap.
            // Both run in either case, including the expired one, and the activity is not finished
            // here.
            sendTokenResult(accresulteccData);
            if (ConfigManager.getInstance().getLoginListener() != null) {
                ConfigManager.getInstance().getLoginListener().onUserClickLoginBtn(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-applies every language-dependent text using the current language index, without
     * rebuilding layouts or listeners. It has no try, so any exception reaches the caller, and
     * each text array it reads must have an entry for that index.
     */
    public void updateLanguage() {
        int language = ConfigManager.getInstance().getLanguageIndex();

        // In XML mode the title is updated only when nav text is configured, as in initTitle; in
        // theme mode nav text is required.
        if (mTitleTextView != null && (!useXml || mLoginPageConfig.getNavText() != null)) {
            mTitleTextView.setText(useXml ? mLoginPageConfig.getNavText()[language] : mLoginThemeConfig.getNavText()[language]);
        }

        // 更新协议文本
        if (mTv_agree != null) {
            // The privacy list is rebuilt exactly as in initBottom, with a fresh default item, and
            // handed to setPrivacyText again.
            if (useXml) {
                List<PrivacyItem> items = new ArrayList<>();
                PrivacyItem defaultItem = makeDefaultPrivacyItem(mLoginPageConfig.hasBookTitleMark());
                if (mLoginPageConfig.getPrivacyList() != null && mLoginPageConfig.getPrivacyList().size() > 0) {
                    defaultItem.setColor(mLoginPageConfig.getPrivacyList().get(0).getColor());
                } else {
                    defaultItem.setColor(Color.BLACK);
                }
                items.add(defaultItem);
                if (mLoginPageConfig.getPrivacyList() != null && mLoginPageConfig.getPrivacyList().size() > 0) {
                    items.addAll(mLoginPageConfig.getPrivacyList());
                }
                Collections.sort(items, new Comparator<PrivacyItem>() {
                    @Override
                    public int compare(PrivacyItem p1, PrivacyItem p2) {
                        return p1.getIndex() - p2.getIndex();
                    }
                });
                PrivacyUtils.setPrivacyText(mContext, mTv_agree, items, mLoginPageConfig);
            } else {
                List<PrivacyItem> items = new ArrayList<>();
                PrivacyItem defaultItem = makeDefaultPrivacyItem(mLoginThemeConfig.hasBookTitleMark());

                if (mLoginThemeConfig.getPrivacyList() != null && mLoginThemeConfig.getPrivacyList().size() > 0) {
                    defaultItem.setColor(mLoginThemeConfig.getPrivacyList().get(0).getColor());
                } else {
                    defaultItem.setColor(Color.BLACK);
                }
                items.add(defaultItem);
                if (mLoginThemeConfig.getPrivacyList() != null && mLoginThemeConfig.getPrivacyList().size() > 0) {
                    items.addAll(mLoginThemeConfig.getPrivacyList());
                }
                Collections.sort(items, new Comparator<PrivacyItem>() {
                    @Override
                    public int compare(PrivacyItem p1, PrivacyItem p2) {
                        return p1.getIndex() - p2.getIndex();
                    }
                });
                PrivacyUtils.setPrivacyText(mContext, mTv_agree, items, mLoginThemeConfig);
            }
        }
        // 更新 slogan
        makeDefaultProvider(mTv_authProvider);

        // The switch text follows the same rule as the title: it is skipped in XML mode when no
        // switch text is configured.
        if (mTv_switch != null && (!useXml || mLoginPageConfig.getSwitchText() != null)) {
            ((TextView) mTv_switch).setText(useXml ? mLoginPageConfig.getSwitchText()[language] : mLoginThemeConfig.getSwitchText()[language]);
        }

        // The button label is set whenever the label view exists; in XML mode that means a login
        // text id was configured when initContent ran.
        if (mSubmitTextView != null) {
            mSubmitTextView.setText(useXml ? mLoginPageConfig.getLoginButtonText()[language] : mLoginThemeConfig.getLoginButtonText()[language]);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // No data from the new intent is used; the page keeps its current state.
        super.onNewIntent(intent);
    }

    /**
     * 释放资源及内容,生命周期结束
     */
    @Override
    protected void onDestroy() {
        // removeView reads the registered views from ConfigManager, so it runs before release.
        // Both calls are wrapped so a failure cannot stop super.onDestroy.
        try {
            removeView(mContext);
            ConfigManager.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded, together with this activity, to the registered listener,
        // and only when one exists.
        if (ConfigManager.getInstance().getActivityResultListener() != null) {
            ConfigManager.getInstance().getActivityResultListener().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel report (resultCode 2) goes out before the default back handling runs, so the
        // listener hears it while the activity is still alive.
        sendCancel();
        super.onBackPressed();
    }
}
