/*
 * Runs the discount-card opening flow. On start it loads a description note and the user's
 * details, and fetches a ZlbAuth ticket when the details carry no zlb user id; it then waits for
 * an NFC card. When a tag connects, readCA01 picks between two card kinds, reads a card number and
 * a random value, and sends them to the server. Each server reply carries an instruction that
 * getJBDXK writes to the card before it calls the next stage: 03, 02, 01 for the jt kind and 02,
 * 01 for the other, ending with a getCA99 report. All steps share the card fields and the stored
 * tag, so each tag runs them in this order.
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
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.nfc.NfcData;
import com.jalnono.citizencardapp.utils.nfc.NfcReadUtil;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 优惠卡开通页
 *
 */

public class DiscountYhActivity extends ScanAndTransmitActivity {
    /**
     * Title, back image and back action are set in init and again on every onResume.
     */
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    /**
     * Shows the note returned by getC025; it keeps the layout's own text when the note is empty.
     */
    @BindView(R.id.descre)
    TextView descre;

    /**
     * Value cut from the jt_kh read of a jt-kind card, 19 chars long. It is sent encrypted as
     * card_no on every request of that branch, including the final CA99 report.
     */
    private String citizenCardNo;
    /**
     * Random value for the jt-kind card: 8 read chars padded to 12. It is read again before each
     * later server request of that branch.
     */
    private String citizensjs;
    /**
     * Card number for the other card kind, joined in readCA01 from two APDU responses. getJBDXK
     * reuses it for the getCa01 request and the CA99 report.
     */
    private String ktwocardno;
    /**
     * Random value for the other card kind: a response with its trailing 4 hex chars removed. It
     * is read again after the stage-02 write.
     */
    private String ktwosjs;
    /**
     * Last 16 hex chars of the tag's historical bytes, or null when the hex is shorter. It is sent
     * as card_id.
     */
    private String fwStr2;
    /**
     * Set once per tag in readCA01 by whether the nfcJtcode read succeeds. It picks the branch in
     * both readCA01 and getJBDXK.
     */
    private boolean isJtCard;
    /**
     * Ticket sent with the CA03 and CA02 requests. It starts empty and is filled from the user
     * detail's zlb user id or from a ZlbAuth ticket, so a card read before either arrives sends
     * the empty string.
     */
    private String tickedid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.act_discount_yh;
    }

    /**
     * Starts two independent server calls whose callbacks may return in either order; the NFC
     * handling started from onResume does not wait for them.
     */
    @Override
    protected void init() {
        mToolBar.setTitle("优惠卡开通");
        mToolBar.setBackImage();
        mToolBar.back(this);
        getC025("2");
        getUserDetailData();
    }

    /**
     * Asks ZlbAuth for a ticket. Only result code "0" with a non-empty ticket id is stored. Any
     * other outcome shows a message and finishes the activity.
     */
    private void getZlbAuth() {

        AuthParam authParam = new AuthParam();
        authParam.appName = "温州市民卡";
        authParam.appCode = "YOUR_ZLB_APP_CODE";
        ZlbAuth.auth(this, authParam, new AuthCallback() {
            @Override
            public void onAuthResult(AuthResult authResult) {
                // The emptiness check comes first so a null result code is never compared.
                if (!TextUtils.isEmpty(authResult.getResultCode()) && authResult.getResultCode().equals("0")) {
                    if (!TextUtils.isEmpty(authResult.getTicketId())) {
                        tickedid = authResult.getTicketId();
                    } else {
                        showToast("获取授权登录信息失败");
                        finish();
                    }
                } else {
                    showToast(authResult.getResultDesc());
                    finish();
                }

            }
        });
    }

    /**
     * Sends only login_name and ses_id from the stored session, in a fresh bean, to fetch user
     * details. On result "0" the zlb user id becomes the ticket, or getZlbAuth runs when that id
     * is missing. Any other result only shows the server message.
     */
    private void getUserDetailData() {
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        UserKeyBean userKeyBean = new UserKeyBean();
        userKeyBean.login_name = bean.login_name;
        userKeyBean.ses_id = bean.ses_id;
        UserResponsibly.getInstance(this).postUserDetailMessage(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                UserDetailMessageResp detailMessageResp = new Gson().fromJson(response.toString(), UserDetailMessageResp.class);
                if (detailMessageResp.result.equals("0")) {
                    // The trim makes a whitespace-only id count as missing, so "  " also triggers
                    // getZlbAuth.
                    if (detailMessageResp.getZlb_user_id() == null || detailMessageResp.getZlb_user_id().trim().equals("")) {
                        getZlbAuth();
                    } else {
                        tickedid = detailMessageResp.getZlb_user_id();
                    }


                } else {
                    showToast(detailMessageResp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * Runs on every return to the screen and sets the toolbar again. Reload is reached only when
     * checkPhoneNfc passes; otherwise the method returns early.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mToolBar.setTitle("优惠卡开通");
        mToolBar.setBackImage();
        mToolBar.back(this);
        if (!NfcReadUtil.getInstance().checkPhoneNfc(this)) {
            return;
        }
        Reload();
    }

    /**
     * Handles NFC availability codes. 0 shows an unsupported toast and dialog, 1 asks the user to
     * turn NFC on and calls gotoOpenNfc, and any other value does nothing.
     */
    @Override
    protected void HandleNFCEvent(short enable) {
        if (enable == 0) {
            showToast("手机不支持NFC！");
            showCommonDialog();
        } else if (enable == 1) {
            showToast("请先开启NFC！");
            gotoOpenNfc();
        }
    }

    /**
     * HandleNFCTag checks this field and dismisses it when it is showing, before a new card is
     * processed.
     */
    CommonDialog commonDialog;

    /**
     * One-button notice that the phone has no NFC. The final local lets the click listener dismiss
     * the same dialog.
     */
    private void showCommonDialog() {
        final CommonDialog commonDialog = new CommonDialog(this, "",
                "温馨提示,您的手机不支持NFC！");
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
     * Single text dialog shared by every server and card result message.
     */
    CommonTextDialog dialog;

    /**
     * Dismisses any earlier text dialog before replacing it, so messages never stack. The dialog
     * cannot be cancelled and its negative button is hidden, so the confirm button is the only way
     * to close it.
     */
    private void showCommonDialog(String str) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonTextDialog(context,
                "", str);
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
     * Latest APDU response, overwritten by each transmit in readCA01 and getJBDXK.
     */
    byte[] res;
    StringBuilder sb;
    /**
     * Tag saved in readCA01 so getJBDXK can write each server instruction to the same card once
     * the asynchronous reply arrives.
     */
    IsoDep tag;

    /**
     * Entry point for a detected tag. The card is read only when Connect returns 0; any other code
     * leaves the screen as it is. An NfcException from connecting or reading shows a retry toast
     * and hides the progress dialog.
     */
    @Override
    protected void HandleNFCTag(IsoDep iso) {
        try {
            int nRet = Connect(iso);
            if (nRet == 0) {
                if (this.commonDialog != null && this.commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
                // This progress dialog stays up through the whole chain of server calls and card
                // writes; every failure path and the final CA99 reply hide it.
                showProgressDialog(DiscountYhActivity.this, "开通中，请勿移动卡片");
                readCA01(iso);
            }
        } catch (NfcException e) {
            e.printStackTrace();
            showToast("读卡失败，请重新贴卡");
            hideProgressDialog();
        }
    }

    /**
     * Reads the card and starts the server chain. The jt-kind branch reads through NfcReadUtil and
     * starts with getCA03. The other branch sends a fixed series of APDUs, accepting each only
     * when its hex response contains 9000, and starts with getCA02. A failed step shows a toast,
     * hides progress and stops.
     */
    private void readCA01(IsoDep tag) throws NfcException {
        sb = new StringBuilder();
        this.tag = tag;
        NfcData nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag);
        isJtCard = nfcData.isSuccess();

        byte byte3[] = tag.getHistoricalBytes();
        String messagerul = StringUtils.byteArrayToHexString(byte3);
        try {
            // Keeps the last 16 hex chars (8 bytes) of the historical bytes. If the hex string is
            // shorter, the exception is swallowed and fwStr2 is cleared.
            fwStr2 = messagerul.substring(messagerul.length() - 16, messagerul.length());
        } catch (Exception e) {
            e.printStackTrace();
            fwStr2 = null;
        }
        if (isJtCard) {
            NfcData nfcData1 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_kh}, this.tag);
            if (!nfcData1.isSuccess()) {
                showToast("读卡失败，请重试");
                hideProgressDialog();
                return;
            }
            // Keeps the 19 chars from index 3 up to index 22, exclusive.
            citizenCardNo = nfcData1.getResult().substring(3, 22);
            NfcData nfcData2 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, this.tag);
            if (!nfcData2.isSuccess()) {
                showToast("读卡失败，请重试");
                hideProgressDialog();
                return;
            }
            // Pads the first 8 chars with four zeros, so a read starting "1A2B3C4D" gives
            // "1A2B3C4D0000", 12 chars.
            citizensjs = nfcData2.getResult().substring(0, 8) + "0000";
            CA01Req ca01Req = new CA01Req();
            UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
            ca01Req.login_name = bean.login_name;
            ca01Req.ses_id = bean.ses_id;
            ca01Req.card_no = PswUntils.en3des(citizenCardNo);
            // With no historical-bytes value, the encrypted card number also serves as card_id
            // here; later requests send fwStr2 as it is.
            if (TextUtils.isEmpty(fwStr2)) {
                ca01Req.card_id = PswUntils.en3des(citizenCardNo);
            } else {
                ca01Req.card_id = fwStr2;
            }
            ca01Req.random = citizensjs;
            ca01Req.spec_type = "00";
            ca01Req.ticket = tickedid;
            getCA03(ca01Req);

        } else {
            // 9000 is matched anywhere in the hex response, not only at its end; the same check
            // gates every later step.
            res = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031"));
            String code = StringUtils.byteArrayToHexString(res);
            if (code.indexOf("9000") >= 0) {

                res = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A4040009A000000003869807" + "01"));
                code = StringUtils.byteArrayToHexString(res);
                if (code.indexOf("9000") >= 0) {

                    res = TransmitAPDU(tag, StringUtils.hexStringToByteArray("805C000204"));
                    code = StringUtils.byteArrayToHexString(res);
                    if (code.indexOf("9000") >= 0) {

                        res = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B0950202"));
                        code = StringUtils.byteArrayToHexString(res);
                        if (code.indexOf("9000") >= 0) {
                            // Keeps the first 4 hex chars, 2 bytes, of this response as the
                            // number's prefix.
                            String cardnumberOne = code.substring(0, 4);
                            res = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B0950C08"));
                            code = StringUtils.byteArrayToHexString(res);
                            if (code.indexOf("9000") >= 0) {
                                String cardnumberTwo = code;
                                // Drops the last 4 hex chars, the status bytes, of the second
                                // response. For example, a 20-char response leaves 16 chars, which
                                // follow the 4-char prefix to form a 20-char number.
                                ktwocardno = cardnumberOne
                                        + cardnumberTwo.substring(0,
                                        cardnumberTwo.length() - 4);
                                res = TransmitAPDU(tag,
                                        StringUtils.hexStringToByteArray(BaseConst.jt_sjs));
                                code = StringUtils.byteArrayToHexString(res);
                                if (code.indexOf("9000") >= 0) {
                                    // Same trimming for the random value: a response of n hex
                                    // chars leaves n-4.
                                    ktwosjs = code.substring(0, code.length() - 4);

                                    CA01Req ca01Req = new CA01Req();
                                    UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
                                    ca01Req.login_name = bean.login_name;
                                    ca01Req.ses_id = bean.ses_id;
                                    ca01Req.card_no = PswUntils.en3des(ktwocardno);
                                    ca01Req.card_id = fwStr2;
                                    ca01Req.random = ktwosjs;
                                    ca01Req.spec_type = "00";
                                    ca01Req.ticket = tickedid;
                                    getCA02(ca01Req);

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
        }
    }


    /**
     * Stage-01 request. On result "0" its instruction is written as stage "01", which leads to the
     * CA99 report. A rejection or network error hides progress and shows the message.
     */
    private void getCa01(CA01Req ca01Req) {
        UserResponsibly.getInstance(this).getCA01(ca01Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                CA01Resp CA01Resp = new Gson().fromJson(response.toString(), CA01Resp.class);
                if ("0".equals(CA01Resp.result)) {
                    getJBDXK(CA01Resp.getInstruction(), "01");
                } else {
                    hideProgressDialog();
                    showCommonDialog(CA01Resp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showCommonDialog(error);
            }
        });
    }

    /**
     * Same shape as getCa01 for stage 02. Once its instruction is written, getJBDXK re-reads the
     * card and calls getCa01.
     */
    private void getCA02(CA01Req ca01Req) {
        UserResponsibly.getInstance(this).getCA02(ca01Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                CA01Resp CA01Resp = new Gson().fromJson(response.toString(), CA01Resp.class);
                if ("0".equals(CA01Resp.result)) {
                    getJBDXK(CA01Resp.getInstruction(), "02");
                } else {
                    hideProgressDialog();
                    showCommonDialog(CA01Resp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showCommonDialog(error);
            }
        });
    }

    /**
     * Stage 03, used only as the first call of the jt-kind branch. Once its instruction is
     * written, getJBDXK re-reads the random value and calls getCA02.
     */
    private void getCA03(CA01Req ca01Req) {
        UserResponsibly.getInstance(this).getCA03(ca01Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                CA01Resp CA01Resp = new Gson().fromJson(response.toString(), CA01Resp.class);
                if ("0".equals(CA01Resp.result)) {
                    getJBDXK(CA01Resp.getInstruction(), "03");
                } else {
                    hideProgressDialog();
                    showCommonDialog(CA01Resp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showCommonDialog(error);
            }
        });
    }

    /**
     * Final call that reports the write outcome. On "0" it shows the reply's open message,
     * otherwise its msg; both paths hide progress.
     */
    public void getCA99(CA99Req ca99Req) {
        UserResponsibly.getInstance(this).getCA99(ca99Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                CA01Resp ca01Resp = new Gson().fromJson(response.toString(), CA01Resp.class);
                if ("0".equals(ca01Resp.result)) {
                    hideProgressDialog();
                    showCommonDialog(ca01Resp.getOpenmsg().toString().trim());
                } else {
                    hideProgressDialog();
                    showCommonDialog(ca01Resp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showCommonDialog(error);
            }
        });
    }

    /**
     * Writes server instruction ins to the card, then moves on according to stage name. The
     * jt-kind branch sends ins through NfcReadUtil and needs a non-empty, successful result
     * containing 9000. The other branch transmits ins as a hex APDU and handles only stages 02 and
     * 01, since its chain starts at 02.
     */
    private void getJBDXK(String ins, String name) {
        if (isJtCard) {
            NfcData nfcData = NfcReadUtil.getInstance().readNFc(new String[]{ins}, tag);
            // An empty result counts as a failed write before the success flag is checked.
            if (TextUtils.isEmpty(nfcData.getResult())) {
                showToast("您的写卡异常，请贴卡重试!");
                hideProgressDialog();
                return;
            }
            LogUtils.e("TAG", nfcData.getResult());
            if (nfcData.isSuccess()) {
                // After the stage-03 write the random value is read again, so the stage-02 request
                // carries a fresh value rather than the one from readCA01.
                if ("03".equals(name)) {
                    if (nfcData.getResult().indexOf("9000") >= 0) {
                        // The card-type check is read again here, but isJtCard keeps its value, so
                        // later writes in this session stay on this branch.
                        NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag);
                        NfcData nfcData2 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, tag);
                        if (!nfcData2.isSuccess()) {
                            showToast("读卡失败，请重试");
                            hideProgressDialog();
                            return;
                        }
                        citizensjs = nfcData2.getResult().substring(0, 8) + "0000";
                        CA01Req ca01Req = new CA01Req();
                        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
                        ca01Req.login_name = bean.login_name;
                        ca01Req.ses_id = bean.ses_id;
                        ca01Req.card_no = PswUntils.en3des(citizenCardNo);
                        ca01Req.card_id = fwStr2;
                        ca01Req.random = citizensjs;
                        ca01Req.spec_type = "00";
                        ca01Req.ticket = tickedid;
                        getCA02(ca01Req);
                    } else {
                        showToast("您的写卡异常，请贴卡重试!");
                        hideProgressDialog();
                    }

                } else if ("01".equals(name)) {
                    if (nfcData.getResult().indexOf("9000") >= 0) {
                        CA99Req ca99Req = new CA99Req();
                        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
                        ca99Req.login_name = bean.login_name;
                        ca99Req.ses_id = bean.ses_id;
                        ca99Req.error_flag = "1";
                        ca99Req.tr_mode = "070101";
                        ca99Req.card_no = PswUntils.en3des(citizenCardNo);
                        getCA99(ca99Req);
                    } else {
                        showToast("您的写卡异常，请贴卡重试!");
                        CA99Req ca99Req = new CA99Req();
                        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
                        ca99Req.login_name = bean.login_name;
                        ca99Req.ses_id = bean.ses_id;
                        ca99Req.error_flag = "0";
                        ca99Req.error_msg = "写卡异常";
                        ca99Req.tr_mode = "070101";
                        ca99Req.card_no = PswUntils.en3des(citizenCardNo);
                        getCA99(ca99Req);
                    }
                } else if ("02".equals(name)) {
                    if (nfcData.getResult().indexOf("9000") >= 0) {
                        NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag);
                        NfcData nfcData2 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, tag);
                        if (!nfcData2.isSuccess()) {
                            showToast("读卡失败，请重试");
                            hideProgressDialog();
                            return;
                        }
                        citizensjs = nfcData2.getResult().substring(0, 8) + "0000";
                        CA01Req ca01Req = new CA01Req();
                        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
                        ca01Req.login_name = bean.login_name;
                        ca01Req.ses_id = bean.ses_id;
                        ca01Req.card_no = PswUntils.en3des(citizenCardNo);
                        ca01Req.card_id = fwStr2;
                        ca01Req.random = citizensjs;
                        ca01Req.spec_type = "00";
                        getCa01(ca01Req);
                    } else {
                        showToast("您的写卡异常，请贴卡重试!");
                        hideProgressDialog();
                    }

                }
            }
        } else {
            // An NfcException from the instruction transmit ends here with a write-failure toast;
            // the reads after a stage-02 write have their own catch with a read-failure toast.
            try {
                res = TransmitAPDU(tag,
                        StringUtils.hexStringToByteArray(ins));
                String code = StringUtils.byteArrayToHexString(res);
                if ("02".equals(name)) {
                    if (code.indexOf("9000") >= 0) {
                        try {
                            res = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031"));
                            code = StringUtils.byteArrayToHexString(res);
                            if (code.indexOf("9000") >= 0) {
                                // Only the 9000 check of this response is used, to gate the random
                                // read that follows; its data is not kept.
                                res = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B0850808"));
                                code = StringUtils.byteArrayToHexString(res);
                                if (code.indexOf("9000") >= 0) {

                                    res = TransmitAPDU(tag,
                                            StringUtils.hexStringToByteArray(BaseConst.jt_sjs));
                                    code = StringUtils.byteArrayToHexString(res);
                                    if (code.indexOf("9000") >= 0) {
                                        ktwosjs = code.substring(0, code.length() - 4);
                                        CA01Req ca01Req = new CA01Req();
                                        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
                                        ca01Req.login_name = bean.login_name;
                                        ca01Req.ses_id = bean.ses_id;
                                        ca01Req.card_no = PswUntils.en3des(ktwocardno);
                                        ca01Req.card_id = fwStr2;
                                        ca01Req.random = ktwosjs;
                                        ca01Req.spec_type = "00";
                                        getCa01(ca01Req);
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

                } else if ("01".equals(name)) {
                    if (code.indexOf("9000") >= 0) {
                        CA99Req ca99Req = new CA99Req();
                        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
                        ca99Req.login_name = bean.login_name;
                        ca99Req.ses_id = bean.ses_id;
                        ca99Req.error_flag = "1";
                        ca99Req.tr_mode = "070101";
                        ca99Req.card_no = PswUntils.en3des(ktwocardno);
                        getCA99(ca99Req);
                    } else {
                        showToast("写卡失败");
                        CA99Req ca99Req = new CA99Req();
                        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
                        ca99Req.login_name = bean.login_name;
                        ca99Req.ses_id = bean.ses_id;
                        ca99Req.error_flag = "0";
                        ca99Req.error_msg = "写卡异常";
                        ca99Req.tr_mode = "070101";
                        ca99Req.card_no = PswUntils.en3des(ktwocardno);
                        getCA99(ca99Req);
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
     * Fetches the note for the given type (init passes "2") and puts it in descre. A server
     * rejection or error shows the message in the text dialog instead.
     */
    private void getC025(String type) {
        C025Req c025Req = new C025Req();
        c025Req.setType(type);
        UserResponsibly.getInstance(this).getC025(c025Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                C025Resp cartResp = new Gson().fromJson(response.toString(), C025Resp.class);
                if ("0".equals(cartResp.result)) {
                    if (!cartResp.getNote().isEmpty()) {
                        descre.setText(cartResp.getNote());
                    }
                } else {
                    hideProgressDialog();
                    showCommonDialog(cartResp.msg);

                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showCommonDialog(error);
            }
        });
    }
}
