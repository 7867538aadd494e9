/*
 * Activates a discount card type on a citizen card over NFC. The page title and server note depend
 * on the spec_type extra ("02" versus any other value), and a login ticket comes from ZlbAuth or
 * from the stored user. When a tag connects, readCA01 reads the card number and a random value,
 * then sends them with the ticket to the server: CA03 for cards whose nfcJtcode read succeeds,
 * CA02 for the rest. Each server reply carries an instruction that getJBDXK writes to the card; on
 * success it reads a new random and calls the next step, so Jt cards go CA03, CA02, CA01 and other
 * cards go CA02, CA01. The result of the CA01 write is reported through CA99, whose reply is shown
 * in a dialog. The tag, card number, random, isJtCard and fwStr2 are kept in fields between these
 * callbacks, so each step relies on what the previous read left there.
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
import com.intcreator.commmon.android.photocompress.StringUtil;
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
 * Taps arrive through the HandleNFCTag override. All later card I/O runs on the IsoDep kept in
 * tag, either through NfcReadUtil or through TransmitAPDU.
 */
public class DiscountTyActivity extends ScanAndTransmitActivity {
    /**
     * Checked and dismissed in HandleNFCTag when a tap connects. showCommonDialog() builds its own
     * local dialog and does not set this field.
     */
    CommonDialog commonDialog;
    /**
     * Result of the latest NfcReadUtil read. Each read overwrites it, so its value only means
     * something right after the call that set it.
     */
    private NfcData nfcData;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    /**
     * The one text dialog kept by showCommonDialog(String); a new message dismisses the old dialog
     * before replacing it.
     */
    CommonTextDialog dialog;
    /**
     * Holds the historical-bytes suffix from the latest tap. It is cleared when the next suffix
     * cannot be taken.
     */
    private String fwStr2;
    /**
     * Card number taken from the jt_kh read on the Jt path. It is kept so the later CA02, CA01 and
     * CA99 requests built in getJBDXK can reuse it, encrypted with en3des.
     */
    private String citizenCardNo;
    /**
     * Random for the Jt path: the first 8 characters of the jt_sjs read padded with "0000" to 12
     * characters. It is read again after each successful 02 or 03 write.
     */
    private String citizensjs;
    /**
     * IsoDep from the tap being handled. getJBDXK writes to it later from server callbacks, so the
     * same card has to stay on the phone through the whole chain.
     */
    IsoDep tag;
    /**
     * Raw reply of the last TransmitAPDU call in readCA01.
     */
    byte[] res;
    StringBuilder sb;
    /**
     * Set by the nfcJtcode read. It decides which write path getJBDXK takes; the read after the 02
     * and 03 writes leaves it as it is.
     */
    private boolean isJtCard;
    /**
     * Card number for non-Jt cards: 4 hex characters from one read followed by the data part of
     * another. It is built in readCA01 and reused by the CA01 and CA99 requests in getJBDXK.
     */
    private String ktwocardno;
    /**
     * Random for non-Jt cards: the reply to the jt_sjs command with its last 4 hex characters
     * removed.
     */
    private String ktwosjs;
    @BindView(R.id.descre)
    TextView descre;
    /**
     * "02" selects the first title and C025 type "3"; any other value selects the second title,
     * the fixed note and type "4". The value is copied into every CA01, CA02 and CA03 request.
     */
    private String spec_type="";
    /**
     * Ticket copied into CA02 and CA03 requests. It is filled from the stored zlb user id or,
     * later, from the ZlbAuth callback, so a tap before that callback sends the empty default.
     */
    private String tickedid="";


    /**
     * Sets the title and note by spec_type, then starts the C025 note request and the auth lookup;
     * both finish in callbacks after init returns. The spec_type extra must be present, since
     * equals is called on it directly.
     */
    @Override
    protected void init() {
        if (mToolBar != null) {
            mToolBar.setBackImage();
            mToolBar.back(this);
        }
        spec_type = getIntent().getStringExtra("spec_type");
        if(spec_type.equals("02")){
            mToolBar.setTitle("退役军人卡开通");
        }else{
            mToolBar.setTitle("献血荣誉卡开通");
            if (descre!=null)
            descre.setText("温馨提示：献血荣誉卡可免费乘坐市区公共交通");
        }
        // Type "3" for spec_type "02", "4" otherwise. A non-empty note in the reply replaces the
        // text in descre.
        getC025(spec_type.equals("02")?"3":"4");
        getZlbAuth();

    }

