/*
 * Runs an NFC wallet top-up as one chain of APDU exchanges followed by two server requests. Each
 * tap delivered by foreground dispatch reloads the cached order, then connectCard walks
 * selectCardApplet, checkCardNo, readWalletBasic, readWalletExtra, readWalletTac,
 * checkBalanceLimit and chargeWallet, and each step calls the next only when the card's status
 * byte is 61 or 90. chargeWallet's reply (walletInfo) feeds submitChargeRequest. The server data
 * that comes back is written to the card by transceiveApply, and the card's answer (walletTac)
 * then goes with walletInfo to submitApply. The fields carry state between these steps, so
 * walletNo and walletInfo must be filled by the card steps before either request is built, and
 * every failure ends in one of the show methods.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.NFCWalletApply;
import com.jalnono.citizencardapp.bean.PreOrder;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.DialogUtil;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.apdu.ApduCommands;
import com.jalnono.citizencardapp.util.nfc.ApduHexCodec;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okio.ByteString;

import org.androidannotations.annotations.UiThread;

/**
 * 电子钱包在线开通等 Activity (NFC 相关委托)
 */
public class NFCRechargeApplyActivity extends BaseActivity {
    // NFC相关
    private NfcAdapter nfcAdapter;
    /**
     * Built in initNfc and handed to enableForegroundDispatch in onResume; it reopens this same
     * activity with SINGLE_TOP, so a tap arrives through onNewIntent rather than starting a new
     * instance.
     */
    private PendingIntent pendingIntent;
    /**
     * Static, so all instances share one dispatch filter; initNfc overwrites it each time it runs.
     */
    static IntentFilter[] filters;
    /**
     * A single inner array, so under Android's tech-list matching a tag must offer both IsoDep and
     * NfcA to be dispatched here.
     */
    static String[][] techLists;

    protected RelativeLayout hintLayout;
    protected TextView statusText;
    protected TextView amountText;
    protected ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    /**
     * Replaced on every tap by onNewIntent; the APDU methods use it without a null check, so they
     * run only after connectCard has found it non-null.
     */
    private IsoDep isoDep = null;
    private Tag tag = null;
    /**
     * Compared with walletNo.hex(), which okio renders in lower case, so the cached value must be
     * lower-case hex digits to match.
     */
    private String cardNo = null;// 当前进行操作的电子钱包关联的市民卡卡号
    private String rechargeJson = null;//充值预订单信息
    private PreOrder preOrder = null;
    private String payMethod = null;
    private String totalAmount = null;
    private String rechargeType = null;
    /**
     * Data part of the READ_WALLET_TAC reply, kept without its two status bytes.
     */
    private ByteString extraData = null;
    private ByteString walletNo = null;
    /**
     * Data part of the INIT_FOR_LOAD reply; the request builders read bytes 0–4 as the old
     * balance, 4–6 as the transaction counter, 8–12 as the random value and 12–16 as the MAC.
     */
    private ByteString walletInfo = null;
    /**
     * Data part of the card's reply to the command built in transceiveApply, sent as wallet_tac by
     * submitApply.
     */
    private ByteString walletTac = null;
    private boolean readyToApply = false;//步骤标记,成功设置为true
    /**
     * Server reply kept once the card accepts it, so resumeApply can resubmit it without another
     * card exchange.
     */
    private NFCWalletApply walletApply = null;
    // 判断是否已经成功申请电子钱包
    private boolean applyDone = false;


