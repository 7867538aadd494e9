/*
 * Runs the SMS step of a password reset, followed by a face check. init requests a code right
 * away; a successful request starts a 60-second countdown on the get-code button and stores the
 * returned action_no. The input view sets recode through onComplete and clears it through onInput.
 * Next sends recode with action_no, and a "0" result carrying a certify_id shows a dialog that
 * starts the face-verification service. Status "9000" from that service opens ResetPwdSaveActivity
 * with the certifyId and closes this screen; other statuses show a message.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.AC32Resp;
import com.jalnono.citizencardapp.function.user.bean.Ac32Req;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.bean.U093Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.TimeCount;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.inputView.VerificationCodeInputView;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity implements VerificationCodeInputView.OnInputListener {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.edt_sms_code)
    VerificationCodeInputView mEdtSmsCode;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Set by onComplete and cleared by onInput, so the next step stays blocked until the input
     * view reports a full code.
     */
    String recode = "";
    /**
     * Countdown on the get-code button; a new one is built after each successful code request, and
     * onDestroy cancels it.
     */
    private TimeCount timeCount;
    UserKeyBean userKeyBean;
    /**
     * Kept from the verification response and forwarded to ResetPwdSaveActivity once the face
     * check returns "9000".
     */
    private String certify_id;
    private IService mService;
    /**
     * Returned by the code request and sent back by getCode together with the typed code; null
     * until a code request succeeds.
     */
    private String action_no;

    @Override
    protected int getLayoutId() {
        return R.layout.act_reset_pwd;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("短信验证");
        mToolBar.setBackImage();
        mToolBar.hideFgx();
        setBarColor(R.color.white);
        mToolBar.back(this);

        mEdtSmsCode.setOnInputListener(this);
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        // The request goes out as soon as the screen opens, without the button being pressed.
        sendGetCodeRequest();

        UserDetailMessageResp detailMessageResp = SharePerfUtils.getUserDetailBean(this);
        // The mobile number is shown only when the saved details hold one; otherwise tv_content
        // keeps its layout text.
        if (detailMessageResp != null && !TextUtils.isEmpty(detailMessageResp.getMobile())) {
            tvContent.setText(detailMessageResp.getMobile());
        }
    }

    @Override
    public void onInput() {
        recode = "";
    }

    private void timeCountDown() {
        /**
         * 第一个参数是总的时间，第二个参数是每隔多少时间间隔，单位都是毫秒
         */
        timeCount = new TimeCount(60000, 1000, mBtnGetCode);
        timeCount.start();

    }

    private void sendGetCodeRequest() {
        UserKeyBean userKeyBean1 = new UserKeyBean();
        userKeyBean1.login_name = userKeyBean.login_name;
        userKeyBean1.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).resetPwdCode(userKeyBean1, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The countdown starts only after a successful response; on error only the
                // progress dialog is hidden.
                hideProgressDialog();
                timeCountDown();
                String str = result.toString();
                U093Resp u093Resp = new Gson().fromJson(str, U093Resp.class);
                // A later request replaces this value, so getCode always sends the most recent
                // one.
                action_no = u093Resp.getAction_no();
            }

            @Override
            public void onError(String error) {
                hideProgressDialog();

            }
        });
    }

    /**
     * Sends the typed code with action_no and the session for checking.
     */
    private void getCode() {
        Ac32Req ac32Req = new Ac32Req();
        ac32Req.action_no = action_no;
        ac32Req.login_name = userKeyBean.login_name;
        ac32Req.ses_id = userKeyBean.ses_id;
        ac32Req.sms_code = recode;
        UserResponsibly.getInstance(this).resetPwdYzCode(ac32Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();
                AC32Resp ac32Resp = new Gson().fromJson(result.toString(), AC32Resp.class);
                if (ac32Resp.result.equals("0")) {
                    // A "0" result without a certify_id does nothing further.
                    if (!TextUtils.isEmpty(ac32Resp.getCertify_id())) {
                        certify_id = ac32Resp.getCertify_id();
                        showAuthDialog(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startAliFace(ac32Resp.getCertify_id());
                            }
                        });
                    }
                } else {
                    showToast(ac32Resp.msg);
                }

            }

            @Override
            public void onError(String error) {
                hideProgressDialog();
            }
        });

    }

    private void startAliFace(String id) {

        // The face service starts only after READ_PHONE_STATE is granted; both denial callbacks
        // show the same settings prompt.
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("bizCode", "FACE_SDK");

                map.put("certifyId", id);    //设置获取的certifyId
                mService = ServiceFactory.create(ResetPwdActivity.this).build();
                mService.startService(map, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> response) {
                        // The response map is turned into JSON with fastjson, then parsed by Gson
                        // into SearchFaceBean to read resultStatus.
                        SearchFaceBean searchFaceBean = new Gson().fromJson(JSON.toJSONString(response), SearchFaceBean.class);
                        if ("9000".equals(searchFaceBean.resultStatus)) {
                            Intent intent = new Intent(ResetPwdActivity.this, ResetPwdSaveActivity.class);
                            intent.putExtra("certifyId", certify_id);
                            startActivity(intent);
                            // Finishing removes this step, so going back from the save screen does
                            // not return here.
                            finish();
                        } else if ("6004".equals(searchFaceBean.resultStatus)) {
                            hideProgressDialog();
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        } else if ("6005".equals(searchFaceBean.resultStatus)) {
                            showToast("API 限流中");
                        } else if ("4002".equals(searchFaceBean.resultStatus)) {
                            showToast("没有赋予摄像头权限");
                        } else {
                            showToast("人脸认证失败");
                        }
                    }
                });
            }

            @Override
            public void forbitedPermissons(String[] forbitPermissons) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });

    }

    @OnClick({R.id.btn_get_code, R.id.next_step})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                // 获取验证码，倒计时开始
                sendGetCodeRequest();
                break;

            case R.id.next_step:
                // 下一步
                if (TextUtils.isEmpty(recode)) {
                    showToast("请输入验证码");
                    return;
                }

                getCode();
                break;
        }
    }

    @Override
    public void onComplete(String code) {
        recode = code;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

}