    /**
     * Uses the stored zlb user id as the ticket when there is one; otherwise it opens ZlbAuth and
     * takes the ticket id from the callback. A result code other than "0", or a "0" result with no
     * ticket id, shows a toast and closes the page.
     */
    private void getZlbAuth() {
        UserDetailMessageResp user = SharePerfUtils.getUserDetailBean(this);
        if (StringUtil.isEmpty(user.getZlb_user_id())) {
            AuthParam authParam = new AuthParam();
            //中文名字
            authParam.appName = "温州市民卡";
            authParam.appCode = "YOUR_APP_CODE";
            ZlbAuth.auth(this, authParam, new AuthCallback() {
                @Override
                public void onAuthResult(AuthResult authResult) {
                    if (!TextUtils.isEmpty(authResult.getResultCode())
                            && authResult.getResultCode().equals("0")) {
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
        } else {
            tickedid = user.getZlb_user_id();
        }
    }

    /**
     * Repeats the title setup from init. Reload runs only when checkPhoneNfc passes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mToolBar != null) {
            mToolBar.setBackImage();
            mToolBar.back(this);
        }
        spec_type = getIntent().getStringExtra("spec_type");
        if(spec_type.equals("02")){
            mToolBar.setTitle("退役军人卡开通");
        }else{
            mToolBar.setTitle("献血荣誉卡开通");
            if (descre!=null)
            descre.setText("温馨提示：献血荣誉卡可免费乘坐市区公共交通");
        }

        if (!NfcReadUtil.getInstance().checkPhoneNfc(this)) return;  //检查手机NFC
        Reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_discount_ty;
    }


    /**
     * Status 0 shows the no-NFC dialog and status 1 sends the user to turn NFC on; other values
     * are ignored.
     */
    @Override
    protected void HandleNFCEvent(short status) {
        if (0 == status) {
            showToast("手机不支持NFC！");
            showCommonDialog();
        } else if (1 == status) {
            showToast("请先开启NFC！");
            gotoOpenNfc();
        }
    }

    /**
     * Shows a notice with one button. The dialog is held in a local that hides the commonDialog
     * field, so the field is not set here.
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
     * Replaces any earlier text dialog, so only one is held in dialog. With setCancelable(false),
     * back and outside touches do not close it; only the confirm button does.
     */
    private void showCommonDialog(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new CommonTextDialog(context, "", msg);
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
     * Goes on only when Connect returns 0. The progress dialog stays up until a later step fails
     * or CA99 replies, because each step hides it only where it ends the flow. An NfcException
     * from Connect or from the raw commands in readCA01 shows a retry toast.
     */
    @Override
    protected void HandleNFCTag(IsoDep isoDep) { //扫描到NFC标签后的处理方式
        try {
            if (Connect(isoDep) == 0) {
                if (commonDialog!=null&&commonDialog.isShowing()){
                    commonDialog.dismiss();
                }
                showProgressDialog(DiscountTyActivity.this,"开通中，请勿移动卡片");
                readCA01(isoDep);
            }

        } catch (NfcException e) {
            e.printStackTrace();
            showToast("读卡失败，请重新贴卡");
            hideProgressDialog();
        }
    }

    /**
     * Picks the card path from the nfcJtcode read, keeps the historical-bytes suffix, reads the
     * card number and random, and sends the first server request: CA03 for Jt cards, CA02 for
     * others. Each read failure shows a toast and hides the progress dialog without calling the
     * server.
     */
    private void readCA01(IsoDep isoDep) throws NfcException {
        sb = new StringBuilder();
        tag = isoDep;
        nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, isoDep);
        isJtCard = nfcData.isSuccess();
        LogUtils.e("NFC---getResult:",nfcData.getResult());
        LogUtils.e("NFC---getHistoricalBytes:",isoDep.getHistoricalBytes()+"");
        // Hex string of the historical bytes, two characters per byte.
        String fwStr = StringUtils.byteArrayToHexString(isoDep.getHistoricalBytes());
        LogUtils.e("NFC---fwStr:",fwStr);
        try {
            // Keeps the last 16 hex characters, which are the last 8 historical bytes. For a
            // 10-byte value this is characters 4 to 19. If there are fewer than 8 bytes, substring
            // throws and is caught, and fwStr2 is cleared.
            fwStr2 = fwStr.substring(fwStr.length() - 16, fwStr.length());
        }catch (Exception e){
            e.printStackTrace();
            fwStr2 = null;
        }
        if (isJtCard) {
            nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_kh}, tag);
            if (nfcData.isSuccess()) {
                // Takes characters 3 to 21 of the read, 19 characters in all; a 30-character
                // result keeps the slice after its first 3 and drops the last 8.
                citizenCardNo = nfcData.getResult().substring(3, 22);
            }else{
                showToast("读卡失败，请重试");
                hideProgressDialog();
                return;
            }
            nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, tag);
            if (nfcData.isSuccess()) {
                // Keeps the first 8 characters and appends "0000"; for example "A1B2C3D49000"
                // becomes "A1B2C3D40000".
                citizensjs = nfcData.getResult().substring(0, 8) + "0000";
            }else{
                showToast("读卡失败，请重试");
                hideProgressDialog();
                return;
            }
            CA01Req req = new CA01Req();
            UserKeyBean user = SharePerfUtils.getUserKeyBean(this);
            req.login_name = user.login_name;
            req.ses_id = user.ses_id;
            req.card_no = PswUntils.en3des(citizenCardNo);
            // With no suffix, card_id falls back to the same encrypted value as card_no.
            if (TextUtils.isEmpty(fwStr2)) {
                req.card_id = PswUntils.en3des(citizenCardNo);
            }else{
                req.card_id = fwStr2;
            }
            req.random = citizensjs;
            req.spec_type = spec_type;
            req.ticket = tickedid;
            getCA03(req);

        } else {
            // Non-Jt path: a fixed chain of raw commands, each sent only if the previous reply
            // contains "9000". An empty first reply, or any reply without it, shows a toast and
            // hides the progress dialog.
            byte[] select = StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031");
            res = TransmitAPDU(isoDep,select);
            String str = StringUtils.byteArrayToHexString(res);
            if (!TextUtils.isEmpty(str)){
                if (str.indexOf("9000")>=0){
                    select = StringUtils.hexStringToByteArray("00A4040009A00000000386980701");
                    res = TransmitAPDU(isoDep,select);
                    str = StringUtils.byteArrayToHexString(res);
                    if (str.indexOf("9000")>=0){
                        select = StringUtils.hexStringToByteArray("805C000204");
                        res = TransmitAPDU(isoDep,select);
                        str = StringUtils.byteArrayToHexString(res);
                        if (str.indexOf("9000")>=0){
                            select = StringUtils.hexStringToByteArray("00b0950202");
                            res = TransmitAPDU(isoDep,select);
                            str = StringUtils.byteArrayToHexString(res);
                            if (str.indexOf("9000")>=0){
                                // Keeps the first 4 hex characters of this reply as the start of
                                // the card number.
                                String cardno = str.substring(0, 4);
                                select = StringUtils.hexStringToByteArray("00B0950C08");
                                res = TransmitAPDU(isoDep,select);
                                str = StringUtils.byteArrayToHexString(res);
                                if (str.indexOf("9000")>=0){
                                    // Appends this reply minus its last 4 characters; a
                                    // 20-character reply adds 16, giving a 20-character card
                                    // number.
                                    ktwocardno = cardno+str.substring(0, str.length()-4);
                                    // jt_sjs is sent here as a raw APDU hex string, while the Jt
                                    // path passes it to NfcReadUtil.
                                    select = StringUtils.hexStringToByteArray(BaseConst.jt_sjs);
                                    res = TransmitAPDU(isoDep,select);
                                    str = StringUtils.byteArrayToHexString(res);
                                    if (str.indexOf("9000")>=0){
                                        ktwosjs = str.substring(0, str.length()-4);
                                        CA01Req req = new CA01Req();
                                        UserKeyBean user = SharePerfUtils.getUserKeyBean(this);
                                        req.login_name = user.login_name;
                                        req.ses_id = user.ses_id;
                                        req.card_no = PswUntils.en3des(ktwocardno);
                                        // card_id is fwStr2 as it stands, with no fallback to the
                                        // card number as on the Jt path.
                                        req.card_id = fwStr2;
                                        req.random = ktwosjs;
                                        req.spec_type = spec_type;
                                        req.ticket = tickedid;
                                        getCA02(req);
                                    }else{
                                        showToast("随机数读卡失败，请重新贴卡");
                                        hideProgressDialog();
                                    }
                                }else{
                                    showToast("卡号读卡失败，请重新贴卡");
                                    hideProgressDialog();
                                }

                            }else{
                                showToast("读卡失败，请重新贴卡");
                                hideProgressDialog();
                            }

                        }else{
                            showToast("读卡失败，请重新贴卡");
                            hideProgressDialog();
                        }
                    }else{
                        showToast("读卡失败，请重新贴卡");
                        hideProgressDialog();
                    }
                }else{
                    showToast("读卡失败，请重新贴卡");
                    hideProgressDialog();
                }
            }
            else{
                showToast("读卡失败，请重新贴卡");
                hideProgressDialog();
            }
        }
    }

    /**
     * Sends CA01. A result of "0" passes the returned instruction to getJBDXK as step "01", the
     * last write. Other results show a toast, and a transport error shows the dialog; both hide
     * the progress dialog.
     */
    private void getCa01(CA01Req req) {
        UserResponsibly.getInstance(this).getCA01(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                CA01Resp ca01Resp = new Gson().fromJson(response.toString(), CA01Resp.class);
                if ("0".equals(ca01Resp.result)) {
                    getJBDXK(ca01Resp.getInstruction(),"01");
                } else {
                    showToast(ca01Resp.msg);
                    hideProgressDialog();
                }
            }
            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                showCommonDialog(errorMsg);
            }
        });
    }

    /**
     * Sends CA02. On result "0" its instruction is written as step "02", after which getJBDXK
     * reads a new random and goes on to CA01. Failures end the flow with a dialog.
     */
    private void getCA02(CA01Req req) {
        UserResponsibly.getInstance(this).getCA02(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                CA01Resp ca02Resp = new Gson().fromJson(response.toString(), CA01Resp.class);
                if ("0".equals(ca02Resp.result)) {
                    getJBDXK(ca02Resp.getInstruction(),"02");
                } else {
                    hideProgressDialog();
                    showCommonDialog(ca02Resp.msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                showCommonDialog(errorMsg);
            }
        });
    }

    /**
     * Reached only from the Jt path of readCA01. On result "0" its instruction is written as step
     * "03", which leads on to CA02.
     */
    private void getCA03(CA01Req req) {
        UserResponsibly.getInstance(this).getCA03(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                CA01Resp cA03Resp = new Gson().fromJson(response.toString(), CA01Resp.class);
                if ("0".equals(cA03Resp.result)) {
                    getJBDXK(cA03Resp.getInstruction(),"03");
                } else {
                    hideProgressDialog();
                    showCommonDialog(cA03Resp.msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                showCommonDialog(errorMsg);
            }
        });
    }

    /**
     * Reports the final write. The reply is parsed as CA01Resp; on "0" its trimmed openmsg is
     * shown, otherwise msg. Either way the flow ends and the progress dialog is hidden.
     */
    public void getCA99(CA99Req req) {
        UserResponsibly.getInstance(this).getCA99(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                CA01Resp ca99Resp = new Gson().fromJson(response.toString(), CA01Resp.class);
                if ("0".equals(ca99Resp.result)) {
                    hideProgressDialog();
                    showCommonDialog(ca99Resp.getOpenmsg().toString().trim());

                } else {
                    hideProgressDialog();
                    showCommonDialog(ca99Resp.msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                showCommonDialog(errorMsg);
            }
        });
    }

    /**
     * Writes a server instruction to the card in tag and picks the next step by step code: "03"
     * and "02" read a fresh random and call CA02 and CA01, and "01" reports through CA99. isJtCard
     * chooses NfcReadUtil for Jt cards and raw TransmitAPDU for others. The non-Jt branch handles
     * only "02" and "01", since "03" comes only from getCA03. A write counts as done when its
     * reply contains "9000".
     */
    private void getJBDXK(String mainInstruction, String andminstruction) {
        if (isJtCard) {
            NfcData apduResp = NfcReadUtil.getInstance().readNFc(new String[]{mainInstruction}, tag);
                            // An empty reply is treated as a failed write before isSuccess is
                            // checked.
                            if (TextUtils.isEmpty(apduResp.getResult())) {
                                showToast("您的写卡异常，请贴卡重试!");
                                hideProgressDialog();
                            } else if (apduResp.isSuccess()) {
                                if ("03".equals(andminstruction)) {
                                    if (apduResp.getResult().indexOf("9000") >= 0) {
                                        // The nfcJtcode read is sent before the random read, but
                                        // the next line replaces its result, so only the jt_sjs
                                        // read is checked.
                                        nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag);
                                        nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, tag);
                                        if (nfcData.isSuccess()) {
                                            // Reads the random again after the write, using the
                                            // same 8 characters plus "0000" rule as readCA01.
                                            citizensjs = nfcData.getResult().substring(0, 8) + "0000";
                                        }else{
                                            showToast("读卡失败，请重试");
                                            hideProgressDialog();
                                            return;
                                        }
                                        CA01Req req = new CA01Req();
                                        UserKeyBean user = SharePerfUtils.getUserKeyBean(this);
                                        req.login_name = user.login_name;
                                        req.ses_id = user.ses_id;
                                        req.card_no = PswUntils.en3des(citizenCardNo);
                                        req.card_id = fwStr2;
                                        req.random = citizensjs;
                                        req.spec_type = spec_type;
                                        req.ticket = tickedid;
                                        getCA02(req);
                                    } else {
                                        showToast("您的写卡异常，请贴卡重试!");
                                        hideProgressDialog();
                                    }
                                } else if ("01".equals(andminstruction)) {
                                    if (apduResp.getResult().indexOf("9000") >= 0) {
                                        CA99Req req = new CA99Req();
                                        UserKeyBean user = SharePerfUtils.getUserKeyBean(this);
                                        req.login_name = user.login_name;
                                        req.ses_id = user.ses_id;
                                        // error_flag "1" reports a good write. The else branch
                                        // sends "0" with an error message, so CA99 is called both
                                        // when the reply contains "9000" and when it does not.
                                        req.error_flag = "1";
                                        req.tr_mode = "070101";
                                        req.card_no = PswUntils.en3des(citizenCardNo);
                                        getCA99(req);
                                    } else {
                                        showToast("您的写卡异常，请贴卡重试!");
                                        CA99Req req = new CA99Req();
                                        UserKeyBean user = SharePerfUtils.getUserKeyBean(this);
                                        req.login_name = user.login_name;
                                        req.ses_id = user.ses_id;
                                        req.error_flag = "0";
                                        req.error_msg = "写卡异常";
                                        req.tr_mode = "070101";
                                        req.card_no = PswUntils.en3des(citizenCardNo);
                                        getCA99(req);
                                    }
                                } else if ("02".equals(andminstruction)) {
                                    if (apduResp.getResult().indexOf("9000") >= 0) {
                                        nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag);
                                        nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_sjs}, tag);
                                        if (nfcData.isSuccess()) {
                                            citizensjs = nfcData.getResult().substring(0, 8) + "0000";
                                        }else{
                                            showToast("读卡失败，请重试");
                                            hideProgressDialog();
                                            return;
                                        }
                                        CA01Req req = new CA01Req();
                                        UserKeyBean user = SharePerfUtils.getUserKeyBean(this);
                                        req.login_name = user.login_name;
                                        req.ses_id = user.ses_id;
                                        req.card_no = PswUntils.en3des(citizenCardNo);
                                        req.card_id = fwStr2;
                                        req.random = citizensjs;
                                        req.spec_type = spec_type;
                                        getCa01(req);
                                    } else {
                                        showToast("您的写卡异常，请贴卡重试!");
                                        hideProgressDialog();
                                    }
                                }
                            }


        }else {
            try {
                // The instruction is a hex APDU sent as it is. An NfcException from this or any
                // later command here shows a retry toast.
                byte[] mainRes = TransmitAPDU(tag, StringUtils.hexStringToByteArray(mainInstruction));
                String result = StringUtils.byteArrayToHexString(mainRes);
                if (!TextUtils.isEmpty(result)){
                    if ("02".equals(andminstruction)){
                        if (result.indexOf("9000")>=0){
                            try {
                                mainRes = TransmitAPDU(tag,StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031"));
                                result = StringUtils.byteArrayToHexString(mainRes);
                                if (result.indexOf("9000")>=0){
                                    // The request below still uses the ktwocardno built in
                                    // readCA01 as card_no.
                                    mainRes = TransmitAPDU(tag,StringUtils.hexStringToByteArray("00B0850808"));
                                    result = StringUtils.byteArrayToHexString(mainRes);
                                    if (result.indexOf("9000")>=0){
                                        mainRes = TransmitAPDU(tag,StringUtils.hexStringToByteArray(BaseConst.jt_sjs));
                                        String sjs = StringUtils.byteArrayToHexString(mainRes);
                                        if (sjs.indexOf("9000")>=0){
                                            // Drops the last 4 characters to leave the new random,
                                            // as readCA01 does.
                                            ktwosjs = sjs.substring(0, sjs.length()-4);
                                            CA01Req req = new CA01Req();
                                            UserKeyBean user = SharePerfUtils.getUserKeyBean(this);
                                            req.login_name = user.login_name;
                                            req.ses_id = user.ses_id;
                                            req.card_no = PswUntils.en3des(ktwocardno);
                                            req.card_id = fwStr2;
                                            req.random = ktwosjs;
                                            req.spec_type = spec_type;
                                            getCa01(req);
                                        }else{
                                            showToast("随机数读卡失败，请重新贴卡");
                                            hideProgressDialog();
                                        }
                                    }else{
                                        showToast("应用序列号读卡失败，请重新贴卡");
                                        hideProgressDialog();
                                    }
                                }else{
                                    showToast("读卡失败，请重新贴卡");
                                    hideProgressDialog();
                                }
                            }catch (NfcException e){
                                e.printStackTrace();
                                showToast("读卡失败，请重试");
                                hideProgressDialog();
                            }
                        }else{
                            showToast("写卡失败，请重试");
                            hideProgressDialog();
                        }
                    } else if ("01".equals(andminstruction)) {
                        // Reports success or failure to CA99 with the card number built in
                        // readCA01.
                        if (result.indexOf("9000")>=0){
                            CA99Req req = new CA99Req();
                            UserKeyBean user = SharePerfUtils.getUserKeyBean(this);
                            req.login_name = user.login_name;
                            req.ses_id = user.ses_id;
                            req.error_flag = "1";
                            req.tr_mode = "070101";
                            req.card_no = PswUntils.en3des(ktwocardno);
                            getCA99(req);
                        }else{
                            showToast("写卡失败");
                            CA99Req req = new CA99Req();
                            UserKeyBean user = SharePerfUtils.getUserKeyBean(this);
                            req.login_name = user.login_name;
                            req.ses_id = user.ses_id;
                            req.error_flag = "0";
                            req.error_msg = "写卡异常";
                            req.tr_mode = "070101";
                            req.card_no = PswUntils.en3des(ktwocardno);
                            getCA99(req);
                        }
                    }
                }else{
                    showToast("写卡失败，请重试");
                    hideProgressDialog();
                }
            }catch (NfcException e){
                e.printStackTrace();
                showToast("写卡失败，请重试");
                hideProgressDialog();
            }
        }
    }
    /**
     * Fetches the note for the card type. A good reply with a non-empty note overwrites descre,
     * including the fixed note set in init; a failed or errored request shows a dialog.
     */
    private void getC025(String type){
        C025Req req = new C025Req();
        req.setType(type);
        UserResponsibly.getInstance(this).getC025(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                C025Resp c025Resp = new Gson().fromJson(response.toString(), C025Resp.class);
                if ("0".equals(c025Resp.result)) {
                    if (!c025Resp.getNote().isEmpty()){
                        descre.setText(c025Resp.getNote());
                    }
                } else {
                    hideProgressDialog();
                    showCommonDialog(c025Resp.msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                showCommonDialog(errorMsg);
            }
        });
    }
}
