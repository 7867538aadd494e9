/*
 * Recharges a contactless card from an NFC phone. A tap reads the card's balance, number and text
 * over IsoDep, then server calls check the card's status, its pending records and the user's
 * account before payment by Alipay, WeChat, a bound bank card or account balance. The field type
 * picks what a tap does: 0 runs the full read chain from readCardTag, and 1 runs readCardTagRetry,
 * which reads up to ten records and uploads them. The flags cardReady, cardPending,
 * rechargeConfirmed, replenishMode and uploading track how far the server checks have got, and
 * submitRecharge reads them to choose its next request. Each request callback passes the parsed
 * data to an on... method, which updates the screen and may start the next request. Amounts are
 * held as whole cents and shown divided by 100 with two decimals.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.Balance;
import com.jalnono.citizencardapp.bean.BankCard;
import com.jalnono.citizencardapp.bean.BankCardList;
import com.jalnono.citizencardapp.bean.Card;
import com.jalnono.citizencardapp.bean.CardStatus;
import com.jalnono.citizencardapp.bean.DictList;
import com.jalnono.citizencardapp.bean.DictNode;
import com.jalnono.citizencardapp.bean.GrayRecord;
import com.jalnono.citizencardapp.bean.GrayRecordQuery;
import com.jalnono.citizencardapp.bean.PayResult;
import com.jalnono.citizencardapp.bean.PreOrder;
import com.jalnono.citizencardapp.bean.PreRecharge;
import com.jalnono.citizencardapp.bean.UserInfo;
import com.jalnono.citizencardapp.bean.WechatPrePay;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.ui.adapter.BankCardListAdapter;
import com.jalnono.citizencardapp.ui.adapter.PayMethodAdapter;
import com.jalnono.citizencardapp.ui.adapter.RechargeItemAdapter;
import com.jalnono.citizencardapp.ui.view.MyDefineGridView;
import com.jalnono.citizencardapp.ui.view.MyDefineListView;
import com.jalnono.citizencardapp.ui.view.NFCPaymethodItemView_;
import com.jalnono.citizencardapp.ui.view.RechargeItemView_;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.DialogUtil;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.nfc.ApduCommands;
import com.jalnono.citizencardapp.util.nfc.ApduHexCodec;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.androidannotations.annotations.UiThread;

public class NFCRechargeActivity extends BaseActivity {
    /**
     * Static, so every instance shares them; init rebuilds both arrays and onResume passes them to
     * enableForegroundDispatch.
     */
    static IntentFilter[] techFilters;
    static String[][] techLists;
    protected TextView cardBalanceText;
    protected TextView resultText;
    protected TextView cardNoText;
    protected MyDefineGridView rechargeGrid;
    protected MyDefineListView payMethodList;
    protected EditText amountInput;
    protected ScrollView scrollView;
    protected TextView limitText;
    protected ImageView loadingImage;
    protected RechargeItemAdapter rechargeAdapter;
    protected PayMethodAdapter payMethodAdapter;
    protected BankCardListAdapter cardListAdapter;
    protected RelativeLayout statusLayout;
    protected TextView statusText;
    protected TextView hintText;
    private AnimationDrawable animation;
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * -1 means no preset amount has been chosen yet, so selectRechargeItem has no earlier cell to
     * reset.
     */
    private int selectedRechargeIndex = -1;
    /**
     * Index into payTypes and into the pay method list's children: 0 Alipay, 1 WeChat, 2 bank card
     * (its empty pay type is never sent, since proceedToPay routes index 2 to
     * requestBankCardList), 3 account balance.
     */
    private int selectedPayIndex = 0;
    private String[] payTypes = new String[]{"ALIPAY", "WECHAT", "", "BALANCE_RECHARGE"};
    private String cardNo = null;
    /**
     * Set from each tapped tag in onNewIntent; readCardTag and readCardTagRetry connect it and
     * close it after their whole chain of commands has returned.
     */
    private IsoDep isoDep = null;
    /**
     * Filled by readTransactionRecords and sent by uploadGrayRecords; it is cleared at the start
     * of each record read, so only the latest tap's records are uploaded.
     */
    private List<GrayRecord> grayRecords = new LinkedList<>();
    /**
     * cardReady means the server found no pending records; cardPending means a tap is needed to
     * read records; rechargeConfirmed means the next submit goes straight to payment;
     * replenishMode means the user accepted writing earlier paid recharges; uploading means
     * pre-recharge runs again after the record upload.
     */
    private boolean cardReady = false;
    private boolean cardPending = false;
    private boolean rechargeConfirmed = false;
    private boolean replenishMode = false;
    private boolean uploading = false;
    /**
     * 0 makes a tap run the full card read; 1, set once the card's status is accepted, makes a tap
     * read records, and only while cardPending holds and cardReady does not.
     */
    private int type = 0;
    /**
     * Set just before each jump to the success screen; onResume then resets the flow when type is
     * not 0.
     */
    private boolean payFinished = false;
    /**
     * Account balance in cents from onBalanceResult; when paying by balance it must cover the
     * amount.
     */
    private BigDecimal accountBalance = BigDecimal.ZERO;
    /**
     * Card balance in cents as read from the card; submitRecharge adds it to the amount when
     * checking maxBalanceLimit.
     */
    private BigDecimal cardBalance = BigDecimal.ZERO;
    /**
     * Both limits are in cents (500.00 and 20.00 by default) and are replaced by onDictReceived
     * when the dictionary request succeeds.
     */
    private int maxBalanceLimit = 50000;
    private int minRechargeAmount = 2000;
    /**
     * Bank card chosen by onBankCardListReceived and sent by startBankCardRecharge.
     */
    private BankCard backCardobj = null;

    /**
     * Shows the loading indicator before asking for the user's info; onUserInfoReceived or a
     * failure path hides it again.
     */
    private void reloadUserInfo() {
        this.showLoading();
        this.requestUserInfo();
    }

    /**
     * Registered each time the amount field is clicked. Each listener removes itself only after it
     * has scrolled, so listeners added while the keyboard stays small keep running on every layout
     * pass.
     */
    private void watchKeyboardForScroll() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect visibleFrame = new Rect();
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int scrollHeight = scrollView.getHeight();
                // Example: a 1500-pixel scroll view with a 900-pixel visible frame differs by 600,
                // more than 1500 / 3 = 500, so the view is scrolled and the listener removed.
                int visibleHeight = visibleFrame.bottom - visibleFrame.top;
                // the soft keyboard covers more than a third of the scroll view
                if (scrollHeight - visibleHeight > scrollView.getHeight() / 3) {
                    scrollToBottom();
                    // removeGlobalOnLayoutListener is the older name for the same removal and is
                    // used below API 16, where removeOnGlobalLayoutListener does not exist.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }

            }
        });
    }

    /**
     * Posts the scroll 100 ms later on a Handler tied to the calling thread's looper, instead of
     * scrolling inside the layout callback.
     */
    private void scrollToBottom() {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                // 130 is the value of View.FOCUS_DOWN, so fullScroll moves to the bottom of the
                // content.
                scrollView.fullScroll(130);
            }
        }, 100L);
    }

    /**
     * Returns the flow to its start; type 0 makes the next tap run the full card read again.
     * cardNo, both balances and the record list are kept.
     */
    private void resetRechargeState() {
        this.cardReady = false;
        this.cardPending = false;
        this.rechargeConfirmed = false;
        this.replenishMode = false;
        this.uploading = false;
        this.payFinished = false;
        this.type = 0;
        this.selectedPayIndex = 0;
    }

    /**
     * Connects if needed and runs the chain selectPaymentApp, readCardInfo, readCardDetail,
     * readCardExtra, checkNetworkAndSubmit. Each step calls the next only on success, so the first
     * failure ends the chain with an error status. The finally block closes the tag once the whole
     * chain returns, and also when connect throws.
     */
    private void readCardTag() {
        if (this.isoDep != null) {
            try {
                try {
                    if (!this.isoDep.isConnected()) {
                        this.isoDep.connect();
                    }

                    if (this.isoDep.isConnected()) {
                        this.selectPaymentApp();
                    } else {
                        this.showStatusConnectError();
                    }
                } catch (IOException e) {
                    this.showStatusConnectError();
                    e.printStackTrace();
                }
            } finally {
                try {
                    this.isoDep.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Sends ApduCommands.SELECT_APP and, when the card answers with a passing status, goes on to
     * readCardInfo; otherwise it shows the read error.
     */
    private void selectPaymentApp() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.SELECT_APP).hex());
            ByteString response = ByteString.of(this.isoDep.transceive(ApduCommands.SELECT_APP));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                // Takes only the first of the two trailing status bytes, so any reply ending 90xx
                // or 61xx passes; for example a reply ending 90 00 gives "90".
                ByteString statusWord = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(statusWord.hex()) || "90".equals(statusWord.hex())) {
                    this.readCardInfo();
                    return;
                }

                this.showStatusNfcError();
            } else {
                this.showStatusNfcError();
            }
        } catch (IOException e) {
            this.showStatusConnectError();
            e.printStackTrace();
        }

    }

    /**
     * Reads the card balance. The data bytes before the status word go to onCardBalanceReceived,
     * then readCardDetail runs; a reply under two bytes or with another first status byte shows
     * the read error.
     */
    private void readCardInfo() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.READ_BALANCE).hex());
            ByteString response = ByteString.of(this.isoDep.transceive(ApduCommands.READ_BALANCE));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString statusWord = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(statusWord.hex()) || "90".equals(statusWord.hex())) {
                    if ("90".equals(statusWord.hex())) {
                        this.onCardBalanceReceived(response.substring(0, response.size() - 2));
                    } else {
                        // 61xx: more data is waiting, fetch it with GET RESPONSE and the reported length
                        ByteString length = response.substring(response.size() - 1, response.size());
                        String command = ByteString.of(ApduCommands.GET_RESPONSE).hex() + length.hex();
                        // The follow-up command is the bytes of ApduCommands.GET_RESPONSE followed
                        // by the length byte; for example a reply ending 61 04 appends "04". The
                        // last two bytes of its reply are cut off as the status word.
                        ByteString data = ByteString.of(this.isoDep.transceive(ApduHexCodec.hexToBytes(command)));
                        this.onCardBalanceReceived(data.substring(0, data.size() - 2));
                    }

                    this.readCardDetail();
                    return;
                }

                this.showStatusNfcError();
            } else {
                this.showStatusNfcError();
            }
        } catch (IOException e) {
            this.showStatusConnectError();
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as readCardInfo for the card number: the data goes to onCardNoReceived, which
     * sets cardNo, and readCardExtra follows.
     */
    private void readCardDetail() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.READ_CARD_NO).hex());
            ByteString response = ByteString.of(this.isoDep.transceive(ApduCommands.READ_CARD_NO));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString statusWord = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(statusWord.hex()) || "90".equals(statusWord.hex())) {
                    if ("90".equals(statusWord.hex())) {
                        this.onCardNoReceived(response.substring(0, response.size() - 2));
                    } else {
                        ByteString length = response.substring(response.size() - 1, response.size());
                        String command = ByteString.of(ApduCommands.GET_RESPONSE).hex() + length.hex();
                        ByteString data = ByteString.of(this.isoDep.transceive(ApduHexCodec.hexToBytes(command)));
                        this.onCardNoReceived(data.substring(0, data.size() - 2));
                    }

                    this.readCardExtra();
                    return;
                }

                this.showStatusNfcError();
            } else {
                this.showStatusNfcError();
            }
        } catch (IOException e) {
            this.showStatusConnectError();
            e.printStackTrace();
        }

    }

    /**
     * Reads the card's text field, shown by showResultText; only after this does
     * checkNetworkAndSubmit start the server checks, using the cardNo set two steps earlier.
     */
    private void readCardExtra() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.READ_CARD_TEXT).hex());
            ByteString response = ByteString.of(this.isoDep.transceive(ApduCommands.READ_CARD_TEXT));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString statusWord = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(statusWord.hex()) || "90".equals(statusWord.hex())) {
                    if ("90".equals(statusWord.hex())) {
                        this.showResultText(response.substring(0, response.size() - 2));
                    } else {
                        ByteString length = response.substring(response.size() - 1, response.size());
                        String command = ByteString.of(ApduCommands.GET_RESPONSE).hex() + length.hex();
                        ByteString data = ByteString.of(this.isoDep.transceive(ApduHexCodec.hexToBytes(command)));
                        this.showResultText(data.substring(0, data.size() - 2));
                    }

                    this.checkNetworkAndSubmit();
                    return;
                }

                this.showStatusNfcError();
            } else {
                this.showStatusNfcError();
            }
        } catch (IOException e) {
            this.showStatusConnectError();
            e.printStackTrace();
        }

    }

    /**
     * First step of the record chain used by readCardTagRetry: sends ApduCommands.SELECT_APP again
     * and, on a passing status, continues with readWalletBalance.
     */
    private void selectWalletApp() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.SELECT_APP).hex());
            ByteString response = ByteString.of(this.isoDep.transceive(ApduCommands.SELECT_APP));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString statusWord = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(statusWord.hex()) || "90".equals(statusWord.hex())) {
                    this.readWalletBalance();
                    return;
                }

                this.showStatusNfcError();
            } else {
                this.showStatusNfcError();
            }
        } catch (IOException e) {
            this.showStatusConnectError();
            e.printStackTrace();
        }

    }

    /**
     * Sends ApduCommands.SELECT_RECORD_FILE and reads no balance itself; on a passing status
     * readTransactionRecords follows.
     */
    private void readWalletBalance() {
        try {
            LogUtils.a("NFC send :" + ByteString.of(ApduCommands.SELECT_RECORD_FILE).hex());
            ByteString response = ByteString.of(this.isoDep.transceive(ApduCommands.SELECT_RECORD_FILE));
            LogUtils.a("NFC receive :" + response.hex());
            if (response.size() >= 2) {
                ByteString statusWord = response.substring(response.size() - 2, response.size() - 1);
                if ("61".equals(statusWord.hex()) || "90".equals(statusWord.hex())) {
                    this.readTransactionRecords();
                    return;
                }

                this.showStatusNfcError();
            } else {
                this.showStatusNfcError();
            }
        } catch (IOException e) {
            this.showStatusConnectError();
            e.printStackTrace();
        }

    }

    /**
     * Builds one GrayRecord per answered record and then uploads them. success turns false only on
     * a short reply or an IOException, and then nothing is uploaded; a reply with another first
     * status byte just ends the loop and still uploads what was read.
     */
    private void readTransactionRecords() {
        this.grayRecords.clear();
        boolean success = true;

        // reads up to ten records; a record not answered with 90xx ends the list
        for (int index = 1; index <= 10; ++index) {
            // The index becomes one hex digit: index 1 gives "00B2010417" (bytes 00 B2 01 04 17)
            // and index 10 gives "00B20a0417", which decodeHex reads as 00 B2 0A 04 17.
            String command = "00B20" + Integer.toHexString(index) + "0417";

            try {
                LogUtils.a("idx : " + index + " - NFC send :" + command);
                ByteString response = ByteString.of(this.isoDep.transceive(ByteString.decodeHex(command).toByteArray()));
                LogUtils.a("NFC receive :" + response.hex());
                if (response.size() >= 2) {
                    ByteString statusWord = response.substring(response.size() - 2, response.size() - 1);
                    if ("90".equals(statusWord.hex())) {
                        GrayRecord record = new GrayRecord();
                        // Fields come from fixed byte offsets: bytes 0-1 give the sequence as a
                        // decimal string, bytes 5-8 the balance as a decimal string, and byte 9,
                        // bytes 10-15, 16-19 and 20-22 are kept as hex. Example: bytes 5-8 of 00
                        // 00 13 88 give "5000".
                        record.setWallet_seq("" + Integer.valueOf(Integer.parseInt(response.substring(0, 2).hex(), 16)));
                        record.setWallet_balance("" + Integer.valueOf(Integer.parseInt(response.substring(5, 9).hex(), 16)));
                        record.setTrans_type(response.substring(9, 10).hex());
                        record.setPsam_no(response.substring(10, 16).hex());
                        record.setDate(response.substring(16, 20).hex());
                        record.setTime(response.substring(20, 23).hex());
                        this.grayRecords.add(record);
                        // continue skips the break below, so only an answered record moves the
                        // loop on to the next index.
                        continue;
                    }
                } else {
                    this.showStatusNfcError();
                    success = false;
                }
            } catch (IOException e) {
                this.showStatusConnectError();
                e.printStackTrace();
                success = false;
            }

            // Reached after a reply whose first status byte is not 90, and after each error,
            // ending the read.
            break;
        }

        if (success) {
            this.uploadGrayRecords();
        }

    }

    /**
     * Maps grid positions 0 to 5 to 50, 100, 200, 300, 400 and 500 whole units and puts the cursor
     * after the text; any other position leaves the field unchanged.
     */
    private void setPresetAmount(int index) {
        switch (index) {
            case 0:
                this.amountInput.setText(String.valueOf(50));
                this.amountInput.setSelection(this.amountInput.getText().length());
                break;
            case 1:
                this.amountInput.setText(String.valueOf(100));
                this.amountInput.setSelection(this.amountInput.getText().length());
                break;
            case 2:
                this.amountInput.setText(String.valueOf(200));
                this.amountInput.setSelection(this.amountInput.getText().length());
                break;
            case 3:
                this.amountInput.setText(String.valueOf(300));
                this.amountInput.setSelection(this.amountInput.getText().length());
                break;
            case 4:
                this.amountInput.setText(String.valueOf(400));
                this.amountInput.setSelection(this.amountInput.getText().length());
                break;
            case 5:
                this.amountInput.setText(String.valueOf(500));
                this.amountInput.setSelection(this.amountInput.getText().length());
                break;
            default:
                break;
        }

    }

    /**
     * Validates the entered amount, then moves the flow on by one server step per call: without
     * cardReady it queries pending records, with cardReady but no confirmation it asks for
     * pre-recharge, and with both it pays. onCardQueryResult and onGrayUploadSuccess call it
     * again, so one submit can pass through several steps.
     */
    private void submitRecharge() {
        if (StringUtil.isEmpty(this.cardNo)) {
            AppContext.showLongToastRes(R.string.recharge_select_card);
        } else {
            // In replenish mode no amount is entered, so every amount check is skipped.
            if (!this.replenishMode) {
                if (StringUtil.isEmpty(this.amountInput.getText().toString())) {
                    AppContext.showLongToastRes(R.string.recharge_amount_empty);
                    return;
                }

                BigDecimal bigDecimal = new BigDecimal(this.amountInput.getText().toString());
                // Converts to whole cents with half-even rounding: "20.5" gives 2050, and "20.125"
                // gives 2012.
                BigDecimal amount = bigDecimal.multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_EVEN);

                // With the default limit, "19.99" gives 1999, which is below 2000 and is rejected.
                if (amount.intValue() < this.minRechargeAmount) {
                    AppContext.showLongToast(new StringBuilder().append("充值金额必须大于").append(new BigDecimal(this.minRechargeAmount).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()).append("").toString());
                    return;
                }

                // Example with the default limit: a card holding 480.00 (48000) plus 30.00 (3000)
                // makes 51000, which is above 50000, so the recharge is refused.
                if (amount.intValue() + this.cardBalance.intValue() > this.maxBalanceLimit) {
                    AppContext.showLongToast(new StringBuilder().append("充值后余额不允许超过").append(new BigDecimal(this.maxBalanceLimit).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()).append("").toString());
                    return;
                }

                // Paying from the account balance (index 3) also needs accountBalance, in cents,
                // to be at least the amount.
                if (this.selectedPayIndex == 3) {
                    if (this.accountBalance == null) {
                        AppContext.showLongToast("账户余额不足");
                        return;
                    }

                    if (this.accountBalance.intValue() < amount.intValue()) {
                        AppContext.showLongToast("账户余额不足");
                        return;
                    }
                }
            }

            // cardReady comes from onCardQueryResult, a record upload or pre-recharge code "00";
            // rechargeConfirmed comes from code "00" or from accepting replenishment.
            if (this.cardReady) {
                if (this.rechargeConfirmed) {
                    this.proceedToPay();
                } else {
                    this.showLoading();
                    this.requestPreRecharge();
                }
            } else {
                this.showLoading();
                this.requestCardQuery();
            }
        }

    }

    /**
     * Posts service upp2039 for a bank card payment with the amount in cents and the card's bank
     * type, account number and name; on success onTradeNoReceived opens the payment page.
     */
    public void requestBankCardRecharge(String cardNo, String totalAmount, BankCard bankCard) {
        Map<String, Object> params = new HashMap<>();
        params.put("total_amount", totalAmount);
        params.put("card_no", cardNo);
        params.put("trade_type", "02");
        params.put("bank_type", bankCard.getBank_type());
        params.put("bank_acct_no", bankCard.getUser_acctno());
        params.put("bank_acct_name", bankCard.getUser_acct_name());
        params.put("login_id_no", AppContext.getInstance().getAppUser().getId_card());
        // ApiClient.buildContent combines the parameters, the service code and the session token
        // into the single "content" field that every request in this activity posts.
        String content = ApiClient.buildContent(params, "upp2039", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        // Every failure path hides the loading indicator and shows a toast; a reply counts as
        // successful only when its header's succflag is 1.
        ApiClient.getHttpClient().send(
                HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        hideLoading();
                        AppContext.showLongToast(getString(R.string.network_request_error));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.a("requstSuc: " + responseInfo.result);
                        if (!StringUtil.isEmpty(responseInfo.result)) {
                            Response response = JSON.parseObject(responseInfo.result, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                onTradeNoReceived(JSON.toJSONString(response.getData()));
                            } else {
                                hideLoading();
                                AppContext.showLongToast(ErrorMessages.getErrorMessage(response.getHeader(), NFCRechargeActivity.this));
                            }
                        } else {
                            hideLoading();
                            AppContext.showLongToast(getString(R.string.network_request_error));
                        }
                    }
                }
        );
    }

    /**
     * Posts service upp2017 with the pay type string taken from payTypes; on success
     * onPreOrderReceived starts Alipay or WeChat with the returned order.
     */
    public void requestPayRecharge(String cardNo, String totalAmount, String payType) {
        Map<String, Object> params = new HashMap<>();
        params.put("card_no", cardNo);
        params.put("total_amount", totalAmount);
        params.put("pay_type", payType);
        params.put("account_type", "01");
        params.put("trade_type", "02");
        String content = ApiClient.buildContent(params, "upp2017", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        this.httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                hideLoading();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {

                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onPreOrderReceived(JSON.toJSONString(response.getData()));
                    } else {
                        hideLoading();
                        AppContext.showLongToast(ErrorMessages.getErrorMessage(response.getHeader(), NFCRechargeActivity.this));
                    }
                } else {
                    hideLoading();
                    AppContext.showLongToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * Status "9000" marks success: payFinished is set before going to the success screen, so
     * onResume resets the flow on return. Any other status only shows a toast.
     */
    @UiThread
    public void onAlipayResult(Map<String, String> resultMap) {
        PayResult payResult = new PayResult(resultMap);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        LogUtils.a("alipay resultInfo : " + resultInfo);
        if (TextUtils.equals(resultStatus, "9000")) {
            AppContext.showLongToast("");
            payFinished = true;
            Navigator.toPaySuccess(this);
        } else {
            AppContext.showLongToast("");
        }
    }

    /**
     * The data bytes are read as one big-endian hex number of cents: 00 00 13 88 gives 5000 and
     * shows "50.00". The value is also kept for the limit check in submitRecharge.
     */
    @UiThread
    public void onCardBalanceReceived(ByteString data) {
        this.cardBalance = new BigDecimal(Integer.parseInt(data.hex(), 16));
        BigDecimal balanceYuan = this.cardBalance.divide(new BigDecimal(100));
        this.cardBalanceText.setText(balanceYuan.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString());
    }

    /**
     * Picks the first bank card whose bank_type is "1006" and whose sign_status is "02", and
     * starts the payment with it; when there is no such card, or no rows at all, it opens the bind
     * screen.
     */
    @UiThread
    public void onBankCardListReceived(String data) {
        this.hideLoading();
        BankCardList cardList = JSON.parseObject(data, BankCardList.class);
        List rows = cardList.getRows();

        if (rows != null && rows.size() > 0) {
            Iterator iterator = rows.iterator();

            boolean found;
            // found ends true only through the break after a match; running out of cards sets it
            // false.
            while (true) {
                if (iterator.hasNext()) {
                    BankCard bankCard = (BankCard) iterator.next();

                    if (!"1006".equals(bankCard.getBank_type()) || !"02".equals(bankCard.getSign_status())) {
                        continue;
                    }

                    this.backCardobj = bankCard;
                    found = true;
                    break;
                }

                found = false;
                break;
            }

            if (found) {
                this.startBankCardRecharge();
                return;
            }

            Navigator.toBankCardBind(this);
        } else {
            Navigator.toBankCardBind(this);
        }

    }

    /**
     * cardNo is the hex text of the data bytes, so bytes 12 34 give "1234"; this string is sent as
     * card_no and matched against the user's cards.
     */
    @UiThread
    public void onCardNoReceived(ByteString data) {
        this.cardNo = data.hex();
        this.cardNoText.setText(data.hex());
    }

    /**
     * The loading image's drawable must be an AnimationDrawable for the cast to work; it keeps
     * animating from here on.
     */
    public void initViews() {
        this.rechargeAdapter = new RechargeItemAdapter(this);
        this.payMethodAdapter = new PayMethodAdapter(this);
        this.cardListAdapter = new BankCardListAdapter(this);
        this.rechargeGrid.setAdapter(this.rechargeAdapter);
        this.payMethodList.setAdapter(this.payMethodAdapter);
        this.hintText.setText("");
        this.amountInput.clearFocus();
        this.amountInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                watchKeyboardForScroll();
            }
        });
        this.animation = (AnimationDrawable) this.loadingImage.getDrawable();
        this.animation.start();
    }

    /**
     * getChildAt takes a child index, so this relies on the grid holding one child per item from
     * position 0. The previous cell is reset before the new one is marked and the amount filled
     * in.
     */
    public void selectRechargeItem(int index) {
        if (this.selectedRechargeIndex >= 0) {
            ((RechargeItemView_) this.rechargeGrid.getChildAt(this.selectedRechargeIndex)).setToDefault();
        }
        ((RechargeItemView_) this.rechargeGrid.getChildAt(index)).applySelected();
        this.selectedRechargeIndex = index;
        this.setPresetAmount(index);
    }

    /**
     * Opens the payment web page for the trade_no returned by the bank card request.
     */
    @UiThread
    public void onTradeNoReceived(String data) {
        this.hideLoading();
        String tradeNo = JSONObject.parseObject(data).getString("trade_no");
        Navigator.toPayWebView(this, tradeNo, "1");
    }

    /**
     * Decodes the data bytes as GBK text; empty data leaves the text view unchanged.
     */
    @UiThread
    public void showResultText(ByteString data) {
        String hex = data.hex();
        LogUtils.a("result : " + hex);
        if (!StringUtil.isEmpty(hex)) {

            ByteString bytes = ByteString.decodeHex(hex);
            String text = bytes.string(Charset.forName("GBK"));
            this.resultText.setText(text);
        }

    }

    /**
     * Bound to the submit button in init.
     */
    public void onSubmitClick() {
        this.submitRecharge();
    }

    /**
     * The previously selected item, item 0 at start, is unchecked before the new one is checked.
     */
    public void selectPayMethod(int index) {
        if (this.selectedPayIndex >= 0) {
            ((NFCPaymethodItemView_) this.payMethodList.getChildAt(this.selectedPayIndex)).uncheck();
        }

        ((NFCPaymethodItemView_) this.payMethodList.getChildAt(index)).check();
        this.selectedPayIndex = index;
    }

    /**
     * Caches the raw order under "NFCRecharge", then index 0 opens Alipay and index 1 WeChat; any
     * other index only shows an error toast.
     */
    @UiThread
    public void onPreOrderReceived(String data) {
        this.hideLoading();
        PreOrder order = JSON.parseObject(data, PreOrder.class);
        AppContext.getInstance().putCacheMonth("NFCRecharge", data);
        switch (this.selectedPayIndex) {
            case 0:
                this.payWithAlipay(order.getOrder_info());
                break;
            case 1:
                this.payWithWechat(order.getOrder_info());
                break;
            default:
                AppContext.showLongToast("错误支付方式");
        }

    }


    /**
     * Consumes every Enter key event, both down and up, hiding the keyboard when a view has focus;
     * the event never reaches the focused view.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if(manager.isActive() && getCurrentFocus() != null){
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);//强制隐藏键盘
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Posts service upp2030 for the card; on success it handles the result and then asks for the
     * user info, both inside one lock on the class object.
     */
    public void requestPreRecharge() {
        Map<String, Object> params = new HashMap<>();
        params.put("card_no", cardNo);
        String content = ApiClient.buildContent(params, "upp2030", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        this.httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                hideLoading();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        synchronized (NFCRechargeActivity.class) {
                            onPreRechargeResult(JSON.toJSONString(response.getData()));
                            requestUserInfo();
                        }

                    } else {
                        hideLoading();
                        AppContext.showLongToast(ErrorMessages.getErrorMessage(response.getHeader(), NFCRechargeActivity.this));
                    }
                } else {
                    hideLoading();
                    AppContext.showLongToast(NFCRechargeActivity.this.getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * Result 0 means no pending records: cardReady is set and submitRecharge runs again to move
     * on. Any other number waits for a tap, and with type 1 that tap reads and uploads the
     * records.
     */
    @UiThread
    public void onCardQueryResult(String data) {
        this.hideLoading();

        GrayRecordQuery query = JSON.parseObject(data, GrayRecordQuery.class);
        boolean noGrayRecord = Integer.parseInt(query.getResult()) == 0;


        if (noGrayRecord) {
            cardReady = true;
            submitRecharge();
        } else {
            cardPending = true;
            this.showStatusWaiting();
        }

    }

    /**
     * Posts service upp2012 with only the token; the user's card list comes back to
     * onUserInfoReceived.
     */
    public void requestUserInfo() {
        String content = ApiClient.buildContent(null, "upp2012", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        this.httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                hideLoading();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onUserInfoReceived(JSON.toJSONString(response.getData()));
                    } else {
                        hideLoading();
                        AppContext.showLongToast(ErrorMessages.getErrorMessage(response.getHeader(), NFCRechargeActivity.this));
                    }
                } else {
                    hideLoading();
                    AppContext.showLongToast(NFCRechargeActivity.this.getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * Branches on process_result: "00" confirms, so the next submit pays; "01" and "11" wait for a
     * tap to read records, and "11" also sets uploading so pre-recharge runs again after the
     * upload; "10" asks about earlier recharges; "99" and any other value reset the flow.
     */
    @UiThread
    public void onPreRechargeResult(String data) {
        this.hideLoading();
        PreRecharge recharge = JSON.parseObject(data, PreRecharge.class);
        if ("00".equals(recharge.getProcess_result())) {
            this.cardReady = true;
            this.cardPending = false;
            this.type = 1;
            this.rechargeConfirmed = true;
        } else if ("01".equals(recharge.getProcess_result())) {
            this.cardReady = false;
            this.cardPending = true;
            this.showStatusWaiting();
            this.type = 1;
        } else if ("10".equals(recharge.getProcess_result())) {
            // earlier recharges were paid but not yet written to the card: offer to write them now
            final Integer totalMoney = Integer.valueOf(recharge.getTotal_rows_money());
            // total_rows_money is in cents, so "2500" appears in the dialog as 25.00.
            BigDecimal totalYuan = new BigDecimal(totalMoney.intValue()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN);
            AlertDialog.Builder builder = DialogUtil.createConfirmDialog(this,
                    "当前市民卡存在" + recharge.getTotal_rows_no()
                            + "" + totalYuan.toPlainString()
                            + "元，是否进行补登？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AppContext.getInstance().putCacheMonth("NFCTotalAmount", "" + String.valueOf(totalMoney));
                            // With both flags set, if the query finds no pending records,
                            // onCardQueryResult calls submitRecharge, which skips the amount
                            // checks and reaches proceedToPay's replenish branch.
                            replenishMode = true;
                            rechargeConfirmed = true;
                            requestCardQuery();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declining resets the flow and asks for the card again.
                            resetRechargeState();
                            showStatusPanel();
                        }
                    });
            builder.setCancelable(false);
            builder.show();
        } else if ("11".equals(recharge.getProcess_result())) {
            this.cardReady = false;
            this.cardPending = true;
            this.uploading = true;
            this.showStatusWaiting();
            this.type = 1;
        } else if ("99".equals(recharge.getProcess_result())) {
            AppContext.showLongToast("卡状态异常或已超过最大预充值限制数");
            this.resetRechargeState();
            this.showStatusPanel();
        } else {
            AppContext.showLongToast("");
            this.resetRechargeState();
            this.showStatusPanel();
        }

    }

    /**
     * Replenish mode needs no payment: it caches the card and recharge type "1" and opens the
     * success screen. Otherwise it caches the order details, then balance (index 3) finishes at
     * once, bank card (index 2) looks up the bound card, and the other indexes request a
     * pre-order.
     */
    public void proceedToPay() {
        if (this.replenishMode) {
            AppContext.getInstance().putCacheMonth("NFCCardNo", cardNo);
            AppContext.getInstance().putCacheMonth("NFCRechargeType", "1");
            payFinished = true;
            Navigator.toPaySuccess(this);
        } else {
            this.showLoading("正在提交订单");
            // Half-up rounding to cents, so "20.125" gives 2013 here.
            String amount = (new BigDecimal(this.amountInput.getText().toString())).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
            AppContext.getInstance().putCacheMonth("NFCCardNo", cardNo);
            AppContext.getInstance().putCacheMonth("NFCPaymethod", this.payTypes[this.selectedPayIndex]);
            AppContext.getInstance().putCacheMonth("NFCTotalAmount", amount);
            AppContext.getInstance().putCacheMonth("isNFC", "1");
            AppContext.getInstance().putCacheMonth("NFCRechargeType", "0");
            if (this.selectedPayIndex == 3) {
                this.hideLoading();
                payFinished = true;
                Navigator.toPaySuccess(this);
            } else {
                if (this.selectedPayIndex == 2) {
                    this.requestBankCardList();
                    return;
                }

                this.requestPayRecharge(this.cardNo, amount, this.payTypes[this.selectedPayIndex]);
            }
        }
    }

    /**
     * Shows the account balance in cents from upp2034 on pay list child 3, so 12345 appears as
     * "123.45"; the list must have at least four children.
     */
    @UiThread
    public void onBalanceResult(String data) {
        this.hideLoading();
        Balance balance = JSON.parseObject(data, Balance.class);
        this.accountBalance = new BigDecimal(balance.getBalance());
        BigDecimal balanceYuan = this.accountBalance.divide(new BigDecimal(100));
        ((NFCPaymethodItemView_) this.payMethodList.getChildAt(3)).setHintText(balanceYuan.setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString());
    }

    /**
     * Posts service upp2041 for the user's bank cards; onBankCardListReceived either picks one or
     * opens the bind screen.
     */
    public void requestBankCardList() {
        String content = ApiClient.buildContent(null, "upp2041", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: upp2041");
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                hideLoading();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onBankCardListReceived(JSON.toJSONString(response.getData()));
                    } else {
                        hideLoading();
                        AppContext.showLongToast(ErrorMessages.getErrorMessage(response.getHeader(), NFCRechargeActivity.this));
                    }
                } else {
                    hideLoading();
                    AppContext.showLongToast(NFCRechargeActivity.this.getString(R.string.network_request_error));
                }
            }
        });
    }

    public void payWithAlipay(String orderInfo) {
        // payV2 waits for Alipay, so it runs off the main thread; the result is shown on it
        new Thread(() -> {
        Map<String, String> result = (new PayTask(this)).payV2(orderInfo, true);
        LogUtils.a("alipay msp :" + result.toString());
        runOnUiThread(() -> this.onAlipayResult(result));
        }).start();
    }

    /**
     * Reads the amount again, rounded half-up to cents, and sends it with the card chosen by
     * onBankCardListReceived.
     */
    @UiThread
    public void startBankCardRecharge() {
        this.showLoading();
        String amount = (new BigDecimal(this.amountInput.getText().toString())).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
        this.requestBankCardRecharge(this.cardNo, amount, this.backCardobj);
    }

    /**
     * Parses orderInfo into the WeChat pay fields and sends a PayReq only when the app is
     * installed and its API level supports payment. No result comes back here; onResume reads the
     * wechatPayState cache entry instead.
     */
    public void payWithWechat(String orderInfo) {
        WechatPrePay prePay = JSON.parseObject(orderInfo, WechatPrePay.class);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("");
        if (!api.isWXAppInstalled()) {
            this.showMessage("");
        } else if (api.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            this.showMessage("当前版本微信不支持支付功能，请更新微信客户端！");
        } else {
            PayReq request = new PayReq();
            request.appId = prePay.getAppid();
            request.partnerId = prePay.getPartnerid();
            request.prepayId = prePay.getPrepayid();
            request.timeStamp = prePay.getTimestamp();
            request.packageValue = prePay.getPack_age();
            request.nonceStr = prePay.getNoncestr();
            request.sign = prePay.getSign();
            request.extData = "";
            api.sendReq(request);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfcrecharge;
    }

    /**
     * Binds views and click handlers, loads the limits and prepares foreground dispatch for
     * ACTION_TECH_DISCOVERED on tags offering both IsoDep and NfcA. The PendingIntent reopens this
     * activity with FLAG_ACTIVITY_SINGLE_TOP, so a tag arrives through onNewIntent; it is mutable
     * so the system can add the tag extra.
     */
    @Override
    public void init() {
        scrollView = findViewById(R.id.scrollView);
        statusLayout = findViewById(R.id.statusLayout);
        loadingImage = findViewById(R.id.loadingImage);
        statusText = findViewById(R.id.statusText);
        cardNoText = findViewById(R.id.cardNoText);
        resultText = findViewById(R.id.resultText);
        cardBalanceText = findViewById(R.id.cardBalanceText);
        rechargeGrid = findViewById(R.id.rechargeGrid);
        amountInput = findViewById(R.id.amountInput);
        limitText = findViewById(R.id.limitText);
        payMethodList = findViewById(R.id.payMethodList);
        hintText = findViewById(R.id.hintText);
        rechargeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectRechargeItem(position);
            }
        });
        payMethodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPayMethod(position);
            }
        });
        findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick();
            }
        });
        initViews();
        requestDictList();
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        techFilters = new IntentFilter[] {
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
        };
        techLists = new String[][] {
                new String[] { IsoDep.class.getName(), NfcA.class.getName() }
        };
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Posts service QueryRecord with only card_no; onCardQueryResult reads its numeric result.
     */
    public void requestCardQuery() {
        Map<String, Object> params = new HashMap<>();
        params.put("card_no", cardNo);
        String content = ApiClient.buildContent(params, "QueryRecord", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        this.httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                hideLoading();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onCardQueryResult(JSON.toJSONString(response.getData()));
                    } else {
                        hideLoading();
                        AppContext.showLongToast(ErrorMessages.getErrorMessage(response.getHeader(), NFCRechargeActivity.this));
                    }
                } else {
                    hideLoading();
                    AppContext.showLongToast(NFCRechargeActivity.this.getString(R.string.server_data_error));
                }
            }
        });
    }

    @UiThread
    public void showMessage(String message) {
        AppContext.showLongToast(message);
    }

    /**
     * Sends the records read by readTransactionRecords under the same QueryRecord code, adding
     * rows and rows_no. Success marks the card ready and continues in onGrayUploadSuccess; a
     * failure, an empty reply or a succflag other than 1 resets the flow.
     */
    public void uploadGrayRecords() {
        Map<String, Object> params = new HashMap<>();
        if (this.grayRecords.size() == 0) {
            // no record on the card: upload a single empty placeholder record
            GrayRecord record = new GrayRecord();
            record.setDate(StringUtil.formatDate(new Date(), ""));
            record.setTime(StringUtil.formatDate(new Date(), ""));
            record.setPsam_no("000000000000");
            record.setTrans_type("02");
            record.setWallet_balance("000000000000");
            record.setWallet_seq("000000");
            this.grayRecords.add(record);
        }
        params.put("card_no", cardNo);
        // rows_no is the list size, at least 1 because of the placeholder, and rows is the whole
        // list as one JSON string.
        params.put("rows_no", String.valueOf(this.grayRecords.size()));
        params.put("rows", JSON.toJSONString(this.grayRecords));
        String content = ApiClient.buildContent(params, "QueryRecord", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        this.httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                showErrorAndReset();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        cardReady = true;
                        cardPending = false;
                        onGrayUploadSuccess();
                    } else {
                        showErrorAndReset();
                    }

                } else {
                    showErrorAndReset();
                }
            }
        });
    }

    /**
     * Looks for cardNo among the user's cards. When it is there, the bank card list adapter is
     * installed and the account balance requested; otherwise the plain pay method adapter is used.
     */
    @UiThread
    public void onUserInfoReceived(String data) {
        this.hideLoading();
        UserInfo userInfo = JSON.parseObject(data, UserInfo.class);
        List cards = userInfo.getCard_list();
        boolean hasCard = false;
        if (userInfo.getCard_list() != null && userInfo.getCard_list().size() > 0) {
            Iterator iterator = cards.iterator();

            while (iterator.hasNext()) {
                if (((Card) iterator.next()).getCard_no().equals(this.cardNo)) {
                    hasCard = true;
                    break;
                }
            }
        }

        if (hasCard) {
            // the cards are asked for twice (after the card's status and after the pre-recharge check): setting the
            // list's adapter again would drop the rows that the first balance reply writes into
            if (this.payMethodList.getAdapter() != this.cardListAdapter) {
                this.payMethodList.setAdapter(this.cardListAdapter);
            }
            this.requestCardBalance();
        } else {
            this.payMethodList.setAdapter(this.payMethodAdapter);
        }

    }

    /**
     * uploading comes from pre-recharge code "11", in which case pre-recharge is asked again;
     * otherwise submitRecharge continues with cardReady now set.
     */
    @UiThread
    public void onGrayUploadSuccess() {
        AppContext.showLongToast("灰记录上传成功！");
        this.statusLayout.setVisibility(View.GONE);
        this.statusText.setText(R.string.nfc_status_put_card);
        if (this.uploading) {
            this.showLoading();
            this.requestPreRecharge();
        } else {
            this.submitRecharge();
        }

    }

    /**
     * item_type "2" sets the balance limit and "3" the minimum, both in cents, and a later entry
     * of the same type wins; item_value "50000" shows as 500.00. The limit text is rewritten even
     * when the list is missing, using the current values.
     */
    @UiThread
    public void onDictReceived(String data) {
        DictList dictList = JSON.parseObject(data, DictList.class);
        if (dictList != null && dictList.getDic_list() != null) {
            Iterator iterator = dictList.getDic_list().iterator();

            while (iterator.hasNext()) {
                DictNode node = (DictNode) iterator.next();
                if ("2".equals(node.getItem_type())) {
                    this.maxBalanceLimit = (new BigDecimal(node.getItem_value())).intValue();
                }
                if ("3".equals(node.getItem_type())) {
                    this.minRechargeAmount = (new BigDecimal(node.getItem_value())).intValue();
                }
            }
        }


        String maxText = (new BigDecimal(this.maxBalanceLimit)).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
        String minText = (new BigDecimal(this.minRechargeAmount)).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
        this.limitText.setText("1. 电子钱包余额上限" + maxText + "元，充值下限" + minText + "");

    }

    /**
     * Posts service upp2034 for the account balance; onBalanceResult shows it on the pay list.
     */
    public void requestCardBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("card_no", cardNo);
        String content = ApiClient.buildContent(params, "upp2034", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        this.httpHandler = ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                hideLoading();
                AppContext.showLongToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onBalanceResult(JSON.toJSONString(response.getData()));
                    } else {
                        hideLoading();
                        AppContext.showLongToast(ErrorMessages.getErrorMessage(response.getHeader(), NFCRechargeActivity.this));
                    }
                } else {
                    hideLoading();
                    AppContext.showLongToast(NFCRechargeActivity.this.getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * Empty data, which every failure path of requestCardStatus passes, shows the unknown-card
     * status. Status "1" starts the user info and pre-recharge requests together and sets type 1,
     * so later taps read records.
     */
    @UiThread
    public void onCardStatusReceived(String data) {
        this.hideLoading();
        if (StringUtil.isEmpty(data)) {
            this.statusText.setText(R.string.nfc_status_card_unknown);
            AppContext.showLongToast("");
        } else {
            CardStatus cardStatus = JSON.parseObject(data, CardStatus.class);
            if ("1".equals(cardStatus.getCard_status())) {
                // Both requests go out without waiting for each other, so their replies can arrive
                // in either order.
                this.reloadUserInfo();
                this.requestPreRecharge();
                this.statusLayout.setVisibility(View.GONE);
                this.type = 1;
            } else {
                this.statusText.setText(R.string.nfc_status_card_unknown);
                AppContext.showLongToast("该市民卡状态异常，无法进行充值！");
            }

        }
    }

    /**
     * Shows the panel asking for the card; used after a declined or failed pre-recharge.
     */
    @UiThread
    public void showStatusPanel() {
        this.statusLayout.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.nfc_status_put_card);
    }

    /**
     * Shows the panel with the unknown-card text; onResume uses it after a finished payment.
     */
    @UiThread
    public void showStatusError() {
        this.statusLayout.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.nfc_status_card_unknown);
    }

    /**
     * Called at the start of onNewIntent, before the card is read.
     */
    @UiThread
    public void hideStatusPanel() {
        this.statusLayout.setVisibility(View.GONE);
        this.statusText.setText(R.string.nfc_status_put_card);
    }

    /**
     * Shows the waiting text while a tap is needed to read the card's records.
     */
    @UiThread
    public void showStatusWaiting() {
        this.statusLayout.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.nfc_status_waiting);
    }

    @UiThread
    public void showStatusReading() {
        this.statusLayout.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.nfc_status_reading);
    }

    @UiThread
    public void showStatusConnectError() {
        this.statusLayout.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.nfc_status_connect_error);
    }

    @UiThread
    public void showStatusNfcError() {
        this.statusLayout.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.nfc_status_read_error);
    }

    /**
     * Shows the unknown-card panel and resets to type 0, so the next tap reads the card from the
     * start.
     */
    @UiThread
    public void showErrorAndReset() {
        AppContext.showLongToast("");
        this.statusLayout.setVisibility(View.VISIBLE);
        this.statusText.setText(R.string.nfc_status_card_unknown);
        this.resetRechargeState();
    }

    /**
     * Posts service upp2032 with type "1000"; failures are ignored and keep the current limits.
     * Runs in init and on each onResume.
     */
    public void requestDictList() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1000");
        String content = ApiClient.buildContent(params, "upp2032", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onDictReceived(JSON.toJSONString(response.getData()));
                    }
                }
            }
        });
    }

    /**
     * Same connect and close pattern as readCardTag, but starts the record chain selectWalletApp,
     * readWalletBalance, readTransactionRecords, uploadGrayRecords. The return in the catch still
     * runs the finally block.
     */
    public void readCardTagRetry() {
        if (this.isoDep != null) {
            try {
                if (!this.isoDep.isConnected()) {
                    this.isoDep.connect();
                }

                if (this.isoDep.isConnected()) {
                    this.selectWalletApp();
                } else {
                    this.showStatusConnectError();
                }
            } catch (IOException e) {
                this.showStatusConnectError();
                e.printStackTrace();
                return;
            } finally {
                try {
                    this.isoDep.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Runs after the card read. Without a network or a card number it marks the card unknown and
     * stops; otherwise it asks for the card's status.
     */
    @UiThread
    public void checkNetworkAndSubmit() {
        if (!NetworkUtil.isAvailable()) {
            AppContext.showLongToast(this.getString(R.string.network_not_available));
            this.statusText.setText(R.string.nfc_status_card_unknown);
        } else if (StringUtil.isEmpty(this.cardNo)) {
            AppContext.showLongToast("");
            this.statusText.setText(R.string.nfc_status_card_unknown);
        } else {
            this.showLoading("");
            this.requestCardStatus();
        }

    }

    /**
     * Posts service upp2033; every failure is passed to onCardStatusReceived as null, so the panel
     * shows the unknown-card text.
     */
    public void requestCardStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("card_no", cardNo);
        String content = ApiClient.buildContent(params, "upp2033", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams requestParams = new RequestParams();
        requestParams.a("content", content);
        ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://api.citizencard.example:8080/smkapp/smk_app/api", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                hideLoading();
                onCardStatusReceived(null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.a("requstSuc,Sysreply: " + responseInfo.result);
                if (!StringUtil.isEmpty(responseInfo.result)) {
                    Response response = JSON.parseObject(responseInfo.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onCardStatusReceived(JSON.toJSONString(response.getData()));
                    } else {
                        hideLoading();
                        onCardStatusReceived(null);
                    }
                } else {
                    hideLoading();
                    onCardStatusReceived(null);
                }
            }
        });
    }

    /**
     * Removing wechatPayState here stops a later instance's onResume from acting on this one's
     * result.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.getInstance().removeCache("wechatPayState");
    }

    /**
     * IsoDep.get returns null for a tag without IsoDep, and then both read paths do nothing after
     * the reading status is shown. With type 1, a tap counts only while a record read is awaited,
     * which codes "01" and "11" and a non-zero query result set up.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.a("nfc has recieve intent ");
        this.hideStatusPanel();
        if (intent != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Parcelable tagParcel = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            if (tagParcel != null) {
                Tag tag = (Tag) tagParcel;
                LogUtils.a(Arrays.toString(tag.getTechList()));
                this.isoDep = IsoDep.get(tag);

                switch (this.type) {
                    case 0:
                        this.showStatusReading();
                        this.readCardTag();
                        break;
                    case 1:
                        if (!this.cardReady && this.cardPending) {
                            this.showStatusReading();
                            this.readCardTagRetry();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Foreground dispatch has to be disabled before the activity leaves the foreground; onResume
     * enables it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }

    }

    /**
     * Handles a WeChat result left in the cache, where "0" means success. It then finishes the
     * activity when NFC is missing or off; otherwise it enables foreground dispatch and refreshes
     * the limits.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String payState = AppContext.getInstance().getCache("wechatPayState");
        if (payState != null) {
            if ("0".equals(payState)) {
                AppContext.showLongToast("");
                payFinished = true;
                Navigator.toPaySuccess(this);
            } else {
                AppContext.showLongToast("");
            }

            AppContext.getInstance().removeCache("wechatPayState");
        }

        if (nfcAdapter == null) {
            AppContext.showLongToast("该机型不支持NFC！");
            this.finish();
        } else if (!nfcAdapter.isEnabled()) {
            AppContext.showLongToast("请先前往设置打开NFC功能！");
            this.finish();
        } else {
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, techFilters, techLists);
            }

            // payFinished is set before each jump to the success screen. On return, a flow that
            // had passed the status check is reset and shows the unknown-card panel.
            if (payFinished) {
                if (this.type != 0) {
                    this.resetRechargeState();
                    this.showStatusError();
                }
            }
            this.requestDictList();
        }
    }

}
