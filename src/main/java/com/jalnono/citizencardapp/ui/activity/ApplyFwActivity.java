/*
 * Runs the screen for resetting a service password in two stages. The send button checks the ID
 * number and phone and posts upp2002. A successful reply locks those fields, starts a countdown on
 * the button and keeps the returned sms_seq in smsSeq. Submit re-runs both checks, posts upp2024
 * to fetch a key and token, then posts upp2025 with them, the ID number, the new password, smsSeq
 * and the typed code, and closes the screen on success. Each reply is handled by the same three
 * cases: empty body, succflag of 1, or any other succflag.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.Key;
import com.jalnono.citizencardapp.bean.Sms;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.CountdownTimer;
import com.jalnono.citizencardapp.util.FormatValidator;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

/**
 * The view fields are filled by the ApplyFwActivity_ subclass, which also runs the request methods
 * on a background thread and the reply handlers on the UI thread.
 */
public class ApplyFwActivity extends BaseActivity {

    protected TextView titleView;
    protected AppCompatEditText nameInput;
    protected AppCompatEditText idNoInput;
    protected AppCompatEditText phoneInput;
    protected AppCompatEditText smsCodeInput;
    protected AppCompatEditText newPwdInput;
    protected AppCompatEditText confirmPwdInput;
    protected TextView sendSmsButton;
    /**
     * Sequence id of the last SMS code sent. It stays null until handleSmsSent parses a non-null
     * reply, each later successful send overwrites it, and resetPassword sends it as sms_seq.
     */
    private String smsSeq;

    /**
     * Needs the views bound first, since it dereferences every field. Clearing focus on each input
     * leaves none of them focused when the screen opens.
     */
    public void resetViews() {
        titleView.setText(R.string.title_apply_service_password);
        this.nameInput.clearFocus();
        this.idNoInput.clearFocus();
        this.phoneInput.clearFocus();
        this.smsCodeInput.clearFocus();
        this.newPwdInput.clearFocus();
        this.confirmPwdInput.clearFocus();
    }

    /**
     * Returns true when a check fails, after showing a tip, and false when all pass, so callers go
     * on only on !validateSendInput(). Checks stop at the first failure: with both fields empty,
     * only the ID number is reported and focused. Format errors show a tip but do not move focus.
     */
    private boolean validateSendInput() {
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showResTip(R.string.tip_neterror);
        } else if (this.idNoInput.length() == 0) {
            AppContext.showTip("请输入身份证号");
            this.idNoInput.requestFocus();
        } else if (this.phoneInput.length() == 0) {
            AppContext.showTip("请输入手机号");
            this.phoneInput.requestFocus();
        } else if (!FormatValidator.isValidIdNo(this.idNoInput.getText().toString())) {
            AppContext.showTip("身份证号输入格式错误");
        } else if (!FormatValidator.isValidPhone(this.phoneInput.getText().toString())) {
            AppContext.showTip("手机号码输入格式错误");
        } else {
            return false;
        }

