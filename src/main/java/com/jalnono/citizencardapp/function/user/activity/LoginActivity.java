/*
 * Runs the login screen in two modes: account plus password, or phone plus SMS code, chosen by
 * login_style. Text watchers and the agreement checkbox enable the login button. prepareLogin
 * checks the fields and sends either sendLoginRequest or SMSLogin, and both replies go through
 * loginjudge. loginjudge checks that the RSA-decrypted nonce in the reply equals the one saved to
 * shared preferences before the request. It then either starts face verification through
 * startAliFace or calls getUserDetailData, which stores the user data, posts login events and
 * opens the main screen. SMS7 requests a code and starts a 60-second countdown on the code button.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanriza.keyboard.constant.PasswordStrength;
import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.encodeutils.RSAUtils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.bean.U085Req;
import com.jalnono.citizencardapp.function.user.bean.U085Resp;
import com.jalnono.citizencardapp.function.user.entity.req.LoginReq;
import com.jalnono.citizencardapp.function.user.entity.req.Sms7Req;
import com.jalnono.citizencardapp.function.user.entity.req.U107Req;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserResp;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.eventbus.PwdStrengthEvent;
import com.jalnono.citizencardapp.utils.log.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/***
 * 登录注册页面
 */
public class LoginActivity extends BaseActivity implements Myapplication.ActivityLifecLintener {

