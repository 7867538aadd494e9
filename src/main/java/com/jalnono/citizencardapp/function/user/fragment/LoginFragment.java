/*
 * Shows a phone-number and password login form, sends it to the server, and on success fetches the
 * user's details before closing the host activity. A login click checks the two fields, encodes
 * both, and posts them through UserResponsibly. A reply carrying a session id leads to
 * getUserDetailData, which saves the key and the details through SharePerfUtils and posts a
 * UserLoginEvent on RxBus. The progress dialog shown before the login request stays up across both
 * requests and is hidden on each end path. Two links open the forgot-password screen or
 * OtherLoginActivity, and a result from OtherLoginActivity can also finish the host.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.ForgetPswActivity;
import com.jalnono.citizencardapp.function.user.activity.OtherLoginActivity;
import com.jalnono.citizencardapp.function.user.entity.req.LoginReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserResp;
import com.jalnono.citizencardapp.main_function.main_fragment.BaseFragment;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_login_method1)
    TextView mTvLoginMethod1;
    @BindView(R.id.tv_login_method2)
    TextView mTvLoginMethod2;


    /**
     * Builds the fragment with an empty argument Bundle; no argument is read anywhere in this
     * class.
     */
    public static LoginFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_add;
    }

    @Override
    protected void init() {

    }

    /**
     * Butter Knife routes the four bound clicks here. The two alternative-login links open the
     * same activity and differ only in the "jumpflag" extra (0 or 1) and the request code (1 or
     * 2).
     */
    @OnClick({ R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_login_method1, R.id.tv_login_method2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                prepareLogin();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(getContext(), ForgetPswActivity.class));
                break;
            case R.id.tv_login_method1://其他登录方式
                Intent intent0=new Intent(getActivity(), OtherLoginActivity.class);
                intent0.putExtra("jumpflag",0);
                startActivityForResult(intent0,1);
                break;
            case R.id.tv_login_method2://其他登录方式
                Intent intent1=new Intent(getActivity(), OtherLoginActivity.class);
                intent1.putExtra("jumpflag",1);
                startActivityForResult(intent1,2);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            getActivity().finish();
        }
    }
    /**
     * The phone field is checked before the password, so with both empty only the username prompt
     * appears; the dialog is shown only when both fields hold text.
     */
    private void prepareLogin() {
        if (TextUtils.isEmpty(mEdtPhoneNumber.getText())) {
            showToast("请输入用户名");
        } else if (TextUtils.isEmpty(mEdtPassword.getText())) {
            showToast("请输入密码");
        } else {
            showProgressDialog();
            sendLoginRequest();
        }
    }

    private void sendLoginRequest() {
        LoginReq req = new LoginReq();
        // The login number and the password go through different encoders: PswUntils.en3des for
        // the number and UnionEncrypUtils.UnionEncrypt for the password.
        req.login_no = PswUntils.en3des(mEdtPhoneNumber.getText().toString());
        req.pwd = UnionEncrypUtils.UnionEncrypt(mEdtPassword.getText().toString());
        req.login_type = "1";
        UserResponsibly.getInstance(getContext()).postLogin(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                Gson gson = new Gson();
                UserResp resp = gson.fromJson(result.toString(),UserResp.class);
                // Success needs result "0" with both login_name and ses_id non-empty; a "0" reply
                // missing ses_id still falls to the else branch and shows the server msg. The
                // dialog is not hidden on the success path because getUserDetailData hides it when
                // the second request ends.
                if (resp.result.equals("0") && !StringUtils.isEmpty(resp.login_name) && !StringUtils.isEmpty(resp.ses_id)) {
                    // 获取用户详情信息，将user_key和用户详情保存到sp
                    getUserDetailData(resp);
                } else {
                    hideProgressDialog();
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
     * 获取用户详细信息
     */
    private void getUserDetailData(UserResp resp) {
        // The key bean carries only the login name and session id from the login reply, and it is
        // saved only if the detail request also returns "0".
        UserKeyBean keyBean = new UserKeyBean();
        keyBean.login_name = resp.login_name;
        keyBean.ses_id = resp.ses_id;
        // The context is captured before the asynchronous call, so the saves below use it rather
        // than a getContext() lookup made after the reply arrives.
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
                    // The fragment may have been detached by the time the reply arrives, so
                    // getActivity() is checked before finishing.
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
