/*
 * Central screen navigation. Each public method picks a target activity, builds string extras and
 * starts it through open, which adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity.
 * Web entries of the menus go through openUrl into the in-app browser with the browser_url extra,
 * while the account sign-up and real-name pages use their own browser activities. Several menu
 * methods share one URL constant or one screen, so editing a constant changes every entry that
 * points at it. No method returns a result or catches errors from startActivity.
 */
package com.jalnono.citizencardapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.jalnono.citizencardapp.ui.activity.AccountActivity_;
import com.jalnono.citizencardapp.ui.activity.AccountSmkActivity_;
import com.jalnono.citizencardapp.ui.activity.AccountSmkDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.AccountWalletActivity_;
import com.jalnono.citizencardapp.ui.activity.AccountWalletDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.ApplyFwActivity_;
import com.jalnono.citizencardapp.ui.activity.BankAddAuthActivity_;
import com.jalnono.citizencardapp.ui.activity.BankAddSureActivity_;
import com.jalnono.citizencardapp.ui.activity.BankCardListActivity_;
import com.jalnono.citizencardapp.ui.activity.BankPayActivity_;
import com.jalnono.citizencardapp.ui.activity.BankUnSignActivity_;
import com.jalnono.citizencardapp.ui.activity.BuildingInfoActivity_;
import com.jalnono.citizencardapp.ui.activity.CardNetWorkActivity_;
import com.jalnono.citizencardapp.ui.activity.MerchantDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.MessageDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCBalanceQActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCHlhtActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCHlhtInfoActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCPhoneListActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCRechargeActivity;
import com.jalnono.citizencardapp.ui.activity.NFCRechargeApplyActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCRechargeDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCRechargeInfoActivity;
import com.jalnono.citizencardapp.ui.activity.NewBrowserActivity_;
import com.jalnono.citizencardapp.ui.activity.PopWzrsActivity_;
import com.jalnono.citizencardapp.ui.activity.RechargeActivity_;
import com.jalnono.citizencardapp.ui.activity.SbzmBrowserActivity_;
import com.jalnono.citizencardapp.ui.activity.ServiceNetWorkActivity_;
import com.jalnono.citizencardapp.ui.activity.VirtualCardActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawApplyActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawInfoActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawSelectCardActivity_;
import com.jalnono.citizencardapp.ui.activity.ZwBrowserActivity_;
import com.jalnono.citizencardapp.ui.activity.ZwBrowserTitleActivity_;

import java.util.Date;

/**
 * 页面跳转：各界面之间按方法名打开对应的界面
 */
public class Navigator {

    /**
     * 浙江政务服务网（登录账号所在）的注册、找回密码和实名认证页面
     */
    /**
     * 首页（当前版本的主界面）
     */
    private static final String HOME = "com.jalnono.citizencardapp.MainActivity";

    /**
     * openRegister loads this page in ZwBrowserTitleActivity_, and the forgot-password page below
     * goes to the same screen.
     */
    private static final String ZJZWFW_REGISTER = "https://puser.zjzwfw.gov.cn/sso/usp.do?action=mobileRegisterUser&type=1";
    private static final String ZJZWFW_FIND_PASSWORD = "https://puser.zjzwfw.gov.cn/sso/usp.do?action=findPwd&type=1";
    /**
     * The address ends in an empty ticket parameter, so openRealNameAuth appends the ticket as
     * given, without URL encoding.
     */
    private static final String ZJZWFW_REAL_NAME = "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=user&type=1&ticket=";

