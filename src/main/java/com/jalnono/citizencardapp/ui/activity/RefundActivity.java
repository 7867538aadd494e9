/*
 * Shows one order passed in as JSON and lets the user request a refund of part or all of it.
 * loadOrder must run before bindOrderInfo, which fills the views from the shared order field and
 * installs a two-decimal input filter. A refund click checks the amount in cents, then
 * checkBalance queries the card balance (upp2003). If the balance is enough, onBalanceLoaded hands
 * the amount to submitRefund, which sends the refund request (upp2021). A loading indicator is
 * shown before the balance query and stays up across both requests until a failure, an
 * insufficient balance or the refund reply hides it.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.Balance;
import com.jalnono.citizencardapp.bean.Order;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class RefundActivity extends BaseActivity{
    protected TextView titleText;

    protected EditText amountInput;

    protected TextView orderNoText;

    protected TextView createTimeText;

    protected TextView totalAmountText;

    protected TextView channelText;

    protected TextView tradeTypeText;

    /**
     * Parsed from the intent extra in loadOrder; every later step reads it, so it must be set
     * before views are bound or a request is built.
     */
    private Order order = null;
    /**
     * Maximum number of digits allowed after the decimal point in amountInput.
     */
    private int decimalDigits = 2;
    private InputFilter amountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            LogUtils.c("source=" + source + ",start=" + start + ",end=" + end + ",dest="
                    + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);
            // Typing "." into an empty field is replaced by "0." so the amount starts with an
            // integer part.
            if(dest.length() == 0 && source.equals(".")){//如果起始位置为0,且开始输入的是"."
                return "0.";//改为"0."
            }else{
                String dvalue = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
                // split drops trailing empty strings, so "12." yields a single element and is
                // accepted.
                String[] splitArray = dvalue.split("\\.");
                if(splitArray.length>1){//验证小数位精度
                    String dotValue = splitArray[1];
                    if(dotValue.length()>decimalDigits){//超过精度，不能输入
                        return "";
                    }
                }
            }
            return null;//返回null相当于不处理
        }
    };

    public void loadOrder() {
        LogUtils.a("order " + getIntent().getExtras().getString("order"));
        // Reads the "order" extra, which the caller must supply as JSON that maps onto Order.
        order = JSON.parseObject(getIntent().getExtras().getString("order"), Order.class);
    }

    public void bindOrderInfo(){
        titleText.setText(R.string.title_refund);
        amountInput.clearFocus();
        // The filter is set here because amountInput is only assigned once the layout's views are
        // bound.
        amountInput.setFilters(new InputFilter[]{amountFilter});
        orderNoText.setText(order.getOut_trade_no());
        createTimeText.setText(StringUtil.formatDate(StringUtil.parseDate(order.getCreate_date(), "yyyyMMdd/HHmmss/")));
        // total_amount is in cents; e.g. "1050" is shown as 10.50, with the scale of 2 keeping
        // trailing zeros.
        totalAmountText.setText(new BigDecimal(order.getTotal_amount()).divide(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_HALF_EVEN).toPlainString());
        // Channel codes map to display names; an unknown channel leaves the text as the layout set
        // it.
        if ("WECHAT".equals(order.getChannel())) {
            channelText.setText("微信支付");
        } else if ("ALIPAY".equals(order.getChannel())) {
            channelText.setText("支付宝");
        } else if ("BALANCE_RECHARGE".equals(order.getChannel())) {
            channelText.setText("余额支付");
        } else if ("WZBANK".equals(order.getChannel())) {
            channelText.setText("温州银行快捷支付");
        }

        // Trade type codes map to labels, with "--" for any other code, including null.
        if ("01".equals(order.getTrade_type())) {
            tradeTypeText.setText("账户充值");
        } else if ("03".equals(order.getTrade_type())) {
            tradeTypeText.setText("NFC充值");
        } else if ("02".equals(order.getTrade_type())) {
            tradeTypeText.setText("钱包充值");
        }else if ("11".equals(order.getTrade_type())) {
            tradeTypeText.setText("退款");
        } else{
            tradeTypeText.setText("--");
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed for both key down and key up, so it never reaches the focused field;
        // its only effect is to hide the soft keyboard when one is showing.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){//按下的如果是回车键
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isActive() && getCurrentFocus() != null){//调用这个方法时，输入法已经弹出
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void onRefundClick() {
        // Empty input is rejected before parsing, since new BigDecimal("") would throw.
        if(amountInput.length()==0){
            AppContext.showToast("请输入退款金额");
            return;
        }
        // Order total in cents, the same unit the input is converted to below.
        BigDecimal finalAmount = new BigDecimal(order.getTotal_amount());
        //输入金额换算为分
        BigDecimal amountInputed = new BigDecimal(amountInput.getText().toString()).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_EVEN);
        //如果订单金额小于退款金额
        if (finalAmount.compareTo(amountInputed) < 0) {
            AppContext.showToast("退款金额不能大于订单金额");
            return;
        }
        // Checked after rounding to whole cents; e.g. "0.00" becomes 0 and is rejected here.
        if (amountInputed.compareTo(new BigDecimal(0)) <= 0) {
            AppContext.showToast("退款金额必须大于0");
            return;
        }
        checkBalance(amountInputed);
    }

    private void checkBalance(BigDecimal amountInputed) {
        // The network is checked before the loading indicator is shown, so nothing needs hiding on
        // this path.
        if (!NetworkUtil.isConnected()) {
            AppContext.showToastRes(R.string.message_disabled_network);
        } else {
            showLoading();
            queryBalance(amountInputed);
        }
    }


    /**
     * Posts the card number to the upp2003 service. On a success flag of 1, the data object is
     * turned back into JSON and handed to onBalanceLoaded with the same amount. Every other
     * outcome hides the loading indicator and shows an error toast.
     */
    public void queryBalance(final BigDecimal amountInputed) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("card_no", order.getCard_no());

        String json = ApiClient.buildRequest(map,"upp2003",AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: upp2003");

        RequestParams params = new RequestParams();
        params.a("content",json);
        AHttp httpUtils = ApiClient.getHttp();
        httpHandler = httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example:8080/app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.message_error_service));
            }

            @Override
            public void onSuccess(ResponseInfo<String> reply) {
                LogUtils.a("requstSuc,Sysreply: " + reply.result);
                if (!StringUtil.isEmpty(reply.result)) {
                    Response response = JSON.parseObject(reply.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        String data = JSON.toJSONString(response.getData());
                        onBalanceLoaded(data, amountInputed);
                    } else {
                        hideLoading();
                        AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RefundActivity.this));
                    }
                } else {
                    hideLoading();
                    AppContext.showToast(getString(R.string.message_error_response));
                }
            }

        });
    }

    @UiThread
    public void onBalanceLoaded(String data, BigDecimal amountInputed) {
        Balance balance = JSON.parseObject(data, Balance.class);
        BigDecimal totalBalance = new BigDecimal(balance.getBalance());
        // Only the integer parts are compared; e.g. a balance of "1000" against an amount of 1050
        // fails and ends the flow here.
        if (totalBalance.intValue() < amountInputed.intValue()) {
            hideLoading();
            AppContext.showToast("市民卡账户余额不足，退款申请失败！");
        } else {
            // amountInputed has scale 0, so toString gives whole cents such as "1050"; the loading
            // indicator stays up through the refund request.
            submitRefund(amountInputed.toString());
        }
    }

    private void submitRefund(String amountInputed) {
        // This path hides the loading indicator itself, since it was shown before the balance
        // query.
        if (!NetworkUtil.isConnected()) {
            hideLoading();
            AppContext.showToastRes(R.string.message_disabled_network);
        } else {
            requestRefund(amountInputed);
        }
    }

    /**
     * Sends a refund of the given amount in cents under the fixed transaction code 090501, reusing
     * the order's out_trade_no as the refund number. The indicator is hidden on any reply, and
     * success flag 1 leads to onRefundSuccess.
     */
    public void requestRefund(String amountInputed) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("card_no", order.getCard_no());
        map.put("trade_no", order.getTrade_no());
        map.put("trans_code", "090501");
        map.put("refund_amount", amountInputed);
        map.put("out_refund_no", order.getOut_trade_no());

        String json= ApiClient.buildRequest(map, "upp2021", AppContext.getInstance().getToken());
        Log.i("ReqJson",json);

        RequestParams params = new RequestParams();
        params.a("content",json);
        AHttp httpUtils = new AHttp();
        httpHandler = httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.example:8080/app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                RefundActivity.this.hideLoading();
                AppContext.showToast(RefundActivity.this.getString(R.string.message_error_service));
            }

            @Override
            public void onSuccess(ResponseInfo<String> reply) {
                RefundActivity.this.hideLoading();
                LogUtils.c("requstSuc,reply: " + reply.result);
                if (!StringUtil.isEmpty(reply.result)) {
                    Response response = JSON.parseObject(reply.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        onRefundSuccess();
                    } else {
                        AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), RefundActivity.this));
                    }
                } else {
                    AppContext.showToast(RefundActivity.this.getString(R.string.message_error_response));
                }
            }

        });
        // The handler is added to httpHandlers as well as being stored in httpHandler.
        httpHandlers.add(httpHandler);
    }

    @UiThread
    public void onRefundSuccess() {
        // finish closes this screen once the refund has been accepted.
        AppContext.showToast("退款成功");
        finish();
    }
}
