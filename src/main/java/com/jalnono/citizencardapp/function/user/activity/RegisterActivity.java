/*
 * Drives a two-stage phone registration screen. In the first stage the user enters a phone number,
 * requests an SMS code (getCode, then sendGetCodeRequest) and, once the agreement box is ticked,
 * has the code checked by the server (codeJudge, then sendCodeJudgeRequest). Success there stores
 * action_no and the phone number and swaps the SMS panel for the password panel. In the second
 * stage prepareRegister validates both secure-keyboard password fields and sends the register
 * request. On success the user details are fetched, saved and announced on RxBus before SmActivity
 * opens. The progress dialog opened before each request is closed in that request's callbacks.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SmsResp;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.req.GetSmsCodeReq;
import com.jalnono.citizencardapp.function.user.entity.req.RegisterReq;
import com.jalnono.citizencardapp.function.user.entity.req.SmsCodeJudgeReq;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserResp;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.edt_sms_code)
    EditText mEdtSmsCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    @BindView(R.id.ll_smscode_holder)
    LinearLayout mLlSmscodeHolder;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.edt_password_twice)
    EditText mEdtPasswordTwice;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Set only after the server accepts the SMS code; sendRegisterReq encrypts this saved copy
     * instead of rereading the input field.
     */
    private String mPhoneNumber;
    /**
     * Token returned by a successful code check and sent back unchanged in the register request;
     * it stays null until stage one succeeds.
     */
    String action_no;

    @BindView(R.id.ll_password_holder)
    LinearLayout mLlPasswordHolder;
    //密码框分别绑定键盘即可
    UnionSecurityKeyboard keyboard;
    /**
     * Bound to the confirmation field; prepareRegister compares its cipher with the one from
     * keyboard.
     */
    UnionSecurityKeyboard keyboard2;
    /**
     * Shared by both keyboards. The password is read on submit through getCipher and
     * getPasswordStrength rather than through these callbacks.
     */
    UnionKeyboardListener listener1 = new UnionKeyboardListener() {
        @Override
        public void onConfirm(String cipher) {

        }

        @Override
        public void onDelete(String cipher) {

        }

        @Override
        public void onInput(String cipher) {

        }

        @Override
        public void onClear(String cipher) {

        }

        @Override
        public void onShow(String text) {

        }

        @Override
        public void onDismiss(String text) {

        }

        @Override
        public void onInputFull(String text) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init() {
        // Each password field gets its own keyboard so that the two ciphers and strengths can be
        // checked separately later.
        keyboard = UnionEncrypUtils.ShowPwdKeyboard(RegisterActivity.this, listener1, mEdtPassword);
        keyboard2 = UnionEncrypUtils.ShowPwdKeyboard(RegisterActivity.this, listener1, mEdtPasswordTwice);
        // Called before the listener is attached, so it does not trigger it and selected stays
        // false.
        select.setChecked(false);
        select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the next-step button and the selected flag in step with the box;
                // setChecked with the value it already has does not notify again, so this cannot
                // loop.
                if (isChecked) {
                    mBtnNextStep.setEnabled(true);
                    selected = true;
                    select.setChecked(selected);
                } else {
                    mBtnNextStep.setEnabled(false);
                    selected = false;
                    select.setChecked(selected);
                }
            }
        });

        // Worked indices: the prefix 已阅读并接受 is 6 chars, 《隐私协议》 covers 6 to 12 (end exclusive), &
        // sits at 12, and 《用户协议》 covers 13 to 19 in this 19-char string, so length() - 6 = 13
        // selects the second title.
        SpannableString spannableString = new SpannableString("已阅读并接受《隐私协议》&《用户协议》");
        //超链接1
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_338AFB));
        // Colours the last six characters, that is 《用户协议》.
        spannableString.setSpan(foregroundColorSpan1, spannableString.length() - 6,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A tap on the last title opens MainWebActivity. The link colour comes from the
        // ForegroundColorSpan, so updateDrawState only has to remove the underline.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(RegisterActivity.this, MainWebActivity.class);
                intent.putExtra("type", "new");
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", BaseConst.PRESEON_PRIVATE);
                RegisterActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        //设置文本的点击事件
        spannableString.setSpan(clickableSpan1, spannableString.length() - 6,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //超链接2
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_338AFB));
        // Range 6 to 12, end exclusive, covers exactly 《隐私协议》.
        spannableString.setSpan(foregroundColorSpan2, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(RegisterActivity.this, MainWebActivity.class);
                intent.putExtra("type", "new");
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", BaseConst.PRESEON_PRIVATE);
                RegisterActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false); // 去掉下划线
            }
        };
        //设置文本的点击事件
        spannableString.setSpan(clickableSpan2, 6, 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The ClickableSpans only receive taps when LinkMovementMethod is set; without it the text
        // would not react.
        prviceText.setMovementMethod(LinkMovementMethod.getInstance());
        prviceText.setText(spannableString);
    }

    /**
     * One handler for every bound click. The IDs in the annotation decide which views are wired to
     * it in the binding class.
     */
    @OnClick({R.id.iv_back, R.id.btn_get_code, R.id.btn_next_step, R.id.btn_submit, R.id.edt_password, R.id.edt_password_twice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_psw:
                keyboard.show();
                break;
            case R.id.edt_psw_twice:
                keyboard2.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_next_step:
                // Checks the agreement flag again here, so the code check is never sent while the
                // box is unticked.
                if (selected) {
                    codeJudge();
                } else
                    showToast("请阅读并勾选《隐私协议》&《用户注册协议》");
                break;
            case R.id.btn_submit:
                prepareRegister();
                break;
            default:
                break;
        }
    }

    /**
     * First checks that the number is not empty, then checks its format with
     * StringUtils.checkPhone. Only a number that passes both opens the dialog and sends the
     * request, whose callbacks close the dialog again.
     */
    private void getCode() {
        if (TextUtils.isEmpty(mEdtPhoneNumber.getText())) {
            showToast("请输入手机号");
        } else if (!StringUtils.checkPhone(mEdtPhoneNumber.getText().toString())) {
            showToast("请输入正确格式的手机号");
        } else {
            showProgressDialog();
            sendGetCodeRequest();
        }
    }

    @BindView(R.id.select)
    AppCompatCheckBox select;
    @BindView(R.id.prvice_text)
    TextView prviceText;
    @BindView(R.id.relative_agree)
    RelativeLayout relativeAgree;


    /**
     * Requests the agreement URL with elec_type "01". Result "0" opens it in MainWebActivity,
     * "999996" goes to Utilss.Relogin, and any other result shows the server message.
     */
    private void Loadprotocol() {
        showProgressDialog("获取协议中");
        LocalProReq localProReq = new LocalProReq();
        localProReq.elec_type = "01";
        UserResponsibly.getInstance(RegisterActivity.this).sendGetLocal(localProReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                hideProgressDialog();
                LocalProBean localProBean = new Gson().fromJson(bean.toString(), LocalProBean.class);
                if (localProBean.getResult().equals("0")) {
                    Intent intent = new Intent(RegisterActivity.this, MainWebActivity.class);
                    intent.putExtra("title", "注册协议");
                    intent.putExtra("url", localProBean.getElec_url());
                    startActivity(intent);
                } else if (localProBean.getResult().equals("999996")) {
                    Utilss.Relogin(RegisterActivity.this);
                } else {
                    showToast(localProBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }


    /**
     * 倒计时
     */
    private void timeCountDown() {
        // 60 * 1000 = 60000 ms in total with 1000 ms steps, so 60 ticks; the button is handed over
        // so the countdown can drive it.
        new TimeCount(60 * 1000, 1000, mBtnGetCode).start();
    }

    /**
     * Mirrors the agreement box; written by its listener and read by onViewClicked.
     */
    boolean selected = false;

    /**
     * 获取验证码
     */
    private void sendGetCodeRequest() {
        GetSmsCodeReq getSmsCodeReq = new GetSmsCodeReq();
        getSmsCodeReq.sms_type = "01";
        getSmsCodeReq.ver_flag = "0";
        // login_name and mobile are both built from the same number, and each is passed through
        // PswUntils.en3des.
        getSmsCodeReq.login_name = PswUntils.en3des(mEdtPhoneNumber.getText().toString());
        getSmsCodeReq.mobile = PswUntils.en3des(mEdtPhoneNumber.getText().toString());

        UserResponsibly.getInstance(RegisterActivity.this).sendGetCodeRequest(getSmsCodeReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                hideProgressDialog();
                SmsResp resp = new Gson().fromJson(bean.toString(), SmsResp.class);
                // The countdown starts only on result "0", so a failed send leaves the button free
                // for another try; the server message is shown in either case.
                if (resp.result.equals("0")) {
                    timeCountDown();
                }
                showToast(resp.msg);
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 判断验证码
     */
    private void codeJudge() {
        // Uses the same phone checks as getCode, then also requires a non-empty SMS code.
        if (TextUtils.isEmpty(mEdtPhoneNumber.getText())) {
            showToast("请输入手机号");
        } else if (!StringUtils.checkPhone(mEdtPhoneNumber.getText().toString())) {
            showToast("请输入正确格式的手机号");
        } else if (TextUtils.isEmpty(mEdtSmsCode.getText())) {
            showToast("请输入验证码");
        } else {
            showProgressDialog();
            sendCodeJudgeRequest();
        }
    }

    /**
     * 判断验证码网络请求
     */
    private void sendCodeJudgeRequest() {
        SmsCodeJudgeReq req = new SmsCodeJudgeReq();
        req.mobile = PswUntils.en3des(mEdtPhoneNumber.getText().toString());
        req.sms_type = "01";
        // The code is sent as typed, while the phone number is passed through en3des.
        req.auth_code = mEdtSmsCode.getText().toString();

        UserResponsibly.getInstance(RegisterActivity.this).judgeCode(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object bean) {
                hideProgressDialog();
                SmsResp resp = new Gson().fromJson(bean.toString(), SmsResp.class);
                if (resp.result.equals("0")) {
                    // These steps move the screen to stage two: they save the token and the
                    // verified number, hide the SMS panel and agreement row, and show the password
                    // panel.
                    action_no = resp.action_no;//成功后保存这个
                    mPhoneNumber = mEdtPhoneNumber.getText().toString();
                    mLlSmscodeHolder.setVisibility(View.GONE);
                    mLlPasswordHolder.setVisibility(View.VISIBLE);
                    relativeAgree.setVisibility(View.GONE);
                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(RegisterActivity.this);
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.D5E4F8));
    }

    /**
     * 提交
     */
    private void prepareRegister() {
        // Checks run in order and the first failure shows its message. Each field must be
        // non-empty with a trimmed length of at least 8 and a keyboard strength of exactly 7, and
        // then the two ciphers must match.
        if (TextUtils.isEmpty(mEdtPassword.getText()) || mEdtPassword.getText().toString().trim().length() < 8) {
            showToast("请输入8-16位大小写字母、数字、字符组合新密码");
        } else if (keyboard.getPasswordStrength().getStrength() != 7) {
            showToast("您输入的密码过于简单,请重新设置8-16位大小写字母、数字、字符组合新密码");
        } else if (TextUtils.isEmpty(mEdtPasswordTwice.getText()) || mEdtPasswordTwice.getText().toString().trim().length() < 8) {
            showToast("请再次输入8-16位大小写字母、数字、字符组合确认密码");
        } else if (keyboard2.getPasswordStrength().getStrength() != 7) {
            showToast("您输入的密码过于简单,请重新设置8-16位大小写字母、数字、字符组合确认密码");
        } else if (!keyboard.getCipher().equals((keyboard2.getCipher()))) {
            showToast("两次输入的密码不一致");
        } else {
            showProgressDialog();
            sendRegisterReq();
        }
    }

    /**
     * 注册网络请求
     */
    private void sendRegisterReq() {
        RegisterReq req = new RegisterReq();
        // Relies on mPhoneNumber and action_no, which the successful code check has set.
        req.mobile = PswUntils.en3des(mPhoneNumber);
        req.action_no = action_no;
        req.ver_flag = "0";
        // Only the first keyboard's cipher is sent, because prepareRegister has already checked
        // that it equals the second one.
        req.pwd = UnionEncrypUtils.UnionEncrypt((keyboard.getCipher()));
        UserResponsibly.getInstance(RegisterActivity.this).postRegister(
                req, new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        UserResp resp = new Gson().fromJson(bean.toString(), UserResp.class);
                        // Success needs result "0" together with a non-empty login_name and
                        // ses_id. The dialog is left open on this path because getUserDetailData
                        // closes it.
                        if (resp.result.equals("0") && !StringUtils.isEmpty(resp.login_name) && !StringUtils.isEmpty(resp.ses_id)) {
                            //成功则调取接口获取用户信息
                            getUserDetailData(resp);
                        } else if (resp.result.equals("999996")) {
                            hideProgressDialog();
                            Utilss.Relogin(RegisterActivity.this);
                        } else {
                            hideProgressDialog();
                            showToast(resp.msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        showToast(msg);
                    }
                });
    }

    /**
     * Builds the session key from the register response and asks for the user's details with it.
     */
    private void getUserDetailData(UserResp resp) {
        UserKeyBean keyBean = new UserKeyBean();
        keyBean.login_name = resp.login_name;
        keyBean.ses_id = resp.ses_id;
        UserResponsibly.getInstance(RegisterActivity.this).postUserDetailMessage(
                keyBean, new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        hideProgressDialog();
                        UserDetailMessageResp resp1 = new Gson().fromJson(bean.toString(), UserDetailMessageResp.class);
                        if (resp1.result.equals("0")) {
                            // The key and the details are saved only when the detail request
                            // returns "0". Otherwise nothing is stored and the user stays on this
                            // screen.
                            SharePerfUtils.setUserkeyBean(RegisterActivity.this, keyBean);
                            SharePerfUtils.setUserDetailBean(RegisterActivity.this, resp1);
                            RxBus.getDefault().post(new UserLoginEvent(true));//发送一个事件 状体为true 登入成功
                            // finish only schedules closing, so the startActivity call after it
                            // still opens SmActivity.
                            finish();
                            Intent intent = new Intent(RegisterActivity.this, SmActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(resp1.msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The password fields are also cleared in onPause and onDestroy, so typed text does not
        // stay behind when the screen leaves or returns to the foreground.
        mEdtPassword.getText().clear();
        mEdtPasswordTwice.getText().clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEdtPassword.getText().clear();
        mEdtPasswordTwice.getText().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEdtPassword.getText().clear();
        mEdtPasswordTwice.getText().clear();
    }
}