    /**
     * Pages of the menus (the in-app browser gives each its title)
     */
    private static final String URL_LIBRARY = "http://m.wzlib.cn/";
    /**
     * Used by openPage8, openPage14 and openPublicServiceItem2, so all three bus entries follow
     * any change made here.
     */
    private static final String URL_BUS = "https://wx.portal.example/menu/menu_bus2.htm";
    /**
     * Shared by openPage9 and openLiveServiceItem2.
     */
    private static final String URL_CAR_REPAIR = "http://portal.example:8080/app/news/preview?id=900349342571823104";
    /**
     * Shared by openPage10 and openLiveServiceItem1.
     */
    private static final String URL_CAR_FUEL = "http://portal.example:8080/app/news/preview?id=900349268655603712";
    /**
     * Shared by openPage11 and openLiveServiceItem3.
     */
    private static final String URL_FITNESS = "http://portal.example:8080/app/news/preview?id=895086314221731840";
    private static final String URL_SCENIC = "http://portal.example:8080/app/news/preview?id=895929489714839552";
    /**
     * Shared by openPage16 and openLiveServiceItem5.
     */
    private static final String URL_EXPRESS = "https://m.kuaidi100.com/courier/";
    /**
     * Shared by openPage17 and openLiveServiceItem7.
     */
    private static final String URL_WEATHER = "http://www.welife100.com/data/wenzhou/html/index.html?winzoom=1";
    /**
     * Shared by openPage18 and openLiveServiceItem8.
     */
    private static final String URL_TYPHOON = "http://typhoon.zjwater.gov.cn/wap.htm";
    /**
     * Shared by openPage19 and openLiveServiceItem11.
     */
    private static final String URL_VR = "http://720yun.com/t/224jOrhvva4?from=timeline&isappinstalled=0&pano_id=1325916";
    private static final String URL_REPORT = "https://m.12321.cn";
    /**
     * openWzrsItem0 opens this page in SbzmBrowserActivity_ rather than through openUrl.
     */
    private static final String URL_SOCIAL_PROOF = "http://sbxxzm.portal.example:8888";
    private static final String URL_SOCIAL_QUERY = "http://sbxxcx.portal.example";
    private static final String URL_SEE_WENZHOU = "http://h5.newaircloud.com/?sid=wzwb";
    private static final String URL_TOILET = "http://www.wzzhcg.gov.cn/wapnone/ggcslist.aspx";
    private static final String URL_AIR = "http://zt.zjmb.gov.cn/tfzt/db/environment_wx/index.html#";
    private static final String URL_SELF_DRIVE = "http://item.tourzj.gov.cn/weixin/jnh/wz/index.aspx?from=singlemessage&isappinstalled=0";
    private static final String URL_TRAFFIC_POLICE = "http://wscgs.wzsjj.cn:5100/wscgs/wap/index.do";
    private static final String URL_DRIVER_LICENSE = "http://zz.wzsjj.cn:6088/zscg/wz_wap/drvQuery.do?clpt=weixin";
    private static final String URL_VEHICLE = "http://zz.wzsjj.cn:6088/zscg/wz_wap/vehQuery.do?clpt=weixin";
    private static final String URL_NEWBORN_NAME = "http://zjxsrcm.yyhj.zjzwfw.gov.cn/";
    private static final String URL_COURT = "http://mobi.zjsfgkw.cn/";
    private static final String URL_MARRIAGE = "http://jhyy.zjmz.gov.cn/";
    private static final String URL_ESTATE = "http://channel.wzrb.com.cn/topic/20161209/bdc_query.aspx";
    private static final String URL_HOSPITAL = "http://www.51gh.net/wechat/index.jsp";
    private static final String URL_BIKE = "http://wx.lccg.gov.cn/zxc.aspx";
    private static final String URL_FUND = "http://www.wzgjj.gov.cn:8088/";
    private static final String URL_DATA_ZJ = "http://sjzj.yyhj.zjzwfw.gov.cn/";
    private static final String URL_GEOLOGY = "http://zjdzzhyb.yyhj.zjzwfw.gov.cn/";
    /**
     * Used only by openPublicTraItem2.
     */
    private static final String URL_CONGESTION = "http://wzjtyxzs.gov.cn/wechat/map.html";

