/*
 * Routes taps on home-menu entries to the screen, web page, WeChat mini program or server flow
 * that each entry needs. The judge method checks the cached login and real-name state for the
 * entry's authType, then calls toWebfuncFirst. toWebfuncFirst picks one of four launch kinds from
 * the entry's type: a plain URL, a server-signed URL (getTokenUrl), a function-code dispatch
 * (toWebfunc), or a mini program. Most function codes start an activity directly or pass it to
 * BaseActivity.isReal, some post a MessageEvent on the default EventBus, and others start a
 * network request whose callback opens the next screen. The static intents and the static sign
 * string carry state between calls, and many paths cast the Context to Activity or BaseActivity,
 * so callers must pass such an activity.
 */
package com.jalnono.citizencardapp.utils.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.intcreator.commmon.android.util.ActivityUtils;
import com.intcreator.commmon.android.util.AppUtils;
import com.intcreator.commmon.android.util.NetworkUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.CarChargeCenterActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.SelectCardActivity;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.accountout.activity.AccountApplyActivity;
import com.jalnono.citizencardapp.function.library.LibraryCodeActivity;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.RefacerecActivity;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.function.tradedetail.activity.TradeListActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.BusCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.CityCardOpenTypeActivity;
import com.jalnono.citizencardapp.function.user.activity.DisabilityCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.SportsPreferenceActivity;
import com.jalnono.citizencardapp.function.user.activity.WorkSubsidyActivity;
import com.jalnono.citizencardapp.function.user.entity.req.ElecCardQueryReq;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.CardAccountActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CardWalletActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CodeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DSBWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DiscountMainActivity;
import com.jalnono.citizencardapp.main_function.main_activity.HandbankActivity;
import com.jalnono.citizencardapp.main_function.main_activity.HelpActivity;
import com.jalnono.citizencardapp.main_function.main_activity.JsWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.NewQrCodeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ResetPwdActivity;
import com.jalnono.citizencardapp.main_function.main_activity.WorkProveActivity;
import com.jalnono.citizencardapp.main_function.main_activity.X5WebViewActivity;
import com.jalnono.citizencardapp.main_function.main_activity.YkbWebActivity;
import com.jalnono.citizencardapp.main_function.main_bean.AlipayBean;
import com.jalnono.citizencardapp.main_function.main_bean.CheckGuoXinBean;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.main_function.main_bean.TokenUrlResp;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcWalletChargeActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.ScanNFCActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.socialService.soc_activity.ApplySocActivity;
import com.jalnono.citizencardapp.socialService.soc_activity.ElesocardActivity;
import com.jalnono.citizencardapp.socialService.soc_activity.SocWebfuncActivity;
import com.jalnono.citizencardapp.socialService.soc_activity.WenCardActivity;
import com.jalnono.citizencardapp.socialService.soc_bean.ElesocBean;
import com.jalnono.citizencardapp.utils.BaiDuLocationUtils;
import com.jalnono.citizencardapp.utils.CommonDialog;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.eventbus.MessageEvent;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;
import com.jalnono.citizencardapp.utils.zxingcore.CaptureScanActivity;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 有线增网页跳转
 */
public class OnlyWebview {

    /**
     * Shared static intents. toWebfunc rebuilds web_Intent, soc_Intent and ykb_Intent on every
     * call, and most of its branches rebuild other_Intent, so extras from an earlier tap are
     * dropped. saveSign reuses whatever soc_Intent the last toWebfunc call built, and overwrites
     * its "flag" with 0.
     */
    static Intent web_Intent;
    static Intent other_Intent;
    static Intent ykb_Intent;
    static Intent soc_Intent;
    /**
     * The auth dialog is rebuilt on every call. It is bound to that call's context, and its submit
     * button starts SmActivity from that context.
     */
    static CommonDialog commonDialog;
    /**
     * The signature text from the last successful querySheBaoSign response, written by getSign and
     * checkPwd. open and test append it after "?" when they build the SDK URL, so it must be set
     * before either of them runs. A later sign request replaces it.
     */
    private static String sign;

