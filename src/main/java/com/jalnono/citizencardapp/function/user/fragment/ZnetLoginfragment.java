/*
 * A login screen with two chained requests. A click on the login button checks both fields, then
 * sendLoginRequest posts the encrypted name and password. If the reply carries a login name and
 * session id, getUserDetailData posts them to fetch the user's details. On success it stores both
 * replies in SharePerfUtils, broadcasts a UserLoginEvent and finishes the host activity. The
 * forgot-password and register actions, and one login result code, open pages in ZnetWebActivity
 * instead. The view fields are only valid between the binding in onCreateView and the unbinding in
 * onDestroyView.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.LoginReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserResp;
import com.jalnono.citizencardapp.main_function.main_activity.ZnetWebActivity;
import com.jalnono.citizencardapp.main_function.main_fragment.BaseFragment;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;

public class ZnetLoginfragment extends BaseFragment {
    @BindView(R.id.etxt_zlogname)
    EditText etxtZlogname;
    @BindView(R.id.etxt_zpass)
    EditText etxtZpass;
    @BindView(R.id.txt_zforget)
    TextView txtZforget;
    @BindView(R.id.btn_zlg)
    Button btnZlg;
    @BindView(R.id.btn_zreg)
    Button btnZreg;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it; it is null before
     * the view is created.
     */
    Unbinder unbinder;

    /**
     * The argument Bundle is empty, and nothing in this fragment reads its arguments.
     */
    public static ZnetLoginfragment newInstance() {
        Bundle args = new Bundle();
        ZnetLoginfragment fragment = new ZnetLoginfragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
    }

    @Override
    public void getInitImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_netlogin;
    }

    @Override
    public boolean getImmersionBarEnabled() {
        return true;
    }

    @Override
    public SimpleImmersionProxy getmSimpleImmersionProxy() {
        return new SimpleImmersionProxy(this);
    }

    /**
     * 调用登录
     */
    private void sendLoginRequest() {
        // The dialog is shown before the asynchronous call, and both onSuccess and onError hide it
        // first, so it never stays up after a reply.
        showProgressDialog("正在登录");
        LoginReq loginReq = new LoginReq();
        // The raw field text is encrypted, not the trimmed text that onViewClicked checked, so
        // leading or trailing spaces reach the server.
        loginReq.login_no = PswUntils.en3des(etxtZlogname.getText().toString());
        loginReq.pwd = UnionEncrypUtils.UnionEncrypt(etxtZpass.getText().toString());
        loginReq.login_type = "2";
        UserResponsibly.getInstance(getContext()).postLogin(loginReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                UserResp userResp = new Gson().fromJson(response.toString(), UserResp.class);
                // All three conditions must hold: a reply with result "0" but an empty ses_id
                // falls through to the final else and only shows msg.
                if (userResp.result.equals("0") && !StringUtils.isEmpty(userResp.login_name) && !StringUtils.isEmpty(userResp.ses_id)) {
                    getUserDetailData(userResp);
                } else if (userResp.result.equals("100016")) {
                    Intent intent = new Intent(getActivity(), ZnetWebActivity.class);
                    intent.putExtra("url", "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=user&type=1&ticket=" + userResp.st);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                } else {
                    showToast(userResp.msg);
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
     * The second step of login: it uses the session from the first reply and persists it only if
     * the detail request also succeeds, so a failure here leaves no saved session.
     */
    private void getUserDetailData(UserResp userResp) {
        showProgressDialog("正在获取个人信息");
        UserKeyBean keyBean = new UserKeyBean();
        keyBean.login_name = userResp.login_name;
        keyBean.ses_id = userResp.ses_id;
        // Captured before the asynchronous call so the callback saves to this same context.
        final Context context = getContext();
        UserResponsibly.getInstance(getContext()).postUserDetailMessage(keyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                UserDetailMessageResp messageResp = new Gson().fromJson(response.toString(), UserDetailMessageResp.class);
                if (messageResp.result.equals("0")) {
                    // The key bean is stored first, then the details; BusCodePresent later reads
                    // the key bean back through SharePerfUtils.getUserKeyBean for its requests.
                    SharePerfUtils.setUserkeyBean(context, keyBean);
                    SharePerfUtils.setUserDetailBean(context, messageResp);
                    // Subscribers to the RxBus learn of the login before the activity closes.
                    RxBus.getDefault().post(new UserLoginEvent(true));
                    Activity activity = getActivity();
                    // The reply can arrive after the fragment has left its activity, in which case
                    // nothing is finished.
                    if (activity != null) {
                        activity.setResult(1);
                        activity.finish();
                    }
                } else {
                    showToast(messageResp.msg);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the superclass (getLayoutId names it), and the fields are bound to
        // that view before it is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears every bound field and listener; a second call throws
        // IllegalStateException, so it must run exactly once per bind.
        unbinder.unbind();
    }

    /**
     * One handler serves all three ids; each is routed by the clicked view's id.
     */
    @OnClick({R.id.txt_zforget, R.id.btn_zlg, R.id.btn_zreg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_zforget:
                Intent intent = new Intent(getActivity(), ZnetWebActivity.class);
                intent.putExtra("url", "https://puser.zjzwfw.gov.cn/sso/usp.do?action=findPwd&type=1");
                intent.putExtra("flag", -1);
                startActivity(intent);
                break;
            case R.id.btn_zlg:
                // Both checks trim first, so a field of only spaces counts as empty; either empty
                // field shows the same toast and sends nothing.
                if (TextUtils.isEmpty(etxtZlogname.getText().toString().trim())) {
                    showToast("请输入登录信息");
                    return;
                }
                if (TextUtils.isEmpty(etxtZpass.getText().toString().trim())) {
                    showToast("请输入登录信息");
                    return;
                }
                sendLoginRequest();
                break;
            case R.id.btn_zreg:
                Intent intent1 = new Intent(getActivity(), ZnetWebActivity.class);
                intent1.putExtra("url", "https://puser.zjzwfw.gov.cn/sso/usp.do?action=mobileRegisterUser&type=1");
                intent1.putExtra("flag", -1);
                startActivity(intent1);
                break;
        }
    }
}
