/*
 * Runs the account-cancellation confirmation. init loads the stored user key and detail beans and
 * shows the mobile number. The get-code button asks the server for an SMS code and starts a
 * 60-second countdown. The confirm button, once a code is typed and a dialog is accepted, sends
 * that code along with the action number from the get-code reply. On a result of "0" the stored
 * login data is cleared, a logged-out event is posted on RxBus and preGetToken runs. A code
 * request must succeed before confirming, since only its reply fills action_no.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.U093Resp;
import com.jalnono.citizencardapp.function.user.bean.U094Req;
import com.jalnono.citizencardapp.function.user.bean.U098Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.TimeCodeCount;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

public class UserLogoutNextActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.edt_get_recode)
    EditText edt_get_recode;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;


    /**
     * Read from shared preferences in init. login_name and ses_id identify the session in both
     * server calls.
     */
    UserKeyBean userKeyBean;
    UserDetailMessageResp userDetailBean;


    /**
     * Set only from a successful get-code reply, so it stays null until one arrives, and each
     * later reply overwrites it.
     */
    private String action_no;

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_logout_next;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("注销");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // Both beans must already be stored, since the mobile number is read from the detail bean
        // at once.
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        userDetailBean = SharePerfUtils.getUserDetailBean(this);
        tv_phone.setText(userDetailBean.mobile);
    }

    @OnClick({R.id.tv_btn, R.id.btn_getcode})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                // An empty or whitespace-only code shows a toast and stops before the dialog. The
                // code's content is not checked here; the server judges it.
                if (TextUtils.isEmpty(edt_get_recode.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                }
                showCommonDialog();
                break;
            case R.id.btn_getcode:
                sendGetCodeRequest();
                break;
            default:
                break;
        }
    }

    private void sendGetCodeRequest() {
        // Only login_name and ses_id are copied into a fresh bean for the get-code request.
        UserKeyBean bean = new UserKeyBean();
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).sendUserLogoutRequest(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                // The countdown starts only when the server accepts the request, so a failed
                // request leaves the button as it was.
                timeCountDown();
                // The reply object is turned back into text with toString and parsed by Gson to
                // read action_no.
                U093Resp u093Resp = new Gson().fromJson(data.toString(), U093Resp.class);
                action_no = u093Resp.getAction_no();
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
            }
        });
    }

    private void judgeCode(U094Req req) {
        UserResponsibly.getInstance(this).judgeUserLogoutRequest(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                U098Resp u098Resp = new Gson().fromJson(data.toString(), U098Resp.class);
                // Only the string "0" counts as success. Any other result shows the server's msg
                // and keeps the stored data.
                if ("0".equals(u098Resp.result)) {
                    showToast("注销成功");
                    // Preferences and both stored beans are cleared before UserLoginEvent(false)
                    // is posted, so listeners reacting to the event see a logged-out state.
                    SharePerfUtils.clearPref(UserLogoutNextActivity.this);
                    SharePerfUtils.setUserDetailBean(UserLogoutNextActivity.this, null);
                    SharePerfUtils.setUserkeyBean(UserLogoutNextActivity.this, null);
                    RxBus.getDefault().post(new UserLoginEvent(false));
                    preGetToken();
                } else {
                    showToast(u098Resp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }

    private void timeCountDown() {
        // 60000 ms in total with 1000 ms ticks gives 60 ticks. The button and the theme color are
        // handed to TimeCodeCount.
        final TimeCodeCount timeCodeCount = new TimeCodeCount(60000, 1000, btn_getcode, getResources().getColor(R.color.theme_color));
        timeCodeCount.start();
    }

    public void showCommonDialog() {
        final CommonDialog finalCommonDialog = new CommonDialog(UserLogoutNextActivity.this, "提示", "是否注销当前账户？");
        finalCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalCommonDialog.dismiss();
                U094Req u094Req = new U094Req();
                u094Req.action_no = action_no;
                u094Req.login_name = userKeyBean.login_name;
                u094Req.ses_id = userKeyBean.ses_id;
                // The mobile number is sent through PswUntils.en3des, while the SMS code goes as
                // typed, only trimmed.
                u094Req.mobile = PswUntils.en3des(userDetailBean.mobile);
                u094Req.sms_code = edt_get_recode.getText().toString().trim();
                judgeCode(u094Req);
            }
        });
        finalCommonDialog.show();
    }
}
