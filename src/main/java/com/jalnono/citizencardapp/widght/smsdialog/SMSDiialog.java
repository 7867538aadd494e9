/*
 * Dialog that runs a two-step SMS check for the stored user. On creation it shows the masked phone
 * number and asks the server (U112) to send a code, keeping the returned action number. Once six
 * digits are entered, it closes and sends the code with that action number (U113). The result
 * reaches the caller only through SmsInputCallback.VerifyResult: true when the server answers
 * result "0", and false on any other result or error. Both requests reuse the login name and
 * session id read from SharePerfUtils.
 */
package com.jalnono.citizencardapp.widght.smsdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.alipaylogger.Log;
import com.google.gson.Gson;
import com.tuo.customview.VerificationCodeView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.AC32Resp;
import com.jalnono.citizencardapp.function.user.bean.Ac32Req;
import com.jalnono.citizencardapp.function.user.bean.U093Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.log.ToastUtils;

public class SMSDiialog extends Dialog {
    SmsInputCallback callback;
    Context context;

    TextView phone;
    VerificationCodeView inputView;

    UserKeyBean userKeyBean;
    /**
     * Stays null until the U112 request succeeds; a code entered before then is sent with a null
     * action number.
     */
    String action_no;

    public SMSDiialog(Context context, SmsInputCallback callback) {
        // The content view is set before findNewView, so its findViewById calls can find the
        // layout's views.
        super(context, R.style.DialogTheme);
        this.context = context;
        this.callback = callback;
        setContentView(R.layout.dialog_sms_input);
        findNewView();
    }

    private void findNewView() {
        // Read once here and used by both requests, so a user key must already be stored before
        // the dialog is built.
        userKeyBean = SharePerfUtils.getUserKeyBean(context);
        inputView = findViewById(R.id.icv);
        phone = findViewById(R.id.phone);
        UserDetailMessageResp userDetailMessageResp = SharePerfUtils.getUserDetailBean(context);
        if (userDetailMessageResp != null && !TextUtils.isEmpty(userDetailMessageResp.getMobile())) {
            phone.setText(StringUtils.Desensit(userDetailMessageResp.getMobile(), 2));
        } else {
            // The code request below is still sent even when no phone number is stored.
            ToastUtils.showLongToast("手机号获取失败");
        }
        inputView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Only a full six-character entry triggers the check. The dialog closes first, so
                // the outcome arrives through the callback after it is gone.
                if (inputView.getInputContent().length() == 6) {
                    dismiss();
                    getCode(inputView.getInputContent());
                }
            }

            @Override
            public void deleteContent() {

            }
        });
        // The SMS is requested at construction, not when the dialog is shown.
        sendGetCodeRequest();

    }

    private void sendGetCodeRequest() {
        // 请求发送短信验证码，成功时记下返回的动作编号
        UserKeyBean req = new UserKeyBean();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(context).U112(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                U093Resp resp = new Gson().fromJson(response.toString(), U093Resp.class);
                if (resp.result.equals("0")) {
                    // Kept so getCode can link the entered code to this send request.
                    action_no = resp.getAction_no();
                    ToastUtils.showLongToast(resp.msg);
                } else {
                    ToastUtils.showLongToast(resp.msg);
                }
            }

            @Override
            public void onError(String error) {
                Log.i("sms", error);
                ToastUtils.showLongToast(error);
            }
        });
    }

    private void getCode(String code) {
        Ac32Req req = new Ac32Req();
        req.action_no = action_no;
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.sms_code = code;
        UserResponsibly.getInstance(context).U113(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                AC32Resp resp = new Gson().fromJson(response.toString(), AC32Resp.class);
                if (resp.result.equals("0")) {
                    // Only a "0" result counts as a correct code; every other path reports false.
                    callback.VerifyResult(true);
                } else {
                    ToastUtils.showLongToast(resp.msg);
                    callback.VerifyResult(false);
                }
            }

            @Override
            public void onError(String error) {
                // A network or parsing error is reported as a failed check, so the caller gets
                // exactly one answer per submitted code.
                callback.VerifyResult(false);
                ToastUtils.showLongToast(error);
            }
        });
    }
}
