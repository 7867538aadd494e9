/*
 * Logs a user in with an ID number and a service password in two chained requests. The login call
 * must return result "0" together with a login name and a session id, and these then key a
 * user-detail request. Only when that second call also returns "0" are the key and the details
 * saved to shared preferences and a UserLoginEvent posted on RxBus. The host activity, if still
 * attached, then closes with result 1. A progress dialog covers each request, and failures from
 * the callbacks or the server are shown as toasts.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.LoginReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserResp;
import com.jalnono.citizencardapp.main_function.main_fragment.BaseFragment;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.ui.activity.ApplyFwActivity_;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;

public class SminLoginFragment extends BaseFragment {
    @BindView(R.id.etxt_sccerno)
    EditText etxt_sccerno;
    @BindView(R.id.etxt_ecpass)
    EditText etxt_ecpass;
    @BindView(R.id.btn_sclogin)
    Button btnSclogin;
    @BindView(R.id.txt_applyserv)
    TextView txt_applyserv;

    /**
     * Set in onCreateView and used in onDestroyView; unbinding it twice throws.
     */
    Unbinder unbinder;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static SminLoginFragment newInstance() {

        Bundle args = new Bundle();

        SminLoginFragment fragment = new SminLoginFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sminlogin;
    }

    /**
     * Immersion is reported as off, and the init and proxy hooks below are left empty or null.
     */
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super, which supplies the inflated view that the fields are looked
        // up in.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //发送登录请求,获取证件号及密码
    private void sendLoginRequest() {
        // Each callback hides this dialog before anything else, so it closes on success and on
        // error.
        showProgressDialog("正在登录");
        LoginReq loginReq = new LoginReq();
        // The fields are checked trimmed in onViewClicked but sent here untrimmed. The number goes
        // through PswUntils.en3des and the password through UnionEncrypUtils.UnionEncrypt before
        // the request is built.
        loginReq.login_no = PswUntils.en3des(etxt_sccerno.getText().toString());
        loginReq.pwd = UnionEncrypUtils.UnionEncrypt(etxt_ecpass.getText().toString());
        loginReq.login_type = "1";
        UserResponsibly.getInstance(getContext()).postLogin(loginReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                // The callback's result is turned into a string and parsed with Gson as a
                // UserResp.
                UserResp userResp = new Gson().fromJson(result.toString(), UserResp.class);
                // All three conditions must hold. For example, result "0" with an empty ses_id
                // falls to the else branch and shows the server's msg.
                if (userResp.result.equals("0") && !StringUtils.isEmpty(userResp.login_name) && !StringUtils.isEmpty(userResp.ses_id)) {
                    showToast("登陆成功，下一步获取用户信息");
                    getUserDetailData(userResp);
                } else {
                    showToast(userResp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取用户信息
    private void getUserDetailData(UserResp userResp) {
        showProgressDialog("正在获取个人信息");
        UserKeyBean keyBean = new UserKeyBean();
        keyBean.login_name = userResp.login_name;
        keyBean.ses_id = userResp.ses_id;
        // The context is read once, before the request, and the callback saves with this value
        // rather than calling getContext() again after the response.
        final Context context = getContext();
        UserResponsibly.getInstance(getContext()).postUserDetailMessage(keyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                UserDetailMessageResp userDetailMessageResp = new Gson().fromJson(result.toString(), UserDetailMessageResp.class);
                if (userDetailMessageResp.result.equals("0")) {
                    // Saving happens before the RxBus event and does not depend on the fragment
                    // still being attached.
                    SharePerfUtils.setUserkeyBean(context, keyBean);
                    SharePerfUtils.setUserDetailBean(context, userDetailMessageResp);
                    RxBus.getDefault().post(new UserLoginEvent(true));
                    // getActivity() is null once the fragment is detached; the data is still saved
                    // and the event posted, but no result is set.
                    if (getActivity() != null) {
                        getActivity().setResult(1);
                        getActivity().finish();
                    }
                } else {
                    showToast(userDetailMessageResp.msg);
                }
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    @OnClick({R.id.btn_sclogin, R.id.txt_applyserv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sclogin:
                // An empty number after trimming is reported before the password is checked, so at
                // most one toast shows per click.
                if (!etxt_sccerno.getText().toString().trim().equals("")) {
                    if (!etxt_ecpass.getText().toString().trim().equals("")) {

                        sendLoginRequest();

                    } else {
                        showToast("请输入服务密码");
                    }
                } else {
                    showToast("请输入身份证号");
                }
                break;
            case R.id.txt_applyserv:
                // Opens ApplyFwActivity_ without asking for a result.
                startActivity(new Intent(getActivity(), ApplyFwActivity_.class));
                break;
        }
    }
}
