/*
 * Lets a logged-in user change the account's phone number after an SMS check. The get-code button
 * sends the phone, encoded with PswUntils.en3des and with sms type 05, to sendGetCodeRequest. A
 * result of 0 starts a 60-second countdown and sets isgetcode. The submit button validates the
 * input and, only once isgetcode is set, posts the new phone with the code. Success clears stored
 * preferences, posts a logged-out UserLoginEvent and closes with result code 10.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.GetSmsCodeReq;
import com.jalnono.citizencardapp.function.user.entity.req.UpphoneReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 注册修改手机号
 */

public class RegisterPhoupActivity extends BaseActivity {



    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tool_bar_left_tv)
    TextView toolBarLeftTv;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right_image)
    ImageView toolBarRightImage;
    @BindView(R.id.tool_bar_right_tv)
    TextView toolBarRightTv;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.etxt_phone)
    EditText etxtPhone;
    @BindView(R.id.edt_get_gisrecode)
    EditText edtGetRecode;
    @BindView(R.id.btn_register_complete)
    Button btnRegisterComplete;
    @BindView(R.id.btn_getregcode)
    Button btnGetregcode;



    /**
     * Set only after a successful code request and never reset here, so submit refuses until at
     * least one request has succeeded.
     */
    private boolean isgetcode =false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_phoup;
    }

    @Override
    protected void init() {

        mToolBar.setTitle("注册手机修改");
        mToolBar.setBackImage();
        mToolBar.back(this);
        mToolBar.hideFgx();
        tool_bar_left_img.setVisibility(View.VISIBLE);


    }

    /**
     * Checks run in this order: empty phone, phone format via StringUtils.checkPhone, empty code,
     * then whether a code was obtained. The first failure shows its toast and stops.
     */
    private void submit() {
        if (TextUtils.isEmpty(etxtPhone.getText())) {
            showToast("请输入手机号码");

        } else if (!StringUtils.checkPhone(etxtPhone.getText().toString())) {
            showToast("请输入正确格式手机号码");

        } else if (TextUtils.isEmpty(edtGetRecode.getText())) {
            showToast("请输入验证码");

        } else if (isgetcode) {
            Uphone();

        } else {
            showToast("成功获取验证码后操作");

        }
    }

    private void Uphone() {
        showProgressDialog("修改中");
        UpphoneReq upphoneReq = new UpphoneReq();
        UserKeyBean userKeyBean =SharePerfUtils.getUserKeyBean(this);
        // login_name and ses_id come from the stored UserKeyBean; with no stored bean, both stay
        // unset in the request.
        if (userKeyBean!=null&&!StringUtils.isEmpty(userKeyBean.login_name)) {
            upphoneReq.login_name = userKeyBean.login_name;
        }
        if (userKeyBean!=null) upphoneReq.ses_id =userKeyBean.ses_id;
        // Same sms type as getCode, so the code checked here belongs to the request made on this
        // screen.
        upphoneReq.sms_type="05";
        // The phone is trimmed and then encoded; the code is sent trimmed but not encoded.
        upphoneReq.mobile = PswUntils.en3des(etxtPhone.getText().toString().trim());
        upphoneReq.auth_code = edtGetRecode.getText().toString().trim();
        UserResponsibly.getInstance(this).postUphone(upphoneReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                Gson gson =new Gson();
                BaseResponseModel baseResponseModel =gson.fromJson(response.toString(),BaseResponseModel.class);
                // Result 0 means the number changed: the stored session is cleared and
                // UserLoginEvent(false) is posted, so the user has to log in again. 999996 calls
                // Utilss.Relogin, and any other code shows the server message.
                if (baseResponseModel.result.equals("0")) {
                    setResult(10);
                    finish();
                    SharePerfUtils.clearPref(RegisterPhoupActivity.this);
                    RxBus.getDefault().post(new UserLoginEvent(false));
                    showToast(baseResponseModel.msg);
                } else if (baseResponseModel.result.equals("999996")){
                    Utilss.Relogin(RegisterPhoupActivity.this);
                } else {
                    showToast(baseResponseModel.msg);
                }
            }

            @Override
            public void onError(String message) {
                // On a network error the dialog is only dismissed and no message is shown.
                hideProgressDialog();
            }
        });

    }

    private void getCode() {
        showProgressDialog("获取短信");

        GetSmsCodeReq codeReq = new GetSmsCodeReq();
        UserKeyBean userKeyBean =SharePerfUtils.getUserKeyBean(this);
        // login_name is added when stored; unlike Uphone, no ses_id is sent.
        if (userKeyBean!=null&&!StringUtils.isEmpty(userKeyBean.login_name)) {
            codeReq.login_name = userKeyBean.login_name;
        }
        codeReq.mobile = PswUntils.en3des(etxtPhone.getText().toString());
        codeReq.sms_type = "05";

        UserResponsibly.getInstance(this).sendGetCodeRequest(codeReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                Gson gson =new Gson();
                BaseResponseModel baseResponseModel =gson.fromJson(response.toString(),BaseResponseModel.class);
                // Only result 0 starts the countdown and unlocks submit.
                if (baseResponseModel.result.equals("0")) {
                    timeCountDown();
                    isgetcode =true;
                    showToast(baseResponseModel.msg);
                } else {
                    showToast(baseResponseModel.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBarColor(R.color.white);
    }

    private void timeCountDown() {
        // Passes a total of 60000 ms with 1000 ms ticks, so 60 one-second steps, to TimeCount
        // together with btnGetregcode.
        TimeCount timeCount = new TimeCount(60000, 1000, btnGetregcode);
        timeCount.start();

    }

    @OnClick({R.id.btn_getregcode, R.id.btn_register_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getregcode:
                // Only emptiness is checked here; the phone format is checked at submit.
                if (!etxtPhone.getText().toString().equals("")) {
                    getCode();
                } else {
                    showToast("输入手机号之后进行操作!");
                }
                break;
            case R.id.btn_register_complete:

                submit();

                break;
        }
    }
}
