/*
 * Builds the configuration objects that the Unicom one-click login SDK needs to draw its
 * authorization page. initXmlConfig pairs the app's own layouts and view ids with SDK roles and
 * attaches click and show callbacks to two extra views. initCodeConfig and initDialogConfig
 * describe the page purely through builder parameters, one full-screen and one with the dialog
 * flag on. Every method first assembles its privacy item list, then passes it through
 * setPrivacyList in the same builder chain. showToast and dip2px are standalone helpers that share
 * no state with the config methods.
 */
package com.jalnono.citizencardapp.widght.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.xiaowo.account.shield.CustomInterface;
import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.PrivacyItem;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class AuthViewConfig {

    public static void addCustomView(final Context context) {
    }

    /**
     * The type argument is a carrier code that is read only later, when the SDK shows the
     * unicom_tv view. Text arrays here and throughout hold the Chinese string first and the
     * English string second.
     */
    public static LoginPageConfig initXmlConfig(final String type) {

        // A single agreement entry, linked through BaseConst.PRESEON_PRIVATE, is shown between the
        // privacy prefix and postfix set further down.
        List<PrivacyItem> privacyItems = new ArrayList<>();
        PrivacyItem sdk = new PrivacyItem();
        sdk.setTitle(new String[]{"温州市民卡APP用户协议与隐私政策", "item one"});
        sdk.setLink(BaseConst.PRESEON_PRIVATE);
        sdk.setColor(0xff74cb26);
        sdk.setIndex(-1);
        sdk.setSuffixSeparator(new String[]{"》和《", " and "});
        privacyItems.add(sdk);
        return new LoginPageConfig.Builder()
                .enableBookTitleMark(true)//书名号
                .setStatusBar(Color.WHITE, Color.TRANSPARENT, true)
                .setDialogTheme(false, 300, 350, 0, 0, false)
                .setAuthActivityLayoutId(R.layout.unicom_activity_login)
                .setAuthActivityViewIds(
                        R.id.unicom_login_nav_back,
                        R.id.unicom_login_nav_title,
                        R.id.unicom_login_number,
                        R.id.unicom_login_provider,
                        R.id.unicom_login_submit_layout,
                        R.id.unicom_login_submit_txt,
                        R.id.unicom_login_switch_tv,
                        R.id.unicom_login_checkbox,
                        R.id.unicom_login_agreement)
                .setWebviewActivityLayoutId(R.layout.unicom_activity_agreement)
                .setWebviewActivityViewIds(
                        R.id.unicom_login_web_nav_iv,
                        R.id.unicom_login_webview,
                        R.id.unicom_login_web_nav_title)
                .setCheckState(false)
                .setNavTitle(new String[]{"一键登录", "One click login of my phone number"})
                .setPrivacyPrefix(new String[]{"使用手机号码登录并同意《", "By logging in, you agree to the 《"})
                .setPrivacyPostfix(new String[]{"》", "》"})
                .setPrivacyUnCheckedToastText(new String[]{"请您仔细阅读上方协议，同意后即可使用本机号码一键登录", "Please agree to the terms of service."})
                .setPrivacySeparator(new String[]{"、", ""})
                .setPrivacyList(privacyItems)
                .enableBookTitleMark(false)//是否开启书名号
                .setExtendView(R.id.custom_textview, new CustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Opens the app's own LoginActivity using the context the SDK hands in, so
                        // the user can leave one-click login for another sign-in method.
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onShow(Context context, View view) {
                        // The cast relies on custom_textview being a TextView in
                        // unicom_activity_login. Any other view type throws ClassCastException
                        // when the page is shown.
                        final TextView textview = (TextView) view;
                        textview.setText("其他方式登录");
                    }
                }).setExtendView(R.id.unicom_tv, new CustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // No custom click behaviour is added; the base CustomInterface handling
                        // runs unchanged.
                        super.onClick(context, view);
                    }

                    @Override
                    public void onShow(Context context, View view) {
                        super.onShow(context, view);
                        // The same cast rule applies to unicom_tv.
                        TextView textview = (TextView) view;
                        // The emptiness test runs first, so a null type never reaches equals. For
                        // example, "CT" selects the China Telecom line. An unrecognised code such
                        // as "XX" matches no branch, so the view keeps its layout text.
                        if (TextUtils.isEmpty(type)) {
                            textview.setText("未获取到运营商");
                        } else if (type.equals("CU")) {
                            textview.setText("中国联通为您提供手机号码认证服务");
                        } else if (type.equals("CT")) {
                            textview.setText("中国电信为您提供手机号码认证服务");
                        } else if (type.equals("CM")) {
                            textview.setText("中国移动为您提供手机号码认证服务");
                        }
                    }
                })
                .setLoginBtnBackground("unicom_btn_bg", "unicom_btn_bg2").build();
    }

    /**
     * 代码设置主题
     */
    public static LoginThemeConfig initCodeConfig() {
        // Two agreement items are added in list order, user service agreement then privacy policy.
        // They are joined by the "、" separator and the "和" suffix on the first item.
        List<PrivacyItem> privacyItems = new ArrayList<>();
        PrivacyItem sdk = new PrivacyItem();
        sdk.setTitle(new String[]{"用户服务协议", "User Service Agreement"});
        sdk.setLink("https://www.baidu.com");
        sdk.setColor(0xff74cb26);
        sdk.setIndex(1);
        sdk.setSuffixSeparator(new String[]{"和", " and "});
        PrivacyItem only = new PrivacyItem();
        only.setTitle(new String[]{"隐私政策", "Privacy Policy"});
        only.setLink("https://3g.163.com");
        only.setColor(0xff74cb26);
        only.setIndex(2);
        privacyItems.add(sdk);
        privacyItems.add(only);
        // Unlike initXmlConfig, this theme names drawables by resource-name strings such as
        // "unicom_btn_bg", and it sets each view's size and offsets as plain numbers.
        return new LoginThemeConfig.Builder()
                .setAuthBGImgPath("unicom_one_login_bg")
                .setDialogTheme(false, 0, 0, 0, 0, false)
                .setStatusBar(Color.TRANSPARENT, Color.TRANSPARENT, true)
                .setAuthNavLayout(0xff3973ff, 49, true, false)
                .setAuthNavTextView("一键登录", 0xffffffff, 17, false, "服务条款", 0xff000000, 17)
                .setAuthNavReturnImgView("unicom_one_login_ic_chevron_left_black", 24, 24, false, 12)
                .setLogoImgView("icon_login", 80, 58, false, 125, 0, 0)
                .setNumberView(0xff3d424c, 24, 200, 0, 0)
                .setSwitchView("其他方式登录", 0xff74cb26, 14, true, 249, 0, 0)
                .setLogBtnLayout("unicom_btn_bg", 268, 36, 324, 0, 0)
                .setLogBtnBackgroundForDisableState("unicom_btn_bg2")
                .setLogBtnTextView("一键登录", 0xffffffff, 15)
                .setSloganView(0xffa8a8a8, 10, 382, 0, 0)
                .setPrivacyCheckBox("unicom_one_login_unchecked", "unicom_one_login_checked", 15, 15, false)
                .setPrivacyLayout(256, 0, 18, 0)
                .setPrivacyClauseView(0xffa8a8a8, 0xff74cb26, 10)
                .setPrivacyPrefix("登录即同意")
                .setPrivacyPostfix("并使用本机号码登录")
                .setPrivacyUnCheckedToastText("请同意用户服务条款")
                .setPrivacySeparator("、")
                .setPrivacyList(privacyItems)
                .enableBookTitleMark(true)
                .build();
    }

    /**
     * 弹窗模式，通过代码设置配置
     */
    public static LoginThemeConfig initDialogConfig() {
        // Builds the same kind of two-item agreement list as initCodeConfig, but with placeholder
        // titles and Chinese/English text pairs.
        List<PrivacyItem> privacyItems = new ArrayList<>();
        PrivacyItem diy1 = new PrivacyItem();
        diy1.setTitle(new String[]{"自定义条款1", "item one"});
        diy1.setLink("https://www.baidu.com");
        diy1.setColor(0xff74cb26);
        diy1.setIndex(-1);
        diy1.setSuffixSeparator(new String[]{"和", " and "});
        PrivacyItem diy2 = new PrivacyItem();
        diy2.setTitle(new String[]{"自定义条款2", "item two"});
        diy2.setLink("https://www.baidu.com");
        diy2.setColor(0xff74cb26);
        diy2.setIndex(2);
        privacyItems.add(diy1);
        privacyItems.add(diy2);
        // The first setDialogTheme argument is true here and false in the other two configs, so
        // only this theme opens as a 300 by 350 dialog. Its vertical offsets are smaller to fit
        // inside that frame.
        return new LoginThemeConfig.Builder()
                .setAuthBGImgPath("unicom_one_login_dialog_bg")
                .setDialogTheme(true, 300, 350, 0, 0, false)
                .setStatusBar(Color.TRANSPARENT, Color.TRANSPARENT, false)
                .setAuthNavLayout(0xff3973ff, 49, true, false)
                .setAuthNavTextView(new String[]{"一键登录", "login"}, 0xffffffff, 17, false, new String[]{"服务条款", "Agreement"}, 0xff000000, 17)
                .setAuthNavReturnImgView("unicom_one_login_ic_chevron_left_black", 24, 24, false, 12)
                .setLogoImgView("unicom_one_login_logo", 80, 58, false, 29, 0, 0)
                .setNumberView(0xff3d424c, 24, 80, 0, 0)
                .setSwitchView(new String[]{"切换账号", "switch account"}, 0xff74cb26, 14, true, 128, 0, 0)
                .setLogBtnLayout("unicom_one_login_btn_normal", 260, 42, 144, 0, 0)
                .setLogBtnTextView(new String[]{"一键登录", "login"}, 0xffffffff, 15)
                .setSloganView(0xffa8a8a8, 10, 205, 0, 0)
                .setPrivacyCheckBox("unicom_one_login_unchecked", "unicom_one_login_checked", 20, 20, true)
                .setPrivacyLayout(260, 0, 10, 0)
                .setPrivacyClauseView(0xffa8a8a8, 0xff74cb26, 10)
                .setPrivacyPrefix(new String[]{"登录即同意", "Agree to "})
                .setPrivacyPostfix(new String[]{"并使用本机号码登录", " and login with this phone"})
                .setPrivacyUnCheckedToastText(new String[]{"请同意用户服务条款", "This agreement should be allowed."})
                .setPrivacySeparator(new String[]{"、", "、"})
                .setPrivacyList(privacyItems)
                .build();
    }


    /**
     * Posting to a Handler on the main Looper lets callers on any thread, such as SDK callbacks,
     * show a Toast. Toasts must be created on a thread that has a Looper.
     */
    private static void showToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The context captured here must still be usable when the Runnable runs later on
                // the main thread.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Converts dp to pixels using the display density. Adding 0.5 before the int cast rounds
     * positive results to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28.0, which becomes 28. A negative input is only truncated toward zero after the shift: -10
     * dp gives -27.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
