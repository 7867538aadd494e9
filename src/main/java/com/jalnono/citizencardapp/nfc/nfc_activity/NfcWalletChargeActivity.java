/*
 * Reads a transit card over NFC, shows its number and balance, lets the user pick a top-up amount
 * and payment method, and places the charge order. A card tag reaches HandleNFCTag, and RecdCard
 * reads the card number and balance by one of two read paths. GetOrder then collects the card's
 * transaction records into list, and QueryReCord sends them to the server, which decides the next
 * screen or asks for a pending top-up. For charging, btn_pay checks money and calls QueryCard,
 * then the order popup and pay-style popup replace each other through delayed mHandler messages
 * until submit starts the chosen payment. The steps share the fields money (in fen), cardno,
 * wallet_balance, account_bal, ismyCard, PAY_STYLE and amt, so a card must be read before any
 * order is placed.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.cosw.nfcsdk.NfcException;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.AccountChargeResponsibly;
import com.jalnono.citizencardapp.function.accountcharge.activity.AddBankCardFristActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.GetSmsCodeActivity;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.AccountChargeReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankQuickCheckReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.WzBankOrderReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.BankQuickCheckResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderDetailSPResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderNetMessageResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.WzBankOrderResp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.nfc.NFCResponsibility;
import com.jalnono.citizencardapp.nfc.entity.req.QueryRecordReq;
import com.jalnono.citizencardapp.nfc.entity.resp.QueryRecordResp;
import com.jalnono.citizencardapp.nfc.nfc_bean.NFCRecordBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.PayUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.SmbPayResult;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.nfc.NfcData;
import com.jalnono.citizencardapp.utils.nfc.NfcReadUtil;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for its buttons and the change listener for both amount radio groups,
 * so all amount and payment input ends up in this class's fields.
 */