    /**
     * View fields are filled by ButterKnife.bind in onCreate, so they are null until that call has
     * run.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;
    @BindView(R.id.tv_login_method1)
    TextView mTvLoginMethod1;
    @BindView(R.id.line_password)
    LinearLayout linePassword;
    @BindView(R.id.auth_code)
    Button authCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.line_code)
    LinearLayout lineCode;
    @BindView(R.id.other_login_style)
    TextView otherLoginStyle;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.prvice_text)
    TextView prviceText;
    @BindView(R.id.select)
    AppCompatCheckBox select;
    /**
     * Security keyboard attached to mEdtPassword in init; the password sent to the server comes
     * from its getCipher(), not from the EditText.
     */
    UnionSecurityKeyboard keyboard;
    /**
     * Verification service built fresh in startAliFace each time face verification starts.
     */
    private IService mService;
    /**
     * Countdown for the SMS code button; it stays null until the first successful code request.
     */
    TimeCount timeCount;
    String pwd;
    /**
     * Shared by the phone, password and code fields, so a change in any of them re-evaluates
     * whether login is allowed for the current mode.
     */
    TextWatcher listener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEdtPhoneNumber.getText().toString().trim();
            // Password mode needs at least 11 phone chars, a password of 6 to 20 chars and the
            // agreement ticked; e.g. phone "13800000000" with password "abc12" (5 chars) keeps the
            // button disabled.
            if (login_style == 1) {
                String password = mEdtPassword.getText().toString().trim();
                // phone.length() >= 11 also accepts longer input such as an ID number, which this
                // mode's hint allows.
                if (phone.length() >= 11 && password.length() >= 6 && password.length() < 21 && selected) {
                    mBtnLogin.setBackgroundResource(R.drawable.login_but_select);
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                    // Both branches set the same background, so only the enabled state shows the
                    // difference.
                    mBtnLogin.setBackgroundResource(R.drawable.login_but_select);
                }
            } else {
                // Code mode needs at least 11 phone chars, a code of at least 6 chars and the
                // agreement ticked; prepareLogin later demands exactly 11 and exactly 6.
                String code = edtCode.getText().toString().trim();
                if (phone.length() >= 11 && code.length() >= 6 && selected) {
                    mBtnLogin.setBackgroundResource(R.drawable.login_but_select);
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setBackgroundResource(R.drawable.login_but_select);
                }
            }
        }
    };
    /**
     * Password strength reported by the keyboard at the last password login; getUserDetailData
     * reads it, and it stays 0 if only SMS login was used.
     */
    private int pwdStrength = 0;

    /**
     * Keyboard callbacks are all no-ops; input is read from the keyboard only when the login
     * request is built.
     */
    UnionKeyboardListener listener1 = new UnionKeyboardListener() {
        @Override
        public void onInputFull(String value) {

        }

        @Override
        public void onShow(String numberType) {

        }

        @Override
        public void onDismiss(String value) {

        }

        @Override
        public void onClear(String value) {

        }

        @Override
        public void onInput(String value) {

        }

        @Override
        public void onDelete(String value) {

        }

        @Override
        public void onConfirm(String value) {
        }
    };
    /**
     * Mirrors the agreement checkbox; the text watcher, prepareLogin and the code button all
     * refuse to proceed while it is false.
     */
    boolean selected = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen right after super.onCreate so the @BindView fields and @OnClick
        // handler are wired before any of them are used.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the typed phone number and password text when the screen is destroyed.
        mEdtPhoneNumber.getText().clear();
        mEdtPassword.getText().clear();
    }

    @Override
    protected void init() {
        // login_style starts at 2, so the screen opens in SMS code mode unless it was changed
        // first.
        if (login_style == 2) {
            linePassword.setVisibility(View.GONE);
            lineCode.setVisibility(View.VISIBLE);
            otherLoginStyle.setText("密码登录");
            mTvForgetPwd.setVisibility(View.GONE);
            middleTitle.setText("短信验证码登录");
            mEdtPhoneNumber.setHint("请输入手机号码");
        } else {
            linePassword.setVisibility(View.VISIBLE);
            lineCode.setVisibility(View.GONE);
            otherLoginStyle.setText("验证码登录");
            mTvForgetPwd.setVisibility(View.VISIBLE);
            middleTitle.setText("密码登录");
            mEdtPhoneNumber.setHint("请输入手机号码/身份证号码");
        }

        // The keyboard is bound to the password field here, so the R.id.edt_password click and
        // sendLoginRequest depend on init having run.
        keyboard = UnionEncrypUtils.ShowPwdKeyboard(this, listener1, mEdtPassword);
        select.setChecked(false);
        // Ticking the box enables the button directly without checking the fields; unticking
        // always disables it, and prepareLogin re-checks everything on click.
        select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    selected = true;
                    mBtnLogin.setEnabled(true);
                } else {
                    selected = false;
                    mBtnLogin.setEnabled(false);
                }
            }
        });
        mEdtPhoneNumber.addTextChangedListener(listener);
        mEdtPassword.addTextChangedListener(listener);
        edtCode.addTextChangedListener(listener);
        // Indices for the spans below: six leading characters, then 《隐私协议》 at 6 to 11, & at 12 and
        // 《用户协议》 at 13 to 18, for a length of 19.
        SpannableString spanableInfo = new SpannableString("已阅读并接受《隐私协议》&《用户协议》");
        // length() - 6 = 13 to 19 covers exactly 《用户协议》, colouring it as a link.
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_338AFB)),
                spanableInfo.length() - 6, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opens the in-app web page with the title 用户协议, using the BaseConst.PRESEON_PRIVATE URL.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, MainWebActivity.class);
                intent.putExtra("type", "new");
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", BaseConst.PRESEON_PRIVATE);
                startActivity(intent);
            }

            // Overriding updateDrawState without calling super keeps the colour from the
            // ForegroundColorSpan and drops the default underline.
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, spanableInfo.length() - 6, spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置超链接

        // Range 6 to 12 covers exactly 《隐私协议》.
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_338AFB)),
                6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opens the same BaseConst.PRESEON_PRIVATE URL as the other link, only with the title
        // 隐私协议.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, MainWebActivity.class);
                intent.putExtra("type", "new");
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", BaseConst.PRESEON_PRIVATE);
                startActivity(intent);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置超链接
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        prviceText.setMovementMethod(LinkMovementMethod.getInstance());
        prviceText.setText(spanableInfo);


        // A non-empty "preGettoken" extra in the launching intent triggers preGetToken once the
        // screen is set up.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("preGettoken"))) {
            preGetToken();
        }
    }

    @Override
    public void onServiceStart() {

    }

    /**
     * 定义单击事件
     */
    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_to_register, R.id.edt_password, R.id.tv_login_method1, R.id.other_login_style, R.id.auth_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                /**点击登录*/
                prepareLogin();
                break;
            case R.id.tv_forget_pwd:
                /**忘记密码*/
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.tv_to_register://马上注册，跳转注册界面
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login_method1://其他登录方法
                // Launched with request code 1; a result code of 1 from it finishes this screen in
                // onActivityResult.
                Intent intent = new Intent(this, OtherLoginActivity.class);
                intent.putExtra("jumpflag", 0);
                startActivityForResult(intent, 1);
                break;
            case R.id.edt_password:
                /**弹出数字键盘*/
                hideSoftInput(mEdtPassword);
                keyboard.setCanceledOnTouchOutside(true);
                keyboard.show();
                break;
            case R.id.other_login_style:
                // Switching mode cancels any running code countdown and calls onFinish directly,
                // so its finish handling runs now instead of after the countdown ends.
                if (timeCount != null) {
                    timeCount.cancel();
                    timeCount.onFinish();
                }
                if (login_style == 1) {
                    login_style = 2;
                    // Leaving password mode clears the security keyboard input, so the next
                    // password login cannot send an old cipher.
                    keyboard.clearInput();
                    linePassword.setVisibility(View.GONE);
                    lineCode.setVisibility(View.VISIBLE);
                    otherLoginStyle.setText("账号密码登录");
                    mTvForgetPwd.setVisibility(View.GONE);
                    middleTitle.setText("短信验证码登录");
                    mEdtPhoneNumber.setHint("请输入手机号码");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.new_login_code2);
                    // A null drawable returns early, skipping only the icon update; the mode has
                    // already been switched by then.
                    if (drawable == null) return;
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    otherLoginStyle.setCompoundDrawables(null, drawable, null, null);
                } else {
                    login_style = 1;
                    linePassword.setVisibility(View.VISIBLE);
                    lineCode.setVisibility(View.GONE);
                    otherLoginStyle.setText("验证码登录");
                    mTvForgetPwd.setVisibility(View.VISIBLE);
                    // Leaving code mode clears the typed code, which also makes the text watcher
                    // re-check the button state.
                    edtCode.setText("");
                    middleTitle.setText("账号密码登录");
                    mEdtPhoneNumber.setHint("请输入手机号码/身份证号码");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.new_login_pass);
                    if (drawable == null) return;
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    otherLoginStyle.setCompoundDrawables(null, drawable, null, null);
                }
                break;
            case R.id.auth_code:
                // A code is requested only when the agreement is ticked and the trimmed phone has
                // exactly 11 chars; "1380000000" (10 chars) shows the wrong-number toast.
                if (!selected) {
                    showToast("请先阅读并勾选隐私协议内容");
                    return;
                }
                if (!TextUtils.isEmpty(mEdtPhoneNumber.getText().toString().trim()) && mEdtPhoneNumber.getText().toString().trim().length() == 11) {
                    SMS7(mEdtPhoneNumber.getText().toString().trim());
                } else {
                    showToast("请输入正确手机号");
                }
                break;
        }
    }

    /**
     * 1 means account/password login, 2 means SMS code login; click handlers and the text watcher
     * read and switch it.
     */
    private int login_style = 2;//1是账号登录，2是验证码登录

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1002 any result other than 1 finishes here, and the next check finishes
        // on 1, so request 1002 always ends this screen.
        if (requestCode == 1002 && resultCode != 1) {
            finish();
        }
        // Result code 1 finishes the screen whatever the request code was, e.g. a successful
        // return from OtherLoginActivity launched with code 1.
        if (resultCode == 1) {
            finish();
        }
    }

    private void prepareLogin() {
        // Password mode only checks that the fields are non-empty, untrimmed, while code mode
        // demands exact lengths.
        if (login_style == 1) {
            if (TextUtils.isEmpty(mEdtPhoneNumber.getText())) {
                showToast("请输入用户名");
                return;
            }
            if (TextUtils.isEmpty(mEdtPassword.getText())) {
                showToast("请输入密码");
                return;
            }
            if (!selected) {
                showToast("请勾选隐私协议");
                return;
            }
            // The progress dialog is shown before the request; every success and error callback
            // hides it.
            showProgressDialog();
            sendLoginRequest();
        } else {
            // Requires a trimmed phone of exactly 11 chars and a trimmed code of exactly 6 chars,
            // in that order, each failure with its own toast.
            if (TextUtils.isEmpty(mEdtPhoneNumber.getText().toString().trim()) || mEdtPhoneNumber.getText().toString().trim().length() != 11) {
                showToast("请输入正确手机号");
                return;
            }
            if (TextUtils.isEmpty(edtCode.getText().toString().trim()) || edtCode.getText().toString().trim().length() != 6) {
                showToast("请输正确手机验证码");
                return;
            }
            if (!selected) {
                showToast("请勾选隐私协议");
                return;
            }
            showProgressDialog();
            SMSLogin(mEdtPhoneNumber.getText().toString().trim(), edtCode.getText().toString().trim());
        }

    }

    /**
     * 账号密码登录，随机 nonce 存本地，用于校验返回数据
     */
    private void sendLoginRequest() {

        LoginReq loginReq = new LoginReq();
        // The account name is sent only after PswUntils.en3des, never as typed text.
        loginReq.login_no = PswUntils.en3des(mEdtPhoneNumber.getText().toString());
        // Strength is read before the cipher so getUserDetailData can later post a weak-password
        // event.
        pwdStrength = keyboard.getPasswordStrength().getStrength();
        keyboard.getCipher();
        // The password value comes from the keyboard cipher passed through
        // UnionEncrypUtils.UnionEncrypt.
        loginReq.pwd = UnionEncrypUtils.UnionEncrypt(keyboard.getCipher());
        loginReq.login_type = "1";
        // A fresh random nonce goes into the request and is saved under "nonce" in shared
        // preferences; loginjudge compares it with the nonce returned in the reply.
        String nonce = StringUtils.getRandomStr();
        loginReq.nonce = nonce;
        SharePerfUtils.putString(this, "nonce", nonce);

        UserResponsibly.getInstance(this).postLogin(loginReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                // The raw reply is parsed with Gson into UserResp and then handled by the same
                // loginjudge path used for SMS login.
                UserResp loginResp = new Gson().fromJson(o.toString(), UserResp.class);
                loginjudge(loginResp);
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * Shared by password and SMS login; it must run after the request saved its nonce, or the
     * comparison below fails.
     */
    private void loginjudge(UserResp loginResp) {
        //人脸识别返回不一样，得到了certifyid
        if (loginResp.result.equals("0")) {
            // When need_face is "1", the reply carries certify_id and login_name instead of a
            // session, so face verification must finish before the user details can be loaded.
            if (!TextUtils.isEmpty(loginResp.need_face) && TextUtils.equals("1", loginResp.need_face)) {//等于1的话则需要人脸识别
                try {
                    // The reply nonce is hex-decoded, decrypted by RSAUtils.decrypt with the
                    // embedded key string and compared with the saved nonce; any mismatch or
                    // exception shows the same "登录数据异常" toast.
                    if (RSAUtils.decrypt("MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgCVQyIYXCUDmw7xtpI6m31+NnoJQDph9nIOHeQeuZmu84DvK/8tWqWKiTo64BGhfAbAlO87S+lY/Kemf0GUe0a8p7CAvMQzBSMXHDZbwUMwmDoGwtQZjbJcX/q5zl6JmDCY7ULr9D1knVqI9uq9fZzevzSbmxxLZ7EMZcfaOUg0h4OmcmHLZoQYUGXGxKUG3GNTn0jrK+cVk2h0d+AoH+8LKoIRu7JPG/uqN/XeovhOFvFNXq5Tjjv/aHiAnX4SFJTsPli7skCMziQSQOf8xJCdtimpCDexpnhwKWZjttZAj+l/01UEluqRkTlW1qsyalvInRwLAOCK12C1enflctLn/1/0CRoXwmI8+TuoMHXXEQv9FN1SsjQGJdQMH6bg1RmXtBdEVoGVnu1h9EkEpe2wFaR39MpVZRt5yBhqg0cOC3MwhaUtnRDvh27DTbyP768COYJKBM6wRdd95TEku8nbJDlqqLzmW/4FU7vPtPUNYVDgzGW9MzbL0Oibc0Fh6OhGqgfjNwAD0N7Ta2dPO5gWlkHJUbRen52HkMjmdD9wMRw6Rf1z7Azav1qnK97pS5eSJOiQ748EIlqUmNfJYYO3joqCL/lTlCiF48bJK4DKtFRr0WZQFmIwsZkW4Qy3+yP7bOzkCi6JA/fFKEKGUniTjADgiFD1+doBGLdHqWN5SxO3NPcJOrUa0ZUJRDc28X2DpuSNKro/YrLaSKaG4GtUpbweTjyAO3jTwZCqpDgeCOrO/kwv63/iIW02C+wNLAtTH8vfLwuSAU+yFJ13HvghaH6rOQwZ0LA0", RSAUtils.hexStringToBytes(loginResp.nonce)).equals(SharePerfUtils.getString(this, "nonce"))) {
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The auth dialog starts face verification only when the user
                                // clicks it, passing the certify id and login name from this
                                // reply.
                                startAliFace(loginResp.certify_id, loginResp.login_name);
                            }
                        });
                    } else {
                        showToast("登录数据异常，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("登录数据异常，请重试");
                }

            } else if (loginResp.result.equals("0") && !StringUtils.isEmpty(loginResp.login_name) && !StringUtils.isEmpty(loginResp.ses_id)) {//没有识别并且等于0的话
                try {
                    if (RSAUtils.decrypt("MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgCVQyIYXCUDmw7xtpI6m31+NnoJQDph9nIOHeQeuZmu84DvK/8tWqWKiTo64BGhfAbAlO87S+lY/Kemf0GUe0a8p7CAvMQzBSMXHDZbwUMwmDoGwtQZjbJcX/q5zl6JmDCY7ULr9D1knVqI9uq9fZzevzSbmxxLZ7EMZcfaOUg0h4OmcmHLZoQYUGXGxKUG3GNTn0jrK+cVk2h0d+AoH+8LKoIRu7JPG/uqN/XeovhOFvFNXq5Tjjv/aHiAnX4SFJTsPli7skCMziQSQOf8xJCdtimpCDexpnhwKWZjttZAj+l/01UEluqRkTlW1qsyalvInRwLAOCK12C1enflctLn/1/0CRoXwmI8+TuoMHXXEQv9FN1SsjQGJdQMH6bg1RmXtBdEVoGVnu1h9EkEpe2wFaR39MpVZRt5yBhqg0cOC3MwhaUtnRDvh27DTbyP768COYJKBM6wRdd95TEku8nbJDlqqLzmW/4FU7vPtPUNYVDgzGW9MzbL0Oibc0Fh6OhGqgfjNwAD0N7Ta2dPO5gWlkHJUbRen52HkMjmdD9wMRw6Rf1z7Azav1qnK97pS5eSJOiQ748EIlqUmNfJYYO3joqCL/lTlCiF48bJK4DKtFRr0WZQFmIwsZkW4Qy3+yP7bOzkCi6JA/fFKEKGUniTjADgiFD1+doBGLdHqWN5SxO3NPcJOrUa0ZUJRDc28X2DpuSNKro/YrLaSKaG4GtUpbweTjyAO3jTwZCqpDgeCOrO/kwv63/iIW02C+wNLAtTH8vfLwuSAU+yFJ13HvghaH6rOQwZ0LA0", RSAUtils.hexStringToBytes(loginResp.nonce)).equals(SharePerfUtils.getString(this, "nonce"))) {
                        // LOCK_TIME is reset to 0 only after the nonce check passes, just before
                        // the user details are requested.
                        SharePerfUtils.putLong(this, "LOCK_TIME", 0L);
                        getUserDetailData(loginResp);
                    } else {
                        showToast("登录数据异常，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("登录数据异常，请重试");
                }
            } else {
                hideProgressDialog();
                showToast(loginResp.msg);
            }
        } else {
            hideProgressDialog();
            showToast(loginResp.msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the status bar colour each time the screen resumes.
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.D5E4F8));
    }

    private void startAliFace(String certify_id, final String loginno) {

        // READ_PHONE_STATE must be granted before the verification service starts; if it is
        // refused, an explanatory dialog is shown and nothing is started.
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                // Parameters for the verification SDK: bizCode "FACE_SDK" and the certify id from
                // the login reply.
                Map<String, Object> pat = new HashMap<>();
                pat.put("bizCode", "FACE_SDK");
                pat.put("certifyId", certify_id);
                // 启动验证服务
                mService = ServiceFactory.create(LoginActivity.this).build();

                mService.startService(pat, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> map) {
                        // The SDK's result map is turned into JSON with fastjson and read back
                        // with Gson, so its keys must match SearchFaceBean's field names, such as
                        // resultStatus.
                        String json = JSON.toJSONString(map);
                        Gson gson = new Gson();
                        SearchFaceBean faceResult = gson.fromJson(json, SearchFaceBean.class);
                        // Only status "9000" goes on to the server check; every other status hides
                        // the dialog and shows a toast, with the raw status appended for codes
                        // that have no message of their own.
                        if ("9000".equals(faceResult.resultStatus)) {
                            U085Req u085Req = new U085Req();
                            u085Req.certify_id = certify_id;
                            u085Req.login_name = loginno;
                            // The server is asked to confirm the face result for this certify id
                            // and login name, and its reply supplies the session id.
                            UserResponsibly.getInstance(LoginActivity.this).getLoginReface(u085Req, new BaseResponsably.ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    hideProgressDialog();
                                    U085Resp loginResp = new Gson().fromJson(o.toString(), U085Resp.class);
                                    if (TextUtils.equals("0", loginResp.result)) {
                                        SharePerfUtils.putLong(LoginActivity.this, "LOCK_TIME", 0L);
                                        // A UserResp is built from the login name and the new
                                        // session id, so getUserDetailData can be shared with the
                                        // non-face path.
                                        UserResp userResp = new UserResp();
                                        userResp.login_name = loginno;
                                        userResp.ses_id = loginResp.getSes_id();
                                        getUserDetailData(userResp);
                                    } else {
                                        showToast(loginResp.msg);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    hideProgressDialog();
                                    showToast(error);
                                }
                            });
                        } else if ("6004".equals(faceResult.resultStatus)) {
                            hideProgressDialog();
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        } else if ("6005".equals(faceResult.resultStatus)) {
                            hideProgressDialog();
                            showToast("API 限流中");
                        } else if ("4002".equals(faceResult.resultStatus)) {
                            hideProgressDialog();
                            showToast("没有赋予摄像头权限");
                        } else {
                            hideProgressDialog();
                            ToastUtils.showToast(LoginActivity.this, "调用人脸识别失败" + faceResult.resultStatus);
                        }
                    }
                });
            }

            @Override
            public void forbitedPermissons(String[] permissons) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });
    }

    private void timeCountDown() {
        // 60000 ms total with a 1000 ms tick gives 60 ticks, driving the authCode button.
        timeCount = new TimeCount(60000L, 1000L, authCode);
        timeCount.start();
    }

    /**
     * 获取短信验证码
     */
    private void SMS7(String phone) {

        Sms7Req sms7Req = new Sms7Req();
        // The phone number is passed through PswUntils.en3des before it is sent, as in the other
        // requests.
        sms7Req.mobile = PswUntils.en3des(phone);
        UserResponsibly.getInstance(this).smsLogin(sms7Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                BaseResponseModel sms7Resp = new Gson().fromJson(o.toString(), BaseResponseModel.class);
                // The server message is shown for every reply, but the countdown starts only when
                // result is "0", so a rejected request leaves the button usable.
                showToast(sms7Resp.msg);
                if (sms7Resp.result.equals("0")) {
                    timeCountDown();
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
     * 短信验证码登录
     */
    private void SMSLogin(String phone, String code) {

        U107Req u107Req = new U107Req();
        // The phone is encrypted like in SMS7, while auth_code is sent as typed.
        u107Req.mobile = PswUntils.en3des(phone);
        u107Req.auth_code = code;
        // Same nonce scheme as sendLoginRequest: the saved value is overwritten for each attempt,
        // so loginjudge always checks against the latest request.
        String nonce = StringUtils.getRandomStr();
        u107Req.nonce = nonce;
        SharePerfUtils.putString(this, "nonce", nonce);
        UserResponsibly.getInstance(this).smsLogin2(u107Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                UserResp loginResp = new Gson().fromJson(o.toString(), UserResp.class);
                loginjudge(loginResp);
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    private void getUserDetailData(UserResp resp) {
        // The key bean is built from the login name and session id in the reply, so a reply
        // missing them gives empty keys.
        UserKeyBean keyBean = new UserKeyBean();
        keyBean.login_name = resp.login_name;
        keyBean.ses_id = resp.ses_id;
        UserResponsibly.getInstance(this).postUserDetailMessage(keyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();

                UserDetailMessageResp userDetailRes = new Gson().fromJson(o.toString(), UserDetailMessageResp.class);

                if (userDetailRes.result.equals("0")) {
                    // User key and detail are saved before the login event is posted, so the
                    // event's listeners can read them.
                    SharePerfUtils.setUserkeyBean(LoginActivity.this, keyBean);
                    SharePerfUtils.setUserDetailBean(LoginActivity.this, userDetailRes);
                    RxBus.getDefault().post(new UserLoginEvent(true));

                    // A weak-password event is posted only when 0 < pwdStrength < the strength of
                    // PasswordLenMoreThanFiveIncludeAllCharacterType; after SMS-only logins it
                    // stays 0 and nothing is posted.
                    if (pwdStrength > 0 && pwdStrength < PasswordStrength.PasswordLenMoreThanFiveIncludeAllCharacterType.getStrength()) {
                        EventBus.getDefault().post(new PwdStrengthEvent(pwdStrength));
                    }

                    // isCareVersion picks the care-version main screen or the standard one; this
                    // screen then finishes either way.
                    if (isCareVersion()) {
                        startActivity(new Intent(LoginActivity.this, CareVersionMainActivity.class));
                    } else {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    }

                    finish();
                } else {

                    // On a non-"0" result nothing is stored and the screen stays open with the
                    // server message.
                    showToast(userDetailRes.msg);
                }


            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

}
