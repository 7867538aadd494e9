/*
 * Collects the app's fixed strings in one place: server and web page addresses, interface path
 * names, NFC card commands as hex text, preference keys and push or share ids. Interface paths are
 * not full addresses; they are appended to HOST, which, unlike most fields here, is not final and
 * may be replaced at run time. The web page addresses are complete literals and do not follow
 * HOST. jyjlNum holds ten read-record commands that differ only in their third byte, 01 to 0A, so
 * index i reads record i + 1 of the transaction log.
 */
package com.jalnono.citizencardapp.base;

/**
 * 常量：服务器地址、接口路径、H5地址、存储键、NFC指令
 */
public class BaseConst {

    //服务器地址（SetIpActivity 设置的地址优先，见 BaseResponsably.getHost）
    public static String HOST = "http://app.example:8066/interf/frontEnd/";

    //H5
    public static String AdviceFeek = "http://app.example:8066/wzh5/advice.html";
    /**
     * This field and the three after it, like AdviceFeek above, are not final, so any code can
     * point them at another page at run time and later readers see the new value; from
     * PRESEON_PRIVATE on, the page addresses are final.
     */
    public static String About_us = "http://app.example:8066/wzh5/about-us.html";
    public static String CCZN = "http://app.example:8066/wzh5/self_help.html";
    public static String ZZCZ = "http://app.example:8066/wzh5/service_help.html";
    public static String SMKJJ = "http://app.example:8066/wzh5/citycard_info.html";
    /**
     * These pages share the host and port of the default HOST but sit under /wzh5/ rather than
     * /interf/frontEnd/, and because each is a full literal, replacing HOST at run time does not
     * move them.
     */
    public static final String PRESEON_PRIVATE = "http://app.example:8066/wzh5/privacy.html";
    public static final String MANAGE_MERCHANT = "http://app.example:8066/wzh5/merchant.html";
    public static final String CARD_AUTOAPPLY = "http://app.example:8066/wzh5/auto_apply.html";
    public static final String PEISONG = "http://app.example:8066/wzh5/peisong.html";
    public static final String SMM_XIEYI = "http://app.example:8066/wzh5/smm_xieyi.html";
    public static final String MMXY = "http://app.example:8066/wzh5/mmxy.html";
    public static final String LIBRARY = "http://app.example:8066/wzh5/library.html";
    public static final String CITYBOOKHOUSE = "http://app.example:8066/wzh5/citybookhouse.html";
    public static final String After_hospital = "http://app.example:8066/wzh5/after_hospital.html";
    public static final String JSYH = "http://app.example:8066/wzh5/jsyh.html";
    public static final String TSG = "http://app.example:8066/wzh5/tsg.html";

    //网点查询（表单提交）
    public static final String Net_funs = "http://app.example:8066/interf/netpoint/list";

    //社保H5
    public static final String Personal_bill = "http://social.example:8080/h5/personal_bill.html";
    /**
     * This block, from Personal_bill down, points at a second server on port 8080, separate from
     * HOST, so choosing another interface address leaves these pages where they are.
     */
    public static final String Test = "http://social.example:8080/h5/test.html";
    public static final String GXJYBT = "http://social.example:8080/h5/gxjybt.html";
    /**
     * PXJY through YDJY already end in the query ?from=app, so any further parameter must be
     * joined with &, while the addresses before and after this run have no query and need ? for
     * the first parameter.
     */
    public static final String PXJY = "http://social.example:8080/h5/pxjy.html?from=app";
    public static final String ZWJYBA = "http://social.example:8080/h5/zwjyba.html?from=app";
    public static final String JZMX = "http://social.example:8080/h5/jzmx.html?from=app";
    public static final String SBCX = "http://social.example:8080/h5/sbcx.html?from=app";
    public static final String SBZM = "http://social.example:8080/h5/sbzm.html?from=app";
    public static final String TXGZ = "http://social.example:8080/h5/txgz.html?from=app";
    public static final String TXTJ = "http://social.example:8080/h5/txtj.html?from=app";
    public static final String TSBBA = "http://social.example:8080/h5/tsbba.html?from=app";
    public static final String YDJY = "http://social.example:8080/h5/ydjy.html?from=app";
    public static final String JTGJ = "http://social.example:8080/h5/jtgj.html";
    public static final String YLZY = "http://social.example:8080/h5/ylzy.html";
    public static final String YBZY = "http://social.example:8080/h5/ybzy.html";
    public static final String SBKB = "http://social.example:8080/h5/sbkb.html";
    public static final String YYGH = "http://social.example:8080/h5/yygh.html";

