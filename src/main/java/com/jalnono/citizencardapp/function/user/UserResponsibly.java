/*
 * Exposes one method per backend operation, each forwarding its request object, a BaseConst
 * endpoint constant and the caller's ResultCallback to the post method inherited from
 * BaseResponsably. Every method returns void, so the result of a call reaches the caller only
 * through the callback it passed. getInstance hands out one cached instance, built with the first
 * Context supplied, and the class holds no other state of its own. Methods never call one another,
 * and nothing here enforces an order between them. Request types are reused across endpoints, and
 * one endpoint is shared by two methods, so the BaseConst constant, not the method name or request
 * class, decides which operation runs.
 */
package com.jalnono.citizencardapp.function.user;

import android.content.Context;

import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.GetWDSmsCodeReq;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.AC34Req;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.AccountHistoryReq;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.CardBalanceReq;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.CardDetailReq;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.RefundReq;
import com.jalnono.citizencardapp.function.user.bean.AC33Req;
import com.jalnono.citizencardapp.function.user.bean.AC39Req;
import com.jalnono.citizencardapp.function.user.bean.Ac32Req;
import com.jalnono.citizencardapp.function.user.bean.C018Req;
import com.jalnono.citizencardapp.function.user.bean.DebugMoneyReq;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.bean.SearchSportsMapReq;
import com.jalnono.citizencardapp.function.user.bean.U084Req;
import com.jalnono.citizencardapp.function.user.bean.U085Req;
import com.jalnono.citizencardapp.function.user.bean.U094Req;
import com.jalnono.citizencardapp.function.user.bean.U098Req;
import com.jalnono.citizencardapp.function.user.bean.U100Req;
import com.jalnono.citizencardapp.function.user.entity.req.DownCountReq;
import com.jalnono.citizencardapp.function.user.entity.req.DownloadReq;
import com.jalnono.citizencardapp.function.user.entity.req.ElecCardApplyReq;
import com.jalnono.citizencardapp.function.user.entity.req.ElecCardQrcodeReq;
import com.jalnono.citizencardapp.function.user.entity.req.ElecCardQueryReq;
import com.jalnono.citizencardapp.function.user.entity.req.GetSmsCodeReq;
import com.jalnono.citizencardapp.function.user.entity.req.LoginReq;
import com.jalnono.citizencardapp.function.user.entity.req.OpenNoPayReq;
import com.jalnono.citizencardapp.function.user.entity.req.RegisterReq;
import com.jalnono.citizencardapp.function.user.entity.req.ResetLoginReq;
import com.jalnono.citizencardapp.function.user.entity.req.ResetPassReq;
import com.jalnono.citizencardapp.function.user.entity.req.Sms7Req;
import com.jalnono.citizencardapp.function.user.entity.req.SmsCodeJudgeReq;
import com.jalnono.citizencardapp.function.user.entity.req.U099Req;
import com.jalnono.citizencardapp.function.user.entity.req.U106Req;
import com.jalnono.citizencardapp.function.user.entity.req.U107Req;
import com.jalnono.citizencardapp.function.user.entity.req.UppassReq;
import com.jalnono.citizencardapp.function.user.entity.req.UpphoneReq;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.req.UserImageUploadReq;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.RefundPswReq;
import com.jalnono.citizencardapp.function.user.entity.resp.ResetReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.A019Req;
import com.jalnono.citizencardapp.main_function.main_bean.A025Req;
import com.jalnono.citizencardapp.main_function.main_bean.AC43Req;
import com.jalnono.citizencardapp.main_function.main_bean.C025Req;
import com.jalnono.citizencardapp.main_function.main_bean.CA01Req;
import com.jalnono.citizencardapp.main_function.main_bean.CA04Req;
import com.jalnono.citizencardapp.main_function.main_bean.CA98Req;
import com.jalnono.citizencardapp.main_function.main_bean.CA99Req;
import com.jalnono.citizencardapp.main_function.main_bean.CancelRequestBean;
import com.jalnono.citizencardapp.main_function.main_bean.FaceRespBean;
import com.jalnono.citizencardapp.main_function.main_bean.HospitalResp;
import com.jalnono.citizencardapp.main_function.main_bean.ME09Req;
import com.jalnono.citizencardapp.main_function.main_bean.ME16Req;
import com.jalnono.citizencardapp.main_function.main_bean.ME17Req;
import com.jalnono.citizencardapp.main_function.main_bean.ME18Req;
import com.jalnono.citizencardapp.main_function.main_bean.PayRequestBean;
import com.jalnono.citizencardapp.main_function.main_bean.U061Req;
import com.jalnono.citizencardapp.main_function.main_bean.U102Req;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;
import com.jalnono.citizencardapp.socialService.soc_bean.Conerpsw;
import com.jalnono.citizencardapp.socialService.soc_model.IsNedReq;
import com.jalnono.citizencardapp.socialService.soc_model.UnbindReq;