public class NfcWalletChargeActivity extends ScanAndTransmitActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Charge amount in hundredths of a yuan (fen). The default of 1000 matches rb_10 (10 yuan).
     * The radio groups and the text watcher overwrite it, and btn_pay accepts it only when it is
     * at least 100 and a multiple of 100.
     */
    private int money = 1000;
    /**
     * True while the amount chooser is shown; onKeyDown reads it so that Back returns to the
     * button row instead of leaving the screen.
     */
    private boolean isShowChooseMoney;
    private RadioGroup rgSmall;
    private RadioGroup rgMedium;
    private EditText edtMoney;
    private LinearLayout layoutChooseMoney;
    private LinearLayout layoutChargeButtons;


    @BindView(R.id.tool_bar)
    ToolBar toolBar;

    private RelativeLayout mLayoutReadCard;
    private LinearLayout mLayoutCardRemain;
    private TextView mTvWarningTips;
    /**
     * What mHandler does with each message code: POPUP_WINDOW_DISMISS restores the window alpha,
     * POPUP_CHANGE_TO_ORDER reopens the order popup, and POPUP_CHANGE_TO_STYLE opens the pay-style
     * popup.
     */
    private int POPUP_WINDOW_DISMISS = 0x01;
    private int POPUP_CHANGE_TO_ORDER = 0x02;
    private int POPUP_CHANGE_TO_STYLE = 0x03;

    /**
     * Views inside the order popup. They are assigned when the popup is first built and refreshed
     * each time it is shown again.
     */
    TextView tvMoneyCount, tvOderMessage, tvPayStyle;
    private final String WECHAT_PAY = "微信";
    private final String ALI_PAY = "支付宝";
    private final String BACK_PAY = "温州银行卡";
    private final String ACCOUNT_PAY = "账户充值";
    /**
     * Holds the display text of the chosen payment method. It starts as the prompt text, and
     * submit refuses to go on while it still equals that prompt. getPayStyle and startPay both
     * switch on this text, so the constants above must stay distinct.
     */
    private String PAY_STYLE = "请选择支付方式";
    PopupWindow mOrderPopupWindow;
    /**
     * Set to true by QueryCard when the card just read appears in the user's card list.
     * showPayStylePopup only reveals the bank and account options when it is true.
     */
    boolean ismyCard = false;
    String cardno;
    /**
     * The account balance string from the card-list reply; accountPay parses it as a number.
     */
    String account_bal;
    /**
     * Transaction records from the last card read. It is passed to the record screen and
     * serialized into the QueryReCord request.
     */
    List<NFCRecordBean> list;
    String cardmoney;
    int wallet_balance;
    /**
     * Order amount as a string. QueryCard and accountPay copy it from money; QueryReCord replaces
     * it with the server's pending amount before the top-up dialog uses it.
     */
    String amt;
    /**
     * An intent extra where "2" means balance-query mode. It picks the title, and it picks the
     * screen QueryReCord opens after a read.
     */
    String flag;
    /**
     * Dialog for a pending top-up. It is kept in a field so that HandleNFCTag can dismiss it when
     * the card is presented again.
     */
    CommonDialog commonDialog;
    Context mContext;
    IsoDep tag;
    /**
     * Chooses the read path in both RecdCard and GetOrder. It is set by the first probe read in
     * RecdCard, so GetOrder must run after that probe.
     */
    private boolean isJtCard;

    @BindView(R.id.cardmoney)
    TextView Cardmoney;

    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.notic1)
    TextView notic1;

    @BindView(R.id.iv_nfc_card_bg)
    ImageView iv_nfc_card_bg;
    @BindView(R.id.img_kp)
    ImageView img_kp;

    /**
     * The 300 ms delays let one popup finish dismissing before the next appears. When the popups
     * switch, the dismiss listener posts POPUP_WINDOW_DISMISS before the change message with the
     * same delay, so the alpha is first reset to 1 and then dimmed again by the new popup.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == POPUP_WINDOW_DISMISS) {
                //这里为popup关闭背景恢复的触发
                setWindowHalfTransport(false);
            } else if (msg.what == POPUP_CHANGE_TO_ORDER) {
                showInsurePopupWindow(ismyCard);
            } else if (msg.what == POPUP_CHANGE_TO_STYLE) {
                showPayStylePopup();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_wallet_charge;
    }

    /**
     * Called by the base class to set up the views. The flag extra picks the title, and the
     * watcher and listeners installed here drive money.
     */
    @Override
    protected void init() {
        setBarColor(R.color.white);
        flag = getIntent().getStringExtra("flag");
        // A missing flag or any value other than "2" gives the charge title.
        if (TextUtils.isEmpty(flag) || !flag.equals("2")) {
            toolBar.setTitle("NFC充值");
        } else {
            toolBar.setTitle("余额查询");
        }
        toolBar.setBackImage();
        toolBar.back(this);
        mContext=this;
        mLayoutCardRemain = (LinearLayout) findViewById(R.id.layout_card_remain);
        mLayoutReadCard = (RelativeLayout) findViewById(R.id.layout_read_card);
        layoutChargeButtons = (LinearLayout) findViewById(R.id.layout_nfc_charge_buttons);
        layoutChooseMoney = (LinearLayout) findViewById(R.id.layout_choose_money);
        Button mIbtnCharge = (Button) findViewById(R.id.btn_charge);
        edtMoney = (EditText) findViewById(R.id.edt_input_count);
        // Keeps previousText so that a rejected edit can be undone. A replace made inside
        // afterTextChanged runs this watcher again, which then checks the replaced text.
        edtMoney.addTextChangedListener(new TextWatcher() {
            private String previousText = ""; // 文本框内容的上一次值

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Saves the trimmed text before each change. This is the value restored when the
                // new text breaks a rule.
                previousText = s.toString().trim(); // 在文本改变前保存文本框内容
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 在文本改变后判断文本框内容是否符合条件
                String inputText = s.toString().trim();
                // Empty input leaves money at its last value, whether that came from typing or
                // from a radio button.
                if (inputText.isEmpty()) {
                    return; // 如果输入为空，则不做处理
                }
                // Two dots, for example "1.2.", make the first and last dot positions differ, so
                // the text goes back to "1.2".
                if (inputText.indexOf('.') != inputText.lastIndexOf('.')) { // 如果有多个小数点，则恢复为上一次的值
                    s.replace(0, s.length(), previousText);
                    return;
                }
                // Allows at most two decimals: "1.234" is reverted to "1.23".
                if (inputText.contains(".")) { // 如果包含小数点，则判断小数点后是否超过两位数字
                    int indexOfDecimalPoint = inputText.indexOf('.');
                    String decimalPart = inputText.substring(indexOfDecimalPoint + 1);
                    if (decimalPart.length() > 2) {  // 如果小数点后超过两位数字，则恢复为上一次的值
                        s.replace(0 , s.length(), previousText);
                        return;
                    }
                }
                // "005" becomes "05". That change runs the watcher again, which accepts the text
                // and parses it as 5.
                if (inputText.startsWith("00")) {  // 如果以00开头，则去掉第一位
                    s.replace(0, s.length(), inputText.substring(1));
                    return;
                }
                // A lone dot is kept without touching money, since "." alone would not parse as a
                // number.
                if (inputText.equals(".")) {
                    return;
                }
                previousText = s.toString().trim(); // 如果符合条件，则保存当前文本框内容为上一次的值
                // Rounds to cents, then converts to fen. For example "12.5" gives money 1250 and
                // "0.29" gives 29; the second round absorbs floating error such as 28.999...
                double changeprice = Math.round(Double.parseDouble(s.toString().trim()) * 100) / 100.0;
                money = (int) Math.round(changeprice * 100);
                // A typed amount replaces any chosen preset. clearCheck then reports checkedId -1,
                // which onCheckedChanged ignores.
                rgMedium.clearCheck();
                rgSmall.clearCheck();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        mIbtnCharge.setOnClickListener(this);
        ((Button) findViewById(R.id.btn_deal_record)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_pay)).setOnClickListener(this);
        mTvWarningTips = (TextView) findViewById(R.id.tv_warning_tips);
        initRg();
        notic1.setText("请将卡片贴近手机背部的NFC区域\n读写卡期间请勿移动卡片");
    }

    /**
     * Runs the inherited Reload each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both groups report to this activity, so onCheckedChanged can keep them mutually exclusive.
     */
    private void initRg() {
        rgSmall = findViewById(R.id.rg_small);
        rgSmall.setOnCheckedChangeListener(this);
        rgMedium = findViewById(R.id.rg_medium);
        rgMedium.setOnCheckedChangeListener(this);
    }

    /**
     * 是否刷卡成功
     *
     * @param issuccess
     */
    private void showReadCardSuccess(String issuccess) {
        // "2" shows the card panel with the number and balance, while "1" or "3" return to the
        // read-card prompt. Any other value leaves the layout unchanged.
        if (issuccess.equals("2")) {
            mLayoutReadCard.setVisibility(View.GONE);
            mLayoutCardRemain.setVisibility(View.VISIBLE);
            tvCardNo.setText(cardno);
            Cardmoney.setText(cardmoney + "元");
        } else if (issuccess.equals("3") || issuccess.equals("1")) {
            mLayoutReadCard.setVisibility(View.VISIBLE);
            mLayoutCardRemain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_charge:
                // Replaces the charge buttons with the amount chooser and records that state for
                // the Back key.
                layoutChargeButtons.setVisibility(View.GONE);
                layoutChooseMoney.setVisibility(View.VISIBLE);
                isShowChooseMoney = true;
                break;
            case R.id.btn_deal_record:
                // Passes the records from the last read, which are null if no card has been read
                // yet.
                startActivity(new Intent(this, NfcChargeRecordActivity.class).putExtra("list", (Serializable) list).putExtra("flag", "2"));
                break;
            case R.id.btn_pay:
                // Examples: typed "12.5" gives 1250, which fails the multiple-of-100 check; 50
                // fails the 1-yuan minimum.
                if (money <= 0) {
                    showToast("请选择充值金额或输入自定义金额");
                    return;
                }
                if (money < 100) {
                    showToast("充值金额最低为1元");
                    return;
                }
                if (money % 100 > 0) {
                    showToast("充值金额必须是整数金额");
                    return;
                }
                // The card balance plus the top-up must stay below 50000 fen. A balance of 45000
                // plus 5000 is refused, while 45000 plus 4000 goes on to QueryCard.
                if ((wallet_balance + money) < 50000) {
                    QueryCard();
                } else {
                    showCommonDialog3("温馨提示,钱包的金额上限为500元，请消费后再进行充值");
                }
                break;

        }
    }

    /**
     * Needs cardno from an earlier read, since the card number and certificate number are
     * encrypted into the request. On a reply, it marks the card as the user's own when it appears
     * in the returned list. Then, for any result (after a relogin on 999996), it copies money into
     * amt and opens the order popup.
     */
    private void QueryCard() {
        showProgressDialog(this);
        UserCardReq req = new UserCardReq();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp detailMessageResp = SharePerfUtils.getUserDetailBean(this);
        req.login_name = bean.login_name;
        req.ses_id = bean.ses_id;
        req.card_no = PswUntils.en3des(cardno);
        req.cert_no = PswUntils.en3des(detailMessageResp.cert_no);
        req.cert_type = detailMessageResp.cert_type;
        UserResponsibly.getInstance(this).postUserCard(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                hideProgressDialog();
                CardListResp resp = new Gson().fromJson(object.toString(), CardListResp.class);
                if (resp.result.equals("0")) {
                    // If the same card number is listed more than once, the balance of the last
                    // match wins.
                    for (int i = 0; i < resp.list.size(); i++) {
                        if (cardno.equals(resp.list.get(i).card_no)) {
                            ismyCard = true;
                            account_bal = resp.list.get(i).balance;
                        }
                    }
                } else {
                    if (resp.result.equals("999996")) {
                        Utilss.Relogin(NfcWalletChargeActivity.this);
                    }
                }
                amt = String.valueOf(money);
                showReadCardSuccess("3");
                showInsurePopupWindow(ismyCard);
                showToast(resp.msg);
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });

    }


    /**
     * Builds the popup only on its first call. Later calls just refresh the amount and style
     * texts, so listeners are attached once.
     */
    private void showInsurePopupWindow(boolean ismyCard) {
        if (mOrderPopupWindow == null) {
            mOrderPopupWindow = new PopupWindow(this);
            mOrderPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mOrderPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_insure_order, null);
            mOrderPopupWindow.setContentView(view);
            mOrderPopupWindow.setFocusable(true);
            mOrderPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.half_transport3)));
            mOrderPopupWindow.setOutsideTouchable(true);
            mOrderPopupWindow.setAnimationStyle(R.style.PopupBottomAnim);
            TextView popup_tv_dismiss = view.findViewById(R.id.popup_tv_dismiss);
            tvMoneyCount = view.findViewById(R.id.popup_tv_money_count);
            tvOderMessage = view.findViewById(R.id.popup_tv_order_msg);
            tvPayStyle = view.findViewById(R.id.popup_tv_style);
            Button btSubmit = view.findViewById(R.id.popup_btn_submit);
            // Closing by the dismiss text goes through the same dismiss listener, which restores
            // the window alpha.
            popup_tv_dismiss.setOnClickListener(view1 -> mOrderPopupWindow.dismiss());
            mOrderPopupWindow.setOnDismissListener(() -> mHandler.sendEmptyMessageDelayed(POPUP_WINDOW_DISMISS, 300));
            // Changing the style closes this popup and opens the style chooser 300 ms later. See
            // mHandler for the order of the two messages.
            tvPayStyle.setOnClickListener(view12 -> {
                mOrderPopupWindow.dismiss();
                mHandler.sendEmptyMessageDelayed(POPUP_CHANGE_TO_STYLE, 300);
            });
            btSubmit.setOnClickListener(view13 -> {
                // PAY_STYLE still equal to the prompt means no method was picked, so nothing is
                // sent.
                if (PAY_STYLE.equals("请选择支付方式")) {
                    showToast("请选择支付方式后充值");
                    return;
                }
                // The popup closes and a progress dialog starts before dispatch. The network
                // callbacks are what hide it again.
                mOrderPopupWindow.dismiss();
                showProgressDialog(mContext);
                // BACK_PAY first checks bank signing, ACCOUNT_PAY pays from the account balance
                // locally, and every other style creates a network order.
                if (PAY_STYLE.equals(BACK_PAY)) {
                    checkSign();
                } else if (PAY_STYLE.equals(ACCOUNT_PAY)) {
                    accountPay();
                } else createNetOrderMessage();
            });
        }
        // Texts are set on every showing so a new amount or style chosen since the last showing
        // appears.
        tvMoneyCount.setText("¥".concat(StringUtils.changeMoney(String.valueOf(money), 2)).concat("元"));
        tvOderMessage.setText("NFC充值-".concat(StringUtils.changeMoney(String.valueOf(money), 2)).concat("元"));
        tvPayStyle.setText(PAY_STYLE);
        mOrderPopupWindow.showAtLocation(toolBar, Gravity.BOTTOM, 0, 0);
        setWindowHalfTransport(true);
    }

    /**
     * Asks the server whether the user has a signed bank card of bank_type "1006". An is_sign of 0
     * goes on to createWzBankOrder with the bank details returned; any other value offers card
     * binding.
     */
    private void checkSign() {
        BankQuickCheckReq req = new BankQuickCheckReq();
        UserDetailMessageResp detailMessageResp = SharePerfUtils.getUserDetailBean(this);
        req.cert_no = PswUntils.en3des(detailMessageResp.cert_no);
        req.cert_type = detailMessageResp.cert_type;
        req.bank_type = "1006";
        AccountChargeResponsibly.getInstance(this).postCheckBank(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                BankQuickCheckResp resp = new Gson().fromJson(object.toString(), BankQuickCheckResp.class);
                if (resp.result.equals("0")) {
                    // The progress dialog is hidden before createWzBankOrder runs, so its request
                    // runs without one.
                    hideProgressDialog();
                    if (resp.is_sign == 0) {
                        createWzBankOrder(resp.bank_name, resp.bank_no, resp.bank_type);
                    } else {
                        showCommonDialog();
                    }
                } else {
                    hideProgressDialog();
                    if (resp.result.equals("999996")) {
                        Utilss.Relogin(NfcWalletChargeActivity.this);
                    } else showToast(resp.msg);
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
     * Builds a new dialog on each call. Its confirm button opens AddBankCardFristActivity.
     */
    private void showCommonDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", "您尚未绑卡，是否去绑定卡片？");
        commonDialog.noTitle();
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                startActivity(new Intent(NfcWalletChargeActivity.this, AddBankCardFristActivity.class));
            }
        });
        commonDialog.show();
    }

    /**
     * Creates a bank order with pay_channel "1006", biz_type "02" and the encrypted amt. On
     * success the trade and order identifiers go to GetSmsCodeActivity. Code 999996 triggers a
     * relogin, 150016 shows showSmkQyDialog2, and any other code shows the server message.
     */
    private void createWzBankOrder(String bank_name, String bank_no, String bank_type) {
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        WzBankOrderReq req = new WzBankOrderReq();
        req.login_name = bean.login_name;
        req.ses_id = bean.ses_id;
        req.card_no = PswUntils.en3des(cardno);
        req.pay_channel = "1006";
        req.biz_type = "02";
        // amt was copied from money by QueryCard, so it is in fen.
        req.order_amt = PswUntils.en3des(String.valueOf(amt));
        req.bank_name = bank_name;
        req.bank_no = bank_no;
        req.bank_type = bank_type;
        AccountChargeResponsibly.getInstance(this).postWzOrder(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                hideProgressDialog();
                WzBankOrderResp resp = new Gson().fromJson(object.toString(), WzBankOrderResp.class);
                if (resp.result.equals("0")) {
                    Intent intent = new Intent(NfcWalletChargeActivity.this, GetSmsCodeActivity.class);
                    intent.putExtra("trade_no", resp.trade_no);
                    intent.putExtra("order_id", resp.order_id);
                    intent.putExtra("order_time", resp.order_time);
                    intent.putExtra("card_no", cardno);
                    intent.putExtra("tr_amt", resp.tr_amt);
                    startActivity(intent);
                } else {
                    if (resp.result.equals("999996")) {
                        Utilss.Relogin(NfcWalletChargeActivity.this);
                    } else if (resp.result.equals("150016")) {
                        showSmkQyDialog2();
                    } else showToast(resp.msg);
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
     * Creates an order for the non-bank, non-account styles, with the channel code from
     * getPayStyle. It hands a successful reply to startPay and treats 999996 and 150016 the same
     * way as createWzBankOrder.
     */
    private void createNetOrderMessage() {
        AccountChargeReq req = new AccountChargeReq();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        req.ses_id = bean.ses_id;
        req.login_name = bean.login_name;
        req.card_no = PswUntils.en3des(cardno);
        req.order_amt = PswUntils.en3des(String.valueOf(amt));
        req.biz_type = "02";
        req.pay_channel = getPayStyle();
        AccountChargeResponsibly.getInstance(this).postAccountData(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                hideProgressDialog();
                OrderNetMessageResp netMessageResp = new Gson().fromJson(object.toString(), OrderNetMessageResp.class);
                if (netMessageResp.result.equals("0")) {
                    startPay(netMessageResp);
                } else {
                    if (netMessageResp.result.equals("999996")) {
                        Utilss.Relogin(NfcWalletChargeActivity.this);
                    } else if (netMessageResp.result.equals("150016")) {
                        showSmkQyDialog2();
                    } else showToast(netMessageResp.msg);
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
     * Saves the order detail under "order_detail" before launching the payment, so the stored
     * record exists while the payment runs. Only the ALI_PAY branch and the default branch pass
     * resultCallback; the WECHAT_PAY branch also stores 1 under the key "0".
     */
    private void startPay(OrderNetMessageResp netMessageResp) {
        // OrderDetailSPResp is built from a fresh Parcel and then filled field by field from the
        // order reply.
        OrderDetailSPResp spResp = new OrderDetailSPResp(Parcel.obtain());
        spResp.card_no = cardno;
        spResp.order_id = netMessageResp.order_id;
        spResp.order_time = netMessageResp.order_time;
        spResp.tr_amt = netMessageResp.tr_amt;
        switch (PAY_STYLE) {
            case ALI_PAY:
                spResp.pay_style = ALI_PAY;
                SharePerfUtils.putModel(this, "order_detail", spResp);
                alipay(netMessageResp.order_info);
                break;
            case WECHAT_PAY:
                spResp.pay_style = WECHAT_PAY;
                SharePerfUtils.putModel(this, "order_detail", spResp);
                SharePerfUtils.putInt(this, "0", 1);
                wechatPay(netMessageResp.order_info);
                break;

            case ACCOUNT_PAY:
                accountPay();
                break;
            case BACK_PAY:
                bankCardPay();
                break;
            default:
                spResp.pay_style = ALI_PAY;
                SharePerfUtils.putModel(this, "order_detail", spResp);
                alipay(netMessageResp.order_info);
                break;
        }
    }

    /**
     * Maps the display text in PAY_STYLE to the channel code sent to the server. The prompt text
     * or any unknown text falls back to "WECHAT".
     */
    private String getPayStyle() {
        switch (PAY_STYLE) {
            case ALI_PAY:
                return "ALIPAY";

            case WECHAT_PAY:
                return "WECHAT";

            case ACCOUNT_PAY:
                return "ACCOUNT";
            case BACK_PAY:
                return "WEBANK";
            default:
                return "WECHAT";
        }
    }

    /**
     * Compares money with account_bal as numbers. account_bal must already have been set by
     * QueryCard; the account option only becomes visible when ismyCard is true, which is also when
     * account_bal was set. If the balance is enough, it opens NfcChargeLastActivity with
     * recharge_type "02" and closes this screen.
     */
    private void accountPay() {
        amt = String.valueOf(money);
        if (Double.parseDouble(amt) <= Double.parseDouble(account_bal)) {
            Intent intent = new Intent(this, NfcChargeLastActivity.class);
            intent.putExtra("amt", amt);
            intent.putExtra("cardno", cardno);
            intent.putExtra("recharge_type", "02");
            startActivity(intent);
            finish();
        } else showCommonDialog3("温馨提示,您的余额不足！");
    }

    /**
     * Only shows a toast; no order or payment is started here.
     */
    private void bankCardPay() {
        showToast("温州银行");
    }

    /**
     * The callback given to the ALI_PAY payment. Its jumpPage recomputes amt from money and opens
     * NfcChargeLastActivity with recharge_type "01".
     */
    SmbPayResult resultCallback = new SmbPayResult() {
        @Override
        public void jumpPage() {
            amt = String.valueOf(money);
            Intent intent = new Intent(NfcWalletChargeActivity.this, NfcChargeLastActivity.class);
            intent.putExtra("amt", amt);
            intent.putExtra("cardno", cardno);
            intent.putExtra("recharge_type", "01");
            startActivity(intent);
            finish();
        }
    };


    /**
     * Starts the WECHAT_PAY payment with the order info and the tag "NFC"; no result callback is
     * passed from here.
     */
    private void wechatPay(String result) {
        PayUtils.getInstance(this).startWechatPay(result, "NFC");
    }

    private void alipay(String result) {
        PayUtils.getInstance(this).aliPay(result, resultCallback);
    }

    /**
     * Builds a new style popup on each call. Every option sets PAY_STYLE and then clicks the
     * dismiss text, so every choice reopens the order popup after 300 ms. Tapping outside only
     * restores the alpha and does not reopen the order popup.
     */
    private void showPayStylePopup() {
        PopupWindow mPopupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_pay_style, null);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setContentView(view);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        TextView tvDismiss = view.findViewById(R.id.popup_tv_dismiss);
        TextView tvAlipay = view.findViewById(R.id.popup_tv_alipay);
        TextView tvWechatPay = view.findViewById(R.id.popup_tv_wechat_pay);
        TextView tvBank = view.findViewById(R.id.popup_tv_bank_pay);
        TextView tvAccount = view.findViewById(R.id.popup_tv_account_pay);
        TextView tvbloancee = view.findViewById(R.id.tv_balance);
        RelativeLayout rl_account = view.findViewById(R.id.account_rl);
        // For the user's own card, shows the account balance and reveals both the bank and account
        // options.
        if (ismyCard) {
            tvbloancee.setText(StringUtils.changeMoney(account_bal, 2));
            tvBank.setVisibility(View.VISIBLE);
            rl_account.setVisibility(View.VISIBLE);
        }
        tvAlipay.setOnClickListener(view1 -> {
            PAY_STYLE = ALI_PAY;
            tvDismiss.performClick();
        });
        tvWechatPay.setOnClickListener(view12 -> {
            PAY_STYLE = WECHAT_PAY;
            tvDismiss.performClick();
        });
        tvBank.setOnClickListener(view13 -> {
            PAY_STYLE = BACK_PAY;
            tvDismiss.performClick();
        });
        rl_account.setOnClickListener(view13 -> {
            PAY_STYLE = ACCOUNT_PAY;
            tvDismiss.performClick();
        });

        tvDismiss.setOnClickListener(view14 -> {
            mPopupWindow.dismiss();
            mHandler.sendEmptyMessageDelayed(POPUP_CHANGE_TO_ORDER, 300);
        });


        mPopupWindow.setAnimationStyle(R.style.PopupBottomAnim);
        mPopupWindow.setOnDismissListener(() -> mHandler.sendEmptyMessageDelayed(POPUP_WINDOW_DISMISS, 300));
        mPopupWindow.showAtLocation(toolBar, Gravity.BOTTOM, 0, 0);
        setWindowHalfTransport(true);

    }

    /**
     * Dims the whole activity window to 0.7 alpha while a popup is shown, and restores it to 1 on
     * dismiss.
     */
    private void setWindowHalfTransport(boolean isHalf) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (isHalf) {
            lp.alpha = 0.7f;
        } else {
            lp.alpha = 1f;
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 设置充值金额
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId -1, which clearCheck reports, is ignored. Clearing the other group keeps one
        // selection across both groups, and check re-asserts the tap.
        if (group != null && checkedId > 0) {
            if (group == rgSmall) {
                rgMedium.clearCheck();
            } else if (group == rgMedium) {
                rgSmall.clearCheck();
            }
            group.check(checkedId);
            // Preset ids map to fen, so rb_50 gives 5000. An unlisted id leaves money unchanged.
            switch (checkedId) {
                case R.id.rb_10:
                    money = 1000;
                    break;
                case R.id.rb_20:
                    money = 2000;
                    break;
                case R.id.rb_200:
                    money = 20000;
                    break;
                case R.id.rb_50:
                    money = 5000;
                    break;
                case R.id.rb_30:
                    money = 3000;
                    break;
                case R.id.rb_100:
                    money = 10000;
                    break;
            }
            // Clearing the text runs the watcher, which stops at empty input, so the preset amount
            // stays in money.
            edtMoney.setText("");
        }
    }

    /**
     * 按下返回键判断如何返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the amount chooser open, Back restores the charge buttons and consumes the key;
        // otherwise the default Back behaviour runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowChooseMoney) {
            layoutChargeButtons.setVisibility(View.VISIBLE);
            layoutChooseMoney.setVisibility(View.GONE);
            isShowChooseMoney = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void HandleNFCEvent(short event) {
        // Event 0 reports that the device has no NFC, and 1 reports that NFC is off and opens the
        // NFC settings path. Other values are ignored.
        if (event == 0) {
            Toast.makeText(mContext, "手机不支持NFC！", Toast.LENGTH_LONG).show();
        } else if (event == 1) {
            Toast.makeText(mContext, "请先开启NFC！", Toast.LENGTH_LONG).show();
            gotoOpenNfc();
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // Hides any progress dialog still showing when the screen leaves the foreground, for
        // example when a payment app opens.
        hideProgressDialog();
    }

    /**
     * Reads the card only when Connect returns 0. A pending top-up dialog is closed first, and an
     * NfcException during the read shows a retry toast.
     */
    @Override
    protected void HandleNFCTag(final IsoDep tag) {
        try {
            if (Connect(tag) == 0) {
                if (commonDialog != null && commonDialog.isShowing()) {
                    commonDialog.dismiss();
                }
                RecdCard(tag);
            }
        } catch (NfcException e) {
            e.printStackTrace();
            showToast("读卡失败，请重新贴卡");
        }
    }

    /**
     * 读卡
     *
     * @param tag
     */
    private void RecdCard(IsoDep tag) throws NfcException {
        // The first probe read with BaseConst.nfcJtcode chooses the path. On success the card is
        // read through NfcReadUtil; otherwise raw commands go through TransmitAPDU.
        this.tag = tag;
        NfcData nfcData0 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag);//读交通联合卡
        isJtCard = nfcData0.isSuccess();
        if (isJtCard) {
            NfcData nfcData = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_kh}, tag);//卡号
            if (!nfcData.isSuccess()) {
                return;
            }
            // The card number is characters 3 to 21 of the reply, 19 characters in all. A failed
            // read in this branch returns silently without a toast.
            cardno = nfcData.getResult().substring(3, 22);
            NfcData nfcData1 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_ktype}, tag);//读卡类型
            if (!nfcData1.isSuccess()) {
                return;
            }
            // The card-type result is not kept, but the read still has to succeed before the
            // balance read.
            nfcData1.getResult();

            NfcData nfcData2 = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_money}, tag);//读卡余额
            if (!nfcData2.isSuccess()) {
                return;
            }
            // The balance is the first 8 hex digits in fen, from 80000000 up a negative 32-bit
            // value. For example, "000003E8" gives 1000, shown as 10.00 yuan.
            int cardMoney = (int) Long.parseLong(nfcData2.getResult().substring(0, 8), 16);
            // The fen balance is kept in wallet_balance for the 50000 limit in onClick and
            // formatted into cardmoney.
            String balanceFen = "" + cardMoney;
            wallet_balance = Integer.parseInt(balanceFen);
            cardmoney = StringUtils.changeMoney(wallet_balance + "", 2);
            // A card holding more than 100000 fen stops here with a toast, so no records are read.
            // The other read path has no such check.
            if (Integer.parseInt(balanceFen) > 100000) {
                showToast("卡内余额大于1000元，请消费后再充值");
                return;
            } else {
                GetOrder(tag);//获取交易记录
                Myapplication.getInstance().setIsoDep(tag);
                QueryReCord();
            }
        } else {
            //读卡
            byte[] recvByte = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A4040009A00000000386980701"));
            String data = StringUtils.byteArrayToHexString(recvByte);
            if (!TextUtils.isEmpty(data)) {
                if (data.indexOf("9000") >= 0) {
                    byte[] recvByte2 = TransmitAPDU(tag, StringUtils.hexStringToByteArray("805C000204"));//获取余额
                    String data2 = StringUtils.byteArrayToHexString(recvByte2);
                    if (data2.indexOf("9000") >= 0) {
                        // Same conversion as in the other branch: the first 8 hex digits of the
                        // reply, read as fen.
                        wallet_balance = (int) Long.parseLong(data2.substring(0, 8), 16);
                        cardmoney = StringUtils.changeMoney(wallet_balance + "", 2);
                        byte[] recvByte3 = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00b0950202"));//获取卡号前四位
                        String data_cardno = StringUtils.byteArrayToHexString(recvByte3);
                        if (data_cardno.indexOf("9000") >= 0) {
                            String cardnoHead = data_cardno.substring(0, 4);
                            byte[] recvByte4 = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00b0950C08"));//获取卡号后十六位
                            String data_cardno2 = StringUtils.byteArrayToHexString(recvByte4);
                            if (data_cardno2.indexOf("9000") >= 0) {
                                String cardnoTail = data_cardno2.substring(0, 16);
                                // The card number joins the first 4 hex digits of one reply with
                                // the first 16 of the next, giving 20 characters.
                                cardno = cardnoHead + cardnoTail;
                                GetOrder(tag);//获取交易记录
                                Myapplication.getInstance().setIsoDep(tag);
                                QueryReCord();
                            } else {
                                showToast("读卡失败，请重新贴卡");
                            }
                        } else {
                            showToast("读卡失败，请重新贴卡");
                        }
                    } else {
                        showToast("读卡失败，请重新贴卡");
                    }
                } else {
                    showToast("读卡失败，请重新贴卡");
                }
            }

        }
    }

    /**
     * Sends the encrypted card number and the JSON of list. Recharge_balance "0" means nothing is
     * pending: flag "2" opens NfcRechargeActivity with the formatted balance, and any other flag
     * opens NFCChargeActivity with the raw fen balance and the records. Both routes then finish
     * this screen; any other value becomes amt and opens the top-up dialog.
     */
    private void QueryReCord() {
        showProgressDialog(mContext);
        QueryRecordReq req = new QueryRecordReq();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = bean.login_name;
        req.ses_id = bean.ses_id;
        req.card_no = PswUntils.en3des(cardno);
        if (list != null)
            req.list = JSON.toJSON(list).toString();
        NFCResponsibility.getInstance(this).QueryRecord(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                QueryRecordResp resp = new Gson().fromJson(object.toString(), QueryRecordResp.class);
                hideProgressDialog();
                if (resp.result.equals("0")) {
                    if (resp.getRecharge_balance().equals("0")) {
                        if (!TextUtils.isEmpty(flag) && flag.equals("2")) {
                            Intent intent = new Intent(NfcWalletChargeActivity.this, NfcRechargeActivity.class);
                            intent.putExtra("cardno", cardno);
                            intent.putExtra("money", StringUtils.changeToMoney(String.valueOf(wallet_balance), 2));
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(NfcWalletChargeActivity.this, NFCChargeActivity.class);
                            intent.putExtra("card_no", cardno);
                            intent.putExtra("blancee", wallet_balance);
                            intent.putExtra("recoder", (Serializable) list);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        amt = resp.getRecharge_balance();
                        showCommonDialog2("温馨提示,您有一笔金额待补登，请前往补登！");
                    }
                } else {
                    if (resp.result.equals("999996")) {
                        showToast(resp.msg);
                        Utilss.Relogin(NfcWalletChargeActivity.this);
                    } else showToast(resp.msg);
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
     * Starts a new list on each read. The first path delegates to readCardDealRecord; the other
     * sends two selection commands, whose replies are not checked, and then reads records 1 to 10.
     */
    private void GetOrder(IsoDep tag) throws NfcException {
        list = new ArrayList<>();
        if (isJtCard) {
            List<NFCRecordBean> list = readCardDealRecord(BaseConst.jyjlNum, tag);
            this.list.addAll(list);
        } else {
            StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A404000E315041592E5359532E4444463031")));
            StringUtils.byteArrayToHexString(TransmitAPDU(tag, StringUtils.hexStringToByteArray("00A4040009A00000000386980701")));
            // Record numbers 1 to 9 are put in the command as a single digit, giving "00B201D400"
            // up to "00B209D400". Number 10 needs the hex digit A, so it has its own branch.
            for (int i = 1; i < 11; i++) {
                if (i == 10) {
                    byte[] bytes = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B20AD400"));
                    String neworder = StringUtils.byteArrayToHexString(bytes);
                    String error_head = StringUtils.byteArrayToHexString(bytes);
                    // A reply of exactly "6A83" ends the loop and keeps the records read so far.
                    if (error_head.equals("6A83")) { //最后一笔判断
                        return;
                    }

                    if (neworder.substring(neworder.length() - 4, neworder.length()).equals("9000")) {

                        String error = neworder.substring(0, neworder.length() - 4);
                        // An all-zero record body also ends the loop, keeping the earlier records.
                        if (error.equals("0000000000000000000000000000000000000000000000")) { //最后交易次数与交易物理序号判断
                            return;
                        }

                        String orderType, orderDate, dateTime, trans_type, date, time;
                        SimpleDateFormat simpleDateFormat, simpleDateFormat1, simpleDateFormat2, simpleDateFormat3;
                        Date parsedDateTime, parsedDate, parsedTime;
                        // Hex layout of a record: characters 0-4 give the sequence, 10-18 the
                        // amount, 18-20 the type, 20-32 the terminal number, 32-40 the date and
                        // 40-46 the time. This local wallet_balance hides the field, so the card
                        // balance read earlier is untouched.
                        String wallet_seq = "" + Integer.parseInt(neworder.substring(0, 4), 16);
                        String wallet_balance = "" + Integer.parseInt(StringUtils.byteArrayToHexString(bytes).substring(10, 18), 16);
                        // Example: "000003E8" at 10-18 gives 1000 and an amount of 10.0. The same
                        // digits are stored as both balance and amount.
                        double change_money = Double.parseDouble(wallet_balance) / 100;
                        trans_type = StringUtils.byteArrayToHexString(bytes).substring(18, 20);
                        // "02" is labelled top-up, "06" and "09" consumption, and any other code
                        // gets an empty label.
                        switch (trans_type) {
                            case "02":
                                orderType = "充值";
                                break;
                            case "06":
                            case "09":
                                orderType = "消费";
                                break;
                            default:
                                orderType = "";
                                break;
                        }
                        date = StringUtils.byteArrayToHexString(bytes).substring(32, 40);
                        time = StringUtils.byteArrayToHexString(bytes).substring(40, 46);
                        dateTime = StringUtils.byteArrayToHexString(bytes).substring(32, 46);
                        String pasm_no = StringUtils.byteArrayToHexString(bytes).substring(20, 32);
                        simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
                        simpleDateFormat3 = new SimpleDateFormat("HHmmss");
                        try {
                            parsedDateTime = simpleDateFormat.parse(dateTime);
                            parsedDate = simpleDateFormat2.parse(date);
                            parsedTime = simpleDateFormat3.parse(time);

                        } catch (Exception e) {
                            parsedDateTime = null;
                            parsedDate = null;
                            parsedTime = null;
                            e.printStackTrace();
                        }
                        orderDate = simpleDateFormat1.format(parsedDateTime);
                        date = simpleDateFormat2.format(parsedDate);
                        time = simpleDateFormat3.format(parsedTime);
                        NFCRecordBean nfcRecordBean = new NFCRecordBean();
                        nfcRecordBean.setTime(time);
                        nfcRecordBean.setDate(date);//日期
                        nfcRecordBean.setWallet_seq(wallet_seq);
                        nfcRecordBean.setWallet_balance(wallet_balance + "");//余额
                        nfcRecordBean.setTrans_type(trans_type);
                        nfcRecordBean.setPasm_no(pasm_no);//终端号
                        nfcRecordBean.setOrderType(orderType);
                        nfcRecordBean.setOrderMoney(change_money + "");
                        nfcRecordBean.setOrderDate(orderDate);
                        list.add(nfcRecordBean);
                    } else {
                        // On the tenth record only, a bad reply shows a short toast and the loop
                        // ends normally; for records 1 to 9 see the branch below.
                        Toast.makeText(this, "请重新贴卡", Toast.LENGTH_SHORT).show();
                    }

                } else if (i < 10) {
                    byte[] bytes = TransmitAPDU(tag, StringUtils.hexStringToByteArray("00B20" + i + "D400"));
                    String neworder = StringUtils.byteArrayToHexString(bytes);
                    String error_head = StringUtils.byteArrayToHexString(bytes);
                    if (error_head.equals("6A83")) { //最后一笔判断
                        return;
                    }
                    // For records 1 to 9, a reply not ending in "9000" stops the read with a
                    // toast, and the earlier records are kept.
                    if (!neworder.substring(neworder.length() - 4, neworder.length()).equals("9000")) {
                        showToast("读卡失败，请重新贴卡");
                        return;
                    }

                    String error = neworder.substring(0, neworder.length() - 4);
                    if (error.equals("0000000000000000000000000000000000000000000000")) { //最后交易次数与交易物理序号判断
                        return;
                    }

                    String orderType, orderDate, dateTime, trans_type, date, time;
                    SimpleDateFormat simpleDateFormat, simpleDateFormat1, simpleDateFormat2, simpleDateFormat3;
                    Date parsedDateTime, parsedDate, parsedTime;
                    String wallet_seq = "" + Integer.parseInt(neworder.substring(0, 4), 16);
                    String wallet_balance = "" + Integer.parseInt(StringUtils.byteArrayToHexString(bytes).substring(10, 18), 16);
                    double change_money = Double.parseDouble(wallet_balance) / 100;
                    StringUtils.byteArrayToHexString(bytes);
                    trans_type = StringUtils.byteArrayToHexString(bytes).substring(18, 20);
                    switch (trans_type) {
                        case "02":
                            orderType = "充值";
                            break;
                        case "06":
                        case "09":
                            orderType = "消费";
                            break;
                        default:
                            orderType = "";
                            break;
                    }
                    date = StringUtils.byteArrayToHexString(bytes).substring(32, 40);
                    time = StringUtils.byteArrayToHexString(bytes).substring(40, 46);
                    dateTime = StringUtils.byteArrayToHexString(bytes).substring(32, 46);
                    String pasm_no = StringUtils.byteArrayToHexString(bytes).substring(20, 32);
                    simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
                    simpleDateFormat3 = new SimpleDateFormat("HHmmss");
                    try {
                        parsedDateTime = simpleDateFormat.parse(dateTime);
                        parsedDate = simpleDateFormat2.parse(date);
                        parsedTime = simpleDateFormat3.parse(time);

                    } catch (Exception e) {
                        parsedDateTime = null;
                        parsedDate = null;
                        parsedTime = null;
                        e.printStackTrace();
                    }
                    orderDate = simpleDateFormat1.format(parsedDateTime);
                    date = simpleDateFormat2.format(parsedDate);
                    time = simpleDateFormat3.format(parsedTime);
                    NFCRecordBean nfcRecordBean = new NFCRecordBean();
                    nfcRecordBean.setDate(date);//日期
                    nfcRecordBean.setTime(time);
                    nfcRecordBean.setWallet_seq(wallet_seq);
                    nfcRecordBean.setWallet_balance(wallet_balance + "");//余额
                    nfcRecordBean.setTrans_type(trans_type);
                    nfcRecordBean.setPasm_no(pasm_no);//终端号
                    nfcRecordBean.setOrderType(orderType);
                    nfcRecordBean.setOrderMoney(change_money + "");
                    nfcRecordBean.setOrderDate(orderDate);
                    list.add(nfcRecordBean);
                }

            }
        }
    }

    /**
     * Reads one record for each entry of the given array and stops at the first failed read,
     * keeping what was read. Unlike GetOrder, every type code other than "02" is labelled
     * consumption.
     */
    private List<NFCRecordBean> readCardDealRecord(String[] jyjlNum, IsoDep tag) {
        List<NFCRecordBean> nfcRecordBeans = new ArrayList<>();
        for (int i = 0; i < jyjlNum.length; i++) {
            NfcData nfcData = NfcReadUtil.getInstance().readNFc(new String[]{jyjlNum[i]}, tag);//获取交易记录
            if (!nfcData.isSuccess()) {
                break;
            }
            String ordetinfo = nfcData.getResult();
            String orderType;
            String orderTypecode = ordetinfo.substring(18, 20);
            if (orderTypecode.equals("02")) {
                orderType = "充值";
            } else {
                orderType = "消费";
            }
            String time = ordetinfo.substring(40, 46);
            // Holds the 14-character date and time first, for parsing; it is reassigned to the
            // 8-digit date below.
            String date = ordetinfo.substring(32, 46);
            // 解析时间
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            try {
                date1 = simpleDateFormat.parse(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String orderDate = simpleDateFormat1.format(date1);
            date = ordetinfo.substring(32, 40);
            String wallet_balance = String.valueOf(Integer.parseInt(ordetinfo.substring(10, 18), 16));
            String wallet_back_balance = ordetinfo.substring(10, 18);
            String wallet_seq = String.valueOf(Integer.parseInt(ordetinfo.substring(0, 4), 16));
            String pasmNum = ordetinfo.substring(20, 32);
            // The amount comes from the same 8 hex digits as the balance, divided by 100.0; for
            // example "00000BB8" gives 30.0.
            double change_money = Integer.parseInt(wallet_back_balance, 16) / 100.0;
            NFCRecordBean nfcRecordBean = new NFCRecordBean();
            nfcRecordBean.setOrderType(orderType);//订单类型
            nfcRecordBean.setOrderDate(orderDate);//订单日期
            nfcRecordBean.setOrderMoney(change_money + "");//充值、消费金额
            nfcRecordBean.setPasm_no(pasmNum);//终端号
            nfcRecordBean.setWallet_balance(wallet_balance + "");//余额
            nfcRecordBean.setWallet_seq(wallet_seq);
            nfcRecordBean.setTrans_type(orderTypecode);
            nfcRecordBean.setTime(time);
            nfcRecordBean.setDate(date);
            nfcRecordBeans.add(nfcRecordBean);

        }
        return nfcRecordBeans;
    }

    /**
     * Builds the pending top-up dialog once and shows the same instance on later calls. It cannot
     * be cancelled by touch or Back. Confirm opens NfcChargeLastActivity with the server's amt and
     * recharge_type "01"; cancel closes this screen.
     */
    private void showCommonDialog2(String msg) {
        if (commonDialog != null) {
            commonDialog.show();
        } else {
            commonDialog = new CommonDialog(NfcWalletChargeActivity.this, "温馨提示", "温馨提示,您有一笔金额待补登，是否进行补登？");
            commonDialog.setCancelable(false);
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setPositiveText("前往补登");
            commonDialog.setPositiveColor(getResources().getColor(R.color.color_008BFF));
            commonDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(NfcWalletChargeActivity.this, NfcChargeLastActivity.class);
                    intent1.putExtra("amt", amt);
                    intent1.putExtra("cardno", cardno);
                    intent1.putExtra("recharge_type", "01");
                    startActivity(intent1);
                    commonDialog.dismiss();
                }
            });
            commonDialog.setNegativeText("取消");
            commonDialog.setNegativeClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        }
    }

    /**
     * Builds a new title-less dialog with the given message on each call; its single button only
     * dismisses it.
     */
    private void showCommonDialog3(String msg) {
        CommonDialog commonDialog = new CommonDialog(NfcWalletChargeActivity.this, "", msg);
        commonDialog.noTitle();
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus only if this activity is currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