    //密码键盘公钥（与服务器测试密钥成对，见 stubs/testkey.properties）
    public static final String Pbk = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC10LovLrYxd3eOvjXHwjVo5O7WECKAWoQZKdORMRP96yXy141K+txhIbUMC3We9wfskPx3ncewV4u4O8+0grlTnlUSxlmCHLmV5ISamJ5AgcaRsFv2tXrvDaRlENU0JNiOn6A3Au38vZycmpIEcm57UkvDjgYppCE8vL9koqsDgQIDAQAB";

    //一键登录
    public static final String clientId = "YOUR_CLIENT_ID";
    public static final String clientSecret = "YOUR_CLIENT_SECRET";

    //接口路径（HOST + 路径）
    public static final String A025 = "A025";
    /**
     * Each path value is identical to its field name and has no leading slash, because HOST
     * already ends in a slash; for example HOST + AC36 ends in frontEnd/AC36. A new path must
     * follow the same form, or the joined address gets a doubled or missing slash.
     */
    public static final String AC36 = "AC36";
    public static final String AC38 = "AC38";
    public static final String AC39 = "AC39";
    public static final String AC40 = "AC40";
    public static final String AC42 = "AC42";
    public static final String AC43 = "AC43";
    public static final String Account_Noread = "Account_Noread";
    public static final String Account_detail = "Account_detail";
    public static final String Account_history = "Account_history";
    public static final String Account_withdrawal = "Account_withdrawal";
    public static final String Account_withdrawal_cancel = "Account_withdrawal_cancel";
    public static final String After_hos = "After_hos";
    public static final String AliFace = "AliFace";
    public static final String AliFaceIDCard = "AliFaceIDCard";
    public static final String AliFaceNoUser = "AliFaceNoUser";
    public static final String AllowPermit = "AllowPermit";
    public static final String Apply = "Apply";
    public static final String Auth_login = "Auth_login";
    public static final String Balance_query = "Balance_query";
    public static final String Bank_check = "Bank_check";
    public static final String Bank_insure = "Bank_insure";
    public static final String Bank_quick = "Bank_quick";
    public static final String Bank_sign = "Bank_sign";
    public static final String Bank_unbind = "Bank_unbind";
    public static final String Bank_sign_check = "Bank_sign_check";
    public static final String BoxMessinfo = "BoxMessinfo";
    public static final String BoxMessisopen = "BoxMessisopen";
    public static final String Bus_Rel = "Bus_Rel";
    public static final String C021 = "C021";
    public static final String C025 = "C025";
    public static final String CA01 = "CA01";
    public static final String CA02 = "CA02";
    public static final String CA03 = "CA03";
    public static final String CA04 = "CA04";
    public static final String CA05 = "CA05";
    public static final String CA98 = "CA98";
    public static final String CA99 = "CA99";
    public static final String Call_Alipay = "Call_Alipay";
    public static final String Cancel_order = "Cancel_order";
    public static final String Card_balance = "Card_balance";
    public static final String Check_Alipay = "Check_Alipay";
    public static final String Check_GuoXin = "Check_GuoXin";
    public static final String Check_shebao = "Check_shebao";
    public static final String Coner = "Coner";
    public static final String Confirm = "Confirm";
    public static final String DebugWriteMoney = "DebugWriteMoney";
    public static final String Download = "Download";
    public static final String DownloadCount = "DownloadCount";
    public static final String EleReface = "EleReface";
    public static final String Electronic_card_apply = "Electronic_card_apply";
    public static final String Electronic_card_qrcode_query = "Electronic_card_qrcode_query";
    public static final String Electronic_card_query = "Electronic_card_query";
    public static final String Electronic_iscard_apply = "Electronic_iscard_apply";
    public static final String Electronic_iscard_refund = "Electronic_iscard_refund";
    public static final String GetBanner = "GetBanner";
    public static final String GetLocalpro = "GetLocalpro";
    public static final String GetMessage = "GetMessage";
    public static final String GetMessageinfo = "GetMessageinfo";
    public static final String GetShareinfo = "GetShareinfo";
    public static final String Get_Code_Msg = "Get_Code_Msg";
    public static final String Get_Code_Pay = "Get_Code_Pay";
    public static final String Get_Token = "Get_Token";
    public static final String Get_Token_Allow = "Get_Token_Allow";
    /**
     * Despite the _URL suffix, these two hold only a path segment like the rest and still need
     * HOST in front; each is a different endpoint from Get_Token and Get_Token_Allow.
     */
    public static final String Get_Token_OLD_URL = "Get_Token_OLD_URL";
    public static final String Get_Token_URL = "Get_Token_URL";
    public static final String Get_auth_sign = "Get_auth_sign";
    public static final String Get_medical = "Get_medical";
    public static final String Get_number_debug = "Get_number_debug";
    public static final String Get_payment = "Get_payment";
    public static final String Get_paymsg = "Get_paymsg";
    public static final String Get_shebao = "Get_shebao";
    public static final String Get_shebao_Msg = "Get_shebao_Msg";
    public static final String Get_shebao_debug = "Get_shebao_debug";
    public static final String Get_sms_code = "Get_sms_code";
    public static final String Get_wd_sms_code = "Get_wd_sms_code";
    public static final String Library_code = "Library_code";
    public static final String Library_open = "Library_open";
    public static final String Library_query = "Library_query";
    public static final String Login = "Login";
    public static final String LoginReface = "LoginReface";
    public static final String ME09 = "ME09";
    public static final String Main_Zq_fun = "Main_Zq_fun";
    public static final String Main_fun = "Main_fun";
    public static final String Messinfo2 = "Messinfo2";
    public static final String MessinfoNum = "MessinfoNum";
    public static final String More_fun = "More_fun";
    public static final String OpenBus = "OpenBus";
    public static final String OpenPayCode = "OpenPayCode";
    public static final String OpenWay = "OpenWay";
    public static final String Open_after = "Open_after";
    public static final String QuertPermit = "QuertPermit";
    public static final String QueryBusHistory = "QueryBusHistory";
    public static final String QueryCityHistory = "QueryCityHistory";
    public static final String QueryMobile = "QueryMobile";
    public static final String QueryRecord = "QueryRecord";
    public static final String Query_card_no = "Query_card_no";
    public static final String Query_ele_card = "Query_ele_card";
    public static final String Query_limit = "Query_limit";
    public static final String Query_trade_list = "Query_trade_list";
    public static final String ReadMessage = "ReadMessage";
    public static final String Recharge = "Recharge";
    public static final String Recharge_bank = "Recharge_bank";
    public static final String Recharge_history = "Recharge_history";
    public static final String Reface = "Reface";
    public static final String RefaceSave = "RefaceSave";
    public static final String RefaceSign = "RefaceSign";
    public static final String Refaceinfo = "Refaceinfo";
    public static final String Refresh_bus_code = "Refresh_bus_code";
    public static final String Refresh_code = "Refresh_code";
    public static final String Refund = "Refund";
    public static final String RefundRefaceinfo = "RefundRefaceinfo";
    public static final String Register = "Register";
    public static final String Release_Alipay = "Release_Alipay";
    public static final String Release_Hos = "Release_Hos";
    public static final String Reset = "Reset";
    public static final String ResetPass = "ResetPass";
    public static final String ResetPwdCode = "ResetPwdCode";
    public static final String ResetPwdSave = "ResetPwdSave";
    public static final String ResetPwdYzCode = "ResetPwdYzCode";
    public static final String Resetphone = "Resetphone";
    public static final String SC04 = "SC04";
    public static final String Save_SheBao = "Save_SheBao";
    public static final String Save_SheBao_PWD = "Save_SheBao_PWD";
    public static final String Save_Token = "Save_Token";
    public static final String ScanME16 = "ScanME16";
    public static final String ScanME17 = "ScanME17";
    public static final String ScanME18 = "ScanME18";
    public static final String ScanWorkCard = "ScanWorkCard";
    public static final String SearchCardList = "SearchCardList";
    public static final String SearchFace = "SearchFace";
    public static final String SearchSport = "SearchSport";
    public static final String Search_bank = "Search_bank";
    public static final String Search_pay = "Search_pay";
    public static final String SetCityCardPwd = "SetCityCardPwd";
    public static final String SheBao = "SheBao";
    public static final String Shimin = "Shimin";
    public static final String Sms_backpsw = "Sms_backpsw";
    public static final String Sms_code_judge = "Sms_code_judge";
    public static final String Sms_localcode_judge = "Sms_localcode_judge";
    public static final String Sms_login = "Sms_login";
    public static final String Sms_login2 = "Sms_login2";
    public static final String SportAddress = "SportAddress";
    public static final String StopCodeService = "StopCodeService";
    public static final String Support_Hospital = "Support_Hospital";
    public static final String Talent_code = "Talent_code";
    public static final String TxCodeC017 = "TxCodeC017";
    public static final String TxCodeC018 = "TxCodeC018";
    public static final String TyNoSecretPay = "TyNoSecretPay";
    public static final String TyNoSecretPayDown = "TyNoSecretPayDown";
    public static final String TyNoSecretPayOpen = "TyNoSecretPayOpen";
    public static final String TyOyCode = "TyOyCode";
    public static final String U099 = "U099";
    public static final String U110 = "U110";
    public static final String U111 = "U111";
    public static final String U112 = "U112";
    public static final String U113 = "U113";
    public static final String U115 = "U115";
    public static final String U116 = "U116";
    public static final String U117 = "U117";
    public static final String UpPassword = "UpPassword";
    public static final String UploadImage = "UploadImage";
    public static final String UserCardBinding = "UserCardBinding";
    public static final String UserCardList = "UserCardList";
    public static final String UserCardQiyong = "UserCardQiyong";
    public static final String UserLogoutYzCode = "UserLogoutYzCode";
    public static final String User_card = "User_card";
    public static final String User_detail_message = "User_detail_message";
    public static final String UserloginCode = "UserloginCode";
    public static final String WorkCard = "WorkCard";
    public static final String cardAutoApply = "cardAutoApply";
    public static final String operator_Login = "operator_Login";
    public static final String shebao_Logou = "shebao_Logou";

