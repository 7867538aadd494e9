/*
 * Runs the SMS-code check screen: it shows the masked mobile from the launching intent, asks the
 * server to send a code for the intent's login_name, then submits the typed code and, on success,
 * opens ChangePswActivity and finishes. The intent extras login_name, mobile and is_verify are
 * read again each time they are needed rather than cached. When is_verify is 1 the code request
 * fires on its own from init and the check skips edtPhone; otherwise the user presses the get-code
 * button and fills edtPhone, whose text is sent as cert_no. isgetcode links the two requests: the
 * check is refused until a code request has succeeded.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.jalnono.citizencardapp.function.user.entity.req.SmsCodeJudgeReq;
import com.jalnono.citizencardapp.function.user.entity.resp.Getmessresultbean;
import com.jalnono.citizencardapp.function.user.entity.resp.RefundPswReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.fragment.ChangePswActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SecJugeNextActivity extends BaseActivity {
    @BindView(R.id.tool_bar_left_img)
    ImageView toolBarLeftImg;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_left_tv)
    TextView toolBarLeftTv;
    @BindView(R.id.tool_bar_right_image)
    ImageView toolBarRightImage;
    @BindView(R.id.tool_bar_right_tv)
    TextView toolBarRightTv;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    /**
     * txt_phone only displays the masked mobile, while edtPhone is the input whose text goes to
     * the server as cert_no.
     */
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_sms_code)
    EditText edtSmsCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_apply)
    Button btnApply;
    @BindView(R.id.txt_icon)
    TextView txtIcon;
    /**
     * Set when the code request succeeds with result "0". The apply
     * button refuses to submit until then.
     */
    private boolean isgetcode = false;
    private UserDetailMessageResp mUserDetailMessageResp;

    /**
     * Reads the saved user detail bean, sets up the toolbar, then decides whether to request a
     * code at once. The auto-request needs is_verify == 1, a non-null mobile extra and a length of
     * exactly 11; a 10-character mobile with is_verify 1 therefore leaves the screen waiting for a
     * button press with no hint, while any is_verify other than 1 shows the hint text instead.
     */
    @Override
    protected void init() {
        mUserDetailMessageResp = SharePerfUtils.getUserDetailBean(this);
        mToolBar.setTitle("安全校验");
        mToolBar.setBackImage();
        mToolBar.back(this);

        txt_phone.setText(StringUtils.setPhoneEncrypt(getIntent().getStringExtra("mobile")));

        if (getIntent().getIntExtra("is_verify", 0) == 1) {
            //已实名点击获取验证码，直接发送验证码
            if (getIntent().getStringExtra("mobile") != null) {
                if (getIntent().getStringExtra("mobile").length() == 11) {
                    getCode();
                }
            }

        } else {
            txtIcon.setText("请输入身份证后获取验证码");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sec_juge_next;
    }


    /**
     * Both buttons arrive here and are told apart by view id. Apply does nothing at all when the
     * trimmed code is empty, so a code of only spaces gives no toast; otherwise it needs
     * isgetcode, and when is_verify is not 1 it also needs non-blank edtPhone text before Judge
     * runs.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                getCode();
                break;
            case R.id.btn_apply:
                if (!edtSmsCode.getText().toString().trim().equals("")) {
                    if (isgetcode) {
                        if (getIntent().getIntExtra("is_verify", 0) == 1) {
                            Judge();
                        } else {
                            if (!edtPhone.getText().toString().trim().equals("")) {
                                Judge();
                            } else {
                                showToast("身份证不可为空");
                            }
                        }

                    } else {
                        showToast("获取验证码后进行操作");
                    }
                }
                break;

        }


    }

    /**
     * Sends the code request with ver_flag fixed to "0". On result "0" it sets isgetcode and
     * starts the countdown on btnGetCode; on "999996" it calls Utilss.Relogin; the server msg is
     * toasted in every success case, those two included. isgetcode is never set back to false in
     * this class, so a later failed request does not lock the apply button again.
     */
    private void getCode() {
        showProgressDialog("正在获取验证码");
        RefundPswReq refundPswReq = new RefundPswReq();
        refundPswReq.login_name = getIntent().getStringExtra("login_name");
        refundPswReq.ver_flag = "0";
        UserResponsibly.getInstance(this).sendBackpswRequest(refundPswReq,
                new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hideProgressDialog();
                        SmsResp smsResp = new Gson().fromJson(response.toString(), SmsResp.class);
                        if (smsResp.result.equals("0")) {
                            isgetcode = true;
                            timeCountDown();
                        } else if (smsResp.result.equals("999996")) {
                            Utilss.Relogin(SecJugeNextActivity.this);
                        }
                        showToast(smsResp.msg);
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors close the dialog and show the message; isgetcode keeps its value.
                        hideProgressDialog();
                        showToast(msg);
                    }
                });
    }


    /**
     * Builds the check request from login_name and the trimmed code, adding cert_no (edtPhone text
     * run through PswUntils.en3des) only when is_verify is not 1, the same case in which
     * onViewClicked insists edtPhone is filled.
     */
    private void Judge() {
        showProgressDialog("正在验证信息");
        SmsCodeJudgeReq smsCodeJudgeReq = new SmsCodeJudgeReq();
        smsCodeJudgeReq.login_name = getIntent().getStringExtra("login_name");
        smsCodeJudgeReq.auth_code = edtSmsCode.getText().toString().trim();
        if (getIntent().getIntExtra("is_verify", 0) != 1) {
            smsCodeJudgeReq.cert_no = PswUntils.en3des(edtPhone.getText().toString().trim());
        }
        UserResponsibly.getInstance(this).judgeReqCode(smsCodeJudgeReq,
                new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hideProgressDialog();
                        Getmessresultbean getmessresultbean = new Gson().fromJson(response.toString(), Getmessresultbean.class);
                        // On "0" the toast shows before the next screen starts; ChangePswActivity
                        // gets login_name, the server's action_no and ver_flag "0", and finish()
                        // removes this screen so Back does not return to it. "999996" goes to
                        // relogin without a toast; any other result toasts msg and leaves the form
                        // for another try.
                        if (getmessresultbean.result.equals("0")) {
                            showToast(getmessresultbean.msg);
                            Intent intent = new Intent(SecJugeNextActivity.this, ChangePswActivity.class);
                            intent.putExtra("login_name", getIntent().getStringExtra("login_name"));
                            intent.putExtra("action_no", getmessresultbean.action_no);
                            intent.putExtra("ver_flag", "0");
                            startActivity(intent);
                            finish();
                        } else if (getmessresultbean.result.equals("999996")) {
                            Utilss.Relogin(SecJugeNextActivity.this);
                        } else {
                            showToast(getmessresultbean.msg);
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
     * TimeCount gets 60000 ms in total and a 1000 ms step, so it ticks 60 times over btnGetCode. A
     * new TimeCount is made on each successful code request.
     */
    private void timeCountDown() {
        TimeCount timeCount = new TimeCount(60000, 1000, btnGetCode);
        timeCount.start();

    }


    /**
     * Does nothing beyond the superclass call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