        return true;
    }

    /**
     * Uses the same inverted result as validateSendInput. Equal new and confirm passwords are the
     * only way to return false. Different text falls to the last branch, which shows the
     * confirm-password hint and refocuses that input.
     */
    private boolean validateResetInput() {
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showResTip(R.string.tip_neterror);
        } else if (this.nameInput.length() == 0) {
            AppContext.showResTip(R.string.hint_username);
            this.nameInput.requestFocus();
        } else if (!FormatValidator.isValidName(this.nameInput.getText().toString())) {
            AppContext.showTip("姓名输入格式错误");
        } else if (this.smsCodeInput.length() == 0) {
            AppContext.showResTip(R.string.hint_vcode);
            this.smsCodeInput.requestFocus();
        } else if (this.newPwdInput.length() == 0) {
            AppContext.showResTip(R.string.hint_newsr);
            this.newPwdInput.requestFocus();
        } else if (this.confirmPwdInput.length() == 0) {
            AppContext.showResTip(R.string.hint_confirmsr);
            this.confirmPwdInput.requestFocus();
        } else if (this.confirmPwdInput.getText().toString().equals(this.newPwdInput.getText().toString())) {
            return false;
        } else {
            AppContext.showResTip(R.string.hint_confirmsr);
            this.confirmPwdInput.requestFocus();
        }
        return true;
    }

    /**
     * The listener's onFinish undoes the locking done in handleSmsSent. It re-enables the ID,
     * phone and send button and restores the button label, so a new code can be requested.
     */
    private void startCountdown() {
        CountdownTimer countdownTimer = new CountdownTimer(this.sendSmsButton, 60, 1);
        countdownTimer.setCountDownListener(new CountdownTimer.CountDownListener() {
            @Override
            public void onFinish() {
                idNoInput.setEnabled(true);
                phoneInput.setEnabled(true);
                sendSmsButton.setEnabled(true);
                sendSmsButton.setText(R.string.get_vcode);
            }
        });
        countdownTimer.start();
    }


    /**
     * The progress shown here is hidden by each outcome of the request: failure, empty body, error
     * flag, or handleSmsSent on success.
     */
    public void onSendSmsClick() {
        if (!this.validateSendInput()) {
            this.showProgress("发送中");
            this.requestSmsCode();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter only hides the soft keyboard and is not passed on
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im.isActive() && this.getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }

            // Returning true consumes every Enter event, so Enter never reaches the focused view
            // or the default handling.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    /**
     * The && short-circuits, so a failed send check skips the reset checks and only one tip
     * appears. Both must return false before the key request starts.
     */
    public void onSubmitClick() {
        if (!this.validateSendInput() && !this.validateResetInput()) {
            this.showProgress();
            this.requestKey();
        }
    }

    /**
     * Posts upp2002 with the phone and ID number from the inputs and the session token from
     * AppContext.
     */
    public void requestSmsCode() {
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("phone", this.phoneInput.getText().toString());
        sendMap.put("id_no", this.idNoInput.getText().toString());
        String content = ApiClient.buildRequest(sendMap, "upp2002", AppContext.getInstance().getToken());
        c.a("ReqJson: " + content);
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.a("content", content);
        // The handle goes into requestHandle, a field inherited from BaseActivity. Each later
        // request in this class replaces it.
        this.requestHandle = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://service.example:8080/mobile/app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException ex, String strMsg) {
                hideProgress();
                AppContext.showMessage(getString(R.string.tip_servererror));
            }

            @Override
            public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> result) {
                c.a("requstSuc,Sysreply: " + result.result);
                if (!StringUtil.isEmpty(result.result)) {
                    Response rsp = JSON.parseObject(result.result, Response.class);
                    // A succflag of 1 means success. The data part is re-serialised to JSON text
                    // so that handleSmsSent can parse it as an Sms.
                    if (rsp.getHeader().getSuccflag() == 1) {
                        handleSmsSent(JSON.toJSONString(rsp.getData()));
                    } else {
                        hideProgress();
                        // If the header resolves to the same text as the session-timeout string, a
                        // generic check-your-input tip is shown instead. Any other message is
                        // shown as resolved.
                        if (ApplyFwActivity.this.getString(R.string.tip_sessonTimeout).equals(ErrorMessages.getMessage(rsp.getHeader(), ApplyFwActivity.this))) {
                            AppContext.showMessage("输入有误,请核对");
                        } else {
                            AppContext.showMessage(ErrorMessages.getMessage(rsp.getHeader(), ApplyFwActivity.this));
                        }
                    }
                } else {
                    hideProgress();
                    AppContext.showMessage(getString(R.string.tip_serverdata_error));
                }
            }
        });
    }


    /**
     * On success the ID, phone and send button stay disabled until the countdown's onFinish. If
     * the parsed Sms is null, nothing is locked and smsSeq keeps its previous value.
     */
    @UiThread
    public void handleSmsSent(String resData) {
        this.hideProgress();
        Sms sms = JSON.parseObject(resData, Sms.class);
        if (sms != null) {
            this.idNoInput.setEnabled(false);
            this.phoneInput.setEnabled(false);
            this.sendSmsButton.setEnabled(false);
            this.smsCodeInput.setFocusable(true);
            this.smsCodeInput.setFocusableInTouchMode(true);
            this.smsCodeInput.requestFocus();
            AppContext.showTip("验证码发送成功");
            this.startCountdown();
            this.smsSeq = sms.getSms_seq();
        } else {
            AppContext.showTip("验证码发送失败");
        }

    }


    /**
     * Sends upp2024 with no body map, only the session token, to fetch the key and token that
     * resetPassword needs. The progress shown in onSubmitClick stays up on success and is hidden
     * later by onResetSuccess or by an error path.
     */
    public void requestKey() {
        String content = ApiClient.buildRequest(null, "upp2024", AppContext.getInstance().getToken());
        c.a("ReqJson: " + content);
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.a("content", content);
        this.requestHandle = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://service.example:8080/mobile/app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException ex, String strMsg) {
                hideProgress();
                AppContext.showMessage(getString(R.string.tip_servererror));
            }

            @Override
            public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> result) {
                c.a("requstSuc,Sysreply: " + result.result);
                if (!StringUtil.isEmpty(result.result)) {
                    Response rsp = JSON.parseObject(result.result, Response.class);
                    if (rsp.getHeader().getSuccflag() == 1) {
                        handleKeyResponse(JSON.toJSONString(rsp.getData()));
                    } else {
                        hideProgress();
                        AppContext.showMessage(ErrorMessages.getMessage(rsp.getHeader(), ApplyFwActivity.this));
                    }
                } else {
                    hideProgress();
                    AppContext.showMessage(getString(R.string.tip_serverdata_error));
                }
            }
        });
    }

    /**
     * Unlike handleSmsSent, a non-null key leaves the progress showing, because resetPassword
     * starts the next request at once.
     */
    @UiThread
    public void handleKeyResponse(String resData) {
        Key key = JSON.parseObject(resData, Key.class);
        if (key != null) {
            this.resetPassword(key);
        } else {
            this.hideProgress();
            AppContext.showMessage("重置服务密码失败");
        }

    }


    /**
     * The token here comes from the Key reply, not from AppContext, and the two-argument
     * buildRequest is used. smsSeq is still null if no code was sent successfully on this screen.
     */
    public void resetPassword(Key key) {
        Map<String, Object> sendMap = new HashMap<>();
        sendMap.put("key", key.getKey());
        sendMap.put("token", key.getToken());
        sendMap.put("id_no", this.idNoInput.getText().toString());
        sendMap.put("new_pwd", this.newPwdInput.getText().toString());
        sendMap.put("sms_seq", this.smsSeq);
        sendMap.put("sms_code", this.smsCodeInput.getText().toString());
        // The request carries the new password, so it is not logged
        String content = ApiClient.buildRequest(sendMap, "upp2025");
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.a("content", content);
        this.requestHandle = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST, "http://service.example:8080/mobile/app/api", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException ex, String strMsg) {
                hideProgress();
                AppContext.showMessage(getString(R.string.tip_servererror));
            }

            @Override
            public void onSuccess(final com.lidroid.xutils.http.ResponseInfo<String> result) {
                c.a("requstSuc,Sysreply: " + result.result);
                if (!StringUtil.isEmpty(result.result)) {
                    Response rsp = JSON.parseObject(result.result, Response.class);
                    // Success goes to onResetSuccess, which closes the screen.
                    if (rsp.getHeader().getSuccflag() == 1) {
                        onResetSuccess();
                    } else {
                        hideProgress();
                        // Failures are mapped by comparing the resolved message with three
                        // resource strings: session timeout, rsp_error_code_2001 and
                        // rsp_error_code_2000. Each match gets a fixed tip, and other messages
                        // pass through.
                        if (ApplyFwActivity.this.getString(R.string.tip_sessonTimeout).equals(ErrorMessages.getMessage(rsp.getHeader(), ApplyFwActivity.this))) {
                            AppContext.showMessage("输入有误,请核对");
                        } else if (ApplyFwActivity.this.getString(R.string.rsp_error_code_2001).equals(ErrorMessages.getMessage(rsp.getHeader(), ApplyFwActivity.this))) {
                            AppContext.showMessage("短信验证码错误,请核对");
                        } else if (ApplyFwActivity.this.getString(R.string.rsp_error_code_2000).equals(ErrorMessages.getMessage(rsp.getHeader(), ApplyFwActivity.this))) {
                            AppContext.showMessage("服务密码不正确");
                        } else {
                            AppContext.showMessage(ErrorMessages.getMessage(rsp.getHeader(), ApplyFwActivity.this));
                        }
                    }
                } else {
                    hideProgress();
                    AppContext.showMessage(getString(R.string.tip_serverdata_error));
                }
            }
        });
    }

    /**
     * Last step of the submit chain: hides the progress, shows the success message and closes the
     * activity.
     */
    @UiThread
    public void onResetSuccess() {
        this.hideProgress();
        AppContext.showMessage("重置服务密码成功");
        this.finish();
    }
}
