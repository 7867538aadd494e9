/*
 * Runs a two-step phone registration: the user requests an SMS code and verifies it, then enters a
 * password twice on secure keyboards before the account is created. Passing the code check hides
 * the code panel, shows the password panel, and records the phone number in mPhoneNumber, which
 * the register request reads instead of the edit field. A registration reply with a session id is
 * followed by the same detail request the login screen uses, which saves the user key and details
 * and finishes the host activity. A separate link fetches the registration agreement's URL from
 * the server and opens it in MainWebActivity.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.google.gson.Gson;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.req.GetSmsCodeReq;
import com.jalnono.citizencardapp.function.user.entity.req.RegisterReq;
import com.jalnono.citizencardapp.function.user.entity.req.SmsCodeJudgeReq;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserResp;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_fragment.BaseFragment;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.ll_smscode_holder)
    LinearLayout mLlSmscodeHolder;
    @BindView(R.id.edt_sms_code)
    EditText mEdtSmsCode;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;

    @BindView(R.id.edt_password_twice)
    EditText mEdtPasswordTwice;

    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.ll_password_holder)
    LinearLayout mLlPasswordHolder;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;

    /**
     * Set only when the SMS code check succeeds, so later edits to the phone field do not change
     * the number sent with the register request.
     */
    private String mPhoneNumber;
    public static RegisterFragment newInstance() {
        Bundle bundle = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_add;
    }
    /**
     * Two secure keyboards, one per password field, are created in init; prepareRegister reads
     * their plaintext and cipher rather than the EditText contents.
     */
    UnionSecurityKeyboard keyboard, keyboard2;

    @Override
    protected void init() {
        // listener1 is a field initialiser, so it is already set when init runs even though it is
        // declared lower in the class.
        keyboard = UnionEncrypUtils.ShowPwdKeyboard(getActivity(), listener1, mEdtPassword);
        keyboard2 = UnionEncrypUtils.ShowPwdKeyboard(getActivity(), listener1, mEdtPasswordTwice);
    }

    /**
     * Six ids route here; each of the two password ids opens its own keyboard, so each field takes
     * input from its own UnionSecurityKeyboard.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_submit, R.id.btn_next_step,R.id.edt_psw,R.id.edt_psw_twice,R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_next_step:
                codeJudge();
                break;
            case R.id.btn_submit:
                prepareRegister();
                break;
            case R.id.edt_psw:
                keyboard.show();
                break;
            case R.id.edt_psw_twice:
                keyboard2.show();
                break;
            case R.id.tv_protocol:
                Loadprotocol();
                break;
        }
    }

    /**
     * Emptiness is checked before format, so an empty field shows the first prompt and
     * StringUtils.checkPhone is never given an empty string.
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
    //加载协议
    private void Loadprotocol() {
        // The protocol URL is fetched from the server on every tap. Result 999996 goes to
        // Utilss.Relogin, other failures show msg, and errors hide the dialog and show the error.
        showProgressDialog("获取协议中");
        // The request carries elec_type "01"; on result "0" the returned elec_url and a fixed
        // title are passed to MainWebActivity.
        LocalProReq req= new LocalProReq();
        req.elec_type = "01";
        UserResponsibly.getInstance(getContext()).sendGetLocal(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                Gson gson = new Gson();
                LocalProBean model = gson.fromJson(result.toString(), LocalProBean.class);
                if (model.getResult().equals("0")) {
                    Intent intent=new Intent(getActivity(), MainWebActivity.class);
                    intent.putExtra("title","注册协议");
                    intent.putExtra("url",model.getElec_url());
                    startActivity(intent);
                } else {
                    if (model.getResult().equals("999996")) {
                        Utilss.Relogin(getActivity());
                    }else showToast(model.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });

    }

    private void timeCountDown() {
        // The button is handed to TimeCount together with 60000 ms in total and 1000 ms steps,
        // which makes 60 ticks.
        TimeCount time = new TimeCount(60000L, 1000L, mBtnGetCode);
        time.start();
    }

    private void sendGetCodeRequest() {
        GetSmsCodeReq req = new GetSmsCodeReq();
        req.sms_type = "01";
        // The same encoded phone number is sent as both login_name and mobile;
        // sendCodeJudgeRequest later sends the same sms_type "01".
        req.login_name = PswUntils.en3des(mEdtPhoneNumber.getText().toString());
        req.mobile = PswUntils.en3des(mEdtPhoneNumber.getText().toString());
        UserResponsibly.getInstance(getContext()).sendGetCodeRequest(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The countdown starts on any success callback, before the reply is parsed, and
                // the reply's msg is shown whatever its result.
                timeCountDown();
                hideProgressDialog();
                Gson gson = new Gson();
                BaseResponseModel model = gson.fromJson(result.toString(), BaseResponseModel.class);
                    showToast(model.msg);
            }

            @Override
            public void onError(String message) {
                // A failed request only hides the dialog; no message is shown and no countdown
                // starts.
                hideProgressDialog();
            }
        });
    }

    /**
     * Checks run in order (empty phone, phone format, empty code), and only the first failing
     * check is reported.
     */
    private void codeJudge() {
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
     * 步骤一：短信验证码验证
     */
    private void sendCodeJudgeRequest() {
        SmsCodeJudgeReq req = new SmsCodeJudgeReq();
        req.mobile = PswUntils.en3des(mEdtPhoneNumber.getText().toString());
        req.sms_type = "01";
        // The phone number is encoded with PswUntils.en3des, while the SMS code is sent as typed.
        req.auth_code = mEdtSmsCode.getText().toString();
        UserResponsibly.getInstance(getContext()).judgeCode(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                Gson gson = new Gson();
                BaseResponseModel model = gson.fromJson(result.toString(), BaseResponseModel.class);
                // On "0" the panels swap so the password step becomes visible. Result 999996 goes
                // to Utilss.Relogin, and any other result shows msg while the code panel stays in
                // place.
                if (model.result.equals("0")) {
                    mPhoneNumber = mEdtPhoneNumber.getText().toString();
                    mLlSmscodeHolder.setVisibility(View.GONE);
                    mLlPasswordHolder.setVisibility(View.VISIBLE);
                    showToast(model.msg);
                } else {
                    if (model.result.equals("999996")) {
                        Utilss.Relogin(getActivity());
                    }else showToast(model.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    private void prepareRegister() {
        // Checks run in order: first password empty, second password empty, the two keyboards'
        // ciphers differ, agreement box unchecked. The request is sent only when all pass, and the
        // match test compares getCipher() values, not plaintext.
        if (TextUtils.isEmpty(keyboard.getPlaintext())) {
            showToast("请输入密码");
        } else if (TextUtils.isEmpty(keyboard2.getPlaintext())) {
            showToast("请再次输入密码");
        } else if (!keyboard.getCipher().equals(keyboard2.getCipher())) {
            showToast("两次输入的密码不一致");
        } else if (!mCheckBox.isChecked()) {
            showToast("请仔细阅读《用户注册协议》");
        } else {
            showProgressDialog();
            sendRegisterReq();
        }
    }

    private void sendRegisterReq() {
        RegisterReq req = new RegisterReq();
        // Uses mPhoneNumber, which the code check set just before showing the password panel, and
        // passes the first keyboard's cipher through UnionEncrypUtils.UnionEncrypt.
        req.mobile = PswUntils.en3des(mPhoneNumber);
        req.pwd = UnionEncrypUtils.UnionEncrypt(keyboard.getCipher());
        UserResponsibly.getInstance(getContext()).postRegister(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Gson gson = new Gson();
                UserResp resp = gson.fromJson(result.toString(),UserResp.class);
                // As at login, result "0" with a non-empty login_name and ses_id continues to the
                // detail request, which keeps the dialog up until it returns; every other path
                // hides the dialog here.
                if (resp.result.equals("0") && !StringUtils.isEmpty(resp.login_name) && !StringUtils.isEmpty(resp.ses_id)) {
                    // 获取用户详情信息，将user_key和用户详情保存到sp
                    getUserDetailData(resp);
                } else {
                    if (resp.result.equals("999996")) {
                        hideProgressDialog();
                        Utilss.Relogin(getActivity());
                    }else{
                        hideProgressDialog();
                        showToast(resp.msg);
                    }
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * 获取用户详细信息
     */
    private void getUserDetailData(UserResp resp) {
        // Follows the same flow as the login screen: the key bean and the details are stored only
        // when the detail reply's result is "0", and UserLoginEvent(true) is posted on RxBus
        // before the host activity is finished.
        UserKeyBean keyBean = new UserKeyBean();
        keyBean.login_name = resp.login_name;
        keyBean.ses_id = resp.ses_id;
        final Context context = getContext();
        UserResponsibly.getInstance(getContext()).postUserDetailMessage(keyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                UserDetailMessageResp resp = new Gson().fromJson(result.toString(),UserDetailMessageResp.class);
                if (resp.result.equals("0")) {
                    SharePerfUtils.setUserkeyBean(context, keyBean);
                    SharePerfUtils.setUserDetailBean(context, resp);
                    RxBus.getDefault().post(new UserLoginEvent(true));
                    // The activity may have gone while the request ran, so it is finished only if
                    // the fragment is still attached.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * Every callback of this shared listener is empty; the keyboards' input is read on submit
     * through getPlaintext and getCipher instead of through these events.
     */
    UnionKeyboardListener listener1 = new UnionKeyboardListener() {
        public void onInput(String cipher) {
        }

        public void onConfirm(String cipher) {
        }

        public void onInputFull(String cipher) {
        }

        public void onDelete(String cipher) {
        }

        public void onClear(String cipher) {
        }

        public void onShow(String cipher) {
        }

        public void onDismiss(String cipher) {
        }
    };


    @Override
    public boolean getImmersionBarEnabled() {
        return false;
    }

    @Override
    public void getInitImmersionBar() {

    }

    @Override
    public SimpleImmersionProxy getmSimpleImmersionProxy() {
        return null;
    }
}