/**
 * 用户业务请求
 */
public class UserResponsibly extends BaseResponsably {
    /**
     * Holds the object created by the first getInstance call. It stays null until then and nothing
     * in this class resets it, so once set it is reused for as long as the class stays loaded.
     */
    private static UserResponsibly sInstance = null;

    /**
     * Returns the cached instance, creating it on the first call only. The Context argument
     * matters just that once. If an Activity calls first and a Service calls later, both get the
     * same object constructed with the Activity's Context, and the Service's Context is ignored.
     */
    public static UserResponsibly getInstance(Context context) {
        // This null check alone decides whether a new object is built, so every call after the
        // first skips construction.
        if (sInstance == null) {
            sInstance = new UserResponsibly(context);
        }
        return sInstance;
    }
    /**
     * The constructor is public, so code can also build separate instances with other Contexts.
     * Those instances are not stored in sInstance and are never returned by getInstance.
     */
    public UserResponsibly(Context context) {
        // Passes the Context straight to BaseResponsably. Every request method below goes through
        // the inherited post, so they all share whatever that base class does with it.
        super(context);
    }

    /**
     * @param req      注册请求体
     * @param callback 注册返回
     */
    public void postRegister(RegisterReq req, ResultCallback callback) {
        // Each method in this class has this same shape: request body first, endpoint constant
        // second, callback third. Adding an operation means pairing a request type with a
        // BaseConst constant in the same way.
        post(req, BaseConst.Register, callback);
    }

    /**
     * The other methods that target login-named constants (Auth_login, Sms_login, Sms_login2,
     * operator_Login) each take a different request type, so the request class must match the
     * endpoint the method targets.
     */
    public void postLogin(LoginReq req, ResultCallback callback) {
        post(req, BaseConst.Login, callback);
    }
    public void postConer(Conerpsw bean,ResultCallback callback){
        post(bean,BaseConst.Coner,callback);
    }

    /**
     * UserKeyBean is the body for many endpoints here, including user details, U110, U111, the
     * token calls, the SheBao calls and U112 to U117. A change to its fields affects all of them
     * at once.
     */
    public void postUserDetailMessage(UserKeyBean req, ResultCallback callback) {
        post(req, BaseConst.User_detail_message, callback);
    }

    public void queryCardMoblie(UserKeyBean req, ResultCallback callback) {
        post(req, BaseConst.U110, callback);
    }

    /**
     * Sends the same UserKeyBean type as queryCardMoblie and differs only in the constant, U111
     * rather than U110.
     */
    public void changeCardMoblie(UserKeyBean req, ResultCallback callback) {
        post(req, BaseConst.U111, callback);
    }

    public void sendGetCodeRequest(GetSmsCodeReq req, ResultCallback callback) {
        post(req, BaseConst.Get_sms_code, callback);
    }
    /**
     * Accepts the base BaseRequestModel rather than a concrete subclass, unlike the methods around
     * it, which each fix a specific request type.
     */
    public void getAuthSign(BaseRequestModel bean,ResultCallback callback){
        post(bean, BaseConst.Get_auth_sign, callback);
    }

    public void authLogin(U106Req bean, ResultCallback callback){
        post(bean, BaseConst.Auth_login, callback);
    }

    public void smsLogin(Sms7Req bean, ResultCallback callback){
        post(bean, BaseConst.Sms_login, callback);
    }

    public void smsLogin2(U107Req bean, ResultCallback callback){
        post(bean, BaseConst.Sms_login2, callback);
    }


    /**
     * Sends a UserKeyBean to UserloginCode, while judgeUserLogoutRequest sends a U094Req to
     * UserLogoutYzCode. Method names and constant names differ, so trace an endpoint by its
     * constant.
     */
    public void sendUserLogoutRequest(UserKeyBean req, ResultCallback callback){
        post(req,BaseConst.UserloginCode,callback);
    }