    private static void showAUthDiaglog(Context mcontext) {

        final CommonDialog finalCommonDialog = new CommonDialog(mcontext,
                "您的账号还未实名认证",
                "应国家政策要求，使用本功能必须进行实名认证，请完善相关信息后进行操作");
        commonDialog = finalCommonDialog;
        // The listener dismisses the final local rather than the static commonDialog field, so it
        // always closes this call's dialog even after a later call has replaced the field.
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalCommonDialog.dismiss();
                mcontext.startActivity(new Intent(mcontext, SmActivity.class));
            }
        });

        commonDialog.show();

    }

    /**
     * 先判断认证级别，再跳转
     */
    public static void judge(Context context, String menuId, String funCode, String authType, String type, String url) {
        //funcode，menuId，auth_status，type
        if (!TextUtils.isEmpty(authType) && authType.equals("1")) {
//                此功能不进行任何跳转，直接访问功能
            toWebfuncFirst(context, menuId, funCode, type, url);
        } else if (!TextUtils.isEmpty(authType) && authType.equals("2")) {
//              需要账号信息，token_id有值
            if (SharePerfUtils.getUserDetailBean(context) != null) {
                // authType "2" only needs a UserDetailMessageResp in shared preferences, with no
                // check of its verify state. When no bean is cached, the cast to BaseActivity
                // followed by preGetToken requires the caller to be a BaseActivity.
                toWebfuncFirst(context, menuId, funCode, type, url);
            } else {
                ((BaseActivity) context).preGetToken();
            }

        } else if (!TextUtils.isEmpty(authType) && authType.equals("3")) {
//                登陆状态和认证信息都需要有
            UserDetailMessageResp userDetailMessageResp = SharePerfUtils.getUserDetailBean(context);
            // authType "3" needs a cached bean whose verify equals "1". A cached but unverified
            // user gets the real-name dialog from showAUthDiaglog, and no cached bean leads to
            // preGetToken. For example, verify "0" shows the dialog and the entry is not opened.
            if (userDetailMessageResp != null) {
                if (!TextUtils.isEmpty(userDetailMessageResp.verify) && userDetailMessageResp.verify.equals("1")) {
                    toWebfuncFirst(context, menuId, funCode, type, url);
                } else {
                    showAUthDiaglog(context);
                }
            } else {
                ((BaseActivity) context).preGetToken();
            }
        } else {
            // Any other authType, including null, empty, "0" or "4", goes straight to
            // toWebfuncFirst with no login or verify check.
            toWebfuncFirst(context, menuId, funCode, type, url);
        }
    }


    /**
     * 直接判断功能码
     *
     * @param context
     * @param funCode
     * @param menuId
     */
    public static void toWebfunc(Context context, String funCode, String menuId) {
        //跳转界面
        web_Intent = new Intent(context, MainWebActivity.class);
        // The chain below compares funCode with literal strings, and the first matching branch
        // decides what happens. Branches that go through isReal hand over the prepared intent
        // instead of starting it, while others call startActivity directly with no account check.
        soc_Intent = new Intent(context, SocWebfuncActivity.class);
        ykb_Intent = new Intent(context, YkbWebActivity.class);
        //跳转乌镇码
        if ("wz_smm".equals(funCode)) {
            // wz_smm checks connectivity first and shows a network-error toast offline.
            // CodeActivity is started through ActivityUtils, which does not take the passed
            // context.
            if (NetworkUtils.isConnected()) {
                ActivityUtils.startActivity(CodeActivity.class);
            } else {
                ToastUtils.showToast(context, "网络异常");
            }
        } else if ("bus_qrcode".equals(funCode)) {
            // bus_qrcode needs the refreshed user details, so it goes through initBus. initBus
            // shows BusCodeActivity even when offline, as long as details were cached earlier.
            initBus(context, "bus_qrcode", menuId);
        } else if ("special_zone".equals(funCode)) {
            //跳转专区
            context.startActivity(new Intent(context, CardAccountActivity.class));
        } else if ("bigmenu_wzrs".equals(funCode)) {
            //人社
            other_Intent = new Intent(context, WenCardActivity.class);
            // WenCardActivity gets an int "type" extra whose value varies by code. bigmenu_jalnono
            // sends 0, bigmenu_wzrs 1, bigmenu_sbfw and city_insurance 2, bigmenu_ybfw 3,
            // rechg_transfer 5, bigmenu_rmfw 6 and bigmenu_smzc 7. Justjump starts it for result
            // with request code 10.
            other_Intent.putExtra("type", 1);
            Justjump(context, other_Intent);

        } else if ("bigmenu_jalnono".equals(funCode)) {
            other_Intent = new Intent(context, WenCardActivity.class);
            other_Intent.putExtra("type", 0);
            Justjump(context, other_Intent);

        } else if ("reset_tr_pwd".equals(funCode)) {
            context.startActivity(new Intent(context, ResetPwdActivity.class));
        } else if ("write_card".equals(funCode)) {
            context.startActivity(other_Intent = new Intent(context, DiscountMainActivity.class));
        } else if ("job_subsidy".equals(funCode)) {
            context.startActivity(other_Intent = new Intent(context, WorkSubsidyActivity.class));
        } else if ("prior_doctor".equals(funCode)) {
            // SocWebfuncActivity takes an int "flag" extra chosen by function code. reserve_two
            // sends 3, retire_examination 4, retire_salary 5, prior_doctor 7, visit_detail 8,
            // cchc_move 9, drg_move 10, spe_record 11, foreign_record 12, train_teach 13, hight_bt
            // 15 and person_interests 20. This prior_doctor branch and hight_bt start it without
            // isReal.
            soc_Intent.putExtra("flag", 7);
            context.startActivity(soc_Intent);
        } else if ("ecrd_service".equals(funCode)) {
            context.startActivity(other_Intent = new Intent(context, CardWalletActivity.class));
        } else if ("card_bag".equals(funCode)) {
            context.startActivity(other_Intent = new Intent(context, CardWalletActivity.class));
        } else if ("hight_bt".equals(funCode)) {
            //功能码 hight_bt

            soc_Intent.putExtra("flag", 15);
            context.startActivity(soc_Intent);

        } else if ("visit_detail".equals(funCode)) {
            // Because soc_Intent was freshly created at the top of this call, the flag put here is
            // the only extra it carries when isReal receives it.
            soc_Intent.putExtra("flag", 8);
            ((BaseActivity) context).isReal(context, soc_Intent);
        } else if ("spe_record".equals(funCode)) {
            soc_Intent.putExtra("flag", 11);
            ((BaseActivity) context).isReal(context, soc_Intent);
        } else if ("foreign_record".equals(funCode)) {
            soc_Intent.putExtra("flag", 12);
            ((BaseActivity) context).isReal(context, soc_Intent);
        } else if ("train_teach".equals(funCode)) {
            soc_Intent.putExtra("flag", 13);
            ((BaseActivity) context).isReal(context, soc_Intent);
        } else if ("palmar_finance".equals(funCode)) {
            other_Intent = new Intent(context, HandbankActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        }
        //社保服务
        else if ("bigmenu_sbfw".equals(funCode)) {
            other_Intent = new Intent(context, WenCardActivity.class);
            other_Intent.putExtra("type", 2);
            Justjump(context, other_Intent);
        }
        //医保服务 bigmenu_ybfw
        else if ("bigmenu_ybfw".equals(funCode)) {
            other_Intent = new Intent(context, WenCardActivity.class);
            other_Intent.putExtra("type", 3);
            Justjump(context, other_Intent);
        }
        //bigmenu_rmfw
        else if ("bigmenu_rmfw".equals(funCode)) {
            other_Intent = new Intent(context, WenCardActivity.class);
            other_Intent.putExtra("type", 6);
            Justjump(context, other_Intent);
        }
        //bigmenu_smzc
        else if ("bigmenu_smzc".equals(funCode)) {
            other_Intent = new Intent(context, WenCardActivity.class);
            other_Intent.putExtra("type", 7);
            Justjump(context, other_Intent);
        }
        //余额转移 rechg_transfer
        else if ("rechg_transfer".equals(funCode)) {
            other_Intent = new Intent(context, WenCardActivity.class);
            other_Intent.putExtra("type", 5);
            Justjump(context, other_Intent);
        }
        //运动偏好查询
        else if ("body_build".equals(funCode)) {
            other_Intent = new Intent(context, SportsPreferenceActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);

        } else if ("spe_record".equals(funCode)) {
            soc_Intent.putExtra("flag", 11);
            ((BaseActivity) context).isReal(context, soc_Intent);
        } else if ("foreign_record".equals(funCode)) {
            soc_Intent.putExtra("flag", 12);
            ((BaseActivity) context).isReal(context, soc_Intent);
        } else if ("train_teach".equals(funCode)) {
            soc_Intent.putExtra("flag", 13);
            ((BaseActivity) context).isReal(context, soc_Intent);
        } else if ("shanghai_subway".equals(funCode)) {

            other_Intent = new Intent(context, ScanNFCActivity.class);
            // Here "flag" is the String "5", not an int as in the soc_Intent branches.
            // ScanNFCActivity must therefore read it as a string, and an int read would not find
            // it.
            other_Intent.putExtra("flag", "5");
            ((BaseActivity) context).isReal(context, other_Intent);

        }
        //公交开卡
        else if ("bus_open".equals(funCode)) {
            other_Intent = new Intent(context, NfcWalletChargeActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        } else if ("MENU_MORE".equals(funCode)) {
            //发送消息更改
            EventBus.getDefault().post(new MessageEvent(1));
        }
        //home_relief
        else if ("home_relief".equals(funCode)) {
            Intent jsIntent = new Intent(context, JsWebActivity.class);
            // JsWebActivity gets a String flag ("2" for home_relief, "3" for remote_hospitalize)
            // and a title. Both are passed through isReal rather than started directly.
            jsIntent.putExtra("flag", "2");
            jsIntent.putExtra("title", "家庭共济");
            ((BaseActivity) context).isReal(context, jsIntent);
        }
        //remote_hospitalize
        else if ("remote_hospitalize".equals(funCode)) {
            Intent jsIntent = new Intent(context, JsWebActivity.class);
            jsIntent.putExtra("flag", "3");
            jsIntent.putExtra("title", "异地就医");
            ((BaseActivity) context).isReal(context, jsIntent);
        }
        //retire_examination
        else if ("retire_examination".equals(funCode)) {
            soc_Intent.putExtra("flag", 4);
            ((BaseActivity) context).isReal(context, soc_Intent);
        }
        //retire_salary
        else if ("retire_salary".equals(funCode)) {
            soc_Intent.putExtra("flag", 5);
            ((BaseActivity) context).isReal(context, soc_Intent);
        }
        //cchc_move
        else if ("cchc_move".equals(funCode)) {
            soc_Intent.putExtra("flag", 9);
            ((BaseActivity) context).isReal(context, soc_Intent);
        }
        //visit_detail 就医子功能
        else if ("visit_detail".equals(funCode)) {
            soc_Intent.putExtra("flag", 8);
            ((BaseActivity) context).isReal(context, soc_Intent);
        }
        //drg_move
        else if ("drg_move".equals(funCode)) {
            soc_Intent.putExtra("flag", 10);
            ((BaseActivity) context).isReal(context, soc_Intent);
        }
        //优先医生
        else if ("prior_doctor".equals(funCode)) {
            soc_Intent.putExtra("flag", 7);
            ((BaseActivity) context).isReal(context, soc_Intent);
        }
        //城乡居民医保
        else if ("city_insurance".equals(funCode)) {
            other_Intent = new Intent(context, WenCardActivity.class);
            other_Intent.putExtra("type", 2);
            ((BaseActivity) context).isReal(context, other_Intent);
        } else if ("acc_query".equals(funCode)) {

            other_Intent = new Intent(context, SelectCardActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        } else if ("NFC_recharge".equals(funCode)) {
            other_Intent = new Intent(context, NfcActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        } else if ("card_branch".equals(funCode) || "sercice_branch".equals(funCode)) {
            //发送消息更改
            EventBus.getDefault().post(new MessageEvent(2));
        } else if ("ecrd_service".equals(funCode)) {
            return;
        } else if ("trans_details".equals(funCode)) {
            other_Intent = new Intent(context, TradeListActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        } else if ("palmar_finance".equals(funCode)) {
            other_Intent = new Intent(context, HandbankActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        } else if ("sweep_sweep".equals(funCode)) {
            // isFastDoubleClick drops repeated taps on the scan entry. After that, a cached
            // UserKeyBean is the only account check before Scanpay opens the camera-permission
            // flow; without it, preGetToken runs instead.
            if (!Utilss.isFastDoubleClick()) {

                UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
                if (userKeyBean != null) {
                    Scanpay(context);
                } else {
                    //token过期
                    ((BaseActivity) context).preGetToken();
                }
            }
        } else if ("code_pay".equals(funCode)) {

            // code_pay and scan_code_payment apply the same three-level check. With no key bean,
            // preGetToken runs. With a key bean but no detail bean, or a verify other than "1",
            // BaseActivity.showCommonDialog(0) runs. Only key bean plus verify "1" reaches
            // checkShebao, which relies on the key bean being present.
            UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
            UserDetailMessageResp useBean = SharePerfUtils.getUserDetailBean(context);
            if (userKeyBean != null) {


                if (useBean != null) {
                    if (useBean.verify.equals("1")) {
                        checkShebao(context);

                    } else {
                        ((BaseActivity) context).showCommonDialog(0);
                    }
                } else {
                    ((BaseActivity) context).showCommonDialog(0);
                }

            } else {
                ((BaseActivity) context).preGetToken();
            }

        } else if ("scan_code_payment".equals(funCode)) {

            UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
            UserDetailMessageResp useBean = SharePerfUtils.getUserDetailBean(context);
            if (userKeyBean != null) {
                if (useBean != null) {
                    if (useBean.verify.equals("1")) {
                        checkShebao(context);
                    } else {
                        ((BaseActivity) context).showCommonDialog(0);
                    }
                } else {
                    ((BaseActivity) context).showCommonDialog(0);
                }


            } else {
                ((BaseActivity) context).preGetToken();
            }
        } else if ("acc_recharge".equals(funCode)) {
            other_Intent = new Intent(context, CarChargeCenterActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        } else if ("acc_out".equals(funCode)) {
            // acc_out does no check here. initData reads both the key bean and the detail bean
            // from preferences and uses their fields, so both must be cached before this code is
            // tapped.
            initData(context);
        } else if ("face_recog".equals(funCode)) {
            other_Intent = new Intent(context, RefacerecActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        } else if ("person_interests".equals(funCode)) {
            soc_Intent.putExtra("flag", 20);
            ((BaseActivity) context).isReal(context, soc_Intent);
        } else if ("sport_favour_query".equals(funCode)) {
            other_Intent = new Intent(context, SportsPreferenceActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        }
        //卡面启用
        else if ("card_enable".equals(funCode)) {
            other_Intent = new Intent(context, CityCardOpenTypeActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        }
        // 预保二孩
        else if ("reserve_two".equals(funCode)) {
            soc_Intent.putExtra("flag", 3);
            ((BaseActivity) context).isReal(context, soc_Intent);
        }
        //work_card
        else if ("work_card".equals(funCode)) {
            // work_card only needs a verified detail bean, not a key bean. It starts
            // WorkProveActivity directly, and an unverified user gets showCommonDialog(0).
            UserDetailMessageResp useBean = SharePerfUtils.getUserDetailBean(context);
            if (useBean != null) {
                if (useBean.verify.equals("1")) {
                    context.startActivity(new Intent(context, WorkProveActivity.class));
                } else {
                    ((BaseActivity) context).showCommonDialog(0);
                }
            } else {
                ((BaseActivity) context).preGetToken();
            }

        } else if ("card_pass_trv".equals(funCode)) {
            // X5WebViewActivity receives the function code itself as its "type" extra, so it
            // decides what to load from the code value.
            Intent intent = new Intent(context, X5WebViewActivity.class);
            intent.putExtra("type", funCode);
            ((BaseActivity) context).isReal(context, intent);
        }
        //测温加二维码
        else if ("ai_heath".equals(funCode)) {
            // The install check comes first because launchMiniProgram sends its request without
            // checking. When the check fails, only an install-WeChat toast is shown.
            if (isWxAppInstalledAndSupported(context)) {
                launchMiniProgram(context);
            } else {
                ToastUtils.showToast(context, "请先安装微信");
            }
        }
        //db_platform
        else if ("db_platform".equals(funCode)) {
            UserDetailMessageResp useBean = SharePerfUtils.getUserDetailBean(context);
            if (useBean != null) {
                if (useBean.verify.equals("1")) {
                    checkGuoXin(context);
                } else {
                    ((BaseActivity) context).showCommonDialog(0);
                }
            } else {
                //token过期
                ((BaseActivity) context).preGetToken();
            }
        }
        //残联服务
        else if ("disabled_federation".equals(funCode)) {
            context.startActivity(new Intent(context, DisabilityCodeActivity.class));
        }
        //图书馆读者
        else if ("library_reader".equals(funCode)) {
            other_Intent = new Intent(context, LibraryCodeActivity.class);
            ((BaseActivity) context).isReal(context, other_Intent);
        }
        //军人身份码
        else if (funCode.equals("soldier_code")) {
            // soldier_code shares initBus with bus_qrcode. initBus opens a screen only for
            // bus_qrcode, so for this code a successful request refreshes the cached user details
            // and opens nothing.
            initBus(context, "soldier_code", menuId);
        } else if (funCode.equals("card_mall")) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MALL_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = "/cms_design/index?productInstanceId=15530154037&vid=0";
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            // The API is registered with BaseConst.PushMessage.WX_ID before sendReq. Installation
            // is detected by WeChat's package name instead of the SDK's own check. When WeChat is
            // missing, the request is built but never sent.
            IWXAPI api = WXAPIFactory.createWXAPI(context, BaseConst.PushMessage.WX_ID);
            api.registerApp(BaseConst.PushMessage.WX_ID);
            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                api.sendReq(req);
            } else {
                ToastUtils.showToast(context, "未检测到手机安装微信APP，请前往应用市场下载");
            }
        } else if (funCode.equals("common_problem")) {

            context.startActivity(new Intent(context, HelpActivity.class));
        } else if (funCode.equals("account_charge")) {
            context.startActivity(new Intent(context, AccountChargeSecondActivity.class));
        } else {
            // Any code not matched above, including an empty string, ends with a "function not
            // open" toast and no navigation.
            ToastUtils.showToast(context, "功能未开放");
        }
    }

    /**
     * Looks up the user's cards for account withdrawal. The request carries login_name and ses_id
     * from the key bean, an empty card_no, the certificate number encrypted by PswUntils.en3des,
     * and the certificate type from the detail bean.
     */
    private static void initData(Context mcontext) {
        UserCardReq req = new UserCardReq();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(mcontext);
        UserDetailMessageResp detailBean = SharePerfUtils.getUserDetailBean(mcontext);
        req.login_name = userBean.login_name;
        req.ses_id = userBean.ses_id;
        req.card_no = "";
        req.cert_no = PswUntils.en3des(detailBean.cert_no);
        req.cert_type = detailBean.cert_type;
        UserResponsibly.getInstance(mcontext).postUserCard(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {

                CardListResp cardListResp = new Gson().fromJson(data.toString(), CardListResp.class);
                if (cardListResp.result.equals("0")) {
                    if (cardListResp.list != null && cardListResp.list.size() != 0) {
                        boolean isFind = false;
                        String para1 = "";
                        // Scans the list in order and stops at the first card whose getCardType
                        // equals the literal 主卡. For example, with types [副卡, 主卡 no "A", 主卡 no
                        // "B"], para1 becomes "A".
                        for (int i = 0; i < cardListResp.list.size(); i++) {
                            if (cardListResp.list.get(i).getCardType().equals("主卡")) {
                                isFind = true;
                                para1 = cardListResp.list.get(i).card_no;
                                break;
                            }
                        }
                        // AccountApplyActivity opens only when a matching card was found, with
                        // that card_no and type "06". An empty list and a list with no match both
                        // show the same no-account toast.
                        if (isFind) {
                            Intent intent = new Intent(mcontext, AccountApplyActivity.class);
                            intent.putExtra("card_no", para1);
                            intent.putExtra("type", "06");
                            mcontext.startActivity(intent);
                        } else {
                            ToastUtils.showLongToast("未查询到账户信息");
                        }


                    } else {
                        ToastUtils.showLongToast("未查询到账户信息");
                    }

                } else if (cardListResp.result.equals("999996")) {
                    // Result "999996" sends the user to log in again through Utilss.Relogin. Any
                    // other non-zero result shows the server's msg.
                    Utilss.Relogin(mcontext);
                } else {
                    ToastUtils.showLongToast(cardListResp.msg);
                }

            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
            }
        });

    }


    /**
     * 根据类型区分跳转方式
     *
     * @param context
     * @param menuId
     * @param funCode
     * @param type
     * @param url
     */
    public static void toWebfuncFirst(Context context, String menuId, String funCode, String type, String url) {
        //跳转界面
        web_Intent = new Intent(context, MainWebActivity.class);
        // type "0" opens the menu's URL unchanged in DSBWebActivity, "1" asks the server for a
        // signed URL by menuId, "2" dispatches on funCode, and "4" launches a mini program. Any
        // other type, including null, does nothing.
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
            Intent intent = new Intent(context, DSBWebActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(type) && type.equals("1")) {
            getTokenUrl(context, menuId);
        } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
            toWebfunc(context, funCode, menuId);
        } else if (!TextUtils.isEmpty(type) && type.equals("4")) {
            //跳转小程序
            Uri uri = Uri.parse(url);
            String uri_host = uri.getHost();
            String parameter = uri.getQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getQuery();

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = uri_host;  // 小程序原始ID uri_host
            req.path = parameter;
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            // Unlike card_mall, the API is built from the application context, so it does not hold
            // the calling activity. Installation is checked by package name before sending.
            IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), BaseConst.PushMessage.WX_ID);
            api.registerApp(BaseConst.PushMessage.WX_ID);
            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                api.sendReq(req);
            } else {
                ToastUtils.showLongToast("未检测到手机安装微信APP，请前往应用市场下载");
            }
        }

    }

    /**
     * 根据菜单id获取带token的地址并打开
     *
     * @param mContext
     * @param menu_id
     */

    public static void getTokenUrl(final Context mContext, final String menu_id) {
        // The request is always sent. Without a cached key bean only menu_id is set, and
        // login_name and ses_id stay unset, so the server decides how to answer an anonymous
        // request.
        UserKeyBean req = new UserKeyBean();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(mContext);
        if (userBean != null) {
            req.login_name = userBean.login_name;
            req.ses_id = userBean.ses_id;
        }
        req.menu_id = menu_id;

        UserResponsibly.getInstance(mContext).getTokenUrl(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                TokenUrlResp tokenUrlResp = new Gson().fromJson(json.toString(), TokenUrlResp.class);
                if (tokenUrlResp.result.equals("0")) {
                    //获取成功
                    String tokenUrl = tokenUrlResp.getToken_url();
                    if (TextUtils.isEmpty(tokenUrl)) {
                        ToastUtils.showToast(mContext, "打开功能失败");
                    } else {
                        try {
                            // UTF-8 support is required on every Java platform, so the catch below
                            // cannot be reached with this charset name. A decode failure therefore
                            // leaves the user with no screen and no message only in theory.
                            String decodeUrl = URLDecoder.decode(tokenUrl, "UTF-8");
                            ykb_Intent = new Intent(mContext, DSBWebActivity.class);
                            ykb_Intent.putExtra("url", decodeUrl);
                            mContext.startActivity(ykb_Intent);


                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (tokenUrlResp.result.equals("999996")) {
                    Utilss.Relogin(mContext);

                } else {
                    Toast.makeText(mContext, tokenUrlResp.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(mContext, "打开功能失败");
            }
        });
    }


    /**
     * @param mContext
     * @param type
     */

    public static void getPassUrl(final Context mContext, final String type) {
        //直接根据值，进行判断跳转
        UserKeyBean req = new UserKeyBean();
        // Mirrors getTokenUrl, but sends the type as url_seq to getTokenoldUrl. An empty URL here
        // reports "function not open" rather than a failure, and the type later also selects which
        // screen loads the URL.
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(mContext);
        if (userBean != null) {
            req.login_name = userBean.login_name;
            req.ses_id = userBean.ses_id;
        }
        req.url_seq = type;
        UserResponsibly.getInstance(mContext).getTokenoldUrl(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                LogUtils.e("TAG", json.toString());
                TokenUrlResp tokenUrlResp = new Gson().fromJson(json.toString(), TokenUrlResp.class);
                if (tokenUrlResp.result.equals("0")) {
                    //获取成功
                    String tokenUrl = tokenUrlResp.getToken_url();
                    if (TextUtils.isEmpty(tokenUrl)) {
                        ToastUtils.showToast(mContext, "功能未开放");
                    } else {
                        try {
                            // The bytes come from the platform default charset and are read back
                            // as UTF-8. On Android the default is UTF-8, so this round trip
                            // returns the same text, and the single URLDecoder.decode does the
                            // real work.
                            byte[] bytes = tokenUrl.getBytes();
                            String decodeUrl = URLDecoder.decode(new String(bytes, "UTF-8"), "UTF-8");
                            // type is read with equals, so a null type throws once a url has
                            // arrived. "3" goes through isReal to BmxmWeb. "2", "22", "23" and any
                            // unlisted type open DSBWebActivity. "10" to "13" and "jalnono" open
                            // BmxmWeb. "14" hands the url to any app via ACTION_VIEW. "15", "16",
                            // "20" and "21" open YkbWebActivity with title "new".
                            if (type.equals("3")) {
                                Intent intent = new Intent(mContext, BmxmWeb.class);
                                intent.putExtra("url", decodeUrl);
                                ((BaseActivity) mContext).isReal(mContext, intent);
                            } else if (type.equals("2") | type.equals("22") | type.equals("23")) {
                                // The single | evaluates all three equals calls, but the result
                                // matches ||. Codes 2, 22 and 23 go to DSBWebActivity, the same
                                // target as the final else.
                                Intent jt_intent = new Intent(mContext, DSBWebActivity.class);
                                jt_intent.putExtra("url", decodeUrl);
                                mContext.startActivity(jt_intent);
                            } else if (type.equals("10")) {
                                Intent jt_intent = new Intent(mContext, BmxmWeb.class);
                                jt_intent.putExtra("url", decodeUrl);
                                mContext.startActivity(jt_intent);
                            } else if (type.equals("11")) {
                                Intent jt_intent = new Intent(mContext, BmxmWeb.class);
                                jt_intent.putExtra("url", decodeUrl);
                                mContext.startActivity(jt_intent);

                            } else if (type.equals("12")) {
                                Intent jt_intent = new Intent(mContext, BmxmWeb.class);
                                jt_intent.putExtra("url", decodeUrl);
                                mContext.startActivity(jt_intent);
                            } else if (type.equals("jalnono")) {
                                Intent jt_intent = new Intent(mContext, BmxmWeb.class);
                                jt_intent.putExtra("url", decodeUrl);
                                mContext.startActivity(jt_intent);
                            } else if (type.equals("13")) {

                                Intent jt_intent = new Intent(mContext, BmxmWeb.class);
                                jt_intent.putExtra("url", decodeUrl);
                                mContext.startActivity(jt_intent);
                            } else if (type.equals("14")) {
                                // Only code 14 leaves the app's own web views. The system picks
                                // the handler from the URI scheme, for example a browser for an
                                // https URL.
                                Uri uri = Uri.parse(decodeUrl);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                mContext.startActivity(it);

                            } else if (type.equals("15")) {

                                // Codes 15, 16, 20 and 21 all open YkbWebActivity with the literal
                                // title "new". The activity receives no other hint of which code
                                // started it.
                                Intent ykbIntent = new Intent(mContext, YkbWebActivity.class);
                                ykbIntent.putExtra("title", "new");
                                ykbIntent.putExtra("url", decodeUrl);
                                mContext.startActivity(ykbIntent);
                            } else if (type.equals("16")) {
                                Intent ykbIntent = new Intent(mContext, YkbWebActivity.class);
                                ykbIntent.putExtra("title", "new");
                                ykbIntent.putExtra("url", decodeUrl);
                                mContext.startActivity(ykbIntent);
                            } else if (type.equals("20")) {
                                Intent ykbIntent = new Intent(mContext, YkbWebActivity.class);
                                ykbIntent.putExtra("title", "new");
                                ykbIntent.putExtra("url", decodeUrl);
                                mContext.startActivity(ykbIntent);
                            } else if (type.equals("21")) {
                                Intent ykbIntent = new Intent(mContext, YkbWebActivity.class);
                                ykbIntent.putExtra("title", "new");
                                ykbIntent.putExtra("url", decodeUrl);
                                mContext.startActivity(ykbIntent);
                            } else {
                                Intent jt_intent = new Intent(mContext, DSBWebActivity.class);
                                jt_intent.putExtra("url", decodeUrl);
                                mContext.startActivity(jt_intent);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (tokenUrlResp.result.equals("999996")) {
                    Utilss.Relogin(mContext);

                } else {
                    Toast.makeText(mContext, tokenUrlResp.msg, Toast.LENGTH_SHORT).show();
                }
            }

            // Like getTokenUrl, a network error here shows "打开功能失败".
            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(mContext, "打开功能失败");
            }
        });


    }

    /**
     * 微信版本判断
     *
     * @param context
     * @return true 安装微信 flase 未安装
     */
    private static boolean isWxAppInstalledAndSupported(Context context) {
        // Creates the API with a null app id and then registers a fixed id. The returned value
        // reflects only isWXAppInstalled, so no WeChat version check happens here despite the
        // method's name.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        Myapplication.getInstance();
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled();
    }

    /**
     * 跳到小程序
     *
     * @param context
     */
    private static void launchMiniProgram(Context context) {
        // Sends the request without an install check, so callers must check first, as ai_heath
        // does. No path is set, so the mini program opens at its default page in its release
        // build.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_HEALTH_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Starts the intent for result with request code 10. The context must be an Activity, and that
     * activity's onActivityResult receives code 10 when the target finishes.
     */
    public static void Justjump(Context context, Intent intent) {
        ((Activity) context).startActivityForResult(intent, 10);
    }

    /**
     * Only triggers preGetToken when no key bean is cached. It starts nothing itself, whether or
     * not the user is logged in.
     */
    public static void isLogin(Context context, Intent intent) {
        if (SharePerfUtils.getUserKeyBean(context) == null) {
            ((BaseActivity) context).preGetToken();
        }
    }

    /**
     * Each callback stops the location client, so a single fix or a single failure ends the
     * session. On success, the fix is stored in Myapplication.mBDLocation for other code to read.
     */
    private static void getLocation(Context context) {
        BaiDuLocationUtils instance = BaiDuLocationUtils.getInstance(context);
        instance.setBDLocationCallBack(new BaiDuLocationUtils.BDLocationCallBack() {
            @Override
            public void getLocationSuccess(AMapLocation AMapLocation) {
                Myapplication.getInstance().mBDLocation = AMapLocation;
                instance.stopLocation();
                double Y = Myapplication.getInstance().mBDLocation.getLatitude();
                double X = Myapplication.getInstance().mBDLocation.getLongitude();

                String ydr_Y = Double.toString(Y);
                String ydr_X = Double.toString(X);

            }

            @Override
            public void getLocationFail(String msg) {
                instance.stopLocation();
            }
        });
        instance.startLocation();
    }

    private static void getScan(final Context mContext) {
        // Asks for the camera permission only. The grant and both denial callbacks record the
        // outcome in preferences, and showPromiseConfirmDialog reads those flags on the next scan
        // tap.
        String[] permissions = {Manifest.permission.CAMERA};
        PermissionsUtils.getInstance().chekPermissions((Activity) mContext, permissions, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                // The agreed flag is stored before CaptureScanActivity starts with request code
                // 100. The calling Activity's onActivityResult must handle code 100 to receive the
                // scan result.
                SharePerfUtils.putBoolean(mContext, BaseConst.KEY.SCAN_ISAGREE_CREAMAPERMISSION, true);
                ((Activity) mContext).startActivityForResult(new Intent(mContext, CaptureScanActivity.class), 100);
            }

            @Override
            public void forbitedPermissons(String[] permissions) {
                // Both denial callbacks set the refused flag and explain how to grant the
                // permission in settings. After this, showPromiseConfirmDialog skips its own
                // explanation dialog on later taps.
                SharePerfUtils.putBoolean(mContext, BaseConst.KEY.SCAN_ISREFUSE_CREAMAPERMISSION, true);
                showPressionDialog(mContext, "扫码需要获取手机相机权限，请前往手机设置-权限管理中开通，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                SharePerfUtils.putBoolean(mContext, BaseConst.KEY.SCAN_ISREFUSE_CREAMAPERMISSION, true);
                showPressionDialog(mContext, "扫码需要获取手机相机权限，请前往手机设置-权限管理中开通，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });
    }

    /**
     * Uses the widget CommonDialog, a different class from the utils CommonDialog used elsewhere
     * in this class. Its positive (submit) button is labelled cancel and only dismisses. Its
     * negative button opens the system settings.
     */
    public static void showPressionDialog(final Context mContext, String text) {
        final com.jalnono.citizencardapp.widght.CommonDialog mCommonDialog =
                new com.jalnono.citizencardapp.widght.CommonDialog(mContext, "温馨提示", text);
        mCommonDialog.setPositiveText("取消");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonDialog.dismiss();

            }
        });
        mCommonDialog.setNegativeText("权限设置");
        mCommonDialog.setNegativeColor(R.color.colorAccent);

        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到设置
                Uri packageURI = Uri.parse("package:com.jalnono.citizencardapp");
                // The settings page is found from a literal package URI, so the string must match
                // this app's application id, or another app's page, or none, opens.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                mContext.startActivity(intent);
                mCommonDialog.dismiss();

            }
        });
        mCommonDialog.show();
    }

    public static void showPromiseConfirmDialog(final Context mContext) {
        // First tap: neither flag is set, so an explanation dialog shows before the system
        // request. An earlier grant or an earlier refusal both go straight to getScan, and
        // PermissionsUtils then handles the current permission state.
        if (SharePerfUtils.getBoolean(mContext, BaseConst.KEY.SCAN_ISAGREE_CREAMAPERMISSION)) {
            getScan(mContext);
        } else {
            if (!SharePerfUtils.getBoolean(mContext, BaseConst.KEY.SCAN_ISREFUSE_CREAMAPERMISSION)) {
                // This local dialog shadows the static commonDialog field, so the field still
                // holds the last auth dialog. Cancelling dismisses it and stores nothing, so the
                // explanation shows again on the next tap.
                final CommonDialog commonDialog = new CommonDialog(mContext, "权限申请", mContext.getResources().getString(R.string.camera_and_location));
                commonDialog.setNegativeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.setSumbitClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismiss();
                        getScan(mContext);
                    }
                });
                commonDialog.show();
            } else {
                getScan(mContext);
            }
        }

    }

    /**
     * The only step of scan-to-pay here is the camera-permission flow. The scanned result comes
     * back through onActivityResult with request code 100.
     */
    public static void Scanpay(Context context) {
        showPromiseConfirmDialog(context);
    }

    /**
     * 判断是否开通了社保卡
     */
    private static void checkShebao(Context mContext) {
        // Reads login_name and ses_id from the key bean without a null check. Its callers,
        // code_pay and scan_code_payment, only get here after confirming that the key bean is
        // cached.
        UserKeyBean req = new UserKeyBean();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(mContext);
        req.login_name = userBean.login_name;
        req.ses_id = userBean.ses_id;
        // is_exists is compared with literal.equals, so a missing field counts as neither value
        // and nothing happens.
        UserResponsibly.getInstance(mContext).haveSheBao(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                LogUtils.e("TAG", json.toString());
                AlipayBean alipayBean = new Gson().fromJson(json.toString(), AlipayBean.class);
                // "1" continues to the sign flow and "0" opens NewQrCodeActivity. Any other value
                // ends with no message; a network error shows its message.
                if ("1".equals(alipayBean.getIs_exists())) {//已经有卡了
                    getSign(mContext);
                } else if ("0".equals(alipayBean.getIs_exists())) {//没卡，跳转二维码
                    Intent intent = new Intent(mContext, NewQrCodeActivity.class);
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
            }
        });
    }

    /**
     * 当地状态查询，是否开通电子卡
     *
     * @param mContext
     */
    private static void checkGuoXin(Context mContext) {
        // Result "0" branches on ecard_state. "1" shows the open-e-card prompt. "0" offers the
        // credit-pay dialog only when hos_credit_state and open_credit_flag are both "1";
        // otherwise the PEISONG page opens through isReal. For example, hos 1 and open 0 gives
        // PEISONG.
        final UserKeyBean req = new UserKeyBean();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(mContext);
        req.login_name = userBean.login_name;
        req.ses_id = userBean.ses_id;
        UserResponsibly.getInstance(mContext).CheckGuoXin(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                LogUtils.e("TAG", json.toString());
                CheckGuoXinBean checkGuoXinBean = new Gson().fromJson(json.toString(), CheckGuoXinBean.class);
                // Any other ecard_state under result "0" ends silently. Result "999996" calls
                // preGetToken here instead of the Relogin used in the sibling flows.
                if ("0".equals(checkGuoXinBean.result)) {//成功
                    if ("1".equals(checkGuoXinBean.getEcard_state())) {
                        showCommonDialog(mContext);
                    } else if ("0".equals(checkGuoXinBean.getEcard_state())) {
                        //选择是否开通信用付
                        if ("1".equals(checkGuoXinBean.getHos_credit_state())) {//能开通信用付
                            if ("1".equals(checkGuoXinBean.getOpen_credit_flag())) {
                                showXinYongFu(mContext, checkGuoXinBean.getHttp_url());
                            } else {
//                        跳转网页
                                Intent jt_intent = new Intent(mContext, DSBWebActivity.class);
                                jt_intent.putExtra("url", BaseConst.PEISONG);
                                ((BaseActivity) mContext).isReal(mContext, jt_intent);
                            }

                        } else {//不能开通信用付
                            Intent jt_intent = new Intent(mContext, DSBWebActivity.class);
                            jt_intent.putExtra("url", BaseConst.PEISONG);
                            ((BaseActivity) mContext).isReal(mContext, jt_intent);
                        }
                    }
                } else if ("999996".equals(checkGuoXinBean.result)) {//token失效
                    ((BaseActivity) mContext).preGetToken();
                } else {//失败
                    Toast.makeText(mContext, checkGuoXinBean.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showLongToast(errorMsg);
            }
        });
    }


    /**
     * 电子社保卡第一步：获取签约标志
     */
    private static void getSign(Context mContext) {
        // First step of e-social-card signing. The request sends the session from the key bean and
        // a fixed access_key. On success, the response's sign text is stored in the static sign
        // before open starts the SDK.
        UserKeyBean req = new UserKeyBean();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(mContext);
        req.login_name = userBean.login_name;
        req.ses_id = userBean.ses_id;
        req.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(mContext).querySheBaoSign(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                LogUtils.e("TAG", json.toString());
                SignBean signBean = new Gson().fromJson(json.toString(), SignBean.class);
                if ("0".equals(signBean.result)) {//成功
                    // sign must be assigned before open is called, because open reads the static
                    // field rather than taking a parameter.
                    sign = signBean.getSign_text();
                    open(mContext);
                } else if (signBean.result.equals("999996")) {
                    Utilss.Relogin(mContext);
                } else {
                    Toast.makeText(mContext, signBean.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 电子社保卡第二步：
     * 打开社保SDK的h5页面
     */
    private static void open(Context mContext) {
        // The SDK page URL is the main URL from Biap, then "?", then the stored sign text. For
        // example, a main URL "u" and sign "s=1" give "u?s=1".
        EsscSDK.getInstance().startSdk(mContext, Biap.getInstance().getMainUrl() + "?" + sign, new ESSCCallBack() {

            @Override
            public void onESSCResult(String result) {
                // An empty SDK result shows a failure toast. Any other result is parsed as
                // SignBean JSON by getSignData.
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(mContext, "失败", Toast.LENGTH_LONG).show();
                } else {
                    //获取数据：签约编号，签约等级，发卡地行政区划
                    getSignData(result, mContext);
                }
            }
        });

    }

    private static void getSignData(String result, Context mContext) {
        // The save step runs only when both signNo and signLevel are non-empty. aab301 is passed
        // on even when it is missing, so the area code may be null.
        SignBean signBean = new Gson().fromJson(result, SignBean.class);
        String signNo = signBean.getSignNo();
        String signLevel = signBean.getSignLevel();
        String aab301 = signBean.getAab301();
        if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
            saveNewSign(signNo, signLevel, aab301, mContext);
        }

    }


    /**
     * 最后一步，保存签约信息
     */
    private static void saveNewSign(String issue_no, String issue_grade, String es_area_code, Context mContext) {
        // Sends the sign number encrypted by PswUntils.en3des, with the grade and area code in
        // plain text. A successful response is only logged, and a network error shows its message.
        UserKeyBean req = new UserKeyBean();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(mContext);
        req.login_name = userBean.login_name;
        req.ses_id = userBean.ses_id;
        req.issue_no = PswUntils.en3des(issue_no);
        req.issue_grade = issue_grade;
        req.es_area_code = es_area_code;
        UserResponsibly.getInstance(mContext).saveSheBaoSign(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                LogUtils.e("TAG", json.toString());
            }

            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 电子社保卡查询
     */
    private static void elecCardQuery(Context mContext) {
        ((BaseActivity) mContext).showProgressDialog();
        // The progress dialog is shown before the request, and every callback branch, including
        // onError, hides it. cert_type is always "1" here, whatever type the user's cached details
        // hold.
        UserDetailMessageResp userBean = SharePerfUtils.getUserDetailBean(mContext);
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(mContext);
        ElecCardQueryReq req = new ElecCardQueryReq();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.cert_no = PswUntils.en3des(userBean.cert_no);
        req.cert_type = "1";
        UserResponsibly.getInstance(mContext).elecCardQuery(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                ElesocBean elesocBean = new Gson().fromJson(json.toString(), ElesocBean.class);
                // Result "150013" opens ApplySocActivity with isaplly "0" when need_photo is "0".
                // Any other need_photo value passes "1" and also shows an offline-photo toast.
                if (elesocBean.result.equals("150013")) {
                    ((BaseActivity) mContext).hideProgressDialog();
                    /**
                     * need_photo 是否需要  照片查询 （0不需要，1需要）
                     *
                     */
                    if (elesocBean.need_photo.equals("0")) {
                        ((BaseActivity) mContext).hideProgressDialog();
                        Intent intent = new Intent(mContext, ApplySocActivity.class);
                        intent.putExtra("isaplly", "0");
                        mContext.startActivity(intent);

                    } else {
                        ((BaseActivity) mContext).hideProgressDialog();
                        Intent intent = new Intent(mContext, ApplySocActivity.class);
                        intent.putExtra("isaplly", "1");
                        mContext.startActivity(intent);
                        ((BaseActivity) mContext).showToast("照片库里暂时没有您的数据，请您到线下进行采集");
                    }

                } else if (elesocBean.result.equals("0")) {
                    ((BaseActivity) mContext).hideProgressDialog();
                    Intent intent = new Intent(mContext, ElesocardActivity.class);
                    // Result "0" passes the whole raw response JSON to ElesocardActivity, which
                    // parses it itself. Results "999992" and other values both show the server's
                    // msg.
                    intent.putExtra("elecCard", json.toString());
                    mContext.startActivity(intent);
                } else if (elesocBean.result.equals("999996")) {
                    ((BaseActivity) mContext).hideProgressDialog();
                    Utilss.Relogin(mContext);
                } else if (elesocBean.result.equals("999992")) {
                    ((BaseActivity) mContext).hideProgressDialog();
                    ((BaseActivity) mContext).showToast(elesocBean.msg);
                } else {
                    ((BaseActivity) mContext).hideProgressDialog();
                    ((BaseActivity) mContext).showToast(elesocBean.msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ((BaseActivity) mContext).hideProgressDialog();
            }
        });

    }

    /**
     * 开通电子社保卡提示
     *
     * @param mContext
     */
    private static void showCommonDialog(final Context mContext) {
        // This private static method is not BaseActivity.showCommonDialog(int) used in toWebfunc.
        // It cannot be dismissed by an outside tap, and confirming starts the e-card signing flow
        // with getSign.
        final CommonDialog dialog = new CommonDialog(mContext, "", "您暂未开通电子社保卡，是否前往开通？");
        dialog.noTitle();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveText("确定");
        dialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog is dismissed before getSign so that it does not stay over the SDK page that
        // open later starts.
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //                    启动电子社保卡开卡
                getSign(mContext);
            }
        });
        dialog.show();
    }


    /**
     * 信用付
     *
     * @param mContext
     */
    private static void showXinYongFu(final Context mContext, final String url) {
        // Offers the credit-pay agreement. Declining opens the same PEISONG page through isReal
        // that checkGuoXin opens for users who cannot use credit pay. Confirming opens the
        // server-supplied URL.
        final CommonDialog dialog = new CommonDialog(mContext, "", "您暂未开通支付宝代扣协议，是否前往开通？");
        dialog.noTitle();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveText("确定");
        dialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //                不开通信用付
                //跳转网页
                Intent jt_intent = new Intent(mContext, DSBWebActivity.class);
                jt_intent.putExtra("url", BaseConst.PEISONG);
                ((BaseActivity) mContext).isReal(mContext, jt_intent);
            }
        });
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The URL is opened with ACTION_VIEW only when checkAliPayInstalled finds a
                // handler. Otherwise a toast asks the user to install Alipay and nothing opens.
                if (checkAliPayInstalled(mContext)) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(it);
                } else {
                    ((BaseActivity) mContext).showToast("您还未安装支付宝，请先安装支付宝");
                }
            }
        });
        dialog.show();
    }


    public static boolean checkAliPayInstalled(Context context) {
        // Detects Alipay by checking whether any activity resolves an alipays: URI. The result
        // depends on what the package manager can see, and no package name is checked.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Sends the same sign request as getSign, but continues to test, which opens the SDK's
     * password-validation page instead of the main page.
     */
    private static void checkPwd(Context context) {
        UserKeyBean req = new UserKeyBean();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(context);
        req.login_name = userBean.login_name;
        req.ses_id = userBean.ses_id;
        req.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(context).querySheBaoSign(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                LogUtils.e("TAG", json.toString());
                SignBean signBean = new Gson().fromJson(json.toString(), SignBean.class);
                if ("0".equals(signBean.result)) {//成功
                    sign = signBean.getSign_text();
                    test(context);
                } else if (signBean.result.equals("999996")) {
                    Utilss.Relogin(context);
                } else {
                    ToastUtils.showToast(context, signBean.msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(context, errorMsg);
            }
        });
    }

    private static void test(final Context context) {

        // Builds the URL from Biap's password-validation address plus "?" and the stored sign. A
        // result with a non-empty BusiSeq is saved, while a result without one ends silently.
        EsscSDK.getInstance().startSdk(context, Biap.getInstance().getPwdValidate() + "?" + sign, new ESSCCallBack() {

            @Override
            public void onESSCResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
                } else {
                    SignBean signBean = new Gson().fromJson(result, SignBean.class);
                    if (!TextUtils.isEmpty(signBean.getBusiSeq())) {
                        //成功
                        saveSign(context, signBean.getBusiSeq());
                    }

                }
            }
        });
    }

    /**
     * On success this closes the SDK and routes soc_Intent with flag 0 through isReal. A network
     * error is ignored, so the SDK page stays open.
     */
    private static void saveSign(final Context context, String busi_seq) {
        UserKeyBean req = new UserKeyBean();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(context);
        req.login_name = userBean.login_name;
        req.ses_id = userBean.ses_id;
        req.busi_seq = busi_seq;
        UserResponsibly.getInstance(context).saveSheBaoPwd(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object json) {
                LogUtils.e("TAG", json.toString());
                EsscSDK.getInstance().closeSDK();
                soc_Intent.putExtra("flag", 0);
                ((BaseActivity) context).isReal(context, soc_Intent);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }


    /**
     * 公交开卡 和 身份码
     *
     * @param context
     * @param fun_code
     */
    public static void initBus(final Context context, final String fun_code, final String menuId) {
        // When online, fresh details are fetched and cached before choosing a screen. When
        // offline, the cached details are used, and with none cached nothing happens and no
        // message is shown.
        if (NetworkUtils.isConnected()) {
            final UserKeyBean req = new UserKeyBean();
            UserKeyBean userBean = SharePerfUtils.getUserKeyBean(context);
            // No key bean means no session, so preGetToken runs. The progress dialog appears only
            // once a request is actually sent.
            if (userBean != null) {
                ((BaseActivity) context).showProgressDialog("正在加载...");
                req.login_name = userBean.login_name;
                req.ses_id = userBean.ses_id;
                UserResponsibly.getInstance(context).postUserDetailMessage(req, new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object json) {
                        ((BaseActivity) context).hideProgressDialog();
                        LogUtils.e("电子乘车卡", json.toString());
                        final UserDetailMessageResp userDetailMessageResp = new Gson().fromJson(json.toString(), UserDetailMessageResp.class);
                        // On result "0", the fresh details overwrite the cached bean before any
                        // screen opens, so later judge and verify checks see the updated verify
                        // state.
                        if ("0".equals(userDetailMessageResp.result)) {
                            //更新用户信息
                            SharePerfUtils.setUserDetailBean(context, userDetailMessageResp);
//                            判断是公交开卡还是身份码
                            if (!TextUtils.isEmpty(fun_code) && fun_code.equals("bus_qrcode")) {
                                //公交开卡
                                userDetailMessageResp.getBus_code_flag();
                                //进入二维码页面
                                if (!TextUtils.isEmpty(userDetailMessageResp.tra_bus_flag)) {
                                    // BusCodeActivity always gets passType "home". The "flag"
                                    // extra is added only when tra_bus_flag is non-empty, so a
                                    // bean with an empty flag opens the page without that extra.
                                    Intent intent = new Intent(context, BusCodeActivity.class);
                                    intent.putExtra("passType", "home");
                                    intent.putExtra("flag", userDetailMessageResp.tra_bus_flag);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, BusCodeActivity.class);
                                    intent.putExtra("passType", "home");
                                    context.startActivity(intent);
                                }

                            }


                        } else if (userDetailMessageResp.result.equals("999996")) {

                            Utilss.Relogin(context);
                        } else {
                            ToastUtils.showToast(context, userDetailMessageResp.msg);
                        }

                    }

                    // A network error only hides the progress dialog. No toast is shown and no
                    // screen opens.
                    @Override
                    public void onError(String errorMsg) {
                        ((BaseActivity) context).hideProgressDialog();

                    }
                });

            } else {
                ((BaseActivity) context).preGetToken();
            }
        } else {
            // The offline branch repeats the online screen choice with the cached bean. For
            // example, a cached tra_bus_flag "1" opens BusCodeActivity with flag "1".
            UserDetailMessageResp userDetailMessageResp = SharePerfUtils.getUserDetailBean(context);
            if (userDetailMessageResp != null) {
                if (!TextUtils.isEmpty(fun_code) && fun_code.equals("bus_qrcode")) {
                    //公交开卡
                    userDetailMessageResp.getBus_code_flag();
                    //进入二维码页面
                    if (!TextUtils.isEmpty(userDetailMessageResp.tra_bus_flag)) {
                        Intent intent = new Intent(context, BusCodeActivity.class);
                        intent.putExtra("passType", "home");
                        intent.putExtra("flag", userDetailMessageResp.tra_bus_flag);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, BusCodeActivity.class);
                        intent.putExtra("passType", "home");
                        context.startActivity(intent);
                    }

                }
            }
        }
    }


}