    //NFC 指令
    public static final String nfcJtcode = "00A4040008A000000632010105";//选择交通联合应用
    /**
     * Holds the same command text as ct_1pay below, so both select the same application on the
     * card; changing one without the other makes the two card flows select different applications.
     */
    public static final String nfcEdcode = "00A404000E315041592E5359532E4444463031";//选择支付系统环境
    public static final String nfcRead = "00A40000023F00";//选择主目录
    /**
     * The last byte asks for 0x0B = 11 bytes, one version byte plus the ten-byte card number, so
     * the number sits at data offsets 1 to 10; the card adds a two-byte status word after the
     * data.
     */
    public static final String jt_kh = "00B095090B";//读卡号（公共信息文件：应用版本 + 10 字节卡号）
    public static final String jt_ktype = "00B0950801";//读卡类型
    /**
     * The last byte asks for four bytes of data, which come back before the status word.
     */
    public static final String jt_money = "805C000204";//读余额
    public static final String jt_sjs = "0084000004";//取随机数
    public static final String jt_bcd = "00B0950402";//读发卡机构
    public static final String jt_jbd = "00B0960037";//读持卡人信息
    public static final String jt_yxq = "00B0951404";//读有效期
    public static final String jt_yhyxq = "00B0971004";//读优惠有效期
    public static final String jt_zitype = "00B2011C00";//读子类型
    /**
     * Only a prefix: its fifth byte, 0B, declares eleven data bytes and one (01) is already
     * present, so the appended amount and terminal number must together add ten bytes, 20 hex
     * characters, or the card sees a length mismatch.
     */
    public static final String jt_qccsh = "805000020B01";//圈存初始化（后接金额、终端号）
    /**
     * Ending in 00 asks the card for the whole file, up to 256 bytes, instead of a fixed length;
     * the same holds for the 0015, 0016 and 0017 reads below.
     */
    public static final String jt_r_0005 = "00B0850000";//读0005文件
    public static final String jt_r_0015 = "00B0950000";//读0015文件
    public static final String jt_r_0016 = "00B0960000";//读0016文件
    public static final String jt_r_0017 = "00B0970000";//读0017文件
    public static final String jt_r_1201 = "00B201CC00";//读1201记录
    public static final String ct_1pay = "00A404000E315041592E5359532E4444463031";//城通卡选择
    /**
     * Same command text as jt_r_0005, kept under its own name for the city card flow; the two must
     * stay equal if both are meant to read the same file.
     */
    public static final String ct_r_0005 = "00B0850000";//城通卡读0005文件
    //交易记录（10条）
    public static final String[] jyjlNum = {"00B201C400", "00B202C400", "00B203C400", "00B204C400", "00B205C400",
            "00B206C400", "00B207C400", "00B208C400", "00B209C400", "00B20AC400"};