    /**
     * Writes the server-issued data to the card: a fixed hex header, the timestamp, then the MAC.
     * Only a 61 or 90 status stores the reply and the apply data and sends the confirmation. In
     * every outcome the finally block closes isoDep, so any later card exchange needs a fresh
     * connect.
     */
    private void transceiveApply(NFCWalletApply mWalletApply) {
        try {
            // Round-tripping the timestamp through parseDate and formatDate fixes it at fourteen
            // digits before it is joined into the hex command.
            String apdu = "805200000B" + StringUtil.formatDate(StringUtil.parseDate(mWalletApply.getTimestamp(), "yyyyMMddHHmmss"), "yyyyMMddHHmmss")
                    + mWalletApply.getWallet_mac();
            LogUtils.a("NFC send :" + apdu);
            // 执行APDU指令
            byte[] commands = ByteString.decodeHex(apdu).toByteArray();
            ByteString response = ByteString.of(isoDep.transceive(commands));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                // 状态字高字节为 61 或 90 时表示指令执行成功
                ByteString ssw = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(ssw.hex()) || "90".equals(ssw.hex())) {
                    walletTac = response.substring(0, response.size() - 2);
                    walletApply = mWalletApply;
                    // Marks that the card accepted the data; onNewIntent consults this flag to
                    // choose resumeApply over a new card exchange.
                    readyToApply = true;
                    submitApply(mWalletApply);
                } else {
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException e) {
            showReadError();
            e.printStackTrace();
        } finally {
            try {
                isoDep.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the server's Apply data to NFCWalletApply and writes it to the card. applyDone is
     * raised first, so from here on read and card errors show a closing dialog instead of inviting
     * another tap, and onNewIntent ignores further taps.
     */
    private void applyFromJson(String appJson) {
        NFCWalletApply ApplyInfo = JSON.parseObject(appJson, NFCWalletApply.class);
        applyDone = true;
        transceiveApply(ApplyInfo);
    }

    /**
     * Reads the order details from the AppContext cache; any key may come back empty. preOrder is
     * parsed only when the NFCRecharge JSON is non-empty and otherwise keeps its previous value.
     * Called from initNfc and again on every tap.
     */
    private void loadState() {
        cardNo = AppContext.getInstance().getCache("NFCCardNo");
        rechargeJson = AppContext.getInstance().getCache("NFCRecharge");
        payMethod = AppContext.getInstance().getCache("NFCPaymethod");
        totalAmount = AppContext.getInstance().getCache("NFCTotalAmount");
        rechargeType = AppContext.getInstance().getCache("NFCRechargeType");
        if (StringUtil.isEmpty(rechargeJson) == false) {
            preOrder = JSON.parseObject(rechargeJson, PreOrder.class);
        }
    }

    /**
     * First card step after connect. Unlike the later steps it catches every Exception, so a
     * malformed reply also ends in showReadError rather than escaping.
     */
    private void selectCardApplet() {
        // 执行APDU指令
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.SELECT_APPLET).hex());
            ByteString response = ByteString.of(isoDep.transceive(ApduCommands.SELECT_APPLET));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString ssw = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(ssw.hex()) || "90".equals(ssw.hex())) {
                    checkCardNo();
                } else {
                    showCardError();
                }
            } else {
                showCardError();
            }

        } catch (Exception e) {
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * Reads the card number into walletNo and compares it with the cached cardNo; a match
     * continues to readWalletBasic, a mismatch stops with showCardMismatch and leaves the screen
     * open.
     */
    private void checkCardNo() {
        try {
            // 获取市民卡号
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.READ_CARD_NO).hex());
            ByteString response = ByteString.of(isoDep.transceive(ApduCommands.READ_CARD_NO));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString ssw = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(ssw.hex()) || "90".equals(ssw.hex())) {
                    // Status 90 means the data is in this reply; 61 means the card holds more
                    // bytes, and the second status byte gives their count.
                    if ("90".equals(ssw.hex())) {
                        walletNo = response.substring(0, response.size() - 2);
                        LogUtils.a("cardNo : " + walletNo.hex() + "; cardinfo : " + cardNo);
                        // 验证市民卡号
                        if (!walletNo.hex().equals(cardNo)) {
                            showCardMismatch();
                        } else {
                            readWalletBasic();
                        }
                    } else {
                        // 61xx: 用 GET RESPONSE 取回剩余数据
                        ByteString remaining = response.substring(response.size() - 1, response.size());
                        String command = ByteString.of(ApduCommands.GET_RESPONSE).hex() + remaining.hex();
                        // The trailing two status bytes of the GET RESPONSE reply are cut off and
                        // the rest becomes walletNo.
                        response = ByteString.of(isoDep.transceive(ApduHexCodec.hexToBytes(command)));
                        walletNo = response.substring(0, response.size() - 2);
                        String mCardNO = cardNo;
                        if (!walletNo.hex().equals(cardNo)) {
                            showCardMismatch();
                        } else {
                            readWalletBasic();
                        }
                    }
                } else {
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException e) {
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * Reads a wallet record and checks only its status; the data is not stored, and success moves
     * on to readWalletExtra.
     */
    private void readWalletBasic() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.READ_WALLET_BASIC).hex());
            ByteString response = ByteString.of(isoDep.transceive(ApduCommands.READ_WALLET_BASIC));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString ssw = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(ssw.hex()) || "90".equals(ssw.hex())) {
                    readWalletExtra();
                } else {
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException e) {
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as readWalletBasic: a 61 or 90 status advances to readWalletTac, anything else
     * reports a card error.
     */
    private void readWalletExtra() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.READ_WALLET_EXTRA).hex());
            ByteString response = ByteString.of(isoDep.transceive(ApduCommands.READ_WALLET_EXTRA));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString ssw = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(ssw.hex()) || "90".equals(ssw.hex())) {
                    readWalletTac();
                } else {
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException e) {
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * Keeps the reply's data part in extraData, then moves on to the balance check.
     */
    private void readWalletTac() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.READ_WALLET_TAC).hex());
            ByteString response = ByteString.of(isoDep.transceive(ApduCommands.READ_WALLET_TAC));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString ssw = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(ssw.hex()) || "90".equals(ssw.hex())) {
                    extraData = response.substring(0, response.size() - 2);
                    checkBalanceLimit();
                } else {
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException e) {
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * Refuses the top-up when balance plus totalAmount exceeds 50000. The balance bytes are read
     * as one unsigned hex number: data 00001388 gives 5000, so an amount of 46000 makes 51000 and
     * shows the limit message, while 45000 makes exactly 50000 and goes on to chargeWallet.
     */
    private void checkBalanceLimit() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.GET_BALANCE).hex());
            ByteString response = ByteString.of(isoDep.transceive(ApduCommands.GET_BALANCE));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString ssw = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(ssw.hex()) || "90".equals(ssw.hex())) {
                    if ("90".equals(ssw.hex())) {
                        ByteString balance = response.substring(0, response.size() - 2);
                        LogUtils.a("balance.hex()=" + balance.hex() + ";totalAmount=" + totalAmount);
                        // 余额加充值金额不能超过 50000 分
                        int t = Integer.parseInt(totalAmount);
                        if (Integer.parseInt(balance.hex(), 16) + t > 50000) {
                            showLimitExceeded();
                        } else {
                            chargeWallet();
                        }
                    } else {
                        // 61xx path: fetches the remaining balance bytes with GET RESPONSE, then
                        // applies the same limit test.
                        ByteString gg = response.substring(response.size() - 1, response.size());
                        String command = ByteString.of(ApduCommands.GET_RESPONSE).hex() + gg.hex();
                        response = ByteString.of(isoDep.transceive(ApduHexCodec.hexToBytes(command)));
                        ByteString balance = response.substring(0, response.size() - 2);
                        int t = Integer.parseInt(totalAmount);
                        if (Integer.parseInt(balance.hex(), 16) + t > 50000) {
                            showLimitExceeded();
                        } else {
                            chargeWallet();
                        }
                    }
                } else {
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException | NumberFormatException e) {
            // a reply of a status word alone holds no balance to read
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * Initialises the load on the card for totalAmount; on a 61 or 90 status it keeps the reply as
     * walletInfo and asks the server to authorise the top-up.
     */
    private void chargeWallet() {
        try {
            // 01 + 钱包充值金额（四字节补零）
            String command = ByteString.of(ApduCommands.INIT_FOR_LOAD).hex() + "01"
                    + StringUtil.zeroPad(Integer.toHexString(Integer.parseInt(totalAmount)), 8) + "112233445566";
            LogUtils.a("NFC send :" + command);
            ByteString response = ByteString.of(isoDep.transceive(ByteString.decodeHex(command).toByteArray()));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString ssw = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(ssw.hex()) || "90".equals(ssw.hex())) {
                    walletInfo = response.substring(0, response.size() - 2);
                    submitChargeRequest();


                } else {
                    showCardError();
                }
            } else {
                showCardError();
            }
        } catch (IOException e) {
            showReadError();
            e.printStackTrace();
        }
    }

    /**
     * Confirms the finished load with the server under request type Confirm. It needs walletNo,
     * walletInfo and walletTac already filled, and takes date and time from the same timestamp
     * that transceiveApply wrote to the card. Success shows the new balance; a failure, an empty
     * body or a succflag other than 1 shows showServerError.
     */
    public void submitApply(NFCWalletApply mWalletApply) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("card_no", cardNo);// 市民卡号
        maps.put("trade_no", mWalletApply.getTrade_no());
        maps.put("out_trade_no", mWalletApply.getOut_trade_no());
        maps.put("amount", Integer.parseInt(totalAmount));
        maps.put("wallet_no", walletNo.hex());// 电子钱包号
        // Counter bytes as unsigned hex sent as a decimal string: 0005 becomes "5".
        maps.put("wallet_seq", String.valueOf(Integer.parseInt(walletInfo.substring(4, 6).hex(), 16)));// 交易计数
        // Old balance bytes as unsigned hex: 000003e8 becomes "1000".
        maps.put("wallet_balance", String.valueOf(Integer.parseInt(walletInfo.substring(0, 4).hex(), 16)));// 电子钱包原值
        maps.put("wallet_random", walletInfo.substring(8, 12).hex());// 随机数
        maps.put("wallet_tac", walletTac.hex());
        // Date and time are cut from one timestamp, so both halves match what the card received.
        maps.put("date", StringUtil.formatDate(StringUtil.parseDate(mWalletApply.getTimestamp(), "yyyyMMddHHmmss"), "yyyyMMdd"));
        maps.put("time", StringUtil.formatDate(StringUtil.parseDate(mWalletApply.getTimestamp(), "yyyyMMddHHmmss"), "HHmmss"));
        String reqJson = ApiClient.buildRequestJson(maps, "Confirm", AppContext.getInstance().getToken());
        Log.i("ReqJson", reqJson);
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqJson);
        new AHttp().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                showServerError();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtils.c("requstSuc,reply: " + arg0.result);
                if (StringUtil.isEmpty(arg0.result) == false) {
                    Response csWarpper = JSON.parseObject(arg0.result, Response.class);
                    if (csWarpper.getHeader().getSuccflag() == 1) {
                        // The new balance is worked out from the pre-load balance and the
                        // requested amount, not read back from the card.
                        showRechargeSuccess(Integer.valueOf(Integer.parseInt(walletInfo.substring(0, 4).hex(), 16)),
                                Integer.valueOf(Integer.parseInt(totalAmount)));

                    } else {
                        showServerError();
                    }
                } else {
                    showServerError();
                }
            }

            ;

        });
    }

    @UiThread
    public void showRechargeSuccess(Integer balance, Integer amount) {
        // Adds the two amounts, then divides by 100; a division by 100 always terminates, so
        // BigDecimal needs no rounding context. Example: 1000 plus 500 gives 1500, shown as 15.00.
        BigDecimal newBalanceFen = new BigDecimal(balance.intValue() + amount.intValue());
        BigDecimal fenPerYuan = new BigDecimal(100);
        String newBalanceYuan = newBalanceFen.divide(fenPerYuan).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
        String message = "1".equals(rechargeType)
                ? "钱包充值成功！当前电子钱包余额为：" + newBalanceYuan
                : "钱包充值成功！当前电子钱包余额为：" + newBalanceYuan;
        // Dismissing the dialog finishes the activity and ends the flow.
        DialogUtil.buildDialog(this, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        }).show();
    }

    /**
     * Must run before onResume, which reads nfcAdapter, pendingIntent, filters and techLists;
     * nfcAdapter stays null on a device without NFC.
     */
    public void initNfc() {
        loadState();
        // 获取一个默认的NFC适配器
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // 为intent设定滤镜
        filters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        // 设定技术
        techLists = new String[][]{{IsoDep.class.getName(), NfcA.class.getName()}};
        // FLAG_MUTABLE lets the system add EXTRA_TAG to the intent it delivers; an immutable
        // PendingIntent would arrive without the tag.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_MUTABLE);

    }

    /**
     * Called once views are bound; the loading image's drawable must be an AnimationDrawable or
     * the cast throws ClassCastException.
     */
    public void startLoading() {
        if ("1".equals(rechargeType)) {
            amountText.setText("");
        } else {
            amountText.setText("");
        }

        amountText.setText("");
        hintLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.activity_qrcode_app_recharge_processing);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
    }

    /**
     * Starts the card chain for one tap; does nothing when isoDep is null, which IsoDep.get
     * returns for a tag without IsoDep support.
     */
    public void connectCard() {
        if (isoDep != null) {
            try {
                isoDep.connect();
                if (isoDep.isConnected()) {
                    selectCardApplet();
                } else {
                    showReadError();
                }
            } catch (IOException e) {
                showReadError();
                e.printStackTrace();
            }

        }
    }

    /**
     * Asks the server to authorise the load under request type Apply, using the INIT_FOR_LOAD
     * reply in walletInfo. Type 1 sends no amount or trade number. Other types add trade_no from
     * preOrder unless payMethod is BALANCE_RECHARGE, and only type 0 adds the amount. Success
     * passes the reply data to applyFromJson, which writes it to the card.
     */
    public void submitChargeRequest() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("card_no", cardNo);// 市民卡号
        if ("1".equals(rechargeType)) {
            maps.put("trans_code", "");
        } else {
            if ("BALANCE_RECHARGE".equals(payMethod)) {
                maps.put("trans_code", "");
            } else {
                maps.put("trans_code", "");
                // Requires preOrder, which loadState sets only when the cached NFCRecharge JSON is
                // non-empty.
                maps.put("trade_no", preOrder.getTrade_no());
            }
            if ("0".equals(rechargeType)) {
                maps.put("amount", Integer.parseInt(totalAmount));// 充值金额
            }
        }

        maps.put("auth_type", "032");
        maps.put("wallet_no", walletNo.hex());// 电子钱包号
        maps.put("wallet_seq", String.valueOf(Integer.parseInt(walletInfo.substring(4, 6).hex(), 16)));// 交易计数
        maps.put("wallet_balance", String.valueOf(Integer.parseInt(walletInfo.substring(0, 4).hex(), 16)));// 电子钱包原值
        maps.put("wallet_random", walletInfo.substring(8, 12).hex());// 随机数
        // Only this request carries the MAC from bytes 12–16; submitApply sends walletTac instead.
        maps.put("wallet_mac", walletInfo.substring(12, 16).hex());
        maps.put("date", StringUtil.formatDate(new Date(), "yyyyMMdd"));
        maps.put("time", StringUtil.formatDate(new Date(), "HHmmss"));
        String reqJson = ApiClient.buildRequestJson(maps, "Apply", AppContext.getInstance().getToken());
        Log.i("ReqJson", reqJson);
        com.lidroid.xutils.http.b params = new com.lidroid.xutils.http.b();
        params.a("content", reqJson);
        new AHttp().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                AppContext.showLongToast(getString(R.string.net_error));
                showServerError();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                LogUtils.c("requstSuc,reply: " + arg0.result);
                if (StringUtil.isEmpty(arg0.result) == false) {
                    Response csWarpper = JSON.parseObject(arg0.result, Response.class);
                    if (csWarpper.getHeader().getSuccflag() == 1) {
                        // getData is turned back into JSON so applyFromJson can bind it to
                        // NFCWalletApply.
                        applyFromJson(JSON.toJSONString(csWarpper.getData()));
                    } else {
                        AppContext.showLongToast(ErrorMessages.getMessage(csWarpper.getHeader(), NFCRechargeApplyActivity.this));
                        showServerError();
                    }
                } else {
                    AppContext.showLongToast(getString(R.string.data_error));
                    showServerError();
                }
            }

            ;

        });
    }

    /**
     * Resends the confirmation from the stored walletApply and the wallet fields of the earlier
     * exchange; it sends nothing to the card.
     */
    public void resumeApply() {
        submitApply(walletApply);
    }

    @UiThread
    public void showWaitingCard() {
        hintLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.activity_qrcode_app_recharge_location);
    }

    /**
     * Before applyDone, the hint text invites another tap and the activity stays open; after it, a
     * dialog whose button finishes the activity is shown.
     */
    @UiThread
    public void showReadError() {
        if (applyDone) {
            DialogUtil.buildDialog(this, "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            statusText.setText(R.string.activity_qrcode_app_recharge_invalid);
        }
    }

    /**
     * Same split on applyDone as showReadError, with the authentication-failure text shown before
     * it.
     */
    @UiThread
    public void showCardError() {
        if (applyDone) {
            DialogUtil.buildDialog(this, "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).show();
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            statusText.setText(R.string.activity_qrcode_app_recharge_authentication_fail);
        }
    }

    /**
     * Leaves the activity open so another card can be tapped.
     */
    @UiThread
    public void showCardMismatch() {
        hintLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.activity_qrcode_app_recharge_information_mismatch);
    }

    @UiThread
    public void showLimitExceeded() {
        hintLayout.setVisibility(View.VISIBLE);
        statusText.setText(R.string.activity_qrcode_app_recharge_max);
    }

    /**
     * Ends with a dialog that finishes the activity, whatever rechargeType is.
     */
    @UiThread
    public void showServerError() {
        if ("1".equals(rechargeType)) {
        }

        DialogUtil.buildDialog(this, "", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        }).show();
    }

    /**
     * Receives each tap from foreground dispatch. State is reloaded from the cache and the waiting
     * hint is shown. The card work starts only while applyDone is false, so taps after the server
     * data has been applied are ignored. isoDep is looked up from the new tag each time.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.a("nfc has recieve intent ");
        loadState();
        showWaitingCard();
        if (intent != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Parcelable tagN = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tagN != null) {
                Tag tag = (Tag) tagN;
                LogUtils.a(Arrays.toString(tag.getTechList()));
                isoDep = IsoDep.get(tag);
                if (applyDone == false) {
                    if (readyToApply) {
                        resumeApply();
                    } else {
                        connectCard();
                    }
                }
            }
        }
    }

    /**
     * Foreground dispatch must be disabled before the activity leaves the foreground; closing
     * isoDep also ends any open card session.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
        if (isoDep != null) {
            try {
                isoDep.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes with a toast when NFC is missing or switched off; otherwise it shows the status
     * text chosen by rechargeType and enables dispatch so taps reach onNewIntent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
            finish();
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
            finish();
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            if ("1".equals(rechargeType)) {
                statusText.setText(R.string.activity_qrcode_app_recharge_loading);
            } else {
                statusText.setText(R.string.activity_qrcode_app_recharge_processing);
            }

            if (nfcAdapter != null)
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, filters, techLists);
        }


    }

}
