/*
 * Collects a six-character SMS code typed into six one-character boxes and submits it with the
 * trade number to confirm a bank-card top-up. init reads order data from the launching intent and
 * attaches a text listener to each box. Typing one character moves focus forward and calls
 * inputFinish, and emptying a box moves focus back. When all six boxes are filled, inputFinish
 * saves the code, clears the boxes and calls sendPay; its callback either closes the screen, asks
 * for a new login or opens ChargeResultActivity with the order details. IS_HTTP is shared by
 * inputFinish and both callbacks so that only one request runs at a time.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.AccountChargeResponsibly;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.WzBankPayReq;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.OrderDetailSPResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import io.reactivex.functions.Consumer;

public class GetSmsCodeActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_sms_code1)
    EditText mEdtSmsCode1;
    @BindView(R.id.edt_sms_code2)
    EditText mEdtSmsCode2;
    @BindView(R.id.edt_sms_code3)
    EditText mEdtSmsCode3;
    @BindView(R.id.edt_sms_code4)
    EditText mEdtSmsCode4;
    @BindView(R.id.edt_sms_code6)
    EditText mEdtSmsCode6;
    @BindView(R.id.edt_sms_code5)
    EditText mEdtSmsCode5;
    @BindView(R.id.btn_get_code)
    Button   mBtnGetCode;

    /**
     * Holds the joined code only between inputFinish and sendPay. It is reset to empty whenever
     * fewer than six characters are present.
     */
    private String mSmsCode; // 短信验证码

    /**
     * Copied from intent extras in initData. Only mTradeNo goes into the pay request; the others
     * fill the result screen when payment fails.
     */
    String mCardNo, mOrderId, mOrderTime, mTradeNo, mTradeAmt;

    /**
     * True while a pay request is outstanding. It is set before sendPay and reset in both
     * callbacks, so a full code typed in the meantime is discarded.
     */
    boolean IS_HTTP = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_sms_code;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("短信验证");
        mToolBar.setBackImage();
        mToolBar.back(this);

        initData();
        initListener();

    }

    private void initListener() {
        // RxTextView.textChanges emits the current text on subscribe, so each listener fires once
        // at the start with empty text. Boxes 2 to 6 then move focus back, which is why box 1 is
        // focused again at the end.
        RxTextView.textChanges(mEdtSmsCode1).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                // The first box has no previous box, so emptying it leaves focus where it is.
                if (charSequence.length() == 1) {
                    mEdtSmsCode2.requestFocus();
                    inputFinish();
                }
            }
        });
        RxTextView.textChanges(mEdtSmsCode2).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (charSequence.length() == 1) {
                    mEdtSmsCode3.requestFocus();
                    inputFinish();
                } else {
                    mEdtSmsCode1.requestFocus();
                }
            }
        });
        RxTextView.textChanges(mEdtSmsCode3).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (charSequence.length() == 1) {
                    mEdtSmsCode4.requestFocus();
                    inputFinish();
                } else {
                    mEdtSmsCode2.requestFocus();
                }
            }
        });
        RxTextView.textChanges(mEdtSmsCode4).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (charSequence.length() == 1) {
                    mEdtSmsCode5.requestFocus();
                    inputFinish();
                } else {
                    mEdtSmsCode3.requestFocus();
                }
            }
        });
        RxTextView.textChanges(mEdtSmsCode5).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (charSequence.length() == 1) {
                    mEdtSmsCode6.requestFocus();
                    inputFinish();
                } else {
                    mEdtSmsCode4.requestFocus();
                }
            }
        });
        RxTextView.textChanges(mEdtSmsCode6).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {

                // The last box has no next box, so a character here only tries to finish.
                if (charSequence.length() == 1) {

                    inputFinish();
                } else {
                    mEdtSmsCode5.requestFocus();
                }
            }
        });

        mEdtSmsCode1.requestFocus();

    }

    private void inputFinish() {
        // Example: boxes holding 1, 2, 3, 4, 5 and an empty sixth give "12345", length 5, so
        // nothing is sent and mSmsCode is reset.
        mSmsCode = mEdtSmsCode1.getText().toString() + mEdtSmsCode2.getText().toString() + mEdtSmsCode3.getText().toString() + mEdtSmsCode4.getText().toString() + mEdtSmsCode5.getText().toString() + mEdtSmsCode6.getText().toString();
        if (mSmsCode.length() == 6 && !IS_HTTP) {
            IS_HTTP = true;
            // The code is already saved in mSmsCode, so clearing the boxes does not change what
            // sendPay sends. Each cleared box fires its listener with empty text, and clearInput
            // ends by focusing box 1.
            clearInput();
            sendPay(); //确认充值
        } else {
            mSmsCode = "";
        }
    }

    private void initData() {
        mCardNo = getIntent().getStringExtra("card_no");
        mTradeNo = getIntent().getStringExtra("trade_no");
        mOrderId = getIntent().getStringExtra("order_id");
        mOrderTime = getIntent().getStringExtra("order_time");
        mTradeAmt = getIntent().getStringExtra("tr_amt");
    }

    private void clearInput() {
        mEdtSmsCode1.setText("");
        mEdtSmsCode2.setText("");
        mEdtSmsCode3.setText("");
        mEdtSmsCode4.setText("");
        mEdtSmsCode5.setText("");
        mEdtSmsCode6.setText("");
        mEdtSmsCode1.requestFocus();
    }

    private void sendPay() {
        showProgressDialog();
        WzBankPayReq req = new WzBankPayReq();
        // The login name and session id come from stored preferences, and the trade number ties
        // this code to the order from the intent.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.sms_code = mSmsCode;
        req.trade_no = mTradeNo;
        AccountChargeResponsibly.getInstance(this).postWzBankPay(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                IS_HTTP = false;
                hideProgressDialog();
                String resultJson = result.toString();
                Gson gson = new Gson();
                // The reply is parsed only for its result code. "0" closes this screen, "999996"
                // hands off to Utilss.Relogin, and any other code opens the result screen.
                BaseResponseModel baseResponseModel = gson.fromJson(resultJson, BaseResponseModel.class);
                if (baseResponseModel.result.equals("0")) {
                    finish();
                } else if (baseResponseModel.result.equals("999996")) {
                    Utilss.Relogin(GetSmsCodeActivity.this);
                } else {
                    //弹出充值失败界面。
                    Intent intent1 = new Intent(GetSmsCodeActivity.this, ChargeResultActivity.class);
                    Parcel parcel = Parcel.obtain();
                    // The order object is built through its Parcel constructor from a freshly
                    // obtained parcel, which is recycled at once. Its fields are then filled from
                    // the intent extras, with state 1 and a fixed payment style.
                    OrderDetailSPResp orderDetailSPResp=new OrderDetailSPResp(parcel);
                    parcel.recycle();
                        orderDetailSPResp.card_no=mCardNo;
                        orderDetailSPResp.order_id=mOrderId;
                        orderDetailSPResp.order_time=mOrderTime;
                        orderDetailSPResp.pay_style="温州银行卡支付";
                        orderDetailSPResp.tr_amt=mTradeAmt;
                        orderDetailSPResp.state=1;
                    intent1.putExtra("order_detail_sp",orderDetailSPResp);
                    startActivity(intent1);
                }
                finish();
            }

            @Override
            public void onError(String msg) {
                // A transport error shows a dialog and keeps this screen open. Clearing IS_HTTP
                // lets the user type a new code to retry.
                IS_HTTP = false;
                hideProgressDialog();
                showChargeFailDialog();
            }
        });
    }


    private void showChargeFailDialog() {
        // The dialog has an empty title and only a confirm button, which just dismisses it.
        final CommonDialog dialog = new CommonDialog(this, "", "充值失败");
        dialog.setNagetiveGone();//隐藏取消按钮
        dialog.setPositiveColor(R.color.theme_color); //设置确定按钮颜色
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    private void timeCountDown() {
        // Counts down 60 seconds in one-second steps, driving mBtnGetCode through TimeCount.
        TimeCount timeCount = new TimeCount(60000L, 1000L, mBtnGetCode);
        timeCount.start();
    }

}
