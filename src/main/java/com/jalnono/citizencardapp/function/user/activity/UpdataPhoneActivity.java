/*
 * Lets a logged-in user change the registered mobile number in two steps. btn_getcode validates
 * the typed number, starts a countdown on that button and requests an SMS code. btn_next_step
 * checks the code field and posts the number with the code. Both requests set sms_type "01" and
 * take login_name and ses_id from SharePerfUtils when present. They handle replies alike: "0"
 * shows msg (and closes after a change), "999996" calls Utilss.Relogin, anything else shows msg.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.GetSmsCodeReq;
import com.jalnono.citizencardapp.function.user.entity.req.UpphoneReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * @Decription: 注册手机号码修改界面
 */
public class UpdataPhoneActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_tv)
    TextView toolBarLeftTv;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right_tv)
    TextView toolBarRightTv;
    @BindView(R.id.tool_bar_right_image)
    ImageView toolBarRightImage;
    @BindView(R.id.etxt_phone)
    EditText etxtPhone;
    @BindView(R.id.edt_get_recode)
    EditText edtGetRecode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.ll_smscode_holder)
    LinearLayout llSmscodeHolder;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_phone;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("注册手机号码修改");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the mobile as plain trimmed text, unlike getCode, which passes it through
     * PswUntils.en3des.
     */
    private void UpPhonepass() {
        UpphoneReq upphoneReq = new UpphoneReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        // login_name is set only when non-empty, but ses_id below is set whenever the bean exists,
        // so either field may stay unset.
        if (userKeyBean != null && !StringUtils.isEmpty(userKeyBean.login_name)) {
            upphoneReq.login_name = userKeyBean.login_name;
        }
        upphoneReq.auth_code = edtGetRecode.getText().toString().trim();//短信验证码
        upphoneReq.sms_type = "01";
        upphoneReq.mobile = etxtPhone.getText().toString().trim();
        if (userKeyBean != null) {
            upphoneReq.ses_id = userKeyBean.ses_id;
        }
        UserResponsibly.getInstance(this).postUphone(upphoneReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object model) {
                Gson gson = new Gson();
                BaseResponseModel baseResponseModel = gson.fromJson(model.toString(), BaseResponseModel.class);
                // Success closes the screen and still shows the server's msg as a toast.
                if (baseResponseModel.result.equals("0")) {
                    finish();
                    showToast(baseResponseModel.msg);
                } else if (baseResponseModel.result.equals("999996")) {
                    Utilss.Relogin(UpdataPhoneActivity.this);
                } else {
                    showToast(baseResponseModel.msg);
                }
            }

            // A failed request gives no feedback and leaves the screen open.
            @Override
            public void onError(String error) {

            }
        });
    }

    private void getCode() {
        /*开始重新获取验证码的倒计时*/
        timeCountDown();
        GetSmsCodeReq getSmsCodeReq = new GetSmsCodeReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        if (userKeyBean != null && !StringUtils.isEmpty(userKeyBean.login_name)) {
            getSmsCodeReq.login_name = userKeyBean.login_name;
        }
        // The number goes through PswUntils.en3des before sending, and as in UpPhonepass it is
        // trimmed first.
        getSmsCodeReq.mobile = PswUntils.en3des(etxtPhone.getText().toString().trim());
        getSmsCodeReq.sms_type = "01";
        UserResponsibly.getInstance(this).sendGetCodeRequest(getSmsCodeReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object model) {
                Gson gson = new Gson();
                BaseResponseModel baseResponseModel = gson.fromJson(model.toString(), BaseResponseModel.class);
                // Success and ordinary failure both just show the server's msg; only "999996"
                // behaves differently.
                if (baseResponseModel.result.equals("0")) {
                    showToast(baseResponseModel.msg);
                } else if (baseResponseModel.result.equals("999996")) {
                    Utilss.Relogin(UpdataPhoneActivity.this);
                } else {
                    showToast(baseResponseModel.msg);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 定时任务
     */
    private void timeCountDown() {
        // Passes 60000 and 1000 along with btnGetcode to TimeCount, which is started immediately.
        new TimeCount(60000, 1000, btnGetcode).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_getcode, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // The code is requested only when StringUtils.checkPhone accepts the trimmed
                // number; otherwise a format toast is shown.
                if (StringUtils.checkPhone(etxtPhone.getText().toString().trim())) {
                    getCode();
                } else {
                    showToast("请输入正确格式的手机号");
                }
                break;
            case R.id.btn_next_step:
                // Proceeds only when the field is not blank after trimming and its raw text is
                // exactly six characters long. For example, "123456" passes and "12345" is
                // rejected.
                if (edtGetRecode.getText().toString().trim().equals("") || edtGetRecode.getText().length() != 6) {
                    Toast.makeText(this, "请输入正确格式的验证码", Toast.LENGTH_SHORT).show();
                } else {
                    UpPhonepass();
                }
                break;
        }
    }
}