    /**
     * The common launcher. Extras are attached only when non-null, and a non-Activity context gets
     * FLAG_ACTIVITY_NEW_TASK, because the platform refuses to start an activity from outside an
     * activity's task without it.
     */
    private static void open(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void open(Context context, Class<?> target) {
        open(context, target, null);
    }

    /**
     * Turns alternating key and value arguments into string extras. For example, ("a", "1", "b")
     * stores only a=1, since a trailing key with no value is skipped; a null value is stored as
     * null.
     */
    private static Bundle extras(String... keyValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }

    // ---- 首页和登录

    /**
     * 首页
     */
    public static void openHome(Context context, Bundle extras) {
        // Targets the home screen by class name instead of a class reference, resolved in the
        // context's own package. The extras and flag handling repeat what open does.
        Intent intent = new Intent().setClassName(context, HOME);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 政务服务网账号注册
     */
    public static void openRegister(Context context) {
        // The register and forgot-password pages both use the titled browser activity, while
        // openRealNameAuth below uses ZwBrowserActivity_.
        open(context, ZwBrowserTitleActivity_.class, extras("browser_url", ZJZWFW_REGISTER));
    }

    /**
     * 政务服务网账号找回密码
     */
    public static void openForgotPassword(Context context) {
        open(context, ZwBrowserTitleActivity_.class, extras("browser_url", ZJZWFW_FIND_PASSWORD));
    }

    /**
     * 政务服务网实名认证，ticket为登录应答（错误码1010）带回的票据
     */
    public static void openRealNameAuth(Context context, String ticket) {
        // The ticket is appended to the fixed address string; a null ticket becomes the text
        // "null" through string concatenation.
        open(context, ZwBrowserActivity_.class, extras("browser_url", ZJZWFW_REAL_NAME + ticket));
    }

    /**
     * 市民卡登录的注册：申请服务密码
     */
    public static void openRegistration(Context context, Bundle extras) {
        // Passes the caller's bundle straight through; a null bundle just means no extras.
        open(context, ApplyFwActivity_.class, extras);
    }

    /**
     * 返回时的页面动画，随后由调用者finish
     */
    public static void goBack(Activity activity) {
        // Uses the platform's fade animations for both the entering and the leaving screen, and
        // finishes nothing here.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void exitAnimation(Activity activity) {
        goBack(activity);
    }

    // ---- 账户

    /**
     * 市民卡账户查询
     */
    public static void openFirstOption(Context context) {
        open(context, AccountSmkActivity_.class);
    }

    /**
     * 电子钱包查询
     */
    public static void openSecondOption(Context context) {
        open(context, AccountWalletActivity_.class);
    }

    /**
     * 市民卡账户流水
     */
    public static void openSmkResult(Context context, String cardNo, Date start, Date end) {
        // Dates travel as strings from StringUtil.formatDate under the keys start and end, next to
        // card_no. openRecords sends the same three keys to the wallet screen.
        open(context, AccountSmkDetailActivity_.class,
                extras("card_no", cardNo, "start", StringUtil.formatDate(start), "end", StringUtil.formatDate(end)));
    }

    /**
     * 电子钱包流水
     */
    public static void openRecords(Context context, String cardNo, Date start, Date end) {
        open(context, AccountWalletDetailActivity_.class,
                extras("card_no", cardNo, "start", StringUtil.formatDate(start), "end", StringUtil.formatDate(end)));
    }

    // ---- 银行卡

    /**
     * 银行卡详情（可解约），extras中bankCard为银行卡JSON
     */
    public static void openBankCard(Context context, Bundle extras) {
        // Overloaded with the no-argument version below: passing a Bundle opens the unsign detail,
        // while leaving it out opens the card list.
        open(context, BankUnSignActivity_.class, extras);
    }

    /**
     * 我的银行卡
     */
    public static void openBankCard(Context context) {
        open(context, BankCardListActivity_.class);
    }

    /**
     * 添加银行卡：填写卡号、户名、证件和手机号
     */
    public static void openAddBankCard(Context context) {
        open(context, BankAddAuthActivity_.class);
    }

    /**
     * toBankCardBind and toBankCardSign both just open the same add-card form as openAddBankCard.
     */
    public static void toBankCardBind(Context context) {
        openAddBankCard(context);
    }

    public static void toBankCardSign(Context context) {
        openAddBankCard(context);
    }

    /**
     * 签约短信验证
     */
    public static void openBindVerify(Context context, String signId, String bankType) {
        // Both values go in under the keys signId and bank_type as given, null included.
        open(context, BankAddSureActivity_.class, extras("signId", signId, "bank_type", bankType));
    }

    /**
     * 签约成功后回到银行卡列表
     */
    public static void openAfterSign(Context context) {
        Intent intent = new Intent(context, BankCardListActivity_.class);
        // CLEAR_TOP with SINGLE_TOP finishes screens stacked above an existing card list and hands
        // that list the intent instead of creating another copy. Unlike open, this path never adds
        // NEW_TASK, so it needs an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 银行卡支付确认（短信验证码），isNfc为"1"时支付成功后继续NFC充值
     */
    public static void toBankPayment(Context context, String tradeNo, String isNfc) {
        // Uses the keys trade_no and is_nfc; toPayWebView below opens this same payment screen.
        open(context, BankPayActivity_.class, extras("trade_no", tradeNo, "is_nfc", isNfc));
    }

    public static void toPayWebView(Context context, String tradeNo, String isNfc) {
        toBankPayment(context, tradeNo, isNfc);
    }

    // ---- 提现

    /**
     * 选择提现的卡和账户
     */
    public static void openWithdraw(Context context) {
        // Starts withdrawal at card selection, whereas openPage1 opens WithdrawActivity_.
        open(context, WithdrawSelectCardActivity_.class);
    }

    /**
     * 提现说明
     */
    public static void openHelp(Context context) {
        open(context, WithdrawInfoActivity_.class);
    }

    /**
     * 提现申请，extras含card_no、account_type、account_type_name
     */
    public static void startWithdrawApply(Context context, Bundle extras) {
        // The bundle is forwarded unchanged, so the caller must put the card and account keys into
        // it itself.
        open(context, WithdrawApplyActivity_.class, extras);
    }

    /**
     * 提现进度，withDraw为提现记录JSON
     */
    public static void openWithdrawDetail(Context context, String withDraw) {
        open(context, WithdrawDetailActivity_.class, extras("withDraw", withDraw));
    }

    // ---- NFC

    /**
     * 系统的NFC设置
     */
    public static void toNfcSettingsPage(Context context) {
        // An implicit system intent. If no settings screen handles it, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 余额查询
     */
    public static void toFeatureF(Context context) {
        open(context, NFCBalanceQActivity_.class);
    }

    /**
     * 钱包充值（先核对机型）
     */
    public static void toFeatureG(Context context) {
        // Starts NFCRechargeInfoActivity by its own class, unlike most targets here, which are the
        // underscore subclasses.
        open(context, NFCRechargeInfoActivity.class);
    }

    /**
     * 交易明细
     */
    public static void toFeatureH(Context context) {
        open(context, NFCRechargeDetailActivity_.class);
    }

    /**
     * 互联互通开通（先核对机型）
     */
    public static void toFeatureI(Context context) {
        // The info screen opened here is separate from startNfcHlht, which opens NFCHlhtActivity_
        // directly.
        open(context, NFCHlhtInfoActivity_.class);
    }

    /**
     * 支持NFC的机型
     */
    public static void toFeatureJ(Context context) {
        open(context, NFCPhoneListActivity_.class);
    }

    /**
     * NFC钱包充值
     */
    public static void openNfcRecharge(Context context) {
        // Launched by its plain class, like toFeatureG, and with no extras.
        open(context, NFCRechargeActivity.class);
    }

    /**
     * 支付成功后写卡（圈存）
     */
    public static void toPaySuccess(Context context) {
        // No extras are passed, so the write-card screen receives nothing from this call.
        open(context, NFCRechargeApplyActivity_.class);
    }

    /**
     * 互联互通开通
     */
    public static void startNfcHlht(Context context) {
        open(context, NFCHlhtActivity_.class);
    }

    // ---- 消息、资讯、网点

    public static void toMessageDetail(Context context, String messageId) {
        // The message id goes in under the upper-case key MESSAGEID.
        open(context, MessageDetailActivity_.class, extras("MESSAGEID", messageId));
    }

    /**
     * 在应用内浏览器中打开网页
     */
    public static void openUrl(Context context, String url) {
        // Every web menu entry funnels through here, passing its URL under browser_url to
        // NewBrowserActivity_.
        open(context, NewBrowserActivity_.class, extras("browser_url", url));
    }

    /**
     * 特约商户详情，merchant为商户JSON
     */
    public static void toMerchantDetail(Context context, String merchant) {
        // Merchant and network details both open MerchantDetailActivity_. Which extra key is set,
        // EXTRA_MERCHANT or EXTRA_NETWORK, is the only thing that tells the two apart.
        open(context, MerchantDetailActivity_.class, extras(MerchantDetailActivity_.EXTRA_MERCHANT, merchant));
    }

    /**
     * 网点详情，network为网点JSON
     */
    public static void showNetworkDetail(Context context, String network) {
        open(context, MerchantDetailActivity_.class, extras(MerchantDetailActivity_.EXTRA_NETWORK, network));
    }

    // ---- 菜单页（Pop*Activity）的各项

    /**
     * 市民卡应用：充值中心
     */
    public static void openPage0(Context context) {
        // openPage0 to openPage20 are chosen by index. Pages 0 to 6 open native screens, 12 opens
        // PopWzrsActivity_, 15 opens BuildingInfoActivity_, and the rest open web pages.
        open(context, RechargeActivity_.class);
    }

    /**
     * 市民卡应用：账户转出
     */
    public static void openPage1(Context context) {
        open(context, WithdrawActivity_.class);
    }

    /**
     * 市民卡应用：市民卡启用
     */
    public static void openPage2(Context context) {
        open(context, VirtualCardActivity_.class);
    }

    /**
     * 市民卡应用：账户查询
     */
    public static void openPage3(Context context) {
        open(context, AccountActivity_.class);
    }

    /**
     * 市民卡应用：交易明细
     */
    public static void openPage4(Context context) {
        // Opens the same screen as openFirstOption.
        open(context, AccountSmkActivity_.class);
    }

    /**
     * 市民卡应用：服务网点
     */
    public static void openPage5(Context context) {
        open(context, ServiceNetWorkActivity_.class);
    }

    /**
     * 市民卡应用：办卡网点
     */
    public static void openPage6(Context context) {
        open(context, CardNetWorkActivity_.class);
    }

    /**
     * 市民卡应用：图书馆
     */
    public static void openPage7(Context context) {
        // openPage7 and openPage13 open the same library page, and openPage8 and openPage14 open
        // the same bus page.
        openUrl(context, URL_LIBRARY);
    }

    /**
     * 市民卡应用：温州公交
     */
    public static void openPage8(Context context) {
        openUrl(context, URL_BUS);
    }

    /**
     * 市民卡应用：汽车维修
     */
    public static void openPage9(Context context) {
        openUrl(context, URL_CAR_REPAIR);
    }

    /**
     * 市民卡应用：汽车加油
     */
    public static void openPage10(Context context) {
        openUrl(context, URL_CAR_FUEL);
    }

    /**
     * 市民卡应用：体育消费券
     */
    public static void openPage11(Context context) {
        openUrl(context, URL_FITNESS);
    }

    /**
     * 市民卡应用：市人力社保局
     */
    public static void openPage12(Context context) {
        open(context, PopWzrsActivity_.class);
    }

    /**
     * 市民卡应用：图书馆
     */
    public static void openPage13(Context context) {
        openUrl(context, URL_LIBRARY);
    }

    /**
     * 市民卡应用：温州公交
     */
    public static void openPage14(Context context) {
        openUrl(context, URL_BUS);
    }

    /**
     * 市民卡应用：航班查询（页面在固定地址上，暂不开放）
     */
    public static void openPage15(Context context) {
        // Opens BuildingInfoActivity_ with no extras, as openWzrsItem2 to openWzrsItem5 also do,
        // so that screen gets nothing telling these entries apart.
        open(context, BuildingInfoActivity_.class);
    }

    /**
     * 市民卡应用：寄快递
     */
    public static void openPage16(Context context) {
        openUrl(context, URL_EXPRESS);
    }

    /**
     * 市民卡应用：天气预报
     */
    public static void openPage17(Context context) {
        openUrl(context, URL_WEATHER);
    }

    /**
     * 市民卡应用：台风查询
     */
    public static void openPage18(Context context) {
        openUrl(context, URL_TYPHOON);
    }

    /**
     * 市民卡应用：VR温州
     */
    public static void openPage19(Context context) {
        openUrl(context, URL_VR);
    }

    /**
     * 市民卡应用：不良信息举报
     */
    public static void openPage20(Context context) {
        openUrl(context, URL_REPORT);
    }

    /**
     * 社保服务：社保证明
     */
    public static void openWzrsItem0(Context context) {
        // Uses the same browser_url key as openUrl, but with SbzmBrowserActivity_. The suffixes 0
        // to 5 line up with the six ITEMS rows of WzrsAdapter.
        open(context, SbzmBrowserActivity_.class, extras("browser_url", URL_SOCIAL_PROOF));
    }

    /**
     * 社保服务：社保查询
     */
    public static void openWzrsItem1(Context context) {
        openUrl(context, URL_SOCIAL_QUERY);
    }

    /**
     * 社保服务：养老工资
     */
    public static void openWzrsItem2(Context context) {
        open(context, BuildingInfoActivity_.class);
    }

    /**
     * 社保服务：待遇认证
     */
    public static void openWzrsItem3(Context context) {
        open(context, BuildingInfoActivity_.class);
    }

    /**
     * 社保服务：培训教育
     */
    public static void openWzrsItem4(Context context) {
        open(context, BuildingInfoActivity_.class);
    }

    /**
     * 社保服务：家政服务
     */
    public static void openWzrsItem5(Context context) {
        open(context, BuildingInfoActivity_.class);
    }

    /**
     * 生活服务：看温州
     */
    public static void openLiveServiceItem0(Context context) {
        // openLiveServiceItem0 to openLiveServiceItem14 all open web pages through openUrl; seven
        // of the fifteen reuse a URL constant that an openPage method also uses.
        openUrl(context, URL_SEE_WENZHOU);
    }

    /**
     * 生活服务：汽车加油
     */
    public static void openLiveServiceItem1(Context context) {
        openUrl(context, URL_CAR_FUEL);
    }

    /**
     * 生活服务：汽车维修
     */
    public static void openLiveServiceItem2(Context context) {
        openUrl(context, URL_CAR_REPAIR);
    }

    /**
     * 生活服务：健身优惠
     */
    public static void openLiveServiceItem3(Context context) {
        openUrl(context, URL_FITNESS);
    }

    /**
     * 生活服务：景区打折
     */
    public static void openLiveServiceItem4(Context context) {
        openUrl(context, URL_SCENIC);
    }

    /**
     * 生活服务：寄快递
     */
    public static void openLiveServiceItem5(Context context) {
        openUrl(context, URL_EXPRESS);
    }

    /**
     * 生活服务：公厕查询
     */
    public static void openLiveServiceItem6(Context context) {
        openUrl(context, URL_TOILET);
    }

    /**
     * 生活服务：天气预报
     */
    public static void openLiveServiceItem7(Context context) {
        openUrl(context, URL_WEATHER);
    }

    /**
     * 生活服务：台风查询
     */
    public static void openLiveServiceItem8(Context context) {
        openUrl(context, URL_TYPHOON);
    }

    /**
     * 生活服务：空气质量
     */
    public static void openLiveServiceItem9(Context context) {
        openUrl(context, URL_AIR);
    }

    /**
     * 生活服务：自驾游
     */
    public static void openLiveServiceItem10(Context context) {
        openUrl(context, URL_SELF_DRIVE);
    }

    /**
     * 生活服务：VR温州
     */
    public static void openLiveServiceItem11(Context context) {
        openUrl(context, URL_VR);
    }

    /**
     * 生活服务：市交警支队
     */
    public static void openLiveServiceItem12(Context context) {
        // Items 12 to 14 each use their own constant, found nowhere else in this class.
        openUrl(context, URL_TRAFFIC_POLICE);
    }

    /**
     * 生活服务：驾驶证查询
     */
    public static void openLiveServiceItem13(Context context) {
        openUrl(context, URL_DRIVER_LICENSE);
    }

    /**
     * 生活服务：机动车查询
     */
    public static void openLiveServiceItem14(Context context) {
        openUrl(context, URL_VEHICLE);
    }

    /**
     * 政务服务：新生儿重名
     */
    public static void openGovServiceItem0(Context context) {
        // Government entries 0 to 3 each use a constant that appears nowhere else in this class.
        openUrl(context, URL_NEWBORN_NAME);
    }

    /**
     * 政务服务：法院判决查询
     */
    public static void openGovServiceItem1(Context context) {
        openUrl(context, URL_COURT);
    }

    /**
     * 政务服务：婚姻登记预约
     */
    public static void openGovServiceItem2(Context context) {
        openUrl(context, URL_MARRIAGE);
    }

    /**
     * 政务服务：不动产登记进度
     */
    public static void openGovServiceItem3(Context context) {
        openUrl(context, URL_ESTATE);
    }

    /**
     * 公共服务：预约挂号
     */
    public static void openPublicServiceItem0(Context context) {
        openUrl(context, URL_HOSPITAL);
    }

    /**
     * 公共服务：自行车
     */
    public static void openPublicServiceItem1(Context context) {
        openUrl(context, URL_BIKE);
    }

    /**
     * 公共服务：温州公交
     */
    public static void openPublicServiceItem2(Context context) {
        // Reuses the bus URL of openPage8 and openPage14, so the three entries always open the
        // same page.
        openUrl(context, URL_BUS);
    }

    /**
     * 公共服务：公积金查询
     */
    public static void openPublicServiceItem3(Context context) {
        openUrl(context, URL_FUND);
    }

    /**
     * 公共服务：数据浙江
     */
    public static void openPublicServiceItem4(Context context) {
        openUrl(context, URL_DATA_ZJ);
    }

    /**
     * 公共服务：地质灾害预报
     */
    public static void openPublicServiceItem5(Context context) {
        openUrl(context, URL_GEOLOGY);
    }

    /**
     * 公共交通应用：拥堵指数
     */
    public static void openPublicTraItem2(Context context) {
        // Of PublicTraAdapter's three positions, only position 2 has a method here; positions 0
        // and 1 have no openPublicTraItem method in this class.
        openUrl(context, URL_CONGESTION);
    }
}
