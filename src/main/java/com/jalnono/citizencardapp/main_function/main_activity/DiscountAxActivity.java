/*
 * Drives a server-guided write to a card over NFC. On start it loads a description text and
 * obtains a ticket, taken either from the user's stored id or from an auth call. When a card is
 * tapped it connects, works out the card kind, reads a card number and a random value, and posts
 * them. Each server reply carries an instruction that getJBDXK sends to the kept tag, and the
 * card's status picks the next request: one card kind goes CA03, CA02, CA01, then CA99, and the
 * other goes CA02, CA01, then CA99. Tag, card kind, numbers, randoms and ticket are fields so
 * these asynchronous callbacks can reuse them.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.nfc.tech.IsoDep;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.gov.android.zlb.thridauth.AuthCallback;
import com.alibaba.gov.android.zlb.thridauth.AuthParam;
import com.alibaba.gov.android.zlb.thridauth.AuthResult;
import com.alibaba.gov.android.zlb.thridauth.ZlbAuth;
import com.cosw.nfcsdk.NfcException;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.C025Req;
import com.jalnono.citizencardapp.main_function.main_bean.C025Resp;
import com.jalnono.citizencardapp.main_function.main_bean.CA01Req;
import com.jalnono.citizencardapp.main_function.main_bean.CA01Resp;
import com.jalnono.citizencardapp.main_function.main_bean.CA99Req;
import com.jalnono.citizencardapp.nfc.nfc_activity.ScanAndTransmitActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.nfc.NfcData;
import com.jalnono.citizencardapp.utils.nfc.NfcReadUtil;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * Inherits the NFC hooks it overrides, HandleNFCEvent and HandleNFCTag, from
 * ScanAndTransmitActivity, and calls the inherited Connect, TransmitAPDU and Reload.
 */
