/*
 * Shows a transaction from the "bean" intent extra and sends a refund request for it. init runs
 * initData and then initContent. initContent fills the rows, calls getNowDate to set the current
 * month's first and last day, then calls getCardBalance, which queries that month's account data
 * and pre-fills the refund field with the smaller of the returned real amount and the transaction
 * amount. The submit button sends that field value as a refund for the order, or a fixed amount
 * when Myapplication.isTestType is set. Success returns RESULT_OK to the caller.
 */
package com.jalnono.citizencardapp.function.accountquery.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.AC34Req;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.AC34Resp;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.RefundReq;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.AccountInnerList;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 交易退款
 */
public class RefundActivity extends BaseActivity {

    @BindView(R.id.tv_money_count)
    TextView mTvMoneyCount;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_charge_no)
    TextView mTvChargeNo;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_transform_time)
    TextView mTvTransformTime;
    @BindView(R.id.edt_refund_money)
    EditText mEdtRefundMoney;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private AccountInnerList mInnerList;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void init() {
        setBarColor(R.color.color_008BFF);
        initData();
        initView();
    }

    private void initView() {
        initToolbar();
        initContent();
    }

    private void initContent() {

        mTvOrderNo.setText("订单编号："+mInnerList.order_id);
        mTvOrderType.setText(getType(mInnerList.trade_type));
        mTvPayType.setText(getAccountType(mInnerList.pay_way));
        mTvState.setText(mInnerList.getTrade_state());
        mTvTransformTime.setText(mInnerList.order_date);
        tvPayTime.setText(mInnerList.pay_date);
        mTvChargeNo.setText(mInnerList.card_no);
        // A trade_type of "11" shows refund_amt, any other shows tr_amt, and both are divided by
        // 100. Both branches prefix "+". A null trade_type throws here.
        if (!mInnerList.trade_type.equals("11")){
            String price = StringUtils.priceFormat(Double.parseDouble(mInnerList.tr_amt)/100);
            mTvMoneyCount.setText("+".concat(price));
        }else {
            String price = StringUtils.priceFormat(Double.parseDouble(mInnerList.refund_amt)/100);
            mTvMoneyCount.setText("+".concat(price));
        }

        // getNowDate must run before getCardBalance, because the request's begin and end dates are
        // built from start_date and end_date.
        getNowDate();

        getCardBalance(mInnerList.card_no);



    }
    /**
     * Parses the text with the pattern and formats it back with the same pattern, so matching
     * input comes back in canonical form. A parse failure returns an empty string.
     */
    private String limitDate(String time,String date){
        SimpleDateFormat sdf = new SimpleDateFormat(date);
        try {
            return sdf.format(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Sets the given month's day 1, then rolls the date back one day. A roll never leaves the
     * month, so it wraps to the month's last day. For example, month 4 gives 30.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);  // 年
        cal.set(Calendar.MONTH, month - 1);  // 月，因为Calendar里的月是从0开始，所以要-1
        cal.set(Calendar.DAY_OF_MONTH, 1);  // 日，设为一号
        cal.roll(Calendar.DATE, -1); // 在本月内回滚一天，即为本月最后一天
        return cal.get(Calendar.DAY_OF_MONTH); // 获得月末是几号
    }
    private String limitDate(Calendar ca ,String date){
        SimpleDateFormat sdf = new SimpleDateFormat(date);
        return sdf.format(ca.getTime());
    }


    /**
     * First and last day of the current month, as yyyy-MM-dd text; getCardBalance reads them as
     * its query range.
     */
    String start_date  ;
    String end_date    ;
    private void getNowDate() {
        Calendar ca = Calendar.getInstance();
        String yearmonth = limitDate(ca,"yyyy年MM月");

        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH) + 1;

        // start_date is always the current month's day 01. end_date appends the day from
        // getMonthLastDay, which is always 28 or more, so it is two digits.
        start_date = limitDate(ca,"yyyy-MM") + "-01";
        int dayLastOfMonth = getMonthLastDay(year, month);
        end_date =limitDate(ca,"yyyy-MM-") + dayLastOfMonth;


    }

    private String refuse_amt;
    private void getCardBalance(String cardNo) {

        AC34Req req = new AC34Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        if (userKeyBean != null) {
            req.setLogin_name(userKeyBean.login_name);
            req.setSes_id(userKeyBean.ses_id);
        }
        // The card number is passed through PswUntils.en3des before it is sent. The same is done
        // with the refund amount in sendRefundRequest.
        req.setCard_no(PswUntils.en3des(cardNo));

        req.setPage_size("15");
        req.setPage_no(String.valueOf(1));
        //联机账户表示 卡账户类型
        req.setAcc_kind("2");
        req.setBegin_date(limitDate(start_date,"yyyy-MM-dd"));
        req.setEnd_date(limitDate(end_date,"yyyy-MM-dd"));

        UserResponsibly.getInstance(RefundActivity.this).getAC34(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                hideProgressDialog();
                Gson gson = new Gson();
                AC34Resp ac34Resp = gson.fromJson(object.toString(), AC34Resp.class);
                // Only result "0" fills the refund field, "999996" calls Utilss.Relogin, and any
                // other result shows the server message.
                if (ac34Resp.result.equals("0")) {
                    if (!TextUtils.isEmpty(ac34Resp.getReal_amt())) {
                        try {

                            // real_amt is multiplied by 100 so it can be compared with tr_amt. For
                            // example, a real_amt of "50.5" gives 5050.0; with a tr_amt of "3000"
                            // the field is filled from 30.0, the smaller of the two. Parse
                            // failures are swallowed and leave the field empty.
                            String price = String.valueOf(Double.valueOf(ac34Resp.getReal_amt())*100);
                            if (!TextUtils.isEmpty(price) && Double.valueOf(price) > Double.valueOf(mInnerList.tr_amt)){
                                mEdtRefundMoney.setText("".concat(StringUtils.priceFormat(Double.parseDouble(mInnerList.tr_amt)/100)));
                            }else {
                                mEdtRefundMoney.setText("".concat(StringUtils.priceFormat(Double.parseDouble(price)/100)));
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (ac34Resp.result.equals("999996")){
                    Utilss.Relogin(RefundActivity.this);
                }else {
                    //请求失败
                    showToast( ac34Resp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
            }

        });
    }

    private void initData() {
        mInnerList = (AccountInnerList) getIntent().getParcelableExtra("bean");
    }

    private String getType(String tradeType) {
        switch (tradeType) {
            case "02":
                return "钱包预充值";
            case "03":
                return"圈存";
            case "11":
                return "退款";
            default:
                return  "联机账户交易";
        }
    }

    private String getAccountType(String tradeType) {
        switch (tradeType) {
            case "ALIPAY":
                return"支付宝";
            case "WECHAT":
                return "微信";
            case "WZBANK":
                return "温州银行快捷支付";
            default:
                return "其他支付";
        }
    }

    /**
     * Compares by BigDecimal value, so "1.50" against "1.5" returns false. A non-numeric argument
     * makes the BigDecimal constructor throw.
     */
    public static boolean compare(String a, String b) {
        BigDecimal v1 = new BigDecimal(a);
        BigDecimal v2 = new BigDecimal(b);
        if (v1.compareTo(v2) > 0) {
            //返回true则说明v1大于v2，进入if语句
            return true;
        } else {
            return false;
        }

    }

    @OnClick({R.id.back, R.id.btn_submit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_submit:
                sendRefundRequest();
                break;
        }
    }

    private void sendRefundRequest() {
        showProgressDialog();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        RefundReq req = new RefundReq();
        req.login_name=userKeyBean.login_name;
        req.ses_id=userKeyBean.ses_id;
        req.card_no= PswUntils.en3des(mInnerList.card_no);
        req.order_id=mInnerList.order_id;
        // In test mode the amount "1" is sent regardless of the field. Otherwise an empty field,
        // which happens when the balance query has not filled it, stops the request with a toast.
        if (Myapplication.isTestType) {
            req.tr_amt = PswUntils.en3des("1");
        }else {
            if (TextUtils.isEmpty(mEdtRefundMoney.getText())) {
                hideProgressDialog();
                showToast("账户余额查询失败");
                return;
            }
            // The field's formatted amount goes through AmountUtils.changeY2F and is then passed
            // through en3des.
            String tramt=  AmountUtils.changeY2F(mEdtRefundMoney.getText().toString());

            req.tr_amt= PswUntils.en3des(tramt);
        }

        req.trade_no=mInnerList.trade_no;
        req.auth_type="032";

        UserResponsibly.getInstance(RefundActivity.this).refund(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                hideProgressDialog();
                Gson gson = new Gson();
                BaseResponseModel baseResponseModel = gson.fromJson(object.toString(), BaseResponseModel.class);
                // Result "0" returns RESULT_OK to the caller and closes the screen. Result
                // "999996" closes it, posts a UserLoginEvent(false) on RxBus and calls
                // Utilss.Relogin. Any other result stays on the screen and shows the message.
                if (baseResponseModel.result.equals("0")){
                    setResult(Activity.RESULT_OK);
                    finish();
                    showToast(baseResponseModel.msg);
                }else if (baseResponseModel.result.equals("999996")){
                    finish();
                    RxBus.getDefault().post(new UserLoginEvent(false));
                    Utilss.Relogin(RefundActivity.this);
                }else{
                    showToast(baseResponseModel.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
            }

        });
    }

    private void initToolbar() {
    }
}