    public void judgeUserLogoutRequest(U094Req req, ResultCallback callback){
        post(req,BaseConst.UserLogoutYzCode,callback);
    }

    public void sendBackpswRequest(RefundPswReq req,ResultCallback callback){
        post(req,BaseConst.Sms_backpsw,callback);
    }
    public void sendGetLocal(LocalProReq req,ResultCallback callback){
        post(req,BaseConst.GetLocalpro,callback);
    }

    /**
     * judgeCode and judgeReqCode both take SmsCodeJudgeReq. This one targets Sms_code_judge and
     * judgeReqCode targets Sms_localcode_judge, so the same body type can be sent to either check.
     */
    public void judgeCode(SmsCodeJudgeReq req, ResultCallback callback) {
        post(req, BaseConst.Sms_code_judge, callback);
    }

    public void resetPwdCode(UserKeyBean req, ResultCallback callback) {
        post(req, BaseConst.ResetPwdCode, callback);
    }

    /**
     * resetPwdYzCode and U113 both take Ac32Req but target different constants, ResetPwdYzCode and
     * U113.
     */
    public void resetPwdYzCode(Ac32Req req, ResultCallback callback) {
        post(req, BaseConst.ResetPwdYzCode, callback);
    }

    public void resetPwdSave(AC33Req req, ResultCallback callback) {
        post(req, BaseConst.ResetPwdSave, callback);
    }

    public void judgeReqCode(SmsCodeJudgeReq req, ResultCallback callback) {
        post(req, BaseConst.Sms_localcode_judge, callback);
    }

    /**
     * Takes ResetReq and targets ResetPass. It is distinct from postresetpass and postResetlogin,
     * which both use BaseConst.Reset.
     */
    public void ResetInfo(ResetReq req,ResultCallback callback){
        post(req,BaseConst.ResetPass,callback);
    }


    /**
     * 提现获取验证码请求
     */
    public void sendGetWDCodeRequest(GetWDSmsCodeReq req, ResultCallback callback) {
        // Uses its own GetWDSmsCodeReq and the Get_wd_sms_code constant, separate from the
        // Get_sms_code endpoint used by sendGetCodeRequest.
        post(req, BaseConst.Get_wd_sms_code, callback);
    }
    public void openCardAutoApply(UserKeyBean req, ResultCallback callback){
        post(req,BaseConst.cardAutoApply,callback);
    }

    /**
     * 查询实体卡
     */
    public void postUserCard(UserCardReq req, ResultCallback callback) {
        post(req, BaseConst.User_card, callback);
    }

    public void postCardBalance(CardBalanceReq req, ResultCallback callback) {
        post(req, BaseConst.Card_balance, callback);
    }

    public void postAccountDetail(CardDetailReq req, ResultCallback callback) {
        post(req, BaseConst.Account_detail, callback);
    }

    public void postAccountHistory(AccountHistoryReq req, ResultCallback callback) {
        // Sends to Recharge_history, not an Account-named constant. queryBusHistory and
        // queryCityHistory reuse the same AccountHistoryReq type with their own constants.
        post(req, BaseConst.Recharge_history, callback);
    }

    public void refund(RefundReq req, ResultCallback callback) {
        post(req, BaseConst.Refund, callback);
    }

    public void uploadImage(UserImageUploadReq req, ResultCallback callback) {
        post(req, BaseConst.UploadImage, callback);
    }

    public void postUppass(UppassReq req, ResultCallback callback){
        post(req,BaseConst.UpPassword,callback);
    }

    /**
     * postresetpass and postResetlogin both post to BaseConst.Reset and differ only in the body
     * type, ResetPassReq or ResetLoginReq. Changing that constant moves both.
     */
    public void postresetpass(ResetPassReq req,ResultCallback callback){
        post(req,BaseConst.Reset,callback);
    }

    public void postUphone(UpphoneReq req,ResultCallback callback){
        post(req,BaseConst.Resetphone,callback);
    }

    public void postResetlogin(ResetLoginReq req,ResultCallback callback){
        post(req,BaseConst.Reset,callback);
    }

    /**
     * postDownload is overloaded, and Java picks the version from the compile-time type of req. A
     * DownloadReq goes to Download and a DownCountReq goes to DownloadCount.
     */
    public void postDownload(DownloadReq req,ResultCallback callback){
        post(req,BaseConst.Download,callback);
    }

