/*
 * Decides where the app goes at launch. It records whether this is the first run, generates a
 * fresh Config.dec_key and checks a stored privacy-consent flag. Without consent it shows a
 * PrivacyDialog whose agree button saves the flag, initialises the push, location,
 * social-security, account and messaging SDKs, and then continues; with consent it continues
 * directly. Continuing means InfoMain, which waits on a worker thread and then starts
 * SplashActivity, LockActivity or a main screen, finishing the host Activity in each branch.
 */
package com.jalnono.citizencardapp.main_function.main_persenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.unicom.xiaowo.account.shield.UniAccountHelper;
import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.SplashActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.Des3RUtils;
import com.jalnono.citizencardapp.function.user.activity.LockActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_interface.Interface_App;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.PushHelper;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.PrivacyDialog;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class Appfirst_app {

    private Activity mContext;
    private Interface_App mInterface_app;
    /**
     * Set in init before InfoMain can run, and read only by InfoMain's worker thread.
     */
    private boolean isFirstEnter;

    public Appfirst_app(Activity mContext, Interface_App mInterface_app){

        this.mContext = mContext;
        this.mInterface_app = mInterface_app;

        // Building this object starts the whole launch decision, so the constructor alone triggers
        // either the dialog or the delayed navigation.
        init();
    }
    private void init(){
        // A missing "isfirst" entry marks the first run. Writing "1" at once means only this
        // launch sees isFirstEnter true, and the login counter starts at 1.
        if (SharePerfUtils.getString(mContext,"isfirst") == null){
            isFirstEnter = true;
            SharePerfUtils.putString(mContext,"isfirst","1");
            SharePerfUtils.putInt(mContext, BaseConst.KEY.Login_Number,1);
        }else {
            isFirstEnter = false;
        }
        String parviteConfire = SharePerfUtils.getString(mContext,"parvite_comfire");

        // A new 24-character value from Des3RUtils.generateString replaces Config.dec_key on every
        // launch, before either branch runs.
        Config.dec_key = Des3RUtils.generateString(24);

        // Only the exact string "0", which the agree handler writes, counts as consent; null or
        // any other value shows the dialog again.
        if (parviteConfire != null && parviteConfire.equals("0")) {
            InfoMain();
        } else {
            //隐私协议
            showprivacyDialog();
        }

    }

    /**
     * 协议说明
     */
    private void showprivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(mContext);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("温州市民卡将严格保护您的个人信息，并确保信息安全，详情见《用户协议与隐私政策》,如您同意，请点击“同意”开始接受我们的服务，如不同意点击“暂不使用”关闭程序。");
        ClickableSpan preSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MainWebActivity.class);
                intent.putExtra("type", "new");
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", BaseConst.PRESEON_PRIVATE);
                mContext.startActivity(intent);
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color));
        // Offsets 28 to 38 index into the message above, starting at the opening bracket of the
        // agreement title. Editing that text shifts what becomes tappable, and both spans must
        // keep the same range.
        spannableString.setSpan(preSpan,28,38, 256);
        spannableString.setSpan(colorSpan,28,38, 256);
        // Touching outside cannot close the dialog; in this class the agree handler is the only
        // code that dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击同意的情况下
                SharePerfUtils.putString(mContext,"parvite_comfire","0");

                // 友盟推送
                PushAgent.getInstance(mContext).onAppStart();
                PushHelper.init(mContext);

                // Reports that the privacy notice was shown and agreed, which the location SDK
                // needs before a location client is created.
                AMapLocationClient.updatePrivacyShow(mContext,true,true);
                AMapLocationClient.updatePrivacyAgree(mContext,true);

                
                // 社保
                EsscSDK.init(mContext.getApplication(), "https://ssc.mohrss.gov.cn");

                UniAccountHelper.getInstance().setLogEnable(true);
                // The messaging API object is kept in a static field on Myapplication so other
                // screens can share it, and it is registered right after creation.
                Myapplication.mIWXAPI = WXAPIFactory.createWXAPI(mContext,null);
                Myapplication.mIWXAPI.registerApp("WX_APP_ID_PLACEHOLDER");
                UniAccountHelper.getInstance().init(Myapplication.getContext(), BaseConst.clientId, BaseConst.clientSecret);
                Myapplication.nfcAdapter = NfcAdapter.getDefaultAdapter(mContext.getApplicationContext());

                dialog.dismiss();

                // Navigation starts only after consent is saved and the SDKs are set up, so the
                // next screen runs with them ready.
                InfoMain();//同意


            }
        });
        // LinkMovementMethod lets the ClickableSpan receive taps; without it the agreement title
        // would only be coloured.
        dialog.getText().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.getText().setText(spannableString);

        dialog.showdialog();

    }


    /**
     *  界面跳转
     */
    private void InfoMain() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 1.5-second wait runs on a worker thread so the current screen stays
                    // visible without blocking the UI thread.
                    Thread.sleep(1500);
                    /*   判断是否 第一次开启app */
                    if (isFirstEnter){
                        Intent intent=new Intent(mContext, SplashActivity.class);
                        mContext.startActivity(intent);
                        mContext.finish();
                    }else {
                        // A non-empty preference stored under the saved login name sends the user
                        // to LockActivity; an empty or missing one goes straight to a main screen.
                        String bindUserIdNo = SharePerfUtils.getUserKeyBean(mContext).login_name;
                        String canback = SharePerfUtils.getString(mContext, bindUserIdNo);
                        if (TextUtils.isEmpty(canback)) {
                            Intent intent = isCareVersion() ? new Intent(mContext, CareVersionMainActivity.class)
                                    : new Intent(mContext, MainActivity.class);
                            mContext.startActivity(intent);
                            mContext.finish();
                        } else {
                            Intent intent = new Intent(mContext, LockActivity.class);
                            mContext.startActivity(intent);
                            mContext.finish();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the wait or from reading the stored login falls back to
                    // the normal or care-version main screen, so a failure still leads somewhere.
                    e.printStackTrace();
                    Intent intent = isCareVersion() ? new Intent(mContext, CareVersionMainActivity.class)
                            : new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    mContext.finish();
                }
            }
        }).start();
    }

    /* 初始化适老版界面 */
    private boolean isCareVersion() {
        // The "big_font" preference selects CareVersionMainActivity instead of MainActivity, in
        // both the normal path and the error path.
        return SharePerfUtils.getBoolean(mContext, "big_font");
    }


}
