/*
 * Tops up an NFC card wallet: it reads the card number and balance, asks the server to approve the
 * load, writes the load to the card and reports the result before opening NfcChargeResultActivity.
 * A tag comes either from the IsoDep held by Myapplication when init runs, or through
 * HandleNFCTag. Both paths share the IS_ISO flag so only one charge runs at a time. Fields carry
 * card replies to server requests and back, so Charge, Apply, QuanCun and QCConfirm must run in
 * that order, and GetOrder fills the record list that Apply sends.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cosw.nfcsdk.NfcException;
import com.google.gson.Gson;
import com.intcreator.commmon.android.util.ActivityUtils;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.nfc.NFCResponsibility;
import com.jalnono.citizencardapp.nfc.entity.req.ApplyReq;
import com.jalnono.citizencardapp.nfc.entity.req.QCConfirmReq;
import com.jalnono.citizencardapp.nfc.entity.resp.ApplyResp;
import com.jalnono.citizencardapp.nfc.entity.resp.QCConfirmResp;
import com.jalnono.citizencardapp.nfc.nfc_bean.NFCRecordBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.nfc.NfcData;
import com.jalnono.citizencardapp.utils.nfc.NfcReadUtil;
import com.jalnono.citizencardapp.utils.nfc.TransCodeUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.NFCProcessDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Extends ScanAndTransmitActivity, whose Connect and TransmitAPDU carry commands to the card and
 * whose init, HandleNFCTag, HandleNFCEvent and getLayoutId are filled in here.
 */
public class NfcChargeLastActivity extends ScanAndTransmitActivity {

    /**
     * Read from the intent extra of the same name and sent to the server unchanged in Apply.
     */
    String recharge_type;
    /**
     * Top-up amount in fen as a decimal string. Charge parses it with Integer.parseInt, so a null
     * or non-numeric value throws and ends the charge in Charge's catch.
     */
    String amt;
    /**
     * Expected card number from the intent; the number read from the card must equal it before any
     * load command is sent.
     */
    String cardno;
    /**
     * Log of the APDUs sent, prefixed with >>, and their replies, prefixed with <<, on the
     * raw-APDU path; a new one is made at each Charge.
     */
    StringBuilder sb;
    /**
     * Transaction records read by GetOrder. Each GetOrder call replaces the list, and Apply
     * serialises it into the request when it is not null.
     */
    List<NFCRecordBean> list;
    private ImageView iv_nfc_card_bg;
    AnimatorSet animatorSet;
    /**
     * Load sequence number from the card's load-initialise reply, kept as a decimal string.
     */
    String wallet_seq;
    String wallet_random;
    /**
     * Holds the card's MAC from load initialise until Apply succeeds, then the MAC returned by the
     * server, which QuanCun writes to the card.
     */
    String wallet_mac;
    /**
     * Card reply to the load command without its last 4 characters; set only when that reply
     * contains 9000.
     */
    String wallet_tac;
    String trade_no;
    String date;
    String time;
    String order_id;

    /**
     * The tag Charge was given, kept so QuanCun can use it after the asynchronous Apply call
     * returns.
     */
    IsoDep tag;
    private boolean isJtCard;
    /**
     * Balance in fen read before the load; sent to the server in both requests and passed to the
     * result screen as bal_bef.
     */
    int wallet_balance;
    String cardmoney;
    /**
     * Outcome handed to QCConfirm: 0 when the card accepted the load, 1 when it replied without
     * 9000.
     */
    String recharge_state;

    Context mContext;
    CommonDialog commonDialog;
    private ImageView img_kp;
    /**
     * True while a tag is being processed, which blocks a second Charge from init or HandleNFCTag.
     * Failure paths set it back to false so the card can be presented again.
     */
    boolean IS_ISO = false;
    NFCProcessDialog dialog;
    /**
     * From the nfc_charge extra; picks the message shown when the card number does not match.
     */
    boolean IS_CHARGE = false;
    String flag;

    /**
     * Reads the charge parameters from the intent. If Myapplication already holds an IsoDep, it
     * connects and charges at once without waiting for a new tap. A zero return from Connect
     * counts as connected; any other value clears IS_ISO so a later tap can retry.
     */
    @Override
    protected void init() {
        // The progress dialog is created here but only shown by the base class's progress helpers;
        // setProcessDialog only changes its text and bar.
        dialog = new NFCProcessDialog(this);
        ToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("NFC充值");
        mContext = this;
        img_kp = findViewById(R.id.img_kp);
        recharge_type = getIntent().getStringExtra("recharge_type");
        amt = getIntent().getStringExtra("amt");
        cardno = getIntent().getStringExtra("cardno");
        IS_CHARGE = getIntent().getBooleanExtra("nfc_charge", false);
        recharge_type.equals("01");
        IsoDep isoDep = Myapplication.getInstance().getIsoDep();
        if (isoDep != null) {
            if (!IS_ISO) {
                try {
                    IS_ISO = true;
                    if (Connect(isoDep) == 0) {
                        // Any notice dialog held in commonDialog is closed before charging starts.
                        if (commonDialog != null && commonDialog.isShowing()) {
                            commonDialog.dismiss();
                        }
                        Charge(isoDep);
                    } else {
                        IS_ISO = false;
                    }
                } catch (NfcException e) {
                    // A card error here clears IS_ISO so HandleNFCTag can start over on the next
                    // tap.
                    e.printStackTrace();
                    IS_ISO = false;
                    showToast("读卡异常，请重新贴卡");
                }
            }
        }
    }


