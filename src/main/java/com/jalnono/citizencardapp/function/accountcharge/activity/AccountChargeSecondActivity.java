/*
 * Runs the account top-up screen, where the user picks whose account to charge, an amount and a
 * payment channel, and the screen turns those choices into a server order. In self mode the user's
 * cards are fetched and one is shown or picked; in other mode a card, social security or ID number
 * is typed. Pressing pay runs judgePay, which checks the amount against the server minimum and may
 * look up a typed ID-style number and ask for confirmation. startToPay then goes either to a bank
 * signing check and bank order, or to a network order handed to PayUtils for WeChat or Alipay.
 * Fields such as mType, mMoneyCount, mCardNo, PAY_STYLE, low_acc and the main-card flag are set by
 * earlier clicks and callbacks and read by later steps.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.AccountChargeResponsibly;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.AccountChargeReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankQuickCheckReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.QueryCardNoReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.WzBankOrderReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.BankQuickCheckResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderDetailSPResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderNetMessageResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.QueryCardNoResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.QueryLimitBean;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.WzBankOrderResp;
import com.jalnono.citizencardapp.function.accountquery.activity.ConditionOrderActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.utils.PayUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.changebutton.OnTabClickListener;
import com.jalnono.citizencardapp.widght.changebutton.YPKTabLayoutViewJava;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both amount RadioGroups through onCheckedChanged. Request callbacks
 * write their results back into the fields below, and later steps of the payment chain read them.
 */
