/*
 * Shows a transit card's wallet balance and lets the user recharge it by picking a preset amount
 * or typing a whole-yuan amount, then choosing one of three payment rows. On start it reads the
 * card number, balance and records from the Intent and calls QueryCard, which reveals the linked
 * online account row and its balance when the card belongs to the user. The pay button turns the
 * choice into cents in money and amt, checks the 50000 wallet cap, and then routes by PAY_STYLE to
 * the bank path (checkSign then createWzBankOrder), the account path (accountPay) or the online
 * order path (createNetOrderMessage then startPay). Each successful path opens
 * NfcChargeLastActivity, either directly, through resultCallback, or from the NFCChargeEvent
 * subscriber.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.content.Intent;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.intcreator.commmon.android.util.ActivityUtils;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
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
import com.jalnono.citizencardapp.nfc.nfc_bean.NFCRecordBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.PayUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.SmbPayResult;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.eventbus.NFCChargeEvent;
import com.jalnono.citizencardapp.widght.CommonDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NFCChargeActivity extends BaseActivity {
    @BindView(R.id.blance)
    TextView blance;
    @BindView(R.id.card_no)
    TextView cardNo;
    @BindView(R.id.rb_10)
    RadioButton rb10;
    @BindView(R.id.rb_20)
    RadioButton rb20;
    @BindView(R.id.rb_30)
    RadioButton rb30;
    @BindView(R.id.rb_50)
    RadioButton rb50;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rb_200)
    RadioButton rb200;
    @BindView(R.id.zfb_icon)
    ImageView zfbIcon;
    @BindView(R.id.bank_icon)
    ImageView bankIcon;
    @BindView(R.id.link_icon)
    ImageView linkIcon;
    @BindView(R.id.relative_link)
    RelativeLayout relativeLink;
    @BindView(R.id.edt_input_count)
    EditText edt_input_count;
    @BindView(R.id.rg_small)
    LinearLayout rgSmall;
    @BindView(R.id.rg_medium)
    LinearLayout rgMedium;
    @BindView(R.id.line_txt)
    TextView lineTxt;
    /**
     * Amount to charge in cents; the default 1000 matches the rb_10 preset, and custom yuan input
     * is multiplied by 100 before it is stored here.
     */
    private int money = 1000;
    /**
     * Current wallet balance from the "blancee" Intent extra, in the same units as money so the
     * two can be added for the cap check.
     */
    private int wallet_blance = 0;
    private String card_no = "";
    boolean ismyCard = false;
    /**
     * Online account balance, set only by QueryCard when the card matches one in the user's card
     * list; accountPay parses it as a number.
     */
    String account_bal;
    private final String WECHAT_PAY = "微信";
    private final String ALI_PAY = "支付宝";
    private final String BACK_PAY = "温州银行卡";
    private final String ACCOUNT_PAY = "账户充值";
    /**
     * Starts as the placeholder label so the pay button can detect that no payment row was tapped;
     * selectPay replaces it with WECHAT_PAY, BACK_PAY or ACCOUNT_PAY.
     */
    private String PAY_STYLE = "请选择支付方式";
    /**
     * String copy of money, sent in order requests and Intents; most paths reassign it from money
     * just before use so it never lags behind the selection.
     */
    String amt;
    List<NFCRecordBean> list;
    /**
     * Set on the first NFCChargeEvent so later events do not open the result screen a second time.
     */
    boolean IS_NOTIY = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_charge;
    }


    @Override
    protected void init() {
        // The guard keeps a second register call from throwing if init runs while this instance is
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Filters the custom amount field: invalid edits are reverted to the last accepted text,
        // and any accepted non-empty entry clears the preset radio buttons so the typed amount
        // wins at pay time.
        edt_input_count.addTextChangedListener(new TextWatcher() {
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 在文本改变前记录当前文本
                previousText = s.toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要在此方法中进行处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();

                // Empty text returns early without clearing the presets, which is what lets a
                // preset tap clear this field without undoing its own selection.
                if (input.isEmpty()) {
                    return;
                }

                // 检查输入是否包含多个点号
                int firstDotIndex = input.indexOf('.');
                int lastDotIndex = input.lastIndexOf('.');
                // Two or more dots make the first and last indexes differ; for example "1.2."
                // gives 1 and 3, so the edit is replaced with previousText.
                if (firstDotIndex != lastDotIndex) {
                    s.replace(0, s.length(), previousText);
                    return;
                }

                // 如果包含点号，检查小数位数是否超过两位
                if (input.contains(".")) {
                    int decimalIndex = input.indexOf('.');
                    String decimalPart = input.substring(decimalIndex + 1);
                    // More than two digits after the dot is rejected the same way; "3.456" has
                    // decimal part "456" of length 3 and is reverted.
                    if (decimalPart.length() > 2) {
                        s.replace(0, s.length(), previousText);
                        return;
                    }
                }

                // 判断是否前两位为00
                if (input.startsWith("00")) {
                    // 不符合条件，截取不包含第一个0的字符串
                    String resultString = input.substring(1);
                    // Replacing the Editable inside afterTextChanged calls this watcher again, so
                    // "005" becomes "05", which then passes every check on the second pass.
                    s.replace(0, s.length(), resultString);
                    return;
                }

                // 输入合法，更新previousText
                previousText = s.toString().trim();
                // Only text that passed every check gets here, so a preset is dropped only when a
                // usable custom amount is typed.
                clearselect();
            }
        });

        // The balance defaults to 0 when the extra is absent; card_no and list are used later for
        // requests, the title text and the records screen.
        wallet_blance = getIntent().getIntExtra("blancee", 0);
        card_no = getIntent().getStringExtra("card_no");
        list = (List<NFCRecordBean>) getIntent().getSerializableExtra("recoder");
        blance.setText(StringUtils.changeMoney("" + wallet_blance, 2));
        cardNo.setText("温州市民卡：" + card_no);
        // Runs at once so the account row and account_bal are filled in before the user can pick
        // the account payment method.
        QueryCard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).init();
    }

    private void clearselect() {
        rb10.setChecked(false);
        rb20.setChecked(false);
        rb30.setChecked(false);
        rb50.setChecked(false);
        rb100.setChecked(false);
        rb200.setChecked(false);
    }

    /**
     * Unchecks every preset before checking the chosen one, because the buttons sit in separate
     * layouts and are not grouped into one exclusive radio group.
     */
    private void select(RadioButton rb) {
        rb10.setChecked(false);
        rb20.setChecked(false);
        rb30.setChecked(false);
        rb50.setChecked(false);
        rb100.setChecked(false);
        rb200.setChecked(false);
        rb.setChecked(true);
    }


    /**
     * Preset taps set money in cents, payment rows set PAY_STYLE, and the pay button validates
     * everything and starts the chosen payment path.
     */
    @OnClick({R.id.rb_10, R.id.rb_20, R.id.rb_30, R.id.rb_50, R.id.rb_100, R.id.rb_200, R.id.relative_zfb, R.id.relative_bank, R.id.relative_link, R.id.pay, R.id.back, R.id.nfc_recoder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_10:
                select(rb10);
                money = 1000;
                amt = String.valueOf(money);
                // Clearing the custom field lets the preset amount stand; the watcher's empty-text
                // return leaves the just-checked button alone.
                edt_input_count.setText("");
                break;
            case R.id.rb_20:
                select(rb20);
                money = 2000;
                amt = String.valueOf(money);
                edt_input_count.setText("");
                break;
            case R.id.rb_30:
                select(rb30);
                money = 3000;
                amt = String.valueOf(money);
                edt_input_count.setText("");
                break;
            case R.id.rb_50:
                select(rb50);
                money = 5000;
                amt = String.valueOf(money);
                edt_input_count.setText("");
                break;
            case R.id.rb_100:
                select(rb100);
                money = 10000;
                amt = String.valueOf(money);
                edt_input_count.setText("");
                break;
            case R.id.rb_200:
                select(rb200);
                money = 20000;
                amt = String.valueOf(money);
                edt_input_count.setText("");
                break;
            case R.id.relative_zfb:
                selectPay(1);
                break;
            case R.id.relative_bank:
                selectPay(2);
                break;
            case R.id.relative_link:
                selectPay(3);
                break;
            case R.id.pay:
                // With no preset checked, the typed amount is used; it must parse as a number,
                // have no fractional part and be at least 1 yuan.
                if (!rb10.isChecked() && !rb20.isChecked() && !rb30.isChecked() && !rb50.isChecked() && !rb100.isChecked() && !rb200.isChecked()) {
                    String customAmount = edt_input_count.getText().toString().trim();
                    if (customAmount.isEmpty()) {
                        showToast("请选择充值金额或输入自定义金额");
                        return;
                    } else {
                        double amountYuan;
                        try {
                            amountYuan = Double.parseDouble(customAmount.toString().trim());
                        } catch (NumberFormatException e) {
                            showToast("请选择充值金额或输入自定义金额");
                            return;
                        }
                        // Going through Double.toString makes the BigDecimal hold the short
                        // decimal form, so "12.5" gives remainder 0.5 and is rejected, while
                        // "12.00" parses to 12.0 with remainder 0 and is accepted.
                        BigDecimal decimal = new BigDecimal(Double.toString(amountYuan));
                        BigDecimal remainder = decimal.remainder(BigDecimal.ONE);
                        // 使用compareTo()方法比较余数与零，通过compareTo()方法的返回值来确定余数是否大于零
                        if (remainder.compareTo(BigDecimal.ZERO) > 0) {
                            showToast("充值金额必须是整数金额");
                            return;
                        }
                        // Zero and negative values stop here; "-5" has a zero remainder but fails
                        // this check.
                        if (amountYuan < 1) {
                            showToast("充值金额最低为1元");
                            return;
                        }

                        // The cast applies to amountYuan before the multiplication, which gives
                        // the whole amount here because fractional input was rejected above; 12.0
                        // becomes 12 * 100 = 1200 cents.
                        money = (int) amountYuan * 100;
                        amt = String.valueOf(money);
                    }
                } else {
                    // Reads the checked preset again instead of trusting the money field, so the
                    // amount always matches the visible selection.
                    if (rb10.isChecked()) {
                        money = 1000;
                    } else if (rb20.isChecked()) {
                        money = 2000;
                    } else if (rb30.isChecked()) {
                        money = 3000;
                    } else if (rb50.isChecked()) {
                        money = 5000;
                    } else if (rb100.isChecked()) {
                        money = 10000;
                    } else if (rb200.isChecked()) {
                        money = 20000;
                    }
                    amt = String.valueOf(money);
                }
                // The wallet may not reach 50000 cents after charging; a balance of 45000 with a
                // 5000 preset gives exactly 50000 and shows the limit dialog, while a 1000 preset
                // gives 46000 and proceeds.
                if (wallet_blance + money < 50000) {
                    // Any style other than the placeholder, BACK_PAY or ACCOUNT_PAY goes to the
                    // online order path, and in this class that can only be WECHAT_PAY.
                    if (PAY_STYLE.equals("请选择支付方式")) {
                        showToast("请选择支付方式");
                    } else if (PAY_STYLE.equals(BACK_PAY)) {
                        checkSign();
                    } else if (PAY_STYLE.equals(ACCOUNT_PAY)) {
                        accountPay();
                    } else {
                        createNetOrderMessage();
                    }

                } else {
                    showCommonDialog3("温馨提示,钱包的金额上限为500元，请消费后再进行充值");
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.nfc_recoder:
                // Forwards the record list received from the Intent, with flag "2", to the charge
                // record screen.
                startActivity(new Intent(this, NfcChargeRecordActivity.class).putExtra("list", (Serializable) list).putExtra("flag", "2"));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NFCChargeSuccess(NFCChargeEvent event) {
        // The flag and the back-stack check together keep repeated or late events from stacking a
        // second result screen.
        if (!IS_NOTIY) {
            IS_NOTIY = true;
            amt = String.valueOf(money);
            // When NfcChargeLastActivity is already in the stack, nothing happens and this screen
            // stays open.
            boolean existsInStack = ActivityUtils.isActivityExistsInStack(NfcChargeLastActivity.class);
            if (!existsInStack) {
                Intent intent = new Intent(NFCChargeActivity.this, NfcChargeLastActivity.class);
                intent.putExtra("amt", amt);
                intent.putExtra("cardno", card_no);
                intent.putExtra("recharge_type", "01");
                intent.putExtra("nfc_charge", true);
                startActivity(intent);
                // finishAndRemoveTask needs API 21, so older devices fall back to a plain finish.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }
            }
        }

    }

    /**
     * Resets all three row icons before marking the chosen one; flag 1 (the relative_zfb row)
     * selects WECHAT_PAY, 2 selects BACK_PAY and 3 selects ACCOUNT_PAY, and any other flag leaves
     * PAY_STYLE unchanged with all icons unselected.
     */
    private void selectPay(int flag) {
        zfbIcon.setBackgroundResource(R.mipmap.new_charge_unselext);
        bankIcon.setBackgroundResource(R.mipmap.new_charge_unselext);
        linkIcon.setBackgroundResource(R.mipmap.new_charge_unselext);
        if (flag == 1) {
            PAY_STYLE = WECHAT_PAY;
            zfbIcon.setBackgroundResource(R.mipmap.new_charge_select);
        } else if (flag == 2) {
            PAY_STYLE = BACK_PAY;
            bankIcon.setBackgroundResource(R.mipmap.new_charge_select);
        } else if (flag == 3) {
            PAY_STYLE = ACCOUNT_PAY;
            linkIcon.setBackgroundResource(R.mipmap.new_charge_select);
        }

    }

    CommonDialog commonDialog;
    private String commonDialogMessage;

    /**
     * Reuses the cached dialog when it was built for the same message, so showing the cap warning
     * twice shows the same instance; a different message builds a new dialog and replaces the
     * cached one.
     */
    private void showCommonDialog3(String message) {
        if (commonDialog != null && message.equals(commonDialogMessage)) {
            commonDialog.show();
        } else {
            commonDialogMessage = message;
            commonDialog = new CommonDialog(this,
                    "", message);
            commonDialog.noTitle();
            commonDialog.setSumbitClick(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        }

    }


    /**
     * Needs the stored user key and user detail beans; the card and certificate numbers are passed
     * through PswUntils.en3des before they are sent.
     */
    private void QueryCard() {
        showProgressDialog();
        UserCardReq req = new UserCardReq();
        UserKeyBean mUserkeyBean = SharePerfUtils.getUserKeyBean(NFCChargeActivity.this);
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        req.login_name = mUserkeyBean.login_name;
        req.ses_id = mUserkeyBean.ses_id;
        req.card_no = PswUntils.en3des(card_no);
        req.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        req.cert_type = userDetailBean.cert_type;
        UserResponsibly.getInstance(this).postUserCard(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object tag) {
                hideProgressDialog();
                CardListResp cardListResp = new Gson().fromJson(tag.toString(), CardListResp.class);
                // Result "0" scans the returned cards, "999996" sends the user to log in again,
                // and any other result is ignored without a message.
                if (cardListResp.result.equals("0")) {
                    for (int i = 0; i < cardListResp.list.size(); i++) {
                        // Only an exact card number match shows the account row and sets its
                        // balance, so accountPay can only be reached after a successful match.
                        if (card_no.equals(cardListResp.list.get(i).card_no)) {
                            ismyCard = true;
                            //显示联机账户
                            relativeLink.setVisibility(View.VISIBLE);
                            account_bal = cardListResp.list.get(i).balance;
                            lineTxt.setText("市民卡联机账户(" + StringUtils.changeMoney("" + account_bal, 2) + ")");
                        }
                    }
                } else if (cardListResp.result.equals("999996")) { //token失效
                    Utilss.Relogin(NFCChargeActivity.this);
                }
                // Keeps amt in step with money after the query, including when the user changed a
                // preset while the request was in flight.
                amt = String.valueOf(money);
            }

            @Override
            public void onError(String string) {
                hideProgressDialog();
                showToast(string);
            }
        });
    }


    /**
     * Checks whether the user has a bank card signed for the bank type "1006"; it starts no
     * progress dialog but hides one in every outcome.
     */
    private void checkSign() {
        BankQuickCheckReq req = new BankQuickCheckReq();
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        req.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        req.cert_type = userDetailBean.cert_type;
        req.bank_type = "1006";
        AccountChargeResponsibly.getInstance(this).postCheckBank(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object tag) {
                BankQuickCheckResp bankQuickCheckResp = new Gson().fromJson(tag.toString(), BankQuickCheckResp.class);
                if (bankQuickCheckResp.result.equals("0")) {
                    hideProgressDialog();
                    // is_sign 0 goes straight on to create the bank order with the returned bank
                    // details; any other value ends in the bind-card prompt.
                    if (bankQuickCheckResp.is_sign == 0) {//已绑卡
                        createWzBankOrder(bankQuickCheckResp.bank_name, bankQuickCheckResp.bank_no, bankQuickCheckResp.bank_type);
                    } else if (bankQuickCheckResp.result.equals("999996")) { //token失效
                        Utilss.Relogin(NFCChargeActivity.this);
                    } else { //未绑卡
                        showCommonDialog();
                    }

                } else if (bankQuickCheckResp.result.equals("999996")) { //token失效
                    hideProgressDialog();
                    Utilss.Relogin(NFCChargeActivity.this);
                } else {
                    hideProgressDialog();
                    showToast(bankQuickCheckResp.msg);
                }
            }

            @Override
            public void onError(String string) {
                hideProgressDialog();
                showToast(string);
            }
        });
    }


    /**
     * Builds a new dialog on every call; confirming closes it and opens the bank card binding
     * screen.
     */
    private void showCommonDialog() {
        CommonDialog commonDialog = new CommonDialog(this,
                "", "您尚未绑卡，是否去绑定卡片？");
        commonDialog.noTitle();
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                startActivity(new Intent(NFCChargeActivity.this, AddBankCardFristActivity.class));
            }
        });
        commonDialog.show();
    }

    /**
     * Creates a bank order for the current card and amt, reusing the session fields from the
     * stored user key bean.
     */
    private void createWzBankOrder(String bank_name, String bank_no, String bank_type) {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        WzBankOrderReq req = new WzBankOrderReq();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.card_no = PswUntils.en3des(card_no);
        req.pay_channel = "1006";
        req.biz_type = "02";
        // amt is already a String; it is passed through PswUntils.en3des like the card number.
        req.order_amt = PswUntils.en3des(String.valueOf(amt));
        req.bank_name = bank_name;
        req.bank_no = bank_no;
        req.bank_type = bank_type;

        AccountChargeResponsibly.getInstance(this).postWzOrder(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object tag) {
                hideProgressDialog();
                WzBankOrderResp wzBankOrderResp = new Gson().fromJson(tag.toString(), WzBankOrderResp.class);
                if (wzBankOrderResp.result.equals("0")) {
                    // On success the order identifiers, time and amount go to the SMS code screen,
                    // and this screen stays open underneath.
                    Intent intent = new Intent(NFCChargeActivity.this, GetSmsCodeActivity.class);
                    intent.putExtra("trade_no", wzBankOrderResp.trade_no);
                    intent.putExtra("order_id", wzBankOrderResp.order_id);
                    intent.putExtra("order_time", wzBankOrderResp.order_time);
                    intent.putExtra("card_no", card_no);
                    intent.putExtra("tr_amt", wzBankOrderResp.tr_amt);
                    startActivity(intent);
                } else if (wzBankOrderResp.result.equals("999996")) { //token失效
                    Utilss.Relogin(NFCChargeActivity.this);
                } else if (wzBankOrderResp.result.equals("150016")) {
                    showSmkQyDialog2();
                } else {
                    showToast(wzBankOrderResp.msg);
                }
            }

            @Override
            public void onError(String string) {
                hideProgressDialog();
                showToast(string);
            }
        });
    }

    /**
     * Used by alipay; jumpPage opens the result screen with recharge_type "01" but without the
     * nfc_charge extra, then closes this screen.
     */
    SmbPayResult resultCallback = new SmbPayResult() {
        @Override
        public void jumpPage() {
            amt = String.valueOf(money);
            Intent intent = new Intent(NFCChargeActivity.this, NfcChargeLastActivity.class);
            intent.putExtra("amt", amt);
            intent.putExtra("cardno", card_no);
            intent.putExtra("recharge_type", "01");
            startActivity(intent);
            finish();
        }
    };

    /**
     * The account path needs no network call here; it opens the result screen with recharge_type
     * "02" when the account covers the amount, and shows a dialog otherwise.
     */
    private void accountPay() {
        amt = String.valueOf(money);
        // Both strings are compared as plain numbers, so they must be in the same unit; amt "2000"
        // against account_bal "1500" fails and shows the insufficient balance dialog.
        if (Double.parseDouble(amt) <= Double.parseDouble(account_bal)) {//余额充足
            Intent intent = new Intent(NFCChargeActivity.this, NfcChargeLastActivity.class);
            intent.putExtra("amt", amt);
            intent.putExtra("cardno", card_no);
            intent.putExtra("recharge_type", "02");
            intent.putExtra("nfc_charge", true);
            startActivity(intent);
            finish();
        } else {
            showCommonDialog3("温馨提示,您的余额不足！");
        }
    }


    /**
     * Maps the display label in PAY_STYLE to the channel code sent with the order; a label that
     * matches no case keeps the "WECHAT" default.
     */
    private String getPayStyle() {
        String style = "WECHAT";
        switch (PAY_STYLE) {
            case BACK_PAY:
                style = "WEBANK";
                break;
            case WECHAT_PAY:
                style = "WECHAT";
                break;
            case ALI_PAY:
                style = "ALIPAY";
                break;
            case ACCOUNT_PAY:
                style = "ACCOUNT";
                break;
        }
        return style;
    }

    /*
    创建订单
     */
    private void createNetOrderMessage() {
        // Creates an online order and, on result "0", hands it to startPay; "999996" leads to
        // login again and "150016" to showSmkQyDialog2.
        showProgressDialog();
        AccountChargeReq req = new AccountChargeReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.ses_id = userKeyBean.ses_id;
        req.login_name = userKeyBean.login_name;
        req.card_no = PswUntils.en3des(card_no);
        req.order_amt = PswUntils.en3des(String.valueOf(amt));
        req.biz_type = "02";
        // Only WECHAT_PAY reaches this method from onClick, so the channel sent here is "WECHAT".
        req.pay_channel = getPayStyle();
        AccountChargeResponsibly.getInstance(this).postAccountData(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object tag) {
                hideProgressDialog();
                OrderNetMessageResp orderNetMessageResp = new Gson().fromJson(tag.toString(), OrderNetMessageResp.class);
                if (orderNetMessageResp.result.equals("0")) {
                    startPay(orderNetMessageResp);
                } else if (orderNetMessageResp.result.equals("999996")) { //token失效
                    Utilss.Relogin(NFCChargeActivity.this);
                } else if (orderNetMessageResp.result.equals("150016")) {
                    showSmkQyDialog2();
                } else {
                    showToast(orderNetMessageResp.msg);
                }
            }

            @Override
            public void onError(String string) {
                hideProgressDialog();
                showToast(string);
            }
        });
    }

    /**
     * Saves the order details under "order_detail" before starting the external payment, so the
     * stored record exists before the payment app takes over.
     */
    private void startPay(OrderNetMessageResp orderNetMessageResp) {
        OrderDetailSPResp detailSPResp = new OrderDetailSPResp(Parcel.obtain());
        detailSPResp.card_no = card_no;
        detailSPResp.order_id = orderNetMessageResp.order_id;
        detailSPResp.order_time = orderNetMessageResp.order_time;
        detailSPResp.tr_amt = orderNetMessageResp.tr_amt;
        // Every style other than WECHAT_PAY falls through to the ALI_PAY branch, which also stamps
        // the saved record as ALI_PAY.
        switch (PAY_STYLE) {
            case WECHAT_PAY:
                detailSPResp.pay_style = WECHAT_PAY;
                SharePerfUtils.putModel(this, "order_detail", detailSPResp);
                // Only the WECHAT_PAY branch writes this int flag under key "0" next to the order
                // record.
                SharePerfUtils.putInt(this, "0", 1);
                wechatPay(orderNetMessageResp.order_info);
                break;
            case ALI_PAY:
            default:
                detailSPResp.pay_style = ALI_PAY;
                SharePerfUtils.putModel(this, "order_detail", detailSPResp);
                alipay(orderNetMessageResp.order_info);
                break;
        }

    }

    private void wechatPay(String order_info) {
        // Passes the tag "NFC" with the order info; unlike alipay, no result callback from this
        // class is passed.
        PayUtils.getInstance(this).startWechatPay(order_info, "NFC");
    }

    /*
    支付宝支付
     */
    private void alipay(String order_info) {
        // Passes resultCallback, whose jumpPage opens the result screen and closes this one.
        PayUtils.getInstance(this).aliPay(order_info, resultCallback);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, matching the guarded register call in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
