/*
 * Runs a two-step login against the card service. First an SMS code is requested with the ID
 * number and phone, then a login is made with that code and a password. Each button handler
 * validates the form before starting a request. Each request builds an envelope with
 * ApiClient.buildRequest and a service code, posts it as the content parameter, and passes the
 * response data, as a JSON string, to a result handler. Login takes two round trips: requestKey
 * fetches a Key and onKeyReceived passes it to requestLogin. The smsSeq field carries the SMS
 * reply into the login request.
 */
package com.jalnono.citizencardapp.ui.activity;

import androidx.appcompat.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.jalnono.citizencardapp.bean.AppUser;
import com.jalnono.citizencardapp.bean.Key;
import com.jalnono.citizencardapp.bean.Sms;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.CountdownTimer;
import com.jalnono.citizencardapp.util.FormatValidator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class SmkLoginActivity extends BaseActivity {

    /**
     * View references assigned by the subclass's onViewChanged from the layout; they stay null
     * until the content view is set.
     */
    protected TextView titleView;
    protected AppCompatEditText idNoEdit;
    protected AppCompatEditText phoneEdit;
    protected AppCompatEditText smsCodeEdit;
    protected AppCompatEditText passwordEdit;
    protected TextView sendSmsButton;

    /**
     * Sequence value from the last successful SMS reply, set only by onSmsSent; requestLogin sends
     * it as sms_seq next to the typed code.
     */
    private String smsSeq;


    /**
     * Returns true when the SMS step must not proceed, so callers test for false. Checks stop at
     * the first failure and show one toast. The network comes first, then an empty ID or an empty
     * phone, which also move focus to that field. The format checks come last and leave focus
     * where it is.
     */
    private boolean checkSmsInput() {
        if(!NetworkUtil.isNetworkAvailable()) {
            AppContext.showShortToastRes(R.string.network_not_connected);
            return true;
        }

        // check id number
        if(idNoEdit.length() == 0) {
            AppContext.showShortToast("请输入身份证号");
            idNoEdit.requestFocus();
            return true;
        }

        // check phone
        if(phoneEdit.length() == 0) {
            AppContext.showShortToast("请输入手机号");
            phoneEdit.requestFocus();
            return true;
        }

        if(!FormatValidator.isValidIdNo(idNoEdit.getText().toString())) {
            AppContext.showShortToast("身份证号输入格式错误");
            return true;
        }

        if(!FormatValidator.isValidPhone(phoneEdit.getText().toString())) {
            AppContext.showShortToast("手机号码输入格式错误");
            return true;
        }

        return false;
    }

    /**
     * Same inverted contract as checkSmsInput for the login-only fields: true means blocked. It
     * repeats the network check, but onLoginClick reaches it only after checkSmsInput has passed.
     */
    private boolean checkLoginInput() {
        if(!NetworkUtil.isNetworkAvailable()) {
            AppContext.showShortToastRes(R.string.network_not_connected);
            return true;
        }

        // check sms code
        if(smsCodeEdit.length() == 0) {
            AppContext.showShortToastRes(R.string.activity_login_sms_code_empty);
            smsCodeEdit.requestFocus();
            return true;
        }

        // check password
        if(passwordEdit.length() == 0) {
            AppContext.showShortToastRes(R.string.activity_login_password_empty);
            passwordEdit.requestFocus();
            return true;
        }

        return false;
    }

    /**
     * Starts a countdown on sendSmsButton. The listener's onFinish undoes the disabling done in
     * onSmsSent, so the ID, the phone and the send button become editable and usable again.
     */
    private void startCountdown() {
        CountdownTimer mCountdownTimer = new CountdownTimer(sendSmsButton, 60, 1);
        mCountdownTimer.setListener(new CountdownTimer.CountDownListener() {
            @Override
            public void onFinish() {
                idNoEdit.setEnabled(true);
                phoneEdit.setEnabled(true);
                sendSmsButton.setEnabled(true);
                sendSmsButton.setText(R.string.activity_login_send_sms_success_hint);
            }
        });
        mCountdownTimer.start();
    }


    /**
     * Handles the data part of a successful upp2002 reply. A non-null Sms counts as success: ID,
     * phone and the send button are locked while the countdown runs, focus moves to the code field
     * and smsSeq is stored. It runs on the UI thread because it is reached from a network
     * callback.
     */
    @UiThread
    public void onSmsSent(String retval) {
        dismissProgress();
        Sms sms = JSON.parseObject(retval, Sms.class);
        if(sms != null) {
            idNoEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            sendSmsButton.setEnabled(false);
            // requestFocus only succeeds on a focusable view, so focusability is set first.
            smsCodeEdit.setFocusable(true);
            smsCodeEdit.setFocusableInTouchMode(true);
            smsCodeEdit.requestFocus();

            AppContext.showShortToast("验证码发送成功");
            startCountdown();
            smsSeq = sms.getSms_seq();
        } else {
            AppContext.showShortToast("验证码发送失败");
        }
    }

    /**
     * Runs once after the views are bound: it sets the title and drops any focus the layout gave
     * the fields.
     */
    public void resetInputs() {
        titleView.setText(R.string.activity_smk_login);
        idNoEdit.clearFocus();
        phoneEdit.clearFocus();
        smsCodeEdit.clearFocus();
        passwordEdit.clearFocus();
    }

    /**
     * Second step of login. A parsed Key goes straight into requestLogin without dismissing
     * progress, because the login callbacks dismiss it. Only a null Key ends the chain here.
     */
    @UiThread
    public void onKeyReceived(String retval) {
        Key key = JSON.parseObject(retval, Key.class);
        if(key != null) {
            requestLogin(key);
        } else {
            dismissProgress();
            AppContext.showLongToast("账户登录失败！");
        }
    }

    /**
     * A failed check leaves everything as it is. Otherwise progress is shown before
     * sendSmsRequest, and that request's callbacks dismiss it on every path.
     */
    public void onSendSmsClick() {
        if (!checkSmsInput()){
            showProgress("发送中");
            sendSmsRequest();
        }
    }

    /**
     * Posted to the UI thread because the failed-login callback calls it.
     */
    @UiThread
    public void clearPassword() {
        passwordEdit.setText("");
    }

    /**
     * Last step of login. It copies the typed phone onto the parsed user, saves the user through
     * AppContext and closes the screen. If the parse gives null, the screen stays open and shows a
     * toast.
     */
    @UiThread
    public void onLoginSuccess(String retval) {
        dismissProgress();
        AppUser user = JSON.parseObject(retval, AppUser.class);
        if(user!=null){
            user.setPhone(phoneEdit.getText().toString());
            AppContext.getInstance().saveUser(user);
            finish();
        }else{
            AppContext.showLongToast("登录失败！");
        }
    }

    /**
     * Consumes every Enter key event, both down and up, so Enter never reaches the focused field.
     * It hides the soft keyboard only when the input method is active and some view has focus. All
     * other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // 隐藏输入法键盘
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im.isActive() && getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void doBack(View view) {
        Navigator.exitAnimation(this);
        finish();
    }

    /**
     * Both checks must pass. Because of &&, the login checks run only after the SMS checks pass,
     * so at most one toast appears.
     */
    public void onLoginClick() {
        if(!checkSmsInput() && !checkLoginInput()) {
            requestKey();
        }
    }

    public void openRegistration() {
        Navigator.openRegistration(this, null);
    }


    /**
     * Requests an SMS code with service upp2002 using the current phone and ID text. The handle
     * returned by send is stored in the inherited httpHandler field. Every path other than success
     * dismisses progress and shows a message.
     */
    public void sendSmsRequest() {
        Map<String,Object> bizMap = new HashMap<>();
        bizMap.put("phone",phoneEdit.getText().toString());
        bizMap.put("id_no",idNoEdit.getText().toString());

        String json = ApiClient.buildRequest(bizMap, "upp2002", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: "+ json);

        RequestParams params = new RequestParams();
        params.a("content", json);

        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.cardservice.example:8080/app/api"
                , params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showLongToast(getString(R.string.network_error_hint));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                        LogUtils.a("requstSuc,Sysreply: " + stringResponseInfo.result);
                        // An empty body is a failure case of its own and is reported with the
                        // http_request_empty message.
                        if(!StringUtil.isEmpty(stringResponseInfo.result)) {
                            Response response = JSON.parseObject(stringResponseInfo.result, Response.class);
                            // A succflag of 1 is the only success value. The data object is
                            // serialised back to a JSON string so that onSmsSent can parse it as
                            // Sms.
                            if (response.getHeader().getSuccflag() == 1) {
                                onSmsSent(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                // When the mapped error text equals the invalid_inputs string, a
                                // fixed toast is shown instead. Any other message is shown as
                                // mapped.
                                if(getString(R.string.invalid_inputs).equals(ErrorMessages.getMessage(response.getHeader(), SmkLoginActivity.this))) {
                                    AppContext.showLongToast("输入有误,请核对");
                                } else {
                                    AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(), SmkLoginActivity.this));
                                }
                            }
                        }else{
                            dismissProgress();
                            AppContext.showLongToast(getString(R.string.http_request_empty));
                        }
                    }
                });

    }

    /**
     * Fetches the Key needed for login with service upp2024, sending no business fields, only the
     * current token. Success passes the data to onKeyReceived; every failure path dismisses
     * progress here.
     */
    public void requestKey() {
        String json = ApiClient.buildRequest(null, "upp2024", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + json);

        RequestParams params = new RequestParams();
        params.a("content", json);

        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.cardservice.example:8080/app/api"
                , params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showLongToast(getString(R.string.network_error_hint));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                        LogUtils.a("requstSuc,Sysreply: " + stringResponseInfo.result);
                        if(!StringUtil.isEmpty(stringResponseInfo.result)) {
                            Response response = JSON.parseObject(stringResponseInfo.result, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                onKeyReceived(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(), SmkLoginActivity.this));
                            }
                        }else{
                            dismissProgress();
                            AppContext.showLongToast(getString(R.string.http_request_empty));
                        }
                    }
                });
    }

    /**
     * Sends the login with service upp2011. It combines the Key's key and token, the typed ID,
     * phone, password and SMS code, smsSeq from the SMS step, and a fixed platform tag. A login
     * sent before any successful SMS reply puts a null sms_seq into the map.
     */
    public void requestLogin(Key key) {
        Map<String,Object> params = new HashMap<>();
        params.put("key",key.getKey());
        params.put("token",key.getToken());
        params.put("id_no",idNoEdit.getText().toString());
        params.put("phone",phoneEdit.getText().toString());
        params.put("password",passwordEdit.getText().toString());
        params.put("sms_seq",smsSeq);
        params.put("sms_code",smsCodeEdit.getText().toString());
        params.put("platform","ANDROID");

        String json = ApiClient.buildRequest(params, "upp2011", AppContext.getInstance().getToken());

        RequestParams param = new RequestParams();
        param.a("content", json);

        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.cardservice.example:8080/app/api"
                , param, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        dismissProgress();
                        AppContext.showLongToast(getString(R.string.network_error_hint));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                        LogUtils.a("requstSuc,Sysreply: " + stringResponseInfo.result);
                        if(!StringUtil.isEmpty(stringResponseInfo.result)) {
                            Response response = JSON.parseObject(stringResponseInfo.result, Response.class);
                            if (response.getHeader().getSuccflag() == 1) {
                                onLoginSuccess(JSON.toJSONString(response.getData()));
                            } else {
                                dismissProgress();
                                // Every rejection clears the password field before the message
                                // appears, so the user has to type it again.
                                clearPassword();

                                // The mapped message is compared with three known strings,
                                // invalid_inputs, invalid_sms_code and invalid_password, and each
                                // is replaced by a fixed toast. getMessage is called again for
                                // every comparison.
                                if(getString(R.string.invalid_inputs).equals(ErrorMessages.getMessage(response.getHeader(), SmkLoginActivity.this))) {
                                    AppContext.showLongToast("输入有误,请核对");
                                } else if(getString(R.string.invalid_sms_code).equals(ErrorMessages.getMessage(response.getHeader(), SmkLoginActivity.this))) {
                                    AppContext.showLongToast("短信验证码错误,请核对");
                                } else if(getString(R.string.invalid_password).equals(ErrorMessages.getMessage(response.getHeader(), SmkLoginActivity.this))){
                                    AppContext.showLongToast("服务密码不正确");
                                } else {
                                    AppContext.showLongToast(ErrorMessages.getMessage(response.getHeader(), SmkLoginActivity.this));
                                }
                            }
                        }else{
                            dismissProgress();
                            AppContext.showLongToast(getString(R.string.http_request_empty));
                        }
                    }
                });
    }


}