public class AccountChargeSecondActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Mode values for mType, set from the tab position in init: tab 0 selects self charge and any
     * other tab selects other charge.
     */
    public static int TYPE_SELF_CHARGE = 1;
    public static int TYPE_OTHER_CHARGE = 2;

    private int mType = AccountChargeSecondActivity.TYPE_SELF_CHARGE;
    /**
     * Amount as a whole-number string in the unit shown by the hint (元), converted with
     * AmountUtils.changeY2F before it is sent. It is set by a preset radio button or by typed
     * text, and "0" means no amount has been chosen (see judgePay).
     */
    private String mMoneyCount = "50";
    /**
     * Card number used for the order. After a successful number lookup it is replaced by the
     * card_no the server returns, before payment starts.
     */
    private String mCardNo;

    @BindView(R.id.txt_cardtype)
    TextView txt_cardtype;
    @BindView(R.id.wechat_icon)
    ImageView wechatIcon;
    @BindView(R.id.bank_icon)
    ImageView bankIcon;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.mYPKTabLayoutView)
    YPKTabLayoutViewJava mYPKTabLayoutView;
    @BindView(R.id.edt_input_count)
    EditText mEdtInputCount;
    @BindView(R.id.rg_medium)
    RadioGroup rgMedium;
    @BindView(R.id.rg_small)
    RadioGroup rgSmall;
    @BindView(R.id.edt_card_no)
    EditText mEdtCardNo;
    @BindView(R.id.relative_bank)
    RelativeLayout relativeBank;

    /**
     * Three parallel lists that queryCardList fills together, one entry per card at the same
     * index: the bare card number, the number with its type appended (shown in the picker), and
     * the type alone.
     */
    private List<String> mStringList;
    private List<String> mStringListAppendType;
    private List<String> mCardType;

    /**
     * These are compile-time constants, which lets startPay and getPayStyle use them as switch
     * case labels. PAY_STYLE holds one of them, and selectPay changes it.
     */
    private final String WECHAT_PAY = "微信";
    private final String ALI_PAY = "支付宝";
    private final String BANK_PAY = "温州银行卡";
    private String PAY_STYLE = WECHAT_PAY;

    /**
     * Server limits, converted in queryAccount. low_acc stays null until that request succeeds,
     * and judgePay skips the minimum check while it is empty.
     */
    private String limit_acc;
    private String low_acc;

    /**
     * Set when queryCardList finds a card of type "100". judgePay then charges main_card_no
     * instead of the text in mTvCardNo, which for that card holds ssno_or_phone. Nothing shown
     * here resets the flag.
     */
    private boolean is_main_card = false;
    private String main_card_no;

    @Override
    protected void init() {
        setBarColor(R.color.color_008BFF);
        // RxBinding's textChanges emits the field's current text as soon as it is subscribed, so
        // an empty amount field sets mMoneyCount to "0" here rather than leaving the "50" default.
        initListener();
        initView();

        List<String> sbList = new ArrayList<>();
        sbList.add("为本人充值");
        sbList.add("为他人充值");
        mYPKTabLayoutView.setTabTextList(sbList);
        // Every tab switch reruns initView, so in self mode the card lists are rebuilt and the
        // card list is requested again.
        mYPKTabLayoutView.addTabSelectedListener(new OnTabClickListener() {
            @Override
            public void tabSelectedListener(int position) {
                if (position == 0) {
                    mType = TYPE_SELF_CHARGE;
                    initView();
                } else {
                    mType = TYPE_OTHER_CHARGE;
                    initView();
                }
            }
        });

        // Fetches the limits once per screen start; until the response arrives, judgePay has no
        // minimum to check against.
        queryAccount();
    }

    /**
     * Sends the stored login name and session id to queryLimit and parses the result text as JSON
     * into QueryLimitBean. onError does nothing, so after a failure low_acc stays null and no hint
     * is set.
     */
    private void queryAccount() {
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;

        LogUtils.e("TAG名字",userKeyBean.login_name);
        UserResponsibly.getInstance(this).queryLimit(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e("TAG",""+result.toString());
                QueryLimitBean bean = new Gson().fromJson(result.toString(), QueryLimitBean.class);
                limit_acc = bean.getLimit_acc();
                low_acc = bean.getLow_acc();
                // The limits are converted with changeF2Y; the hint is set only when both are
                // present. judgePay compares amounts against low_acc in yuan.
                if (!TextUtils.isEmpty(limit_acc) && !TextUtils.isEmpty(low_acc)) {
                    try {
                        limit_acc = AmountUtils.changeF2Y(limit_acc);
                        low_acc = AmountUtils.changeF2Y(low_acc);
                        // If the converted minimum is empty, the hint falls back to the fixed 1 元
                        // text.
                        if (TextUtils.isEmpty(low_acc)) {
                            mEdtInputCount.setHint("输入整数金额，最低1元");
                        } else {
                            mEdtInputCount.setHint("输入整数金额，最低" + low_acc + "元");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(low_acc)) {
                    low_acc = AmountUtils.changeF2Y(low_acc);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Switches the visible widgets between the two modes. Self mode hides the number field,
     * recreates the three card lists and requests the cards; the progress dialog it shows is
     * hidden in that request's callbacks. Other mode shows the number field and fills it from the
     * "payCardNo" extra when one is present.
     */
    private void initView() {
        if (mType == TYPE_SELF_CHARGE) {
            showProgressDialog();
            mEdtCardNo.setVisibility(View.GONE);
            mStringList = new ArrayList<>();
            mStringListAppendType = new ArrayList<>();
            mCardType = new ArrayList<>();
            relativeBank.setVisibility(View.VISIBLE);
            mTvCardNo.setVisibility(View.VISIBLE);
            txt_cardtype.setVisibility(View.VISIBLE);
            queryCardList();
        } else {
            mTvCardNo.setVisibility(View.GONE);
            txt_cardtype.setVisibility(View.GONE);
            relativeBank.setVisibility(View.GONE);
            mEdtCardNo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("payCardNo"))) {
                mCardNo = getIntent().getStringExtra("payCardNo");
                mEdtCardNo.setText(mCardNo);
            }
        }
    }

    private void initListener() {
        rgMedium.setOnCheckedChangeListener(this);
        rgSmall.setOnCheckedChangeListener(this);
        // Typing any amount clears both preset groups, so only one amount source is active at a
        // time. Those clearCheck calls reach onCheckedChanged with -1, which it ignores. An
        // emptied field sets mMoneyCount to "0".
        RxTextView.textChanges(mEdtInputCount).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                rgMedium.clearCheck();
                rgSmall.clearCheck();
                if (!TextUtils.isEmpty(charSequence)) {
                    mMoneyCount = charSequence.toString();
                } else mMoneyCount = "0";
            }
        });
    }

    /**
     * The card type and card number views both open the same picker, and only after queryCardList
     * has filled mStringList. "chaege_recoder" opens ConditionOrderActivity with type "01".
     */
    @OnClick({R.id.txt_cardtype, R.id.tv_card_no, R.id.btn_pay, R.id.relative_bank, R.id.relative_wechat, R.id.back,R.id.chaege_recoder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.txt_cardtype: {
                if (mStringList == null || mStringList.size() == 0)
                    return;
                showCardPopup();
                break;
            }
            case R.id.chaege_recoder:{
                Intent intent = new Intent();
                intent.setClass(this, ConditionOrderActivity.class);
                intent.putExtra("type","01");
                startActivity(intent);
                break;
            }
            case R.id.tv_card_no: {
                if (mStringList == null || mStringList.size() == 0)
                    return;
                showCardPopup();
                break;
            }
            case R.id.btn_pay: {
                judgePay();
                break;
            }
            case R.id.relative_bank: {
                selectPay(2);
                break;
            }
            case R.id.relative_wechat: {
                selectPay(1);
                break;
            }
        }
    }

    /**
     * Marks the chosen channel: 1 is WeChat (relative_wechat) and 2 is the bank card
     * (relative_bank). Both icons are reset first so only one appears selected; any other value
     * leaves both unselected and PAY_STYLE unchanged.
     */
    private void selectPay(int i) {
        wechatIcon.setBackgroundResource(R.mipmap.new_charge_unselext);
        bankIcon.setBackgroundResource(R.mipmap.new_charge_unselext);
        if(i == 1){
            PAY_STYLE = WECHAT_PAY;
            wechatIcon.setBackgroundResource(R.mipmap.new_charge_select);
        }else if(i == 2){
            PAY_STYLE = BANK_PAY;
            bankIcon.setBackgroundResource(R.mipmap.new_charge_select);
        }
    }

    /**
     * Makes the two RadioGroups act as a single group. clearCheck on a group calls this listener
     * with -1, which the guard ignores, so clearing the other group does not loop back here.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == null || checkedId <= 0)
            return;
        if (group == rgSmall)
            rgMedium.clearCheck();
        else if (group == rgMedium)
            rgSmall.clearCheck();
        group.check(checkedId);
        // Each preset id sets a fixed whole-number string. For example, checking rb_50 sets
        // mMoneyCount to "300" and rb_10 sets "50"; an id not listed leaves the amount unchanged.
        switch (checkedId) {
            case R.id.rb_50:
                mMoneyCount = "300";
                break;
            case R.id.rb_100:
                mMoneyCount = "400";
                break;
            case R.id.rb_200:
                mMoneyCount = "500";
                break;
            case R.id.rb_10:
                mMoneyCount = "50";
                break;
            case R.id.rb_30:
                mMoneyCount = "200";
                break;
            case R.id.rb_20:
                mMoneyCount = "100";
                break;
        }
    }

    /**
     * Parses both strings as BigDecimal and returns true only when str1 is strictly greater.
     * compare("10", "10") is false, so an amount equal to the minimum passes, while compare("10",
     * "5") is true. A non-numeric string makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static boolean compare(String str1, String str2) {
        boolean result = false;
        BigDecimal num1 = new BigDecimal(str1);
        BigDecimal num2 = new BigDecimal(str2);
        if (num1.compareTo(num2) > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Checks the input for the current mode and then the amount before any request is sent; each
     * failed check shows a toast and returns.
     */
    private void judgePay() {
        if (mType == TYPE_SELF_CHARGE && TextUtils.isEmpty(mTvCardNo.getText())) {
            showToast("请选择卡号");
            return;
        } else if (mType == TYPE_OTHER_CHARGE && TextUtils.isEmpty(mEdtCardNo.getText())) {
            showToast("请选择社保卡号或身份证号");
            return;
        }
        try {
            // mMoneyCount is "0" only when no preset is checked and the amount field is empty or
            // holds "0". In this branch the method checks the field text and shows toasts.
            if ("0".equals(mMoneyCount)) {
                String number = mEdtInputCount.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    showToast("请选择充值金额");
                    return;
                } else {
                    if (!TextUtils.isEmpty(low_acc) && compare(low_acc, number)) {
                        showToast("充值金额最低为" + low_acc + "元");
                        return;
                    }
                }
            } else {
                // Typed text is used as it stands, so a value like "12.5" is refused here. With
                // low_acc "10" and an amount of "5", compare returns true and the minimum toast is
                // shown.
                if (mMoneyCount.contains(".")) {
                    showToast("充值金额必须是整数金额。");
                    return;
                }
                if (!TextUtils.isEmpty(low_acc) && compare(low_acc, mMoneyCount)) {
                    showToast("充值金额最低为" + low_acc + "元");
                    return;
                }
                // The progress dialog shown here is hidden in the callbacks of the requests that
                // follow.
                showProgressDialog();
                // 9, 15 or 18 characters are looked up first as social security or ID numbers
                int length = mEdtCardNo.getText().length();
                if (length == 9 || length == 18 || length == 15) {
                    if (mType == TYPE_OTHER_CHARGE) {
                        mCardNo = mEdtCardNo.getText().toString();
                    } else {
                        if (is_main_card) {
                            mCardNo = main_card_no;
                        } else {
                            mCardNo = mTvCardNo.getText().toString();
                        }
                    }
                    queryCardNo(mCardNo);
                } else {
                    if (mType == TYPE_OTHER_CHARGE) {
                        mCardNo = mEdtCardNo.getText().toString();
                    } else {
                        if (is_main_card) {
                            mCardNo = main_card_no;
                        } else {
                            mCardNo = mTvCardNo.getText().toString();
                        }
                    }
                    // Numbers of any other length are used directly as the card number, with no
                    // lookup and no confirmation dialog.
                    startToPay();
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the request field by length and encrypts the number with PswUntils.en3des. 9
     * characters go in social_no, 15 or 18 in cert_no with cert_type "01", and 20 in card_no; any
     * other length only shows a toast. For example, an 18-character ID fills only cert_no and
     * cert_type.
     */
    private void queryCardNo(String mCardNo) {
        QueryCardNoReq req = new QueryCardNoReq();
        if (mCardNo.length() == 9) {
            req.social_no = PswUntils.en3des(mCardNo);
            sendQueryCardNoRequest(req);
        } else if (mCardNo.length() == 18 || mCardNo.length() == 15) {
            req.cert_no = PswUntils.en3des(mCardNo);
            req.cert_type = "01";
            sendQueryCardNoRequest(req);
        } else if (mCardNo.length() == 20) {
            req.card_no = PswUntils.en3des(mCardNo);
            sendQueryCardNoRequest(req);
        } else {
            showToast("请输入正确的查询号码");
        }
    }

    /**
     * On result "0", mCardNo is replaced by the card_no the server returns and a dialog asks the
     * user to confirm the holder's name; confirming calls startToPay. Result "999996" calls
     * Utilss.Relogin, and any other result shows the server's msg.
     */
    private void sendQueryCardNoRequest(QueryCardNoReq req) {
        showProgressDialog();
        AccountChargeResponsibly.getInstance(AccountChargeSecondActivity.this).queryCardNo(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                QueryCardNoResp mCardNoResp = new Gson().fromJson(result.toString(), QueryCardNoResp.class);
                if (mCardNoResp.result.equals("0")) {
                    mCardNo = mCardNoResp.card_no;
                    showCommonDialog(mCardNoResp.name);
                } else if (mCardNoResp.result.equals("999996")) {
                    Utilss.Relogin( AccountChargeSecondActivity.this);
                } else {
                    showToast(mCardNoResp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
            }
        });
    }

    /**
     * The bank card channel needs a signing check before an order can be created; every other
     * PAY_STYLE goes straight to the network order.
     */
    private void startToPay() {
        if (PAY_STYLE.equals(BANK_PAY)) {
            checkSign();
        } else {
            createNetOrderMessage();
        }
    }

    /**
     * Builds the check from the logged-in user's stored cert number (encrypted) and cert type,
     * with bank_type "1006", the same code createWzBankOrder sends as pay_channel. When result is
     * "0" and is_sign is 0, the returned bank name, number and type go to createWzBankOrder. Any
     * other is_sign opens the bind-card dialog through showCommonDialog("").
     */
    private void checkSign() {
        BankQuickCheckReq req = new BankQuickCheckReq();
        UserDetailMessageResp mUserDetailMessageResp = SharePerfUtils.getUserDetailBean(AccountChargeSecondActivity.this);
        req.cert_no = PswUntils.en3des(mUserDetailMessageResp.cert_no);
        req.cert_type = mUserDetailMessageResp.cert_type;
        req.bank_type = "1006";


        AccountChargeResponsibly.getInstance(AccountChargeSecondActivity.this).postCheckBank(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                BankQuickCheckResp accountQueryResp = new Gson().fromJson(result.toString(), BankQuickCheckResp.class);
                if (accountQueryResp.result.equals("0")) {
                    // The progress dialog is hidden before createWzBankOrder starts, so the bank
                    // order request runs without one.
                    hideProgressDialog();
                    if (accountQueryResp.is_sign == 0) {
                        createWzBankOrder(accountQueryResp.bank_name, accountQueryResp.bank_no, accountQueryResp.bank_type);
                    } else if (accountQueryResp.result.equals("999996")) {
                        Utilss.Relogin(AccountChargeSecondActivity.this);
                    } else {
                        showCommonDialog("");
                    }
                } else if (accountQueryResp.result.equals("999996")) {
                    hideProgressDialog();
                    Utilss.Relogin(AccountChargeSecondActivity.this);
                } else {
                    hideProgressDialog();
                    showToast(accountQueryResp.msg);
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
     * An empty name means the card is not bound: the dialog offers to open
     * AddBankCardFristActivity. Any other name appears in a confirmation whose submit button calls
     * startToPay, which is how a looked-up number continues to payment.
     */
    public void showCommonDialog(String name) {
        if (name.equals("")) {
            CommonDialog mCommonDialog =
                    new CommonDialog(this, "", "您尚未绑卡，是否去绑定卡片？");
            mCommonDialog.noTitle();
            mCommonDialog.setSumbitClick(v -> {
                mCommonDialog.dismiss();
                Intent intent = new Intent(AccountChargeSecondActivity.this, AddBankCardFristActivity.class);
                startActivity(intent);
            });
            mCommonDialog.show();
        } else {
            CommonDialog mCommonDialog =
                    new CommonDialog(this, "", "您是否确认要为【" + name + "】进行充值");
            mCommonDialog.noTitle();
            mCommonDialog.setSumbitClick(v -> {
                mCommonDialog.dismiss();
                startToPay();
            });
            mCommonDialog.show();
        }
    }

    /**
     * Creates a bank card order from the session, the encrypted card number, channel "1006",
     * business type "01" and the bank fields from checkSign. The amount is converted with
     * AmountUtils.changeY2F and encrypted, or fixed to "1" when Myapplication.isTestType is set.
     * On success the order fields and mCardNo are passed to GetSmsCodeActivity; result "150016"
     * calls showSmkQyDialog2.
     */
    private void createWzBankOrder(String bank_name, String bank_no, String bank_type) {
        UserKeyBean mUserKeyBean = SharePerfUtils.getUserKeyBean(this);
        WzBankOrderReq accountQueryPageReq = new WzBankOrderReq();
        accountQueryPageReq.login_name = mUserKeyBean.login_name;
        accountQueryPageReq.ses_id = mUserKeyBean.ses_id;
        accountQueryPageReq.card_no = PswUntils.en3des(mCardNo);
        accountQueryPageReq.pay_channel = "1006";
        accountQueryPageReq.biz_type = "01";
        if (Myapplication.isTestType) {
            accountQueryPageReq.order_amt = PswUntils.en3des("1");
        } else {
            accountQueryPageReq.order_amt = PswUntils.en3des(AmountUtils.changeY2F(mMoneyCount));
        }
        accountQueryPageReq.bank_name = bank_name;
        accountQueryPageReq.bank_no = bank_no;
        accountQueryPageReq.bank_type = bank_type;


        AccountChargeResponsibly.getInstance(AccountChargeSecondActivity.this).postWzOrder(accountQueryPageReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                WzBankOrderResp accountQueryResp = new Gson().fromJson(result.toString(), WzBankOrderResp.class);
                if (accountQueryResp.result.equals("0")) {
                    Intent intent = new Intent(AccountChargeSecondActivity.this, GetSmsCodeActivity.class);
                    intent.putExtra("trade_no", accountQueryResp.trade_no);
                    intent.putExtra("order_id", accountQueryResp.order_id);
                    intent.putExtra("order_time", accountQueryResp.order_time);
                    intent.putExtra("card_no", mCardNo);
                    intent.putExtra("tr_amt", accountQueryResp.tr_amt);
                    startActivity(intent);
                } else if (accountQueryResp.result.equals("999996")) {
                    Utilss.Relogin(AccountChargeSecondActivity.this);
                } else if (accountQueryResp.result.equals("150016")) {
                    showSmkQyDialog2();
                } else {
                    showToast(accountQueryResp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Builds the same kind of request as the bank order, but pay_channel comes from getPayStyle
     * and no bank fields are sent. A "0" result hands the response to startPay; "999996" and
     * "150016" are handled as in createWzBankOrder.
     */
    private void createNetOrderMessage() {
        AccountChargeReq req = new AccountChargeReq();
        UserKeyBean mUserKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.ses_id = mUserKeyBean.ses_id;
        req.login_name = mUserKeyBean.login_name;
        req.card_no = PswUntils.en3des(mCardNo);
        if (Myapplication.isTestType) {
            req.order_amt = PswUntils.en3des("1");
        } else {
            req.order_amt = PswUntils.en3des(AmountUtils.changeY2F(mMoneyCount));
        }
        req.biz_type = "01";
        req.pay_channel = getPayStyle();

        AccountChargeResponsibly.getInstance(AccountChargeSecondActivity.this).postAccountData(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                OrderNetMessageResp mOrderNetMessageResp = new Gson().fromJson(result.toString(), OrderNetMessageResp.class);
                if (mOrderNetMessageResp.result.equals("0")) {
                    startPay(mOrderNetMessageResp);
                } else if (mOrderNetMessageResp.result.equals("999996")) {
                    Utilss.Relogin(AccountChargeSecondActivity.this);
                }  else if (mOrderNetMessageResp.result.equals("150016")) {
                    showSmkQyDialog2();
                } else {
                    showToast(mOrderNetMessageResp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
            }
        });

    }

    /**
     * Copies the card and order fields into an OrderDetailSPResp built from a freshly obtained
     * Parcel, and stores it under the "order_detail" key before PayUtils is called. WECHAT_PAY
     * goes to WeChat; ALI_PAY and any other value go to Alipay with pay_style "支付宝".
     */
    private void startPay(OrderNetMessageResp orderNetMessageResp) {

        OrderDetailSPResp mOrderDetailSPResp = new OrderDetailSPResp(Parcel.obtain());

        mOrderDetailSPResp.card_no = mCardNo;
        mOrderDetailSPResp.order_id = orderNetMessageResp.order_id;
        mOrderDetailSPResp.order_time = orderNetMessageResp.order_time;
        mOrderDetailSPResp.tr_amt = orderNetMessageResp.tr_amt;


        switch (PAY_STYLE) {
            case WECHAT_PAY: {
                mOrderDetailSPResp.pay_style = "微信";
                SharePerfUtils.putModel(AccountChargeSecondActivity.this, "order_detail", mOrderDetailSPResp);
                wechatPay(orderNetMessageResp.order_info);
                break;
            }
            case ALI_PAY: {
                mOrderDetailSPResp.pay_style = "支付宝";
                SharePerfUtils.putModel(AccountChargeSecondActivity.this, "order_detail", mOrderDetailSPResp);
                alipay(orderNetMessageResp.order_info);
                break;
            }
            default: {
                mOrderDetailSPResp.pay_style = "支付宝";
                SharePerfUtils.putModel(AccountChargeSecondActivity.this, "order_detail", mOrderDetailSPResp);
                alipay(orderNetMessageResp.order_info);
                break;
            }
        }
    }

    /**
     * Maps PAY_STYLE to the channel code sent with the network order; a value that matches no case
     * falls back to "WECHAT".
     */
    private String getPayStyle() {
        switch (PAY_STYLE) {
            case WECHAT_PAY:
                return "WECHAT";
            case ALI_PAY:
                return "ALIPAY";
            case BANK_PAY:
                return "WEBANK";
        }
        return "WECHAT";
    }

    private void wechatPay(String mOrderInfo) {
        PayUtils.getInstance(this).startWechatPay(mOrderInfo);
    }

    private void alipay(String mOrderInfo) {
        PayUtils.getInstance(this).aliPay(mOrderInfo);
    }

    /**
     * Shows mStringListAppendType in a one-level picker. The selected index is used to read
     * mStringList and mCardType, which works because queryCardList adds to all three lists at the
     * same index.
     */
    private void showCardPopup() {
        OptionsPickerView view = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTvCardNo.setText(mStringList.get(options1));
                txt_cardtype.setText(mCardType.get(options1));
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.theme_color))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.text_color8))//取消按钮文字颜色
                .setTitleText("选择卡号")
                .setTitleColor(ContextCompat.getColor(this, R.color.theme_color))
                .build();
        view.setPicker(mStringListAppendType);
        view.show(true);
    }

    /**
     * Requests the user's cards by the stored cert number (encrypted) and cert type, with an empty
     * card_no, and appends each returned card to the three parallel lists.
     */
    private void queryCardList() {
        UserCardReq req = new UserCardReq();
        UserKeyBean mUserKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        req.login_name = mUserKeyBean.login_name;
        req.ses_id = mUserKeyBean.ses_id;
        req.card_no = "";
        req.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        req.cert_type = userDetailBean.cert_type;

        UserResponsibly.getInstance(this).postUserCard(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                CardListResp userCardResp = new Gson().fromJson(result.toString(), CardListResp.class);
                if (userCardResp.result.equals("0")) {

                    if (userCardResp.list != null && userCardResp.list.size() != 0) {
                        for (int i = 0; i < userCardResp.list.size(); i++) {
                            CardListResp.CardBean bean = userCardResp.list.get(i);
                            mStringList.add(bean.card_no);
                            mStringListAppendType.add(bean.card_no.concat(bean.getCardType()));
                            mCardType.add(bean.getCardType());
                            // A card of type "100" becomes the fixed card: its ssno_or_phone is
                            // shown, its number is kept in main_card_no for judgePay, and both
                            // views are disabled so clicks no longer open the picker.
                            if (bean.card_type.equals("100")) {
                                main_card_no = bean.card_no;
                                is_main_card = true;
                                mTvCardNo.setText(bean.ssno_or_phone);
                                txt_cardtype.setText(bean.getCardType());
                                txt_cardtype.setEnabled(false);
                                mTvCardNo.setEnabled(false);
                            } else {
                                // Only the first card, when it is not type "100", is preselected
                                // and gets the down-arrow icon. A later card of type "100"
                                // overwrites the shown text but not the icon.
                                if (i == 0) {
                                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_net_down);
                                    // setCompoundDrawables draws with the drawable's current
                                    // bounds, so the bounds are set to its minimum size first;
                                    // otherwise the icon would not show.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                                    txt_cardtype.setCompoundDrawables(null, null, drawable, null);

                                    mTvCardNo.setText(bean.card_no);
                                    txt_cardtype.setText(bean.getCardType());
                                }
                            }


                        }
                    } else {
                        showToast("该用户账下没有任何卡片");
                    }
                } else if (userCardResp.result.equals("999996")) {
                    Utilss.Relogin( AccountChargeSecondActivity.this);
                } else {
                    showToast(userCardResp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_charge_second;
    }
}