    public void postDownload(DownCountReq req,ResultCallback callback){
        post(req,BaseConst.DownloadCount,callback);
    }

    public void elecCardApply(ElecCardApplyReq req,ResultCallback callback){
        post(req,BaseConst.Electronic_card_apply,callback);
    }

    /**
     * iselecCardApply and iselecCardRefund take request types from the socialService package
     * (IsNedReq and UnbindReq), while their neighbours take user-package types.
     */
    public void iselecCardApply(IsNedReq req, ResultCallback callback){
        post(req,BaseConst.Electronic_iscard_apply,callback);
    }

    public void iselecCardRefund(UnbindReq req,ResultCallback callback){
        post(req,BaseConst.Electronic_iscard_refund,callback);
    }

    public void elecCardQuery(ElecCardQueryReq req,ResultCallback callback){
        post(req,BaseConst.Electronic_card_query,callback);
    }

    public void getCardQrcode(ElecCardQrcodeReq req,ResultCallback callback){
        post(req,BaseConst.Electronic_card_qrcode_query,callback);
    }

    /**
     * SerchCountReq is the body for many separate constants, including Account_Noread,
     * Query_ele_card, QuertPermit, AllowPermit, ReadMessage, SearchFace, OpenBus, SearchSport,
     * WorkCard and more. Its fields are shared by all of them.
     */
    public void noReadCount(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.Account_Noread,callback);
    }

    public void queryEleCard(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.Query_ele_card,callback);
    }

    /**
     * openPayCode, refreshCode and stopCode share PayCodeOpenBean and differ only in OpenPayCode,
     * Refresh_code and StopCodeService.
     */
    public void openPayCode(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.OpenPayCode,callback);
    }

    public void refreshCode(PayCodeOpenBean bean,ResultCallback callback){
        post(bean,BaseConst.Refresh_code,callback);
    }

    public void stopCode(PayCodeOpenBean bean,ResultCallback callback){
        post(bean,BaseConst.StopCodeService,callback);
    }


    public void queryPermit(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.QuertPermit,callback);
    }

    public void allowPermit(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.AllowPermit,callback);
    }

    public void readMsg(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.ReadMessage,callback);
    }

    public void searchFace(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.SearchFace,callback);
    }

    public void openBus(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.OpenBus,callback);
    }

    public void refreshBusCode(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.Refresh_bus_code,callback);
    }

    /**
     * Takes A019Req and targets Bus_Rel, while refreshBusCode above uses PayCodeOpenBean with
     * Refresh_bus_code.
     */
    public void refreshBusState(A019Req req,ResultCallback callback){
        post(req,BaseConst.Bus_Rel,callback);
    }

    public void searchSport(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.SearchSport,callback);
    }

    /**
     * Targets TyNoSecretPay. OpenNoPay and DownNoPay target TyNoSecretPayOpen and
     * TyNoSecretPayDown, the first with OpenNoPayReq and the second with SerchCountReq.
     */
    public void searchSportCode(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.TyNoSecretPay,callback);
    }

    public void searchSportAddress(SearchSportsMapReq req,ResultCallback callback){
        post(req,BaseConst.SportAddress,callback);
    }

    public void OpenNoPay(OpenNoPayReq req,ResultCallback callback){
        post(req,BaseConst.TyNoSecretPayOpen,callback);
    }

    public void DownNoPay(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.TyNoSecretPayDown,callback);
    }
    public void SearchOyCode(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.TyOyCode,callback);
    }

    public void searchCardList(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.SearchCardList,callback);
    }

    public void setCityCardPwd(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.SetCityCardPwd,callback);
    }

    public void queryBusHistory(AccountHistoryReq req,ResultCallback callback){
        post(req,BaseConst.QueryBusHistory,callback);
    }

    public void queryCityHistory(AccountHistoryReq req,ResultCallback callback){
        post(req,BaseConst.QueryCityHistory,callback);
    }

    /**
     * querySheBaoSign, saveSheBaoSign, saveSheBaoPwd and shebaoLogout all send UserKeyBean and
     * differ only in SheBao, Save_SheBao, Save_SheBao_PWD and shebao_Logou.
     */
    public void querySheBaoSign(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.SheBao,callback);
    }

    public void saveSheBaoSign(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Save_SheBao,callback);
    }

    public void saveSheBaoPwd(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Save_SheBao_PWD,callback);
    }

    public void shebaoLogout(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.shebao_Logou,callback);
    }

    public void queryLimit(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.Query_limit,callback);
    }

    public void searchBank(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.Search_bank,callback);
    }

    public void getToken(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Get_Token,callback);
    }

    public void checkAllow(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Get_Token_Allow,callback);
    }

    public void getShebao(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.Get_shebao,callback);
    }

    public void getTalentCode(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Talent_code,callback);
    }

    public void callAlipay(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.Call_Alipay,callback);
    }
    public void haveSheBao(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Check_shebao,callback);
    }
    public void haveGetSheBao(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Get_shebao_debug,callback);
    }
    /**
     * Unlike haveGetSheBao above, which sends UserKeyBean, this method takes the dedicated U084Req
     * for the Get_number_debug constant.
     */
    public void getNumberShebao(U084Req req,ResultCallback callback){
        post(req,BaseConst.Get_number_debug,callback);
    }
    public void CheckGuoXin(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Check_GuoXin,callback);
    }
    public void getShebaoMsg(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Get_shebao_Msg,callback);
    }

    public void getPayment(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Get_payment,callback);
    }
    public void getPayMsg(PayRequestBean req,ResultCallback callback){
        post(req,BaseConst.Get_paymsg,callback);
    }
    /**
     * getHospital and getMedical send a HospitalResp object as the request body, to
     * Support_Hospital and Get_medical respectively.
     */
    public void getHospital(HospitalResp req,ResultCallback callback){
        post(req,BaseConst.Support_Hospital,callback);
    }
    public void checkAlipay(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.Check_Alipay,callback);
    }
    public void releaseAlipay(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.Release_Alipay,callback);
    }
    public void getMedical(HospitalResp req,ResultCallback callback){
        post(req,BaseConst.Get_medical,callback);
    }

    public void searchPayCode(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.Search_pay,callback);
    }

    public void aliFace(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.AliFace,callback);
    }

    public void aliFaceIDCard(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.AliFaceIDCard,callback);
    }

    public void openAfter(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.Open_after,callback);
    }

    public void aliFaceNoUserData(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.AliFaceNoUser,callback);
    }

    public void getLoginReface(U085Req req,ResultCallback callback){
        post(req,BaseConst.LoginReface,callback);
    }
    /**
     * The only method taking CancelRequestBean, which it sends to Cancel_order.
     */
    public void cancelOrder(CancelRequestBean req,ResultCallback callback){
        post(req,BaseConst.Cancel_order,callback);
    }

    public void afterHospital(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.After_hos,callback);
    }

    public void saveToken(FaceRespBean req,ResultCallback callback){
        post(req,BaseConst.Save_Token,callback);
    }

    public void releaseHos(PayCodeOpenBean req,ResultCallback callback){
        post(req,BaseConst.Release_Hos,callback);
    }
    public void getTokenUrl(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Get_Token_URL,callback);
    }
    /**
     * getTokenUrl and getTokenoldUrl send the same UserKeyBean type and differ only in
     * Get_Token_URL versus Get_Token_OLD_URL.
     */
    public void getTokenoldUrl(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.Get_Token_OLD_URL,callback);
    }

    public void querySMK(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.SC04,callback);
    }

    public void getWorkCard(SerchCountReq req,ResultCallback callback){
        post(req,BaseConst.WorkCard,callback);
    }

    public void getScanWorkCard(U061Req req,ResultCallback callback){
        post(req,BaseConst.ScanWorkCard,callback);
    }

    /**
     * getCodeMsg, codePay and getCodeC017 all send UserCardReq, to Get_Code_Msg, Get_Code_Pay and
     * TxCodeC017. getCodeC018 instead takes C018Req for TxCodeC018.
     */
    public void getCodeMsg(UserCardReq req,ResultCallback callback){
        post(req,BaseConst.Get_Code_Msg,callback);
    }

    public void codePay(UserCardReq req,ResultCallback callback){
        post(req,BaseConst.Get_Code_Pay,callback);
    }

    public void getCodeC017(UserCardReq req,ResultCallback callback){
        post(req,BaseConst.TxCodeC017,callback);
    }

    public void getCodeC018(C018Req req,ResultCallback callback){
        post(req,BaseConst.TxCodeC018,callback);
    }

    public void getDebugMoney(DebugMoneyReq req,ResultCallback callback){
        post(req,BaseConst.DebugWriteMoney,callback);
    }

    /**
     * getU099 does not target the U099 constant. It sends UserKeyBean to UserCardList, whereas
     * U099 at the end sends U099Req to BaseConst.U099.
     */
    public void getU099(UserKeyBean req, ResultCallback callback){
        post(req,BaseConst.UserCardList,callback);
    }

    /**
     * getU098 and getU100 target UserCardBinding and UserCardQiyong, not constants named after the
     * method.
     */
    public void getU098(U098Req req,ResultCallback callback){
        post(req,BaseConst.UserCardBinding,callback);
    }

    public void getU100(U100Req req,ResultCallback callback){
        post(req,BaseConst.UserCardQiyong,callback);
    }

    /**
     * getCA01, getCA02 and getCA03 all take CA01Req and differ only in the constant, CA01, CA02 or
     * CA03.
     */
    public void getCA01(CA01Req req,ResultCallback callback){
        post(req,BaseConst.CA01,callback);
    }

    public void getC025(C025Req req,ResultCallback callback){
        post(req,BaseConst.C025,callback);
    }

    public void getCA02(CA01Req req,ResultCallback callback){
        post(req,BaseConst.CA02,callback);
    }

    public void getCA03(CA01Req req,ResultCallback callback){
        post(req,BaseConst.CA03,callback);
    }

    public void getCA98(CA98Req req, ResultCallback callback){
        post(req,BaseConst.CA98,callback);
    }

    public void getCA99(CA99Req req,ResultCallback callback){
        post(req,BaseConst.CA99,callback);
    }

    public void getCA04(CA04Req req,ResultCallback callback){
        post(req,BaseConst.CA04,callback);
    }

    /**
     * Targets operator_Login rather than a constant named U102.
     */
    public void getU102(U102Req req,ResultCallback callback){
        post(req,BaseConst.operator_Login,callback);
    }

    public void getME16(ME16Req req,ResultCallback callback){
        post(req,BaseConst.ScanME16,callback);
    }

    public void getA025(A025Req req,ResultCallback callback){
        post(req,BaseConst.A025,callback);
    }

    public void getME17(ME17Req req,ResultCallback callback){
        post(req,BaseConst.ScanME17,callback);
    }

    public void getME18(ME18Req req,ResultCallback callback){
        post(req,BaseConst.ScanME18,callback);
    }

    public void getME09(ME09Req req,ResultCallback callback){
        post(req,BaseConst.ME09,callback);
    }

    /**
     * getCA05 takes UserKeyBean, while the other CA methods take CA-named request types.
     */
    public void getCA05(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.CA05,callback);
    }
    /**
     * Targets Query_trade_list rather than a constant named AC34.
     */
    public void getAC34(AC34Req req,ResultCallback callback){
        post(req,BaseConst.Query_trade_list,callback);
    }

    public void U113(Ac32Req req,ResultCallback callback){
        post(req,BaseConst.U113,callback);
    }

    /**
     * U112, U116, U115 and U117 all send UserKeyBean and differ only in the matching constant.
     */
    public void U112(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.U112,callback);
    }

    public void U116(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.U116,callback);
    }

    public void U115(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.U115,callback);
    }

    public void U117(UserKeyBean req,ResultCallback callback){
        post(req,BaseConst.U117,callback);
    }

    /**
     * AC39, AC36, AC42 and AC40 all take AC39Req and differ only in the constant. AC43 is the one
     * in this group with its own AC43Req.
     */
    public void AC39(AC39Req req,ResultCallback callback){
        post(req,BaseConst.AC39,callback);
    }

    public void AC36(AC39Req req,ResultCallback callback){
        post(req,BaseConst.AC36,callback);
    }

    public void AC43(AC43Req req,ResultCallback callback){
        post(req,BaseConst.AC43,callback);
    }

    public void AC42(AC39Req req,ResultCallback callback){
        post(req,BaseConst.AC42,callback);
    }

    public void AC40(AC39Req req,ResultCallback callback){
        post(req,BaseConst.AC40,callback);
    }

    /**
     * Sends U099Req to BaseConst.U099. This is a different endpoint from the one getU099 reaches.
     */
    public void U099(U099Req req,ResultCallback callback){
        post(req,BaseConst.U099,callback);
    }
}
