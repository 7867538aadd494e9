/*
 * Submits the SMS code that completes a bank signing, together with the sign id and bank type
 * taken from the starting intent. confirmClick checks connectivity and a non-empty code, then
 * submitSmsCode shows the loading indicator and calls submitSign, which posts service upp2043. A
 * reply with succflag 1 reaches onSignSuccess; any other outcome ends in a toast, and every
 * outcome hides the indicator again.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.EditText;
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

public class BankAddSureActivity extends BaseActivity {

    protected TextView titleView;
    protected EditText codeInput;

    /**
     * Both fields are read from the intent once, before the views exist, and are sent unchanged
     * alongside the code.
     */
    private String signId;
    private String bankType;

    /**
     * Puts sign_id, sms_code and bank_type in a map and has ApiClient wrap it with service code
     * upp2043 and the current token. The result is sent as the single content form field. On a
     * reply with succflag 1, the data part is serialized back to JSON and handed to onSignSuccess.
     */
    public void submitSign(String signId,String bankType,String smsCode){
        Map<String, Object> busiMap = new HashMap<String, Object>();
        busiMap.put("sign_id",signId);
        busiMap.put("sms_code",smsCode);
        busiMap.put("bank_type",bankType);
        String request = ApiClient.buildRequest(busiMap, "upp2043", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson sent: upp2043");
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
                // An empty body is treated like a connection failure and is never parsed.
                if (StringUtil.isEmpty(info.result)) {
                    hideLoading();
                    AppContext.showToast(getString(R.string.connectionanomaly));
                } else {
                    final Response response = JSON.parseObject(info.result,Response.class);
                    if(response.getHeader().getSuccflag() == 1){
                        onSignSuccess(JSON.toJSONString(response.getData()));
                    }else{
                        hideLoading();
                        // strip the gateway prefix from the error text
                        AppContext.showToast(ErrorMessages.getMessage(response.getHeader(),BankAddSureActivity.this).replace("市民卡网关返回异常:",""));
                    }
                }
            }
        });
    }

    @UiThread
    public void onSignSuccess(String result){
        hideLoading();
        AppContext.showToast("签约成功");
       Navigator.openAfterSign(BankAddSureActivity.this);
    }


    /**
     * Expects the starting intent to carry an extras bundle; a missing key leaves its field null.
     */
    void readIntentExtras() {
        signId = getIntent().getExtras().getString("signId");
        bankType = getIntent().getExtras().getString("bank_type");
    }

    void initTitle() {
        titleView.setText("快捷支付签约");
    }

    /**
     * The network check comes first, so the code is not examined while offline. The code is
     * trimmed before the empty check, so an input of "  " becomes "" and is rejected.
     */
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
     * Reads and trims the input again instead of taking it as a parameter, so it sends the same
     * value confirmClick just checked. showLoading has to come first because the request callback
     * is what hides it.
     */
    public void submitSmsCode(){
        showLoading();
        String smsCode = codeInput.getText().toString().trim();
        submitSign(signId,bankType, smsCode);
    }






}
