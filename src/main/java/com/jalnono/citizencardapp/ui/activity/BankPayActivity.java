/*
 * Confirms a payment for the trade number the screen was started with by sending the SMS code the
 * user entered. confirmClick checks connectivity and a non-empty code, then submitSmsCode shows
 * the loading indicator and calls submitPayment, which posts service upp2040. A reply with
 * succflag 1 reaches onPaySuccess; anything else ends in a toast. On success the result is stored
 * as an app property and the screen closes, first opening the NFC recharge screen when is_nfc was
 * "1".
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class BankPayActivity extends BaseActivity {

    protected TextView titleView;
    protected TextView codeInput;

    private String tradeNo;
    private String isNfc;


    @UiThread
    public void onPaySuccess(String result){
        hideLoading();
        AppContext.showToast("支付成功");
        AppContext.getInstance().setProperty("NFCRecharge",result);
        if ("1".equals(isNfc)){
            Navigator.openNfcRecharge(this);
        }
        finish();
    }


    /**
     * isNfc stays a string, and any value other than exactly "1" counts as non-NFC in
     * onPaySuccess.
     */
    void readIntentExtras() {
        tradeNo = getIntent().getExtras().getString("trade_no");
        isNfc = getIntent().getExtras().getString("is_nfc");
    }

    void initTitle() {
        titleView.setText("支付确认");
    }

    protected void confirmClick() {
        if (!NetworkUtil.isConnected()) {
            AppContext.showToast(getString(R.string.network_unavailable));
            return;
        }
        String code = codeInput.getText().toString().trim();
        if (StringUtil.isEmpty(code)) {
            AppContext.showToast("验证码不能为空");
            return;
        }
        submitSmsCode();
    }

    /**
     * Sends trade_no and sms_code under service upp2040. Every branch of the callback ends by
     * hiding the loading indicator, either directly or inside onPaySuccess.
     */
    public void submitPayment(String tradeNo,String code){
        Map<String, Object> busiMap = new HashMap<String, Object>();
        busiMap.put("trade_no",tradeNo);
        busiMap.put("sms_code",code);
        String request = ApiClient.buildRequest(busiMap, "upp2040", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson sent: upp2040");
        RequestParams params = new RequestParams();
        params.a("content", request);
        ApiClient.getHttpClient().send(HttpRequest.HttpMethod.POST, "http://gateway.example:8080/app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String msg) {
                hideLoading();
                AppContext.showToast(getString(R.string.connectionanomaly));
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                LogUtils.a("requstSuc: "+info.result);
                if (StringUtil.isEmpty(info.result)) {
                    hideLoading();
                    AppContext.showToast(getString(R.string.connectionanomaly));
                } else {
                    final Response response = JSON.parseObject(info.result,Response.class);
                    if(response.getHeader().getSuccflag() == 1){
                        onPaySuccess(JSON.toJSONString(response.getData()));
                    }else{
                        hideLoading();
                        // strip the gateway prefix from the error text
                        AppContext.showToast(ErrorMessages.getMessage(response.getHeader(),BankPayActivity.this).replace("市民卡网关返回异常:",""));
                    }
                }
            }
        });
    }



    /**
     * showLoading must come before submitPayment because the request callback is what hides it.
     */
    public void submitSmsCode() {
        showLoading();
        String smsCode = codeInput.getText().toString().trim();
        submitPayment(tradeNo, smsCode);
    }




}
