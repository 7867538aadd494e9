/*
 * Runs two ways of logging in on one screen and saves the signed-in user. Password login checks
 * the username and password fields and posts one request. On success it saves the user and
 * finishes, and a 1010 error opens real-name verification instead. SMS login has two steps:
 * sendSmsCode requests a code for the ID number and phone and keeps the returned sequence in
 * smsSeq. attemptSmsLogin then fetches a key and posts it with the code, that sequence and the
 * service password, then saves the returned user. Requests and result handlers are plain methods
 * here, and AppLoginActivity_ moves the requests onto a background executor and the handlers onto
 * the UI thread.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.AppManager;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.AppUser;
import com.jalnono.citizencardapp.bean.Key;
import com.jalnono.citizencardapp.bean.Sms;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.CountdownTimer;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.StringUtil;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.FormatValidator;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

public class AppLoginActivity extends BaseActivity {

    /**
     * These fields are assigned by AppLoginActivity_.onViewChanged from the layout, so they are
     * null until the content view has been set, and every method that reads them depends on that
     * having happened.
     */
    protected AppCompatEditText usernameEdit;
    protected AppCompatEditText passwordEdit;
    protected AppCompatEditText idNoEdit;
    protected AppCompatEditText phoneEdit;
    protected AppCompatEditText smsCodeEdit;
    protected AppCompatEditText servicePasswordEdit;
    protected TextView sendSmsButton;

    /**
     * Sequence returned by a successful SMS code request and sent by sendKeyLogin as sms_seq. It
     * is null until handleSmsResponse has run in this instance, and each later successful send
     * overwrites it.
     */
    private String smsSeq;
    /**
     * Set only on a successful password login, just before it is passed to saveUserAndFinish.
     */
    private AppUser appUser;
    /**
     * Only requestLogin's callback writes this field. The other callbacks declare a local variable
     * of the same name, which hides it.
     */
    private Response response;

    /**
     * Asks AppManager to finish all the activities it tracks.
     */
    protected void clearSession() {
        AppManager.getInstance().finishAllActivities();
    }

    /**
     * The checks run in order and stop at the first failure, showing one toast: empty username,
     * empty password, a username that is neither an ID card number nor a mobile number, then no
     * network. For example, "abc" with any password fails the format check and no request is sent.
     * The loading dialog is shown only when every check passes, and each callback path of
     * requestLogin dismisses it.
     */
    protected void attemptLogin() {
        if (StringUtil.isEmpty(usernameEdit.getText().toString())) {
            AppContext.showToast(R.string.login_username_empty);
        } else if (StringUtil.isEmpty(passwordEdit.getText().toString())) {
            AppContext.showToast(R.string.login_password_empty);
        }else if(!FormatValidator.isIdCardNumber(usernameEdit.getText().toString())&&
                !FormatValidator.isMobileNumber(usernameEdit.getText().toString())) {
            AppContext.showToast("用户名输入格式不正确");
        }else {
            if (!NetworkUtil.isNetworkConnected()) {
                AppContext.showShortToast(R.string.network_not_available);
                return;
            }
            showLoadingDialog("正在登录");
            requestLogin(usernameEdit.getText().toString(), passwordEdit.getText().toString());
        }
    }

    protected void openRegisterPage() {
        Navigator.openRegister(this);
    }

    protected void openForgotPassword() {
        Navigator.openForgotPassword(this);
    }

    /**
     * requestLogin's callback calls this. Under AppLoginActivity_ it is posted to the UI thread,
     * so the field is cleared after the call returns, not during it.
     */
    @UiThread
    public void clearPasswordInput() {
        passwordEdit.setText("");
    }

    /**
     * validateIdAndPhone returns true when a check failed and has already shown its toast, so true
     * means stop here.
     */
    public void sendSmsCode() {
        if (validateIdAndPhone()) return;
        showLoadingDialog("发送中");
        requestSmsCode();
    }

    /**
     * The || short-circuits, so the SMS code and service password are checked only after the ID
     * and phone pass, and the user sees at most one message. A passing attempt starts the chain
     * requestKey, handleKeyResponse, sendKeyLogin, handleUserResponse.
     */
    public void attemptSmsLogin() {
        if (validateIdAndPhone() || validateSmsAndPassword()) return;
        requestKey();
    }

    public void openHomePage() {
        Navigator.openHome(this, null);
    }

    /**
     * First request of SMS login. It is built with "upp2024" and no parameters other than the
     * current token. When succflag is 1 the data goes to handleKeyResponse, which continues the
     * chain. A network failure, an empty body or a non-success header dismisses the loading
     * dialog, shows a toast and ends the chain.
     */
    public void requestKey() {
        String content = ApiClient.buildContent(null, "upp2024", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams rp = new RequestParams();
        rp.a("content", content);
        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.citizencard.example:8080/api", rp, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                dismissLoadingDialog();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg) {
                LogUtils.a("requstSuc,Sysreply: " + arg.result);
                // An empty reply body is reported as a server data error and is not parsed.
                if (!StringUtil.isEmpty(arg.result)) {
                    Response response = JSON.parseObject(arg.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        // getData() holds a generic parsed value. Turning it back into JSON text
                        // lets the handler parse it into a Key.
                        handleKeyResponse(JSON.toJSONString(response.getData()));
                    } else {
                        dismissLoadingDialog();
                        AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), AppLoginActivity.this));
                    }
                } else {
                    dismissLoadingDialog();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * When a Key parses, sendKeyLogin makes the final request, which AppLoginActivity_ runs on a
     * background thread. A null parse result ends the chain with a toast.
     */
    @UiThread
    public void handleKeyResponse(String data) {
        Key key = JSON.parseObject(data, Key.class);
        if (key != null) {
            sendKeyLogin(key);
        } else {
            dismissLoadingDialog();
            AppContext.showToast("账户登录失败！");
        }
    }

    /**
     * Sends the phone and ID text exactly as typed. sendSmsCode only gets here after
     * validateIdAndPhone has passed, so both have already passed their format checks.
     */
    public void requestSmsCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phoneEdit.getText().toString());
        map.put("id_no", idNoEdit.getText().toString());
        String content = ApiClient.buildContent(map, "upp2002", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: " + content);
        RequestParams rp = new RequestParams();
        rp.a("content", content);
        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.citizencard.example:8080/api", rp, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                dismissLoadingDialog();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg) {
                LogUtils.a("requstSuc,Sysreply: " + arg.result);
                if (!StringUtil.isEmpty(arg.result)) {
                    Response response = JSON.parseObject(arg.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        handleSmsResponse(JSON.toJSONString(response.getData()));
                    } else {
                        dismissLoadingDialog();
                        // Only the input-mismatch message is replaced, with a prompt to recheck
                        // the input. Any other server error is shown as ErrorMessages maps it.
                        if (getString(R.string.error_input_mismatch).equals(ErrorMessages.getMessage(response.getHeader(), AppLoginActivity.this))) {
                            AppContext.showToast("输入有误,请核对");
                        } else {
                            AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), AppLoginActivity.this));
                        }

                    }
                } else {
                    dismissLoadingDialog();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * On success the ID field, the phone field and the send button are locked until the
     * countdown's onFinish unlocks them. That keeps the numbers sendKeyLogin reads the same as the
     * ones the code was requested for. Focus moves to the code field.
     */
    @UiThread
    public void handleSmsResponse(String data) {
        dismissLoadingDialog();
        Sms sms = JSON.parseObject(data, Sms.class);
        if (sms != null) {
            idNoEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            sendSmsButton.setEnabled(false);
            smsCodeEdit.setFocusable(true);
            smsCodeEdit.setFocusableInTouchMode(true);
            smsCodeEdit.requestFocus();
            AppContext.showShortToast("验证码发送成功");
            startCountdown();
            // Stored after the countdown starts. A null Sms takes the else branch, and smsSeq
            // keeps its earlier value.
            smsSeq = sms.getSms_seq();
        } else {
            AppContext.showShortToast("验证码发送失败");
        }
    }

    /**
     * Final SMS-login request. It puts the key and token from the Key, the ID, phone, service
     * password and code fields, smsSeq, the platform and the push registration ID into the
     * "upp2011" body.
     */
    public void sendKeyLogin(final Key key) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key.getKey());
        map.put("token", key.getToken());
        map.put("id_no", idNoEdit.getText().toString());
        map.put("phone", phoneEdit.getText().toString());
        map.put("password", servicePasswordEdit.getText().toString());
        map.put("sms_seq", smsSeq);
        map.put("sms_code", smsCodeEdit.getText().toString());
        map.put("platform","ANDROID");
        map.put("deviceid", JPushInterface.getRegistrationID(AppLoginActivity.this));
        String content = ApiClient.buildContent(map, "upp2011", AppContext.getInstance().getToken());
        LogUtils.a("ReqJson: upp2011");
        RequestParams rp = new RequestParams();
        rp.a("content", content);
        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.citizencard.example:8080/api", rp, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                dismissLoadingDialog();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg) {
                LogUtils.a("requstSuc,Sysreply: " + arg.result);
                if (!StringUtil.isEmpty(arg.result)) {
                    Response response = JSON.parseObject(arg.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        handleUserResponse(JSON.toJSONString(response.getData()));
                    } else {
                        dismissLoadingDialog();
                        // The service password is cleared on every rejection from the server,
                        // whatever the error. Three known messages get their own toasts, and any
                        // other message is shown as ErrorMessages maps it.
                        servicePasswordEdit.setText("");
                        if (getString(R.string.error_input_mismatch).equals(ErrorMessages.getMessage(response.getHeader(), AppLoginActivity.this))) {
                            AppContext.showToast("输入有误,请核对");
                        } else if (getString(R.string.error_sms_code).equals(ErrorMessages.getMessage(response.getHeader(), AppLoginActivity.this))) {
                            AppContext.showToast("短信验证码错误,请核对");
                        } else if (getString(R.string.error_service_password).equals(ErrorMessages.getMessage(response.getHeader(), AppLoginActivity.this))) {
                            AppContext.showToast("服务密码不正确");
                        } else {
                            AppContext.showToast(ErrorMessages.getMessage(response.getHeader(), AppLoginActivity.this));
                        }
                    }
                } else {
                    dismissLoadingDialog();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
    }

    /**
     * The phone typed on this screen is set on the user before saving, overwriting any phone the
     * response carried. finish then closes the screen.
     */
    @UiThread
    public void handleUserResponse(String data) {
        dismissLoadingDialog();
        AppUser user = JSON.parseObject(data, AppUser.class);
        if (user != null) {
            user.setPhone(phoneEdit.getText().toString());
            AppContext.getInstance().saveUser(user);
            finish();
        } else {
            AppContext.showToast("登录失败！");
        }
    }

    /**
     * Password-login counterpart of handleUserResponse. It saves the user exactly as parsed and
     * does not set the phone.
     */
    @UiThread
    protected void saveUserAndFinish(AppUser user) {
        AppContext.getInstance().saveUser(user);
        finish();
    }

    /**
     * Uses the two-argument buildContent, so unlike the SMS requests no token from AppContext goes
     * in. The parameter named phone carries whichever username passed attemptLogin, either an ID
     * card number or a mobile number.
     */
    void requestLogin(String phone, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginname", phone);
        map.put("password", password);
        map.put("platform","ANDROID");
        map.put("deviceid", JPushInterface.getRegistrationID(AppLoginActivity.this));
        String content = ApiClient.buildContent(map,"zww0001");
        LogUtils.a("ReqJson: zww0001");
        RequestParams rp = new RequestParams();
        rp.a("content", content);
        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.citizencard.example:8080/api", rp, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.a("requstSuc,SysreplyFail: " + msg);
                dismissLoadingDialog();
                AppContext.showToast(getString(R.string.network_request_error));
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg) {
                LogUtils.a("requstSuc,Sysreply: " + arg.result);
                if (!StringUtil.isEmpty(arg.result)) {
                    // The dialog is dismissed before parsing, so all three outcomes below leave it
                    // closed.
                    dismissLoadingDialog();
                    response = JSON.parseObject(arg.result, Response.class);
                    if (response.getHeader().getSuccflag() == 1) {
                        // Turning the data back into JSON text lets it be parsed into an AppUser.
                        appUser = JSON.parseObject(JSON.toJSONString(response.getData()), AppUser.class);
                        saveUserAndFinish(appUser);
                    } else if ("1010".equals(response.getHeader().getErrorcode())){
                        // 1010: the account has to pass real-name verification first
                        AppContext.showToast("您未完成认证，需要先进行实名认证");
                        // For this error code the data field is expected to be a String, which is
                        // passed straight to the real-name page.
                        String data = (String) response.getData();
                        Navigator.openRealNameAuth(AppLoginActivity.this, data);
                    } else {
                        // Only the password is cleared, and the username stays for a retry.
                        clearPasswordInput();
                        AppContext.showToast(ErrorMessages.getMessage(response.getHeader(),AppLoginActivity.this));
                    }
                } else {
                    dismissLoadingDialog();
                    AppContext.showToast(getString(R.string.server_data_error));
                }
            }
        });
        // Only this request adds its handler to httpHandlers. The SMS-flow requests just overwrite
        // httpHandler.
        httpHandlers.add(httpHandler);
    }

    /**
     * Navigates with Navigator.goBack, then finishes this screen.
     */
    @Override
    public void doBack(View view) {
        Navigator.goBack(this);
        finish();
    }

    /**
     * onViewChanged calls this after binding, so none of the six fields holds focus when the
     * screen first shows.
     */
    public void clearAllFocus() {
        usernameEdit.clearFocus();
        passwordEdit.clearFocus();
        idNoEdit.clearFocus();
        phoneEdit.clearFocus();
        smsCodeEdit.clearFocus();
        servicePasswordEdit.clearFocus();
    }

    /**
     * Every Enter key event is consumed, on both key down and key up, so Enter never reaches the
     * focused view. It also hides the soft keyboard when the input method is active and a view has
     * focus. All other keys go through the normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive() && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true when a check fails, after showing one toast, and returns false only when every
     * check passes. The order is: network, empty ID (focus moves there), empty phone (focus moves
     * there), ID format, then phone format. For example, a filled ID with an empty phone stops at
     * the phone check, so a badly formatted ID is only reported once a phone has been entered.
     */
    private boolean validateIdAndPhone() {
        if (!NetworkUtil.isNetworkConnected()) {
            AppContext.showShortToast(R.string.network_not_available);
        } else if (idNoEdit.length() == 0) {
            AppContext.showShortToast("请输入身份证号");
            idNoEdit.requestFocus();
        } else if (phoneEdit.length() == 0) {
            AppContext.showShortToast("请输入手机号");
            phoneEdit.requestFocus();
        } else if (!FormatValidator.isIdCardNumber(idNoEdit.getText().toString())){
            AppContext.showShortToast("身份证号输入格式错误");
        } else if (!FormatValidator.isMobileNumber(phoneEdit.getText().toString())){
            AppContext.showShortToast("手机号码输入格式错误");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Uses the same rule that true means stop. The code and service password are only checked for
     * being non-empty, and their format is not checked.
     */
    private boolean validateSmsAndPassword() {
        if (!NetworkUtil.isNetworkConnected()) AppContext.showShortToast(R.string.network_not_available);
        else if (smsCodeEdit.length() == 0) {
            AppContext.showShortToast(R.string.login_sms_code_empty);
            smsCodeEdit.requestFocus();
        } else if (servicePasswordEdit.length() == 0) {
            AppContext.showShortToast(R.string.login_service_password_empty);
            servicePasswordEdit.requestFocus();
        } else {
            return false;
        }
        return true;
    }

    /**
     * The countdown shows on sendSmsButton. Its onFinish re-enables the ID field, the phone field
     * and the button and shows the resend text, and it is the only place that undoes the locks set
     * by handleSmsResponse.
     */
    private void startCountdown() {
        CountdownTimer cdt = new CountdownTimer(sendSmsButton, 60, 1);
        cdt.setCountDownListener(new CountdownTimer.CountDownListener() {
            @Override
            public void onFinish() {
                idNoEdit.setEnabled(true);
                phoneEdit.setEnabled(true);
                sendSmsButton.setEnabled(true);
                sendSmsButton.setText(R.string.sms_resend);
            }
        });
        cdt.start();
    }
}