    /**
     * Sets the dialog text to prcent with a percent sign and the bar to the same number, so prcent
     * must be a whole-number string: "25" shows 25% and sets the bar to 25. Across a charge it
     * steps through 1, 25, 50, 75 and 100.
     */
    private void setProcessDialog(String prcent) {
        if (dialog != null) {
            dialog.setPrcent(prcent + "%");
            dialog.setProgressBar(Integer.valueOf(prcent));
        }
    }

    /**
     * Closes the progress dialog and puts it back to 0 percent; does nothing when the dialog is
     * not showing.
     */
    private void reSetProcessDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            setProcessDialog("0");
        }
    }


    @Override
    protected void onResume() {
        // Reload runs on every resume, after the base class's onResume.
        super.onResume();
        Reload();
    }

    @Override
    protected void HandleNFCTag(IsoDep tag) {
        try {
            // Runs only when no charge is in progress. Like init, this path sets IS_ISO before
            // connecting.
            if (!IS_ISO) {
                IS_ISO = true;
                if (Connect(tag) == 0) {
                    if (commonDialog != null && commonDialog.isShowing()) {
                        commonDialog.dismiss();
                    }
                    Charge(tag);
                } else {
                    IS_ISO = false;
                }
            }

        } catch (NfcException e) {
            // A card error clears IS_ISO so the next tap can try again.
            e.printStackTrace();
            IS_ISO = false;
            showToast("读卡失败，请重新贴卡");
        }
    }


    /**
     * 充值
     *
     * @param tag
     */
    private void Charge(IsoDep tag) throws NfcException {

        // Checks the card number against cardno, reads the balance and sends load initialise. It
        // keeps the returned sequence number, random and MAC, then calls Apply. Failure paths
        // clear IS_ISO; on the raw-APDU path they also drop the IsoDep held by Myapplication, so
        // init will not reuse that tag.
        try {
            setProcessDialog("1");
            sb = new StringBuilder();
            // Saved for QuanCun, which runs only after the server replies.
            this.tag = tag;

            // A successful reply to BaseConst.nfcJtcode sets isJtCard and selects the NfcReadUtil
            // path; any other card is driven by raw APDUs in the else branch.
            isJtCard = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag).isSuccess();//判断是否是井通卡
            if (isJtCard) {//井通卡
                NfcData nfcJt_Cardnumber = NfcReadUtil.getInstance().readNFc(new String[]{
                        BaseConst.jt_kh
                }, tag);//校验卡号
                if (!nfcJt_Cardnumber.isSuccess()) {
                    IS_ISO = false;
                    return ;
                }
                // Records are read into list before the card-number check, so they are ready when
                // Apply builds its request.
                GetOrder(tag);
                // Characters 3 to 21 of the reply, 19 characters, must equal cardno. On a mismatch
                // in a normal charge the user is offered to charge this card instead; with
                // IS_CHARGE set, the user is only told the card is wrong.
                if (!nfcJt_Cardnumber.getResult().substring(3, 22).equals(cardno)) {//卡号是否一致
                    if (!IS_CHARGE) {
                        showNoticeCard();//提示换卡
                    } else {
                        showCommonDialog("待补登卡号错误，请确认卡片是否正确");
                    }
                    IS_ISO = false;
                    return;
                }
                NfcData nfcJt_Ktype = NfcReadUtil.getInstance().readNFc(new String[]{
                        BaseConst.jt_ktype
                }, tag);//校验卡类型
                if (!nfcJt_Ktype.isSuccess()) {
                    IS_ISO = false;
                    return ;

                }
                NfcData nfcJt_money = NfcReadUtil.getInstance().readNFc(new String[]{
                        BaseConst.jt_money
                }, tag);//读取余额
                if (!nfcJt_money.isSuccess()) {
                    IS_ISO = false;
                    return ;
                }
                // The balance is the first 8 hex characters of the reply, in fen: for example
                // 000003E8 parses to 1000 fen.
                String nfcMoney = nfcJt_money.getResult().substring(0, 8);

                // Parsed as a long and then cast to int, so any 8-digit hex value parses without a
                // NumberFormatException.
                nfcMoney = (int) Long.parseLong(nfcMoney, 16) + "";//钱包余额-----金额单位是"分"
                wallet_balance = Integer.parseInt(nfcMoney);//钱包余额-----金额单位是"分"

                cardmoney = StringUtils.changeMoney(wallet_balance + "", 2);
                // Load initialise: BaseConst.jt_qccsh, then amt in hex from TransCodeUtils.toHex
                // with width 8, then the terminal number 112233445566, which Apply and QCConfirm
                // also send as psam_no.
                NfcData data = NfcReadUtil.getInstance().readNFc(new String[]{
                        BaseConst.jt_qccsh + TransCodeUtils.toHex(Integer.parseInt(amt), 8) + "112233445566"//充值金额 + 终端号
                }, tag);//圈存初始化
                if (!data.isSuccess()) {
                    hideProgressDialog();
                    IS_ISO = false;
                    return ;
                }
                LogUtils.e("nfcData1", data.getResult());
                String result = data.getResult();
                // Reply layout used here: hex characters 8 to 11 are the sequence number (0005
                // gives "5"), 16 to 23 the random, and from 24 up to the last 4 the MAC; the last
                // 4 are the status word.
                wallet_seq = "" + Integer.parseInt(result.substring(8, 12), 16);//交易序号
                wallet_random = result.substring(16, 24);//联机交易随机数
                wallet_mac = result.substring(24, result.length() - 4);//MAC1
                setProcessDialog("25");
                // Apply is asynchronous, and the load is written to the card only after the server
                // approves it.
                Apply();
            } else {
                String msg;
                //CPU
                msg = "00A4040009A00000000386980701";                               //选择卡上CPU文件发行主识别
                sb.append(">> " + msg);
                String apduResult = StringUtils.byteArrayToHexString(this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg)));
                sb.append("\n<< " + apduResult);
                // A reply counts as accepted when 9000 appears anywhere in its hex string; every
                // step of this path uses the same test.
                if (apduResult.indexOf("9000") >= 0) {
                    msg = "805C000204";                        //查询卡上余额
                    sb.append(">> " + msg);
                    apduResult = StringUtils.byteArrayToHexString((this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg))));
                    sb.append("\n<< " + apduResult);
                    if (apduResult.indexOf("9000") >= 0) {
                        // The first 8 hex characters of the balance reply are the balance in fen,
                        // parsed the same way as on the other path.
                        cardmoney = StringUtils.changeMoney((int) Long.parseLong(apduResult.substring(0, 8), 16) + "", 2);
                        wallet_balance = (int) Long.parseLong(apduResult.substring(0, 8), 16);
                        msg = "00b0950202";                     //读取卡号前段
                        sb.append(">> " + msg);
                        apduResult = StringUtils.byteArrayToHexString(this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg)));
                        sb.append("\n<< " + apduResult);
                        if (apduResult.indexOf("9000") >= 0) {
                            // The card number is built from two reads: 4 hex characters from this
                            // reply plus 16 from the next. The resulting 20 characters must match
                            // cardno.
                            String nfccardNo = apduResult.substring(0, 4);
                            msg = "00b0950C08";
                            sb.append(">> " + msg);
                            apduResult = StringUtils.byteArrayToHexString(this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg)));
                            sb.append("\n<< " + apduResult);
                            if (apduResult.indexOf("9000") >= 0) {
                                nfccardNo += apduResult.substring(0, 16);
                                if (!nfccardNo.equals(cardno)) {
                                    if (!IS_CHARGE) {
                                        showNoticeCard();//提示换卡
                                    } else {
                                        showCommonDialog("待补登卡号错误，请确认卡片是否正确");
                                    }
                                    IS_ISO = false;
                                    return;
                                }
                                // 输入PIN
                                if (nfccardNo.equals(cardno)) {
                                    // Records are read before the PIN and load commands, so list
                                    // is filled when Apply runs.
                                    GetOrder(tag);
                                    msg = "0020000003123456";      // 输入PIN
                                    sb.append(">> " + msg);
                                    apduResult = StringUtils.byteArrayToHexString(this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg)));
                                    sb.append("\n<< " + apduResult);
                                    //圈存初始化
                                    if (apduResult.indexOf("9000") >= 0) {
                                        // Load initialise for this path: amt goes through
                                        // Integer.toHexString and StringUtils.padLeft to width 8,
                                        // so amt 5000 gives 1388 before padding. The terminal
                                        // number follows.
                                        msg = "805000020B01" + StringUtils.padLeft(Integer.toHexString(Integer.parseInt(amt)).toString(), 8) + "112233445566";

                                        sb.append(">> " + msg);
                                        apduResult = StringUtils.byteArrayToHexString(this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg)));
                                        sb.append("\n<< " + apduResult);
                                        if (apduResult.indexOf("9000") >= 0) {
                                            // Same reply layout as on the other path: sequence at
                                            // 8 to 11, random at 16 to 23, MAC up to the last 4
                                            // characters.
                                            wallet_seq = "" + Integer.parseInt(apduResult.substring(8, 12), 16);
                                            wallet_random = apduResult.substring(16, 24);
                                            wallet_mac = apduResult.substring(24, apduResult.length() - 4);
                                            // amt and wallet_balance are both in fen, so 50000 is
                                            // the 500 yuan limit. A 10000 top-up on a 45000
                                            // balance gives 55000, which shows the limit dialog
                                            // instead of calling Apply.
                                            if (Double.parseDouble(amt) + wallet_balance < 50000.00) {
                                                setProcessDialog("25");
                                                //认证完成后去后台认证
                                                Apply();
                                            } else {
                                                showCommonDialog("温馨提示,钱包的金额上限为500元，请消费后再进行充值");
                                            }
                                        } else if (!apduResult.equals("")) {
                                            showToast("读卡失败，请重新贴卡");
                                            IS_ISO = false;
                                            Myapplication.getInstance().setIsoDep(null);

                                        } else {
                                            showToast("读卡失败，请重新贴卡");
                                            IS_ISO = false;
                                            Myapplication.getInstance().setIsoDep(null);
                                        }
                                    } else if (!apduResult.equals("")) {
                                        showToast("读卡失败，请重新贴卡");
                                        IS_ISO = false;
                                        Myapplication.getInstance().setIsoDep(null);
                                    } else {
                                        showToast("读卡失败，请重新贴卡");
                                        IS_ISO = false;
                                        Myapplication.getInstance().setIsoDep(null);
                                    }
                                } else {
                                    showToast("请使用当前卡片进行充值");
                                }

                            } else if (!apduResult.equals("")) {
                                showToast("读卡失败，请重新贴卡");
                                IS_ISO = false;
                                Myapplication.getInstance().setIsoDep(null);
                            } else {
                                showToast("读卡失败，请重新贴卡");
                                IS_ISO = false;
                                Myapplication.getInstance().setIsoDep(null);
                            }

                        } else if (!apduResult.equals("")) {
                            showToast("读卡失败，请重新贴卡");
                            IS_ISO = false;
                            Myapplication.getInstance().setIsoDep(null);
                        } else {
                            showToast("读卡失败，请重新贴卡");
                            IS_ISO = false;
                            Myapplication.getInstance().setIsoDep(null);
                        }

                    } else if (!apduResult.equals("")) {
                        showToast("读卡失败，请重新贴卡");
                        IS_ISO = false;
                        Myapplication.getInstance().setIsoDep(null);
                    } else {
                        showToast("读卡失败，请重新贴卡");
                        IS_ISO = false;
                        Myapplication.getInstance().setIsoDep(null);
                    }

                } else if (!apduResult.equals("")) {
                    showToast("读卡失败，请重新贴卡");
                    IS_ISO = false;
                    Myapplication.getInstance().setIsoDep(null);
                } else {
                    showToast("读卡失败，请重新贴卡");
                    IS_ISO = false;
                    Myapplication.getInstance().setIsoDep(null);
                }

            }
        } catch (Exception e) {
            // Other exceptions also land here, such as substring on a short reply or parseInt on a
            // bad amt. They end the charge with the same reset and no message.
            IS_ISO = false;
            Myapplication.getInstance().setIsoDep(null);
        }

    }

    /**
     * 申请充值
     */
    private void Apply() {
        // Shows the progress dialog and posts the load request. The request combines the card
        // values Charge stored with the logged-in user's key from SharePerfUtils.
        showProgressDialog(mContext);

        ApplyReq req = new ApplyReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        // card_no and tr_amt pass through PswUntils.en3des, while wallet_no carries cardno
        // unchanged.
        req.card_no = PswUntils.en3des(cardno);
        req.tr_amt = PswUntils.en3des(amt);
        req.wallet_no = cardno;
        req.wallet_seq = wallet_seq;
        req.wallet_balance = String.valueOf(wallet_balance);
        req.wallet_random = wallet_random;
        req.psam_no = "112233445566";
        req.wallet_id = "00";
        req.wallet_mac = wallet_mac;
        req.recharge_type = recharge_type;
        // The records from GetOrder go in as a JSON string produced by fastjson.
        if (list != null) {
            req.list = JSON.toJSON(list).toString();
        }
        NFCResponsibility.getInstance(this).Apply(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // The reply is parsed with Gson into ApplyResp. Result 0 continues to the card
                // write, 999996 sends the user to log in again, and any other value stops and
                // shows msg.
                ApplyResp applyResp = new Gson().fromJson(o.toString(), ApplyResp.class);
                if (applyResp.result.equals("0")) {
                    // The server's MAC replaces the card's MAC, and QuanCun sends it to the card
                    // together with date and time.
                    wallet_mac = applyResp.wallet_mac;
                    date = applyResp.date;
                    time = applyResp.time;
                    trade_no = applyResp.trade_no;
                    order_id = applyResp.order_id;
                    setProcessDialog("50");
                    // QuanCun runs inside this callback, so the card write happens on whatever
                    // thread NFCResponsibility delivers the result on.
                    QuanCun();
                    showToast(applyResp.msg);
                } else if (applyResp.result.equals("999996")){
                    Utilss.Relogin(NfcChargeLastActivity.this);
                } else {
                    hideProgressDialog();
                    IS_ISO = false;
                    showToast(applyResp.msg);
                }
            }

            @Override
            public void onError(String s) {
                // A network error stops the charge and allows a new tap; the load command has not
                // been sent to the card at this point.
                hideProgressDialog();
                IS_ISO = false;
            }
        });
    }

    /**
     * 圈存
     */
    private void QuanCun() {
        // Sends 805200000B followed by date, time and the server MAC to write the approved load. A
        // reply containing 9000 leads to QCConfirm with 0 and the TAC; any other non-empty reply
        // leads to QCConfirm with 1. GetOrder reads the records again before each confirmation.
        if (isJtCard) {
            NfcData data = NfcReadUtil.getInstance().readNFc(new String[]{
                    "805200000B" + date + time + wallet_mac
            }, tag);
            // An empty reply ends here with the progress dialog hidden and no confirmation sent to
            // the server.
            if (TextUtils.isEmpty(data.getResult())) {

                showToast("您的充值写卡异常，请贴卡重试!");
                hideProgressDialog();
                return;
            }
            LogUtils.e("TAG", data.getResult());
            if (data.isSuccess()) {
                if (data.getResult().indexOf("9000") >= 0) {
                    // The TAC is the reply without its last 4 characters, the status word.
                    wallet_tac = data.getResult().substring(0, data.getResult().length() - 4);
                    try {
                        setProcessDialog("75");
                        GetOrder(tag);
                        QCConfirm("0");
                    } catch (NfcException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        showToast("您的充值写卡异常，请贴卡重试!");
                    }

                } else {
                    try {
                        setProcessDialog("75");
                        GetOrder(tag);
                        QCConfirm("1");
                    } catch (NfcException e) {
                        hideProgressDialog();
                        showToast("您的充值写卡异常，请贴卡重试!");
                        e.printStackTrace();
                    }
                }
            }
        } else {
            String msg = "805200000B" + date + time + wallet_mac;
            sb.append(">> " + msg);
            try {
                // Same command as the other path, sent as a raw APDU and logged in sb.
                String apduResult = StringUtils.byteArrayToHexString(this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg)));
                sb.append("<<" + apduResult);
                if (!TextUtils.isEmpty(apduResult)) {
                    if (apduResult.indexOf("9000") >= 0) {
                        wallet_tac = apduResult.substring(0, apduResult.length() - 4);
                        setProcessDialog("75");
                        GetOrder(tag);
                        QCConfirm("0");
                    } else {
                        setProcessDialog("75");
                        GetOrder(tag);
                        QCConfirm("1");
                    }
                } else {
                    // An empty reply here, or a card error in the catch below, shows a dialog and
                    // sends no confirmation.
                    hideProgressDialog();
                    showCommonDialog("您的充值写卡异常，请贴卡重试!");
                }
            } catch (NfcException e) {
                hideProgressDialog();
                showCommonDialog("您的充值写卡异常，请贴卡重试!");
                e.printStackTrace();
            }
        }
    }

    /**
     * 圈存确认
     *
     * @param flag
     */
    private void QCConfirm(String flag) {
        // Reports the write result to the server. recharge_state keeps flag so the callbacks,
        // which run later, can set the outcome on the result screen.
        recharge_state = flag;
        QCConfirmReq req = new QCConfirmReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.card_no = PswUntils.en3des(cardno);
        req.date = date;
        req.time = time;
        req.trade_no = trade_no;
        req.wallet_no = cardno;
        req.order_id = order_id;
        req.wallet_seq = wallet_seq;
        req.wallet_balance = String.valueOf(wallet_balance);
        req.wallet_random = wallet_random;
        req.psam_no = "112233445566";
        req.wallet_id = "00";
        req.wallet_tac = wallet_tac;
        req.recharge_state = flag;
        NFCResponsibility.getInstance(this).Confirm(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // Whatever the server answers, the result screen opens with the card number, the
                // balance before the load, the amount and date plus time, and this activity
                // finishes.
                setProcessDialog("100");
                QCConfirmResp qcConfirmResp = new Gson().fromJson(o.toString(), QCConfirmResp.class);
                hideProgressDialog();
                Intent intent = new Intent(NfcChargeLastActivity.this, NfcChargeResultActivity.class);
                intent.putExtra("card_no", cardno);
                intent.putExtra("bal_bef", wallet_balance);
                intent.putExtra("money", amt);
                intent.putExtra("time", date + time);
                // Only a load the card accepted sets flag to success here. For a failed write no
                // flag extra is set, and the server's result chooses between logging in again and
                // a toast.
                if (recharge_state.equals("0")) {
                    intent.putExtra("flag", "success");
                } else {
                    if (qcConfirmResp.result.equals("999996")){
                        Utilss.Relogin(NfcChargeLastActivity.this);
                    }else {
                        showToast(qcConfirmResp.msg);
                    }
                }
                // The result screen opens even on the relogin branch, since startActivity follows
                // the whole if-else.
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String s) {
                // On a network error the outcome still follows the card: success when the write
                // reply had 9000, fail otherwise.
                hideProgressDialog();
                Intent intent = new Intent(NfcChargeLastActivity.this, NfcChargeResultActivity.class);
                intent.putExtra("card_no", cardno);
                intent.putExtra("bal_bef", wallet_balance);
                intent.putExtra("money", amt);
                intent.putExtra("time", date + time);
                if (recharge_state.equals("0")) {
                    intent.putExtra("flag", "success");
                } else {
                    intent.putExtra("flag", "fail");
                }
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * NFC events are ignored; only tags, through HandleNFCTag, start a charge.
     */
    @Override
    protected void HandleNFCEvent(short i) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_charge_last;
    }

    /**
     * Handler that, for a message whose what is 0, hides the progress dialog and finishes this
     * activity. It holds the activity only through a WeakReference and does nothing once that
     * reference is cleared.
     */
    public class MyHandler extends Handler {

        WeakReference<Activity> mWeakReference;

        public MyHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mWeakReference.get();
            if (activity != null && msg.what == 0) {
                // These calls go to the enclosing activity instance; the weak reference is only
                // used for the null check.
                hideProgressDialog();
                finish();
            }
        }
    }

    /**
     * Asks whether to charge the presented card instead of the expected one. Continue opens
     * NfcWalletChargeActivity and cancel only closes this screen; the dialog cannot be dismissed
     * any other way. It is held in a local variable, so the commonDialog field stays as it was.
     */
    private void showNoticeCard() {
        final CommonDialog commonDialog = new CommonDialog(this, "温馨提示", "当前登录用户主卡有一笔金额待补登，识别卡号与主卡非同一卡，是否继续为该卡充值");
        commonDialog.setPositiveColor(getResources().getColor(R.color.color_008BFF));
        commonDialog.setPositiveText("继续充值");
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                ActivityUtils.startActivity(NfcWalletChargeActivity.class);
                finish();
            }
        });
        commonDialog.setNegativeText("取消");
        commonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                finish();
            }
        });
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    /**
     * Closes any dialog held in commonDialog, then shows a one-button notice whose button only
     * dismisses it.
     */
    private void showCommonDialog(String content) {
        // A new dialog is built on every call, so each message is shown with its own content.
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        commonDialog = new CommonDialog(mContext, "温馨提示", content);
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setNagetiveGone();
        commonDialog.show();
    }

    /**
     * Reads recent transactions into a fresh list. Jt cards read them through readCardDealRecord.
     * Other cards select the application again and read records 1 to 10, stopping at a 6A83 reply
     * or an all-zero record.
     */
    private void GetOrder(IsoDep tag) throws NfcException {
        list = new ArrayList();
        if (isJtCard) {
            List<NFCRecordBean> orderList = readCardDealRecord(BaseConst.jyjlNum, tag);
            list.addAll(orderList);
        } else {
            // Two select commands come first; their replies are kept in local variables and not
            // tested.
            String msg = "00A404000E315041592E5359532E4444463031";
            String apduResult1 = StringUtils.byteArrayToHexString(this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg)));
            msg = "00A4040009A00000000386980701";
            String apduResult = StringUtils.byteArrayToHexString(this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg)));
            // The record number goes into the command as two hex digits: i 3 sends 00B203D400 and
            // i 10 sends 00B20AD400. The two branches below differ only in that command and in how
            // a bad reply is handled.
            for (int i = 1; i < 11; i++) {
                byte[] result;
                byte[] recharge_content;
                byte[] bytes;
                String yearmmdd;
                String hhmmss;

                String trans_type;
                int money;
                double totalMoney;
                String orderTime;
                String terminalNo;
                String orderType = "";
                String hex;
                Date parsedDateTime;
                Date parsedDate;
                Date parsedTime;

                if (i == 10) {
                    msg = "00B20AD400";
                    result = this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg));
                    hex = StringUtils.byteArrayToHexString(result);
                    // A 6A83 reply ends the read and keeps the records gathered so far.
                    if (StringUtils.byteArrayToHexString(result).equals("6A83")) {
                        return;
                    }
                    if (hex.substring(hex.length() - 4, hex.length()).equals("9000")) {
                        // An all-zero record body, status word removed, means there are no more
                        // records.
                        if (hex.substring(0, hex.length() - 4).equals("0000000000000000000000000000000000000000000000")) {
                            return;
                        }

                        // Record layout in hex characters: 0 to 3 sequence, 10 to 17 amount in
                        // fen, 18 to 19 type, 20 to 31 terminal, 32 to 39 date, 40 to 45 time.
                        // Amount 00001388 is 5000 fen, stored as orderMoney 50.0.
                        String orderID = "" + Integer.parseInt(hex.substring(0, 4), 16);//圈存交易序号
                        recharge_content = result;
                        money = Integer.parseInt(StringUtils.byteArrayToHexString(recharge_content).substring(10, 18), 16);
                        totalMoney = money / 100.00;
                        trans_type = StringUtils.byteArrayToHexString(recharge_content).substring(18, 20);//交易类型
                        // Type 02 is a top-up, 06 and 09 are purchases, and any other type leaves
                        // orderType empty.
                        if (!trans_type.equals("02")) {
                            if (trans_type.equals("06") || trans_type.equals("09")) {
                                orderType = "消费";
                            }

                        } else {
                            orderType = "充值";
                        }
                        yearmmdd = StringUtils.byteArrayToHexString(recharge_content).substring(32, 40);//20190902 YYYYMMDD
                        bytes = recharge_content;
                        hhmmss = StringUtils.byteArrayToHexString(bytes).substring(40, 46);//064506  HHMMSS
                        orderTime = StringUtils.byteArrayToHexString(recharge_content).substring(32, 46);// 获取完整时间
                        terminalNo = StringUtils.byteArrayToHexString(recharge_content).substring(20, 32);// 终端编号
                        parsedDateTime = null;
                        parsedDate = null;
                        parsedTime = null;
                        // Each run parses the date and time and formats them back, so orderDate
                        // reads yyyy-MM-dd HH:mm:ss while date and time keep the card's compact
                        // yyyyMMdd and HHmmss forms.
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat formatYYMMDD = new SimpleDateFormat("yyyyMMdd");
                        SimpleDateFormat formatHHmmss = new SimpleDateFormat("HHmmss");
                        //转换时间格式
                        try {
                            parsedDateTime = format1.parse(orderTime);
                            parsedDate = formatYYMMDD.parse(yearmmdd);
                            parsedTime = formatHHmmss.parse(hhmmss);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        orderTime = format.format(parsedDateTime);
                        yearmmdd = formatYYMMDD.format(parsedDate);
                        hhmmss = formatHHmmss.format(parsedTime);


                        NFCRecordBean bean = new NFCRecordBean();
                        bean.setTime(hhmmss);
                        bean.setDate(yearmmdd);
                        bean.setWallet_seq(orderID);
                        bean.setWallet_balance(money + "");
                        bean.setTrans_type(trans_type);
                        bean.setPasm_no(terminalNo);
                        bean.setOrderType(orderType);
                        bean.setOrderMoney(totalMoney + "");
                        bean.setOrderDate(orderTime);
                        list.add(bean);
                    } else {
                        // For record 10 a bad status shows a toast, and the loop ends anyway
                        // because 10 is the last record.
                        Toast.makeText(NfcChargeLastActivity.this, "请重新贴卡", Toast.LENGTH_SHORT).show();
                    }
                } else if (i < 10) {
                    msg = "00B20" + i + "D400";
                    result = this.TransmitAPDU(tag, StringUtils.hexStringToByteArray(msg));
                    hex = StringUtils.byteArrayToHexString(result);
                    if (StringUtils.byteArrayToHexString(result).equals("6A83")) {
                        return;
                    }
                    if (hex.substring(hex.length() - 4, hex.length()).equals("9000")) {
                        if (hex.substring(0, hex.length() - 4).equals("0000000000000000000000000000000000000000000000")) {
                            return;
                        }
                        String orderID = "" + Integer.parseInt(hex.substring(0, 4), 16);//圈存交易序号
                        recharge_content = result;
                        money = Integer.parseInt(StringUtils.byteArrayToHexString(recharge_content).substring(10, 18), 16);
                        totalMoney = money / 100.00;
                        trans_type = StringUtils.byteArrayToHexString(recharge_content).substring(18, 20);//交易类型
                        if (!trans_type.equals("02")) {
                            if (trans_type.equals("06") || trans_type.equals("09")) {
                                orderType = "消费";
                            }
                        } else {
                            orderType = "充值";
                        }
                        yearmmdd = StringUtils.byteArrayToHexString(recharge_content).substring(32, 40);//20190902 YYYYMMDD
                        bytes = recharge_content;
                        hhmmss = StringUtils.byteArrayToHexString(bytes).substring(40, 46);//064506  HHMMSS
                        orderTime = StringUtils.byteArrayToHexString(recharge_content).substring(32, 46);// 获取完整时间
                        terminalNo = StringUtils.byteArrayToHexString(recharge_content).substring(20, 32);// 终端编号
                        parsedDateTime = null;
                        parsedDate = null;
                        parsedTime = null;
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat formatYYMMDD = new SimpleDateFormat("yyyyMMdd");
                        SimpleDateFormat formatHHmmss = new SimpleDateFormat("HHmmss");
                        //转换时间格式
                        try {
                            parsedDateTime = format1.parse(orderTime);
                            parsedDate = formatYYMMDD.parse(yearmmdd);
                            parsedTime = formatHHmmss.parse(hhmmss);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        orderTime = format.format(parsedDateTime);
                        yearmmdd = formatYYMMDD.format(parsedDate);
                        hhmmss = formatHHmmss.format(parsedTime);

                        NFCRecordBean bean = new NFCRecordBean();
                        bean.setDate(yearmmdd);
                        bean.setTime(hhmmss);
                        bean.setWallet_seq(orderID);
                        bean.setWallet_balance(money + "");
                        bean.setTrans_type(trans_type);
                        bean.setPasm_no(terminalNo);
                        bean.setOrderType(orderType);
                        bean.setOrderMoney(totalMoney + "");
                        bean.setOrderDate(orderTime);
                        list.add(bean);
                    } else {
                        // For records 1 to 9 a bad status shows a toast and stops the read,
                        // keeping the records gathered so far.
                        showToast("读卡失败，请重新贴卡");
                        return;
                    }
                }


            }

        }

    }

    /**
     * Sends each command in jyjl_num through NfcReadUtil and turns each successful reply into an
     * NFCRecordBean, using the same hex offsets as GetOrder. It stops at the first failed read and
     * returns what it has. Unlike GetOrder, it labels any type other than 02 a purchase.
     */
    private List<NFCRecordBean> readCardDealRecord(String[] jyjl_num, IsoDep tag) {
        List list = new ArrayList();
        for (int j = 0; j < jyjl_num.length; j++) {//读取交易记录
            NfcData nfcData3 = NfcReadUtil.getInstance().readNFc(new String[]{
                    jyjl_num[j]
            }, tag);
            if (nfcData3.isSuccess()) {
                String result = nfcData3.getResult();
                String trans_type = result.substring(18, 20);//交易类型
                String orderType = "";
                if (trans_type.equals("02")) {
                    orderType = "充值";
                } else {
                    orderType = "消费";
                }
                String jyTime = result.substring(40, 46);//064506  HHMMSS


                String orderTimeEnd = result.substring(32, 46);// 获取完整时间
                Date parse = null;
                SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                //转换时间格式
                try {
                    parse = format1.parse(orderTimeEnd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String jyDate = result.substring(32, 40);//20190902 YYYYMMDD
                String jyTime2 = format.format(parse);


                // money is the record amount in fen as a decimal string, and convertedMoney is
                // that value divided by 100: 000003E8 gives 1000 and 10.0.
                String money = String.valueOf(Integer.parseInt(result.substring(10, 18), 16));
                String accountMoney = result.substring(10, 18);
                String seq = String.valueOf(Integer.parseInt(result.substring(0, 4), 16));
                double convertedMoney = Integer.parseInt(accountMoney, 16) / 100.00;
                String psam_no = result.substring(20, 32);
                NFCRecordBean bean = new NFCRecordBean();
                bean.setOrderType(orderType);
                bean.setOrderDate(jyTime2);
                bean.setOrderMoney(convertedMoney + "");
                bean.setPasm_no(psam_no);//终端号
                bean.setWallet_balance(money);//交易账户余额
                bean.setWallet_seq(seq);//圈存交易序号
                bean.setTrans_type(trans_type);
                bean.setTime(jyTime);
                bean.setDate(jyDate);
                list.add(bean);


            } else {
                break;
            }
        }
        return list;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the IsoDep held by Myapplication so that init in a later instance does not pick up
        // this tag.
        Myapplication.getInstance().setIsoDep(null);
    }
}
