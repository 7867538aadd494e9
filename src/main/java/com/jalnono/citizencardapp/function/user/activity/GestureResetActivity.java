/*
 * Verifies the user with an SMS code before they draw a new gesture pattern. init loads the stored
 * user beans, shows the mobile number and requests a code at once; btn_send requests another. When
 * the code input reports all digits entered, the code is checked with the server. Acceptance opens
 * GestureActivity and closes this screen; a successful send starts a 60-second countdown on the
 * send button.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SmsResp;
import com.jalnono.citizencardapp.function.user.entity.req.GetSmsCodeReq;
import com.jalnono.citizencardapp.function.user.entity.req.SmsCodeJudgeReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.TimeCodeCount;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.inputView.VerificationCodeInputView;

public class GestureResetActivity extends BaseActivity implements VerificationCodeInputView.OnInputListener {
    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.et_code)
    VerificationCodeInputView etCode;
    @BindView(R.id.btn_send)
    Button btnSend;

    /**
     * Both are loaded once in init: userDetailBean supplies the mobile that is shown and sent in
     * both requests, and userKeyBean supplies the login_name for the send request.
     */
    UserDetailMessageResp userDetailBean;
    UserKeyBean userKeyBean;


    /**
     * Raw "main" extra from the launching intent; any non-empty value makes the success path pass
     * main=true on to GestureActivity, as LockActivity's forget link does.
     */
    String main;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_reset;
    }

    @Override
    protected void init() {
        toolBar.setTitle("验证码");
        toolBar.setBackImage();
        toolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);

        etCode.setOnInputListener(this);
        userDetailBean = SharePerfUtils.getUserDetailBean(this);
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        tvContent.setText(userDetailBean.mobile);

        main = this.getIntent().getStringExtra("main");

        // A code is requested as soon as the screen opens; the dialog shown here is hidden by both
        // callbacks of sendGetCodeRequest.
        showProgressDialog();
        sendGetCodeRequest();
    }

    @Override
    public void onInput() {

    }

    @Override
    public void onComplete(String content) {
        // Called by the input view once every digit is entered; either callback of
        // sendCodeJudgeRequest hides the progress dialog.
        showProgressDialog();
        sendCodeJudgeRequest(content);
    }

    @OnClick({R.id.btn_send})
    public void onViewClicked() {
        // Recolours the button before asking for a new code; the countdown starts only if the
        // request succeeds.
        btnSend.setTextColor(getResources().getColor(R.color.text_color6));
        showProgressDialog();
        sendGetCodeRequest();
    }


    //获取验证码
    private void sendGetCodeRequest() {
        GetSmsCodeReq getSmsCodeReq = new GetSmsCodeReq();
        // Type "06" matches the sms_type used in sendCodeJudgeRequest, and both identifiers are
        // passed through PswUntils.en3des before sending.
        getSmsCodeReq.sms_type = "06";
        getSmsCodeReq.login_name = PswUntils.en3des(userKeyBean.login_name);
        getSmsCodeReq.mobile = PswUntils.en3des(userDetailBean.mobile);
        UserResponsibly.getInstance(this).sendGetCodeRequest(getSmsCodeReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                timeCountDown();
            }

            @Override
            public void onError(String string) {
                hideProgressDialog();
            }
        });
    }

    //判断验证码
    private void sendCodeJudgeRequest(String code) {
        SmsCodeJudgeReq smsCodeJudgeReq = new SmsCodeJudgeReq();
        // Only the mobile goes through en3des; the typed auth_code is sent as entered.
        smsCodeJudgeReq.mobile = PswUntils.en3des(userDetailBean.mobile);
        smsCodeJudgeReq.sms_type = "06";
        smsCodeJudgeReq.auth_code = code;
        smsCodeJudgeReq.ver_flag = "0";
        UserResponsibly.getInstance(this).judgeCode(smsCodeJudgeReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // The response is turned back into text and read as SmsResp: result "0" accepts
                // the code, "999996" hands over to Utilss.Relogin, and any other value shows the
                // server's msg.
                SmsResp smsResp = new Gson().fromJson(response.toString(), SmsResp.class);
                if (smsResp.result.equals("0")) {
                    Intent intent = new Intent(GestureResetActivity.this, GestureActivity.class);
                    if (!TextUtils.isEmpty(main)) intent.putExtra("main", "true");
                    startActivity(intent);
                    finish();
                } else if (smsResp.result.equals("999996")) {
                    Utilss.Relogin(GestureResetActivity.this);
                } else showToast(smsResp.msg);
            }

            @Override
            public void onError(String string) {
                hideProgressDialog();
            }
        });


    }

    private void timeCountDown() {
        // 60000 ms with 1000 ms ticks gives 60 one-second steps shown on btnSend; a new timer is
        // built for every successful send.
        TimeCodeCount timeCount = new TimeCodeCount(60000, 1000, btnSend, getResources().getColor(R.color.theme_color));
        timeCount.start();
    }


}