public class DiscountAxActivity extends ScanAndTransmitActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.descre)
    TextView descre;

    /**
     * Raw response of the latest APDU sent when isJtCard is false; every TransmitAPDU call here
     * overwrites it.
     */
    byte[] res;
    StringBuilder sb;
    /**
     * Card number when isJtCard is false: the first 4 hex characters of one read joined to the
     * data part of a second read. It goes through PswUntils.en3des in the CA02, CA01 and CA99
     * requests.
     */
    private String ktwocardno;
    /**
     * Random when isJtCard is false: the response hex with its trailing 4-character status
     * removed. It is read again before the CA01 request.
     */
    private String ktwosjs;
    /**
     * Kept from readCA01 so that getJBDXK, which runs later from a network callback, sends the
     * server's instruction to the same card. The card has to stay on the reader until the chain
     * ends.
     */
    IsoDep tag;
    /**
     * The single text dialog that showCommonDialog(String) keeps. Each call replaces it, so
     * messages do not stack.
     */
    CommonTextDialog dialog;
    CommonDialog commonDialog;
    /**
     * Ticket sent with the first request of either chain and with the CA02 that follows CA03. It
     * starts empty and is filled asynchronously from the user's stored id or from the auth result,
     * so a tap before either reply sends an empty ticket.
     */
    private String tickedid = "";
    /**
     * Chooses both the read path in readCA01 and the write path in getJBDXK.
     */
    private boolean isJtCard;
    /**
     * Card number when isJtCard is true: the characters at indexes 3 to 21 (19 of them) of the
     * jt_kh read.
     */
    private String citizenCardNo;
    /**
     * Random when isJtCard is true: the first 8 characters of the jt_sjs read, padded with "0000"
     * to 12.
     */
    private String citizensjs;
    /**
     * Last 16 hex characters of the tag's historical bytes, or null when there are fewer. It is
     * sent as card_id.
     */
    private String fwStr2;

    @Override
    protected int getLayoutId() {
        return R.layout.act_discount_ax;
    }

    /**
     * Starts two independent requests: the description text for type "1", and the user detail
     * lookup that settles tickedid.
     */
    @Override
    protected void init() {
        mToolBar.setTitle("爱心卡开通");
        mToolBar.setBackImage();
        mToolBar.back(this);
        getC025("1");
        getUserDetailData();
    }

    /**
     * Asks the external auth SDK for a ticket. A failed result, or a success without a ticket id,
     * shows a message and closes the activity, so the flow cannot go on without a ticket.
     */
    private void getZlbAuth() {
        AuthParam param = new AuthParam();
        param.appName = "温州市民卡";
        param.appCode = "2001810270";
        ZlbAuth.auth(this, param, new AuthCallback() {

            @Override
            public void onAuthResult(AuthResult result) {

                // A blank result code counts as failure, just like any code other than "0".
                if (TextUtils.isEmpty(result.getResultCode()) || !result.getResultCode().equals("0")) {
                    showToast(result.getResultDesc());
                    finish();
                } else {
                    if (!TextUtils.isEmpty(result.getTicketId())) {
                        tickedid = result.getTicketId();
                    } else {
                        showToast("获取授权登录信息失败");
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Looks up user details with the stored login name and session id. A blank or whitespace-only
     * zlb_user_id falls back to getZlbAuth; otherwise that id becomes the ticket directly.
     */
    private void getUserDetailData() {
        UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
        UserKeyBean bean = new UserKeyBean();
        bean.login_name = u.login_name;
        bean.ses_id = u.ses_id;
        UserResponsibly.getInstance(this).postUserDetailMessage(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                hideProgressDialog();
                UserDetailMessageResp resp = new Gson().fromJson(object.toString(), UserDetailMessageResp.class);
                if (resp.result.equals("0")) {
                    if (resp.getZlb_user_id() == null || resp.getZlb_user_id().trim().equals("")) {
                        getZlbAuth();
                    } else {
                        tickedid = resp.getZlb_user_id();
                    }
                } else {
                    // A non-"0" result only shows the message, and tickedid keeps its earlier
                    // value.
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                showToast(errorMessage);
            }
        });
    }

    /**
     * Reapplies the toolbar each time the activity comes to the front. The inherited Reload is
     * called only when checkPhoneNfc returns true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mToolBar.setTitle("爱心卡开通");
        mToolBar.setBackImage();
        mToolBar.back(this);
        if (!NfcReadUtil.getInstance().checkPhoneNfc(this)) {
            return;
        }

        Reload();
    }

    /**
     * Event 0 reports that the phone has no NFC and also opens an explanatory dialog. Event 1
     * reports NFC switched off and calls gotoOpenNfc. Other values are ignored.
     */
    @Override
    protected void HandleNFCEvent(short event) {
        if (event == 0) {
            showToast("手机不支持NFC！");
            showCommonDialog();
        } else if (event == 1) {
            showToast("请先开启NFC！");
            gotoOpenNfc();
        }
    }

    /**
     * Builds a local dialog whose only button dismisses it. The commonDialog field checked in
     * HandleNFCTag is a separate reference.
     */
    private void showCommonDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", "温馨提示,您的手机不支持NFC！");
        commonDialog.noTitle();
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Shows a message with one confirm button and no negative button. The dialog is not
     * cancelable, so the user has to press confirm. Server errors and the final CA99 outcome are
     * shown this way.
     */
    private void showCommonDialog(String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonTextDialog(context, "", message);
        dialog.setPositiveText("确认");
        dialog.setCancelable(false);
        dialog.setNagetiveGone();
        dialog.setNegativeColor(R.color.theme_color);
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only a Connect result of 0 starts the flow: the progress dialog goes up and readCA01 runs.
     * An NfcException from Connect or from readCA01's synchronous reads is caught here and hides
     * the progress. Later steps run from network callbacks and handle their own errors.
     */
    @Override
    protected void HandleNFCTag(IsoDep tag) {
        int flag;
        try {
            flag = Connect(tag);
            if (flag == 0) {
                // Closes the field-held dialog if it is showing, so it does not stay over the
                // progress dialog.
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
                showProgressDialog(this, "开通中，请勿移动卡片");
                readCA01(tag);
            }
        } catch (NfcException e) {
            e.printStackTrace();
            showToast("读卡失败，请重新贴卡");
            hideProgressDialog();
        }
    }

    /**
     * Works out the card kind, reads the card number and random, and posts the first request: CA03
     * when isJtCard is true, CA02 otherwise.
     */
    private void readCA01(IsoDep tag) throws NfcException {
        sb = new StringBuilder();
        this.tag = tag;
        // True only when the nfcJtcode command reads successfully. Any other outcome sends this
        // tap down the raw APDU path.
        isJtCard = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag).isSuccess();
        String FW = StringUtils.byteArrayToHexString(tag.getHistoricalBytes());
        try {
            // Keeps the last 16 hex characters, which are the last 8 historical bytes. With fewer
            // characters, substring throws, the exception is swallowed and fwStr2 is cleared to
            // null.
            fwStr2 = FW.substring(FW.length() - 16, FW.length());
        } catch (Exception e) {
            e.printStackTrace();
            fwStr2 = null;
        }

        if (isJtCard) {
            //基础读卡方式
            NfcData civilCard = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_kh}, tag);
            if (!civilCard.isSuccess()) {
                showToast("读卡失败，请重试");
                hideProgressDialog();
                return;
            }
            // Takes the characters at indexes 3 to 21, so the jt_kh result must be at least 22
            // characters long.
            citizenCardNo = civilCard.getResult().substring(3, 22);
            NfcData data1 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, tag);
            if (!data1.isSuccess()) {
                showToast("读卡失败，请重试");
                hideProgressDialog();
                return;
            }
            // Keeps the first 8 characters and pads to 12: a result of "A1B2C3D49000" gives
            // "A1B2C3D40000".
            citizensjs = data1.getResult().substring(0, 8) + "0000";
            CA01Req req = new CA01Req();
            UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
            req.login_name = u.login_name;
            req.ses_id = u.ses_id;
            req.card_no = PswUntils.en3des(citizenCardNo);
            // When the historical bytes gave no fwStr2, card_id falls back to the encrypted card
            // number on this request. The follow-up requests built in getJBDXK send fwStr2 as it
            // is.
            if (TextUtils.isEmpty(fwStr2)) {
                req.card_id = PswUntils.en3des(citizenCardNo);
            } else {
                req.card_id = fwStr2;
            }
            req.random = citizensjs;
            req.spec_type = "01";
            req.ticket = tickedid;
            getCA03(req);

        } else {
            // Each APDU below must return a response containing 9000, the ISO 7816 success status,
            // before the next one is sent. The first response that lacks it shows a toast and
            // hides the progress. The check matches 9000 anywhere in the hex string.
            String command = "00A404000E315041592E5359532E4444463031";
            res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(command));
            String s = StringUtils.byteArrayToHexString(res);
            // An empty response string counts as a read failure before any status check.
            if (!TextUtils.isEmpty(s)) {
                if (s.indexOf("9000") >= 0) {
                    command = "00A4040009A00000000386980701";
                    res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(command));
                    s = StringUtils.byteArrayToHexString(res);
                    if (s.indexOf("9000") >= 0) {
                        command = "805C000204";
                        res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(command));
                        s = StringUtils.byteArrayToHexString(res);
                        if (s.indexOf("9000") >= 0) {
                            command = "00b0950202";
                            res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(command));
                            s = StringUtils.byteArrayToHexString(res);
                            if (s.indexOf("9000") >= 0) {
                                // The first 4 hex characters (2 bytes) of this read's response
                                // start the card number.
                                String cardNoFront = s.substring(0, 4);
                                command = "00B0950C08";
                                res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(command));
                                s = StringUtils.byteArrayToHexString(res);
                                if (s.indexOf("9000") >= 0) {
                                    // Drops the trailing 4-character status. ktwocardno = cardNoFront
                                    // + cardNoRest, so "1234" + "0011223344556677" gives
                                    // "12340011223344556677".
                                    String cardNoRest = s.substring(0, s.length() - 4);
                                    ktwocardno = cardNoFront + cardNoRest;
                                    command = BaseConst.jt_sjs;
                                    res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(command));
                                    s = StringUtils.byteArrayToHexString(res);
                                    if (s.indexOf("9000") >= 0) {
                                        // Strips the 4-character status, so "11223344" + "9000"
                                        // leaves "11223344" as the random.
                                        ktwosjs = s.substring(0, s.length() - 4);
                                        CA01Req req = new CA01Req();
                                        UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
                                        req.login_name = u.login_name;
                                        req.ses_id = u.ses_id;
                                        req.card_no = PswUntils.en3des(ktwocardno);
                                        // This request has no fallback: card_id is fwStr2 as read,
                                        // null included.
                                        req.card_id = fwStr2;
                                        req.random = ktwosjs;
                                        req.spec_type = "01";
                                        req.ticket = tickedid;
                                        // Starts this card kind's chain at CA02; its instruction
                                        // is written as step "02".
                                        getCA02(req);
                                    } else {
                                        showToast("随机数读卡失败，请重新贴卡");
                                        hideProgressDialog();
                                    }

                                } else {
                                    showToast("卡号读卡失败，请重新贴卡");
                                    hideProgressDialog();
                                }
                            } else {
                                showToast("读卡失败，请重新贴卡");
                                hideProgressDialog();
                            }
                        } else {
                            showToast("读卡失败，请重新贴卡");
                            hideProgressDialog();
                        }
                    } else {
                        showToast("读卡失败，请重新贴卡");
                        hideProgressDialog();
                    }
                } else {
                    showToast("读卡失败，请重新贴卡");
                    hideProgressDialog();
                }
            } else {
                showToast("读卡失败，请重新贴卡");
                hideProgressDialog();
            }
        }

    }

    /**
     * Posts CA01. On result "0" the instruction is written as step "01", whose outcome is then
     * reported through CA99. Other results show a toast and hide the progress.
     */
    private void getCa01(CA01Req req) {
        UserResponsibly.getInstance(this).getCA01(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                CA01Resp resp = new Gson().fromJson(object.toString(), CA01Resp.class);
                if ("0".equals(resp.result)) {
                    getJBDXK(resp.getInstruction(), "01");
                } else {
                    showToast(resp.msg);
                    hideProgressDialog();
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                showCommonDialog(errorMessage);
            }
        });
    }

    /**
     * Posts CA02. On result "0" the instruction is written as step "02", which leads on to CA01
     * once the card accepts it. Failures hide the progress and show a dialog.
     */
    private void getCA02(CA01Req req) {
        UserResponsibly.getInstance(this).getCA02(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                CA01Resp resp = new Gson().fromJson(object.toString(), CA01Resp.class);
                if ("0".equals(resp.result)) {
                    getJBDXK(resp.getInstruction(), "02");
                } else {
                    hideProgressDialog();
                    showCommonDialog(resp.msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                showCommonDialog(errorMessage);
            }
        });
    }

    /**
     * Posts CA03, the first request for isJtCard cards. On result "0" its instruction is written
     * as step "03", which leads on to CA02.
     */
    private void getCA03(CA01Req req) {
        UserResponsibly.getInstance(this).getCA03(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                CA01Resp resp = new Gson().fromJson(object.toString(), CA01Resp.class);
                if ("0".equals(resp.result)) {
                    getJBDXK(resp.getInstruction(), "03");
                } else {
                    hideProgressDialog();
                    showCommonDialog(resp.msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                showCommonDialog(errorMessage);
            }
        });
    }

    /**
     * Ends the flow either way: it hides the progress and shows the server's text, openmsg on
     * result "0" and msg otherwise.
     */
    public void getCA99(CA99Req req) {
        UserResponsibly.getInstance(this).getCA99(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                CA01Resp resp = new Gson().fromJson(object.toString(), CA01Resp.class);
                if ("0".equals(resp.result)) {
                    hideProgressDialog();
                    showCommonDialog(resp.getOpenmsg().toString().trim());
                } else {
                    hideProgressDialog();
                    showCommonDialog(resp.msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                showCommonDialog(errorMessage);
            }
        });
    }

    /**
     * Sends the server instruction s to the kept tag, then picks the next request from step bn and
     * the card's reply. For isJtCard cards the command goes through NfcReadUtil.readNFc. Otherwise
     * it goes through TransmitAPDU inside its own NfcException handler, because this code runs
     * from a network callback outside HandleNFCTag's try.
     */
    private void getJBDXK(String s, String bn) {
        if (isJtCard) {
            NfcData data1 = NfcReadUtil.getInstance().readNFc(new String[]{s}, tag);
            // An empty reply is reported as a write error, while a reply flagged unsuccessful
            // returns with no further step.
            if (TextUtils.isEmpty(data1.getResult())) {
                showToast("您的写卡异常，请贴卡重试!");
                hideProgressDialog();
                return;
            }
            if (!data1.isSuccess()) {
                return;
            }
            // Step 03 is accepted only when the reply contains 9000. It then reads a fresh random
            // and continues with CA02, carrying the ticket.
            if ("03".equals(bn)) {
                if (data1.getResult().indexOf("9000") >= 0) {
                    // The card-type check is read again here, but isJtCard keeps its value, so the
                    // step-02 write stays on this branch.
                    NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag);
                    // Each follow-up request carries a random read after the latest write, built
                    // the same 8 + "0000" way as in readCA01.
                    NfcData data2 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, tag);
                    if (!data2.isSuccess()) {
                        showToast("随机数读卡失败，请重新贴卡");
                        hideProgressDialog();
                        return;
                    }
                    citizensjs = data2.getResult().substring(0, 8) + "0000";
                    CA01Req req = new CA01Req();
                    UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
                    req.login_name = u.login_name;
                    req.ses_id = u.ses_id;
                    req.card_no = PswUntils.en3des(citizenCardNo);
                    req.card_id = fwStr2;
                    req.random = citizensjs;
                    req.spec_type = "01";
                    req.ticket = tickedid;
                    getCA02(req);
                } else {
                    showToast("您的写卡异常，请贴卡重试!");
                    hideProgressDialog();
                }
            } else if ("01".equals(bn)) {
                // Step 01 is the last write. CA99 is sent either way: error_flag "1" when the
                // reply holds 9000, and "0" with an error message otherwise. A toast is shown only
                // on the failure side.
                if (data1.getResult().indexOf("9000") >= 0) {
                    CA99Req req = new CA99Req();
                    UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
                    req.login_name = u.login_name;
                    req.ses_id = u.ses_id;
                    req.error_flag = "1";
                    req.tr_mode = "070101";
                    req.card_no = PswUntils.en3des(citizenCardNo);
                    getCA99(req);
                } else {
                    showToast("您的写卡异常，请贴卡重试!");
                    CA99Req req = new CA99Req();
                    UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
                    req.login_name = u.login_name;
                    req.ses_id = u.ses_id;
                    req.error_flag = "0";
                    req.error_msg = "写卡异常";
                    req.tr_mode = "070101";
                    req.card_no = PswUntils.en3des(citizenCardNo);
                    getCA99(req);
                }
            } else if ("02".equals(bn)) {
                // Step 02 accepted: reads a fresh random and continues with CA01, so the chain
                // that began with CA03 ends with the step-01 write.
                if (data1.getResult().indexOf("9000") >= 0) {
                    // The card-type check is read again here, but isJtCard keeps its value, so the
                    // step-01 write stays on this branch.
                    NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag);
                    NfcData data2 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, tag);
                    if (!data2.isSuccess()) {
                        showToast("随机数读卡失败，请重新贴卡");
                        hideProgressDialog();
                        return;
                    }
                    citizensjs = data2.getResult().substring(0, 8) + "0000";
                    CA01Req req = new CA01Req();
                    UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
                    req.login_name = u.login_name;
                    req.ses_id = u.ses_id;
                    req.card_no = PswUntils.en3des(citizenCardNo);
                    req.card_id = fwStr2;
                    req.random = citizensjs;
                    req.spec_type = "01";
                    getCa01(req);
                } else {
                    showToast("您的写卡异常，请贴卡重试!");
                    hideProgressDialog();
                }
            }

        } else {

            try {
                res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(s));
                String s1 = StringUtils.byteArrayToHexString(res);
                // An empty reply ends the step as a write failure.
                if (TextUtils.isEmpty(s1)) {
                    showToast("写卡失败，请重试");
                    hideProgressDialog();
                    return;
                } else
                if ("02".equals(bn)) {
                    // Step 02 accepted. The card is reselected with the same command readCA01
                    // starts with, then one more read runs whose data is not kept; only its status
                    // gates the next step. The random is read again for CA01.
                    if (s1.indexOf("9000") >= 0) {
                        String command = "00A404000E315041592E5359532E4444463031";
                        try {
                            res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(command));
                            s = StringUtils.byteArrayToHexString(res);
                            if (s.indexOf("9000") >= 0) {
                                command = "00B0850808";
                                res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(command));
                                s = StringUtils.byteArrayToHexString(res);
                                if (s.indexOf("9000") >= 0) {
                                    res = TransmitAPDU(tag, StringUtils.hexStringToByteArray(BaseConst.jt_sjs));
                                    s = StringUtils.byteArrayToHexString(res);
                                    if (s.indexOf("9000") >= 0) {
                                        // Strips the 4-character status, as in readCA01.
                                        ktwosjs = s.substring(0, s.length() - 4);
                                        CA01Req req = new CA01Req();
                                        UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
                                        req.login_name = u.login_name;
                                        req.ses_id = u.ses_id;
                                        req.card_no = PswUntils.en3des(ktwocardno);
                                        req.card_id = fwStr2;
                                        req.random = ktwosjs;
                                        req.spec_type = "01";
                                        getCa01(req);
                                    } else {
                                        showToast("随机数读卡失败，请重新贴卡");
                                        hideProgressDialog();
                                    }
                                } else {
                                    showToast("应用序列号读卡失败，请重新贴卡");
                                    hideProgressDialog();
                                }
                            } else {
                                showToast("读卡失败，请重新贴卡");
                                hideProgressDialog();
                            }
                        } catch (NfcException e) {
                            e.printStackTrace();
                            showToast("读卡失败，请重试");
                            hideProgressDialog();
                        }
                    } else {
                        showToast("写卡失败，请重试");
                        hideProgressDialog();
                    }
                } else if ("01".equals(bn)) {
                    // As on the other path, step 01 always ends with CA99, flagged "1" on success
                    // and "0" with an error message otherwise. Here the card number sent is
                    // ktwocardno.
                    if (s1.indexOf("9000") >= 0) {
                        CA99Req req = new CA99Req();
                        UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
                        req.login_name = u.login_name;
                        req.ses_id = u.ses_id;
                        req.error_flag = "1";
                        req.tr_mode = "070101";
                        req.card_no = PswUntils.en3des(ktwocardno);
                        getCA99(req);
                    } else {
                        showToast("写卡失败");
                        CA99Req req = new CA99Req();
                        UserKeyBean u = SharePerfUtils.getUserKeyBean(this);
                        req.login_name = u.login_name;
                        req.ses_id = u.ses_id;
                        req.error_flag = "0";
                        req.error_msg = "写卡异常";
                        req.tr_mode = "070101";
                        req.card_no = PswUntils.en3des(ktwocardno);
                        getCA99(req);
                    }
                }
            } catch (NfcException e) {
                e.printStackTrace();
                showToast("写卡失败，请重试");
                hideProgressDialog();
            }
        }

    }

    /**
     * Loads the description text of the given type into descre. An empty note leaves the text from
     * the layout in place, and a server error shows a dialog.
     */
    private void getC025(String type) {
        C025Req req = new C025Req();
        req.setType(type);
        UserResponsibly.getInstance(this).getC025(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                C025Resp resp = new Gson().fromJson(object.toString(), C025Resp.class);
                if ("0".equals(resp.result)) {
                    if (!resp.getNote().isEmpty()) {
                        descre.setText(resp.getNote());
                    }
                } else {
                    hideProgressDialog();
                    showCommonDialog(resp.msg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                showCommonDialog(errorMessage);
            }
        });
    }

}