    /**
     * SharedPreferences 键
     */
    public static class KEY {
        /**
         * Saved values are looked up by these exact strings, so changing a value makes data saved
         * under the old string unreachable after an update, and two fields with the same value
         * would overwrite each other's data.
         */
        public static final String USER_BEAN = "user_bean";
        public static final String USERSM2KEY = "user_sm2_key";
        public static final String BUSCODESEED = "bus_code_seed";
        public static final String CountNumber = "count_number";
        public static final String Login_Number = "login_number";
        public static final String HOME_LOCATION_PERMISSION_IS_REFUSE = "home_location_permission_is_refuse";
        public static final String SCAN_ISAGREE_CREAMAPERMISSION = "scan_isagree_creamapermission";
        public static final String SCAN_ISREFUSE_CREAMAPERMISSION = "scan_isrefuse_creamapermission";
    }

    /**
     * 推送、分享 appid
     */
    public static class PushMessage {
        /**
         * The ids and secrets below come in pairs that share a prefix (UMENG_, WX_, QQ_, XM_);
         * code that sets up one service reads both fields of the same prefix.
         */
        public static final String CHANNEL = "Umeng";
        public static final String UMENG_APPID = "YOUR_UMENG_APPKEY";
        public static final String UMENG_APPSCRET = "YOUR_UMENG_MESSAGE_SECRET";
        public static final String WX_ID = "YOUR_WX_APPID";
        public static final String WX_SCRET = "YOUR_WX_SECRET";
        public static final String QQ_ID = "YOUR_QQ_APPID";
        public static final String QQ_SCRET = "YOUR_QQ_SECRET";
        public static final String XM_APPID = "YOUR_XM_APPID";
        public static final String XM_Key = "YOUR_XM_APPKEY";
    }
}
