/*
 * Runs an account top-up screen: the user picks or types an amount, enters or selects a card
 * number, confirms an order in a bottom popup, chooses a payment method and submits. The next-step
 * handler validates the amount and card text, then either asks the server to resolve a 9, 15 or 18
 * character number into a card number or uses the text as the card number directly. From there the
 * order popup opens. Bank payment goes through a sign check and a bank order; the other methods
 * create a network order and hand its order info to PayUtils. Both popups and the window dimming
 * are sequenced through mHandler messages posted after a 300 ms delay, so one popup finishes
 * closing before the next opens.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.AccountChargeResponsibly;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.AccountChargeReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankQuickCheckReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.QueryCardNoReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.WzBankOrderReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.BankQuickCheckResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderDetailSPResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderNetMessageResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.QueryCardNoResp;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.WzBankOrderResp;
import com.jalnono.citizencardapp.function.accountquery.activity.ConditionOrderActivity;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.utils.PayUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

public class AccountChargeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_card_no)
    EditText mEdtCardNo;
    @BindView(R.id.iv_select_card)
    ImageView mIvSelectCard;
    @BindView(R.id.edt_input_count)
    EditText mEdtInputCount;
    @BindView(R.id.btn_50)
    Button mBtn50;
    @BindView(R.id.btn_100)
    Button mBtn100;
    @BindView(R.id.btn_200)
    Button mBtn200;
    @BindView(R.id.btn_300)
    Button mBtn300;
    @BindView(R.id.btn_400)
    Button mBtn400;
    @BindView(R.id.btn_500)
    Button mBtn500;
    @BindView(R.id.tv_charge_history)
    TextView mTvChargeHistory;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;

    /**
     * The three POPUP_* values are the message codes that mHandler switches on; they only need to
     * differ from each other.
     */
    private int POPUP_WINDOW_DISMISS = 1;
    private int POPUP_CHANGE_TO_ORDER = 2;
    private int POPUP_CHANGE_TO_STYLE = 3;
    /**
     * Holds the chosen amount as text. Preset buttons and the amount field both write it. The
     * next-step handler parses it only when it is needed.
     */
    private String mMoneyCount = "50";
    /**
     * Set either from the raw card field text or from the card_no returned by the lookup. It must
     * be set before the order popup is used, because both order requests encrypt it.
     */
    private String mCardNo;
    /**
     * These popup views are cached on the first showInsurePopupWindow call and refreshed on every
     * later show.
     */
    TextView tvMoneyCount;
    TextView tvPayStyle;
    TextView tvOderMessage;
    PopupWindow mOrderPopupWindow;
    /**
     * Passed to startActivityForResult and matched again in onActivityResult to accept the
     * selected card.
     */
    private int REQUEST_CODE_GET_CARD_CODE = 10;
    private int REQUEST_CODE_SMS_CODE_JUDGE = 11;
    /**
     * The three labels are shown to the user and also serve as the switch keys in startPay and
     * getPayStyle. Changing their text changes the matching too.
     */
    private final String WECHAT_PAY = "微信";
    private final String ALI_PAY = "支付宝";
    private final String BACK_PAY = "温州银行卡";
    /**
     * Starts as the placeholder label. The submit handler treats this exact text as "no method
     * chosen", and the field keeps its value across popup openings.
     */
    private String PAY_STYLE = "请选择支付方式";

    @Override
    protected void init() {
        // The listener must be subscribed before the preset click. RxTextView.textChanges emits
        // the current, empty text on subscribe, which sets mMoneyCount to "0". The click that
        // follows then sets it back to "50".
        initView();
        initListener();
        mBtn50.performClick();

    }

    private void initListener() {
        // Typing clears the highlight on all presets and takes the typed text as the amount.
        // Clearing the field sets "0", which the next-step check rejects through its leading-zero
        // test.
        RxTextView.textChanges(mEdtInputCount).subscribe(charSequence -> {
            if (!TextUtils.isEmpty(charSequence)) {
                allBtnReset();
                mMoneyCount = charSequence.toString();
            } else {
                mMoneyCount = "0";
            }
        });
    }

    private void initView() {
        mToolBar.setTitle("账户充值");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    private void readCardNO() {
        showProgressDialog("正在读卡，请勿移动卡片");
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * One handler serves all bound views. Each preset first resets every button's style and then
     * highlights itself, so only one preset looks selected at a time.
     */
    @OnClick({R.id.btn_100, R.id.tv_charge_history, R.id.btn_200, R.id.btn_300, R.id.btn_400, R.id.btn_500, R.id.btn_50, R.id.btn_next_step, R.id.iv_select_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_50:
                allBtnReset();
                btnClick(mBtn50);
                mMoneyCount = "50";
                break;
            case R.id.btn_100:
                allBtnReset();
                btnClick(mBtn100);
                mMoneyCount = "100";
                break;
            case R.id.btn_200:
                allBtnReset();
                btnClick(mBtn200);
                mMoneyCount = "200";
                break;
            case R.id.btn_300:
                allBtnReset();
                btnClick(mBtn300);
                mMoneyCount = "300";
                break;
            case R.id.btn_400:
                allBtnReset();
                btnClick(mBtn400);
                mMoneyCount = "400";
                break;
            case R.id.btn_500:
                allBtnReset();
                btnClick(mBtn500);
                mMoneyCount = "500";
                break;
            case R.id.tv_charge_history:
                Intent intent = new Intent(this, ConditionOrderActivity.class);
                intent.putExtra("type", "01");
                startActivity(intent);
                break;
            case R.id.btn_next_step:

                if (TextUtils.isEmpty(mEdtCardNo.getText())) {
                    showToast("请选择社保卡号");
                } else if (mMoneyCount.startsWith("0")) {
                    showToast("请选择正确的充值金额");
                } else {
                    try {
                        // Text that is not a whole number, such as "12.5", throws here and goes to
                        // the catch below, which shows a toast and no popup.
                        int moneyCount = Integer.parseInt(mMoneyCount);
                        // Accepted range is 20 to 4000 inclusive. For example, "20" and "4000"
                        // pass, while "19" and "4001" get their own toasts.
                        if (moneyCount < 20) {
                            showToast("充值金额最低为20元");
                        } else if (moneyCount > 4000) {
                            showToast("充值金额最高为4000元");
                        } else {
                            int length = mEdtCardNo.getText().length();
                            // These three lengths go to the server lookup, which resolves them to
                            // a card number before opening the popup. Any other length, including
                            // 20, is taken as the card number itself.
                            if (length == 9 || length == 15 || length == 18) {
                                queryCardNo(mEdtCardNo.getText().toString());
                            } else {
                                mCardNo = mEdtCardNo.getText().toString();
                                showInsurePopupWindow();
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        showToast("请选择正确的充值金额");
                    }
                }
                break;
            case R.id.iv_select_card:
                startActivityForResult(new Intent(this, SelectCardActivity.class), REQUEST_CODE_GET_CARD_CODE);
                break;
        }
    }

    /**
     * Builds the popup only once and reuses it afterwards. Amount, order text and payment label
     * are set again on each call, so a changed amount or payment method shows up when it reopens.
     */
    private void showInsurePopupWindow() {
        // 一个自定义的布局，作为显示的内容
        if (mOrderPopupWindow == null) {
            mOrderPopupWindow = new PopupWindow(this);
            mOrderPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mOrderPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_insure_order, null);

            mOrderPopupWindow.setContentView(contentView);
            mOrderPopupWindow.setFocusable(true);
            mOrderPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.half_transport3)));
            mOrderPopupWindow.setOutsideTouchable(true);
            mOrderPopupWindow.setAnimationStyle(R.style.PopupBottomAnim);
            //retrieve
            TextView tvDismiss = contentView.findViewById(R.id.popup_tv_dismiss);
            tvMoneyCount = contentView.findViewById(R.id.popup_tv_money_count);
            tvOderMessage = contentView.findViewById(R.id.popup_tv_order_msg);
            tvPayStyle = contentView.findViewById(R.id.popup_tv_style);
            Button btnSubmit = contentView.findViewById(R.id.popup_btn_submit);
            //listener
            tvDismiss.setOnClickListener(view -> {
                mOrderPopupWindow.dismiss();
            });
            // Every dismissal, including a tap outside, queues a message that restores the
            // window's full opacity after the close animation.
            mOrderPopupWindow.setOnDismissListener(() -> {
                mHandler.sendEmptyMessageDelayed(POPUP_WINDOW_DISMISS, 300);
            });

            // Dismissing first makes the dismiss listener queue POPUP_WINDOW_DISMISS. The style
            // message, sent right after with the same delay, is therefore handled second, so its
            // popup dims the window again after it was restored.
            tvPayStyle.setOnClickListener(view -> {
                mOrderPopupWindow.dismiss();
                mHandler.sendEmptyMessageDelayed(POPUP_CHANGE_TO_STYLE, 300);
            });
            btnSubmit.setOnClickListener(view -> {
                // Blocks submission while PAY_STYLE still holds its initial placeholder.
                if (PAY_STYLE.equals("请选择支付方式")) {
                    showToast("请选择支付方式后充值");
                    return;
                }
                mOrderPopupWindow.dismiss();
                showProgressDialog();
                // Bank payment takes the sign-check path. Any other method creates a network order
                // directly. The progress dialog shown above is hidden by whichever callback
                // finishes.
                if (PAY_STYLE.equals(BACK_PAY)) {
                    checkSign();
                } else {
                    createNetOrderMessage();
                }
            });
        }

        tvMoneyCount.setText("¥".concat(mMoneyCount));
        tvOderMessage.setText("账户充值-".concat(mMoneyCount).concat("元"));
        tvPayStyle.setText(PAY_STYLE);
        // 设置好参数之后再show
        mOrderPopupWindow.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
        // Dimming is undone only by the POPUP_WINDOW_DISMISS message that the dismiss listener
        // queues.
        setWindowHalfTransport(true);


    }

    /**
     * Asks the server whether the stored user has a bank card bound, using cert_no from the saved
     * user details passed through PswUntils.en3des.
     */
    private void checkSign() {
        BankQuickCheckReq checkReq = new BankQuickCheckReq();
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        checkReq.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        checkReq.cert_type = userDetailBean.cert_type;
        checkReq.bank_type = "1006";
        AccountChargeResponsibly.getInstance(this).postCheckBank(checkReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                BankQuickCheckResp checkResp = new Gson().fromJson(result.toString(), BankQuickCheckResp.class);
                // On "0", an is_sign of 0 continues straight to the bank order with the returned
                // bank name, number and type. Any other is_sign value offers the bind-card dialog
                // instead. A "999996" result sends the user through Utilss.Relogin, and any other
                // result shows the server message.
                if (checkResp.result.equals("0")) {
                    hideProgressDialog();
                    if (checkResp.is_sign == 0) {
                        createWzBankOrder(checkResp.bank_name, checkResp.bank_no, checkResp.bank_type);
                    } else {
                        showCommonDialog();
                    }
                } else if (checkResp.result.equals("999996")) {
                    hideProgressDialog();
                    Utilss.Relogin(AccountChargeActivity.this);
                } else {
                    hideProgressDialog();
                    showToast(checkResp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                // Errors only hide the dialog; the user stays on the popup-closed screen and can
                // submit again.
                hideProgressDialog();
            }
        });

    }

    /**
     * The dialog has no title. Confirming closes it and opens AddBankCardFristActivity; the charge
     * is not resumed automatically afterwards.
     */
    private void showCommonDialog() {
        CommonDialog commonDialog = new CommonDialog(AccountChargeActivity.this, "", "您尚未绑卡，是否去绑定卡片？");
        commonDialog.noTitle();
        commonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                //绑定银行卡
                startActivity(new Intent(AccountChargeActivity.this, AddBankCardFristActivity.class));
            }
        });
        commonDialog.show();
    }

    /**
     * The request carries the session key and login name from saved preferences. Card number and
     * amount are passed through PswUntils.en3des, the amount after AmountUtils.changeY2F converts
     * the text amount.
     */
    private void createWzBankOrder(String bankName, String bank_no, String bank_type) {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        WzBankOrderReq orderReq = new WzBankOrderReq();
        orderReq.login_name = userKeyBean.login_name;
        orderReq.ses_id = userKeyBean.ses_id;
        orderReq.card_no = PswUntils.en3des(mCardNo);
        orderReq.pay_channel = "1006";
        orderReq.biz_type = "01";
        orderReq.order_amt = PswUntils.en3des(AmountUtils.changeY2F(mMoneyCount));
        orderReq.bank_name = bankName;
        orderReq.bank_no = bank_no;
        orderReq.bank_type = bank_type;
        AccountChargeResponsibly.getInstance(this).postWzOrder(orderReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                WzBankOrderResp orderResp = new Gson().fromJson(result.toString(), WzBankOrderResp.class);
                // On success, the returned trade and order identifiers, the order time, the amount
                // and mCardNo are passed on to GetSmsCodeActivity.
                if (orderResp.result.equals("0")) {
                    Intent intent = new Intent(AccountChargeActivity.this, GetSmsCodeActivity.class);
                    intent.putExtra("trade_no", orderResp.trade_no);
                    intent.putExtra("order_id", orderResp.order_id);
                    intent.putExtra("order_time", orderResp.order_time);
                    intent.putExtra("card_no", mCardNo);
                    intent.putExtra("tr_amt", orderResp.tr_amt);
                    startActivity(intent);
                } else if (orderResp.result.equals("999996")) {
                    Utilss.Relogin(AccountChargeActivity.this);
                } else if (orderResp.result.equals("150016")) {
                    showSmkQyDialog2();
                } else {
                    showToast(orderResp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * pay_channel is derived from PAY_STYLE through getPayStyle. This path is reached only for the
     * non-bank methods, because the submit handler sends the bank method to checkSign.
     */
    private void createNetOrderMessage() {
        AccountChargeReq chargeReq = new AccountChargeReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        chargeReq.ses_id = userKeyBean.ses_id;
        chargeReq.login_name = userKeyBean.login_name;
        chargeReq.card_no = PswUntils.en3des(mCardNo);
        chargeReq.order_amt = PswUntils.en3des(AmountUtils.changeY2F(mMoneyCount));
        chargeReq.biz_type = "01";
        chargeReq.pay_channel = getPayStyle();
        AccountChargeResponsibly.getInstance(this).postAccountData(chargeReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                OrderNetMessageResp orderResp = new Gson().fromJson(result.toString(), OrderNetMessageResp.class);
                if (orderResp.result.equals("0")) {
                    startPay(orderResp);
                } else if (orderResp.result.equals("999996")) {
                    Utilss.Relogin(AccountChargeActivity.this);
                } else if (orderResp.result.equals("150016")) {
                    showSmkQyDialog2();
                } else {
                    showToast(orderResp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * The order summary is stored under "order_detail" before the payment call is made, with card
     * number, order id, time, amount and payment label.
     */
    private void startPay(OrderNetMessageResp orderResp) {
        OrderDetailSPResp orderDetailSPResp = new OrderDetailSPResp(Parcel.obtain());
        orderDetailSPResp.card_no = mCardNo;
        orderDetailSPResp.order_id = orderResp.order_id;
        orderDetailSPResp.order_time = orderResp.order_time;
        orderDetailSPResp.tr_amt = orderResp.tr_amt;
        switch (PAY_STYLE) {
            case ALI_PAY:
                orderDetailSPResp.pay_style = ALI_PAY;
                SharePerfUtils.putModel(this, "order_detail", orderDetailSPResp);
                alipay(orderResp.order_info);
                break;
            case WECHAT_PAY:
                orderDetailSPResp.pay_style = WECHAT_PAY;
                SharePerfUtils.putModel(this, "order_detail", orderDetailSPResp);
                wechatPay(orderResp.order_info);
                break;
            // Any label other than the two matched ones is recorded and paid as Alipay.
            default:
                orderDetailSPResp.pay_style = ALI_PAY;
                SharePerfUtils.putModel(this, "order_detail", orderDetailSPResp);
                alipay(orderResp.order_info);
                break;
        }
    }

    /**
     * The input length decides which request field carries the value. Nine characters fill
     * social_no. Fifteen or eighteen fill cert_no with cert_type "01". Twenty fill card_no. Each
     * value is passed through PswUntils.en3des. The only caller here passes 9, 15 or 18
     * characters.
     */
    private void queryCardNo(String code) {
        QueryCardNoReq queryReq = new QueryCardNoReq();
        if (code.length() == 9) {
            queryReq.social_no = PswUntils.en3des(code);
            sendQueryCardNoRequest(queryReq);
        } else if (code.length() == 18 || code.length() == 15) {
            queryReq.cert_no = PswUntils.en3des(code);
            queryReq.cert_type = "01";
            sendQueryCardNoRequest(queryReq);
        } else if (code.length() == 20) {
            queryReq.card_no = PswUntils.en3des(code);
            sendQueryCardNoRequest(queryReq);
        } else showToast("请输入正确的查询号码");
    }

    /**
     * The progress dialog is hidden before the response is parsed, so every result branch leaves
     * it closed.
     */
    private void sendQueryCardNoRequest(QueryCardNoReq queryReq) {
        showProgressDialog();
        AccountChargeResponsibly.getInstance(this).queryCardNo(queryReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                QueryCardNoResp queryResp = new Gson().fromJson(result.toString(), QueryCardNoResp.class);
                if (queryResp.result.equals("0")) {
                    // The server's card_no replaces whatever was typed before the popup opens, so
                    // later orders use the resolved number.
                    mCardNo = queryResp.card_no;
                    showInsurePopupWindow();
                } else if (queryResp.result.equals("999996")) {
                    Utilss.Relogin(AccountChargeActivity.this);
                } else {
                    showToast(queryResp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Maps a display label to the pay_channel code sent to the server. For example, the Alipay
     * label yields "ALIPAY", and an unmatched label falls back to "WECHAT".
     */
    private String getPayStyle() {
        String payStyle = "";
        switch (PAY_STYLE) {
            case WECHAT_PAY:
                payStyle = "WECHAT";
                break;
            case ALI_PAY:
                payStyle = "ALIPAY";
                break;
            case BACK_PAY:
                payStyle = "WEBANK";
                break;
            default:
                payStyle = "WECHAT";
                break;
        }
        return payStyle;
    }


    private void wechatPay(String orderInfo) {
        PayUtils.getInstance(this).startWechatPay(orderInfo);

    }

    private void alipay(String order_info) {
        PayUtils.getInstance(this).aliPay(order_info);
    }

    /**
     * Unlike the order popup, this one is inflated fresh on every call and is not kept in a field.
     */
    private void showPayStylePopup() {
        PopupWindow popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_pay_style, null);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        //get views
        TextView tvDismiss = contentView.findViewById(R.id.popup_tv_dismiss);
        TextView tvAlipay = contentView.findViewById(R.id.popup_tv_alipay);
        TextView tvWechatPay = contentView.findViewById(R.id.popup_tv_wechat_pay);
        TextView tvBankPay = contentView.findViewById(R.id.popup_tv_bank_pay);

        // The bank option is made visible here in code; the other two options are not touched.
        tvBankPay.setVisibility(View.VISIBLE);

        //setLister
        tvAlipay.setOnClickListener(view -> {
            PAY_STYLE = ALI_PAY;
            tvDismiss.performClick();
        });
        tvWechatPay.setOnClickListener(view -> {
            PAY_STYLE = WECHAT_PAY;
            tvDismiss.performClick();
        });
        tvBankPay.setOnClickListener(view -> {
            PAY_STYLE = BACK_PAY;
            tvDismiss.performClick();
        });
        // popupWindow.dismiss() fires the dismiss listener, which queues the opacity restore. The
        // return-to-order message is queued after it with the same delay, so the reopened order
        // popup dims the window again last. A tap outside triggers only the restore, so the order
        // popup does not come back.
        tvDismiss.setOnClickListener(view -> {
            popupWindow.dismiss();
            mHandler.sendEmptyMessageDelayed(POPUP_CHANGE_TO_ORDER, 300);
        });
        popupWindow.setAnimationStyle(R.style.PopupBottomAnim);
        popupWindow.setOnDismissListener(() -> {
            mHandler.sendEmptyMessageDelayed(POPUP_WINDOW_DISMISS, 300);
        });
        popupWindow.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
        setWindowHalfTransport(true);
    }

    /**
     * Sets the whole activity window's alpha: 0.7 while a popup is showing, 1.0 otherwise.
     */
    private void setWindowHalfTransport(boolean hasTransport) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        float alphaNum = 1.0f;
        if (hasTransport) {
            alphaNum = 0.7f;
        }
        attributes.alpha = alphaNum;
        getWindow().setAttributes(attributes);
    }

    /**
     * Sets all six presets to the unselected style. It is called both from preset clicks and when
     * the user types an amount.
     */
    private void allBtnReset() {
        btnReset(mBtn50);
        btnReset(mBtn100);
        btnReset(mBtn200);
        btnReset(mBtn300);
        btnReset(mBtn400);
        btnReset(mBtn500);
    }

    private void btnReset(Button btn) {
        btn.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        btn.setBackgroundResource(R.drawable.radius_solid_white);
    }

    private void btnClick(Button btn) {
        btn.setTextColor(ContextCompat.getColor(this, R.color.white));
        btn.setBackgroundResource(R.drawable.corners_bg_blue);
    }

    /**
     * Runs the delayed popup steps on the main thread. Each action runs only when its delayed
     * message arrives, after the 300 ms close animation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == POPUP_WINDOW_DISMISS) {
                setWindowHalfTransport(false);
            } else if (msg.what == POPUP_CHANGE_TO_ORDER) {
                showInsurePopupWindow();
            } else if (msg.what == POPUP_CHANGE_TO_STYLE) {
                showPayStylePopup();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activty_account_charge;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes card_no from the SelectCardActivity result only when the result is OK and the
        // extra is present. Setting the field text does not change mCardNo; that happens at the
        // next step.
        if (requestCode == REQUEST_CODE_GET_CARD_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String cardNo = data.getStringExtra("card_no");
                if (cardNo != null) {
                    mEdtCardNo.setText(cardNo);
                }
            }
        }
    }
}
