/*
 * Builds the clickable privacy-clause text shown on a login screen and sizes the hosting
 * activity's window as a dialog. Each setPrivacyText overload writes a prefix, then one link span
 * per PrivacyItem with separators between them, then a postfix, all chosen by the language index
 * from ConfigManager. buildPrivacySpan makes each span open AgreeMentActivity with the item's link
 * and title. Each pair of overloads differs only in whether styling comes from LoginPageConfig or
 * LoginThemeConfig, and applyDialogTheme picks which config drives applyDialogSize, trying the
 * theme config first. Every public method catches and prints any exception, so a bad config leaves
 * the view partly set up rather than throwing.
 */
package com.unicom.xiaowo.account.shield.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.unicom.xiaowo.account.shield.LoginPageConfig;
import com.unicom.xiaowo.account.shield.LoginThemeConfig;
import com.unicom.xiaowo.account.shield.PrivacyItem;
import com.unicom.xiaowo.account.shield.util.DensityUtils;
import com.unicom.xiaowo.account.shield.report.ConfigManager;
import com.unicom.xiaowo.account.shield.ui.AgreeMentActivity;

import java.util.List;

public class PrivacyUtils {



    /**
     * Wraps the item's title for the current language in a single ClickableSpan that runs from
     * index 0 to the title's length, so the whole title is one link.
     */
    private static SpannableString buildPrivacySpan(final Context context, final PrivacyItem privacyItem, final LoginPageConfig pageConfig){
        SpannableString spanableInfo = new SpannableString(privacyItem.getTitleByLanguage(ConfigManager.getInstance().getLanguage()));
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    Intent in = new Intent(context, AgreeMentActivity.class);
                    // The flag is needed because context may not be an Activity, and starting an
                    // activity from a non-Activity context without NEW_TASK throws.
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // AgreeMentActivity reads these two extras: web_intent as the URL it loads and
                    // web_title_name as its title text.
                    in.putExtra("web_intent", privacyItem.getLink());
                    in.putExtra("web_title_name", privacyItem.getTitleByLanguage(ConfigManager.getInstance().getLanguage()));
                    context.startActivity(in);
                } catch (Exception e) {
                    // A failed launch is only printed; the tap then does nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // In this LoginPageConfig variant the colour comes from each item, so links can
                // differ in colour; underline and typeface are shared from the page config.
                ds.setColor(privacyItem.getColor());
                ds.setUnderlineText(pageConfig.isPrivacyClauseUnderLine());
                ds.setTypeface(pageConfig.getPrivacyClauseTextViewTypeface());
            }
        },0, privacyItem.getTitleByLanguage(ConfigManager.getInstance().getLanguage()).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }


    /**
     * Same span as the LoginPageConfig overload, but every link takes one colour, underline
     * setting and typeface from the theme config.
     */
    private static SpannableString buildPrivacySpan(final Context context, final PrivacyItem privacyItem, final LoginThemeConfig themeConfig){
        SpannableString spanableInfo = new SpannableString(privacyItem.getTitleByLanguage(ConfigManager.getInstance().getLanguage()));
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    Intent in = new Intent(context, AgreeMentActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("web_intent", privacyItem.getLink());
                    in.putExtra("web_title_name", privacyItem.getTitleByLanguage(ConfigManager.getInstance().getLanguage()));
                    context.startActivity(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(themeConfig.getClauseColor());
                ds.setUnderlineText(themeConfig.isPrivacyClauseUnderLine());
                ds.setTypeface(themeConfig.getPrivacyClauseTextViewTypeface());
            }
        },0, privacyItem.getTitleByLanguage(ConfigManager.getInstance().getLanguage()).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableInfo;
    }


    /**
     * @param activity  指定操作的activity
     * @param width 弹框的宽度
     * @param height 弹框的高度
     * @param offsetX 指定x轴方向的偏移量
     * @param offsetY 指定y轴方向的偏移量
     * @param isBottom 是否在底部显示，为true时，offsetY属性无效
     * */
    public static void applyDialogSize(Activity activity, int width, int height, int offsetX, int offsetY, boolean isBottom) {

        try {

            Window mWindow = activity.getWindow();
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();

            // A width or height of 0 or less leaves that dimension as it was; for example width
            // 300 becomes dpToPx(300), while 0 keeps the layout's own width.
            if(width > 0){
                layoutParams.width = DensityUtils.dpToPx(width);
            }

            if(height > 0){
                layoutParams.height = DensityUtils.dpToPx(height);
            }



            // x is applied even when offsetX is 0, which resets any earlier horizontal offset.
            layoutParams.x = DensityUtils.dpToPx(offsetX);//x为偏移量
            // With isBottom the gravity becomes BOTTOM and y is left untouched, so offsetY is
            // ignored; otherwise gravity is not changed and only y is set.
            if(isBottom){
                layoutParams.gravity = Gravity.BOTTOM;
            }else{
                layoutParams.y = DensityUtils.dpToPx(offsetY);//y为偏移量
            }
            // Edits to the attributes object only take effect once written back to the window.
            mWindow.setAttributes(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void applyDialogTheme(Activity activity, LoginThemeConfig themeConfig, LoginPageConfig pageConfig) {
        try {

            // The theme config wins when both configs are in dialog mode; the page config is
            // checked only when the theme config is null or not a dialog theme, and with neither
            // the window is left alone.
            if(themeConfig != null && themeConfig.isDialogTheme()){
                applyDialogSize(activity, themeConfig.getDialogWidth(),
                        themeConfig.getDialogHeight(),
                        themeConfig.getDialogX(),
                        themeConfig.getDialogY(),
                        themeConfig.isDialogBottom());
            }else if(pageConfig != null && pageConfig.isDialogTheme()){
                applyDialogSize(activity, pageConfig.getDialogWidth(),
                        pageConfig.getDialogHeight(),
                        pageConfig.getDialogX(),
                        pageConfig.getDialogY(),
                        pageConfig.isDialogBottom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Rebuilds the TextView from scratch: setText replaces earlier content, then spans and
     * separators are appended, so items A, B, C give prefix A sep B sep C postfix with no
     * separator after the last item.
     */
    public static  void setPrivacyText(Context context, TextView mPrivacyText, List<PrivacyItem> mPrivacyList, LoginPageConfig pageConfig){

        try {

            // Prefix, separator and postfix are arrays indexed by the language value; a null
            // config or an index past an array's end throws and is caught below, possibly leaving
            // the text half built.
            mPrivacyText.setText(pageConfig.getPrivacyPrefix()[ConfigManager.getInstance().getLanguage()]);
            mPrivacyText.setLineSpacing(8F, 1F); //设置行间距
            // The movement method is what makes ClickableSpans react to taps; without it the links
            // are drawn but inert.
            mPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());     //开始响应点击事件
            mPrivacyText.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明

            int privacyCount = mPrivacyList.size();
            for (int i = 0; i < privacyCount; i++) {
                PrivacyItem pItem = mPrivacyList.get(i);
                //隐私条款
                SpannableString ssPrivacy = buildPrivacySpan(context, pItem,pageConfig);
                mPrivacyText.append(ssPrivacy);
                // Each separator comes from the item before the gap; a null or empty one falls
                // back to the page config's separator for the language.
                if (i < privacyCount - 1)  {
                    String separator = mPrivacyList.get(i).getSuffixSeparatorBylanguage(ConfigManager.getInstance().getLanguage());
                    if(TextUtils.isEmpty(separator)){
                        separator = pageConfig.getPrivacySeparator()[ConfigManager.getInstance().getLanguage()];
                    }
                    mPrivacyText.append(separator);
                }

            }
            mPrivacyText.append(pageConfig.getPrivacyPostfix()[ConfigManager.getInstance().getLanguage()]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Same assembly as the LoginPageConfig overload, reading the prefix, fallback separator and
     * postfix from the theme config instead.
     */
    public static  void setPrivacyText(Context context, TextView mPrivacyText, List<PrivacyItem> mPrivacyList, LoginThemeConfig themeConfig){

        try {

            mPrivacyText.setText(themeConfig.getPrivacyPrefix()[ConfigManager.getInstance().getLanguage()]);
            mPrivacyText.setLineSpacing(8F, 1F); //设置行间距
            mPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());     //开始响应点击事件
            mPrivacyText.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明

            int privacyCount = mPrivacyList.size();
            for (int i = 0; i < privacyCount; i++) {
                PrivacyItem pItem = mPrivacyList.get(i);
                //隐私条款
                SpannableString ssPrivacy = buildPrivacySpan(context, pItem,themeConfig);
                mPrivacyText.append(ssPrivacy);
                if (i < privacyCount - 1)  {
                    String separator = mPrivacyList.get(i).getSuffixSeparatorBylanguage(ConfigManager.getInstance().getLanguage());
                    if(TextUtils.isEmpty(separator)){
                        separator = themeConfig.getPrivacySeparator()[ConfigManager.getInstance().getLanguage()];
                    }
                    mPrivacyText.append(separator);
                }

            }
            mPrivacyText.append(themeConfig.getPrivacyPostfix()[ConfigManager.getInstance().getLanguage()]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
