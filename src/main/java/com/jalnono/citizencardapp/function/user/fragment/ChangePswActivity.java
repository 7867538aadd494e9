/*
 * Screen for setting a new password. init wires one secure keyboard to each of the two edit fields
 * and reads action_no and ver_flag from the launching intent. Tapping a field opens its keyboard.
 * The apply button runs a chain of checks on both entries and then calls Resetpass, which posts a
 * ResetLoginReq through UserResponsibly. Result "0" clears the stored user key, closes all
 * activities and opens LoginActivity. Result "999996" goes to Utilss.Relogin, and any other result
 * shows the server message. The visible fields are cleared on start, pause and destroy.
 */
package com.jalnono.citizencardapp.function.user.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.function.user.entity.req.ResetLoginReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ChangePswActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.edt_psw)
    EditText mEdtPsw;
    @BindView(R.id.edt_psw_twice)
    EditText mEdtPswTwice;
    @BindView(R.id.btn_apply)
    Button mBtnApply;


    /**
     * keyboard serves mEdtPsw and keyboard2 serves mEdtPswTwice. Validation reads the entered
     * values from these keyboards through getPlaintext, getCipher and getPasswordStrength, never
     * from the EditText contents.
     */
    UnionSecurityKeyboard keyboard;
    UnionSecurityKeyboard keyboard2;
    /**
     * Both keyboards share this listener. Every callback is empty, so keyboard events cause no
     * side effects on this screen.
     */
    UnionKeyboardListener listener1 = new UnionKeyboardListener() {
        @Override
        public void onShow(String inputWidgetSerial) {
        }

        @Override
        public void onDismiss(String inputWidgetSerial) {

        }

        @Override
        public void onInput(String inputWidgetSerial) {
        }

        @Override
        public void onInputFull(String inputWidgetSerial) {

        }

        @Override
        public void onDelete(String inputWidgetSerial) {

        }

        @Override
        public void onClear(String inputWidgetSerial) {

        }

        @Override
        public void onConfirm(String inputWidgetSerial) {

        }

    };

    /**
     * init overwrites these defaults with intent extras. getStringExtra returns null when an extra
     * is missing, so either field can become null and is sent in the request as it is.
     */
    String action_no = "";
    String ver_flag = "0";

    @Override
    protected void init() {
        mToolBar.setTitle("密码重置");
        mToolBar.setBackImage();
        mToolBar.hideFgx();
        mToolBar.back(this);
        // onViewClicked dereferences both keyboards, so they must exist before any field or button
        // click is handled.
        keyboard = UnionEncrypUtils.ShowPwdKeyboard(this, listener1, mEdtPsw);
        keyboard2 = UnionEncrypUtils.ShowPwdKeyboard(this, listener1, mEdtPswTwice);

        action_no = getIntent().getStringExtra("action_no");
        ver_flag = getIntent().getStringExtra("ver_flag");
    }

    @OnClick({R.id.edt_psw, R.id.edt_psw_twice, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_psw:
                keyboard.show();
                break;
            case R.id.edt_psw_twice:
                keyboard2.show();
                break;
            case R.id.btn_apply:
                // The checks run in order and stop at the first failure. They test the first
                // entry's length (under 8 fails), then its strength (anything but 7 fails), then
                // the same two tests on the second entry, and finally whether the ciphers match.
                // For example, a first entry of 8 characters whose reported strength is 5 shows
                // the "too simple" toast, and no request is sent.
                if (TextUtils.isEmpty(keyboard.getPlaintext()) || keyboard.getPlaintext().length() < 8) {
                    showToast("请输入8-16位大小写字母、数字、字符组合新密码");
                    return;
                } else if (keyboard.getPasswordStrength().getStrength() != 7) {
                    showToast("您输入的密码过于简单,请重新设置8-16位大小写字母、数字、字符组合新密码");
                } else if (TextUtils.isEmpty(keyboard2.getPlaintext()) || keyboard2.getPlaintext().length() < 8) {
                    showToast("请输入8-16位大小写字母、数字、字符组合确认密码");
                } else if (keyboard2.getPasswordStrength().getStrength() != 7) {
                    showToast("您输入的密码过于简单,请重新设置8-16位大小写字母、数字、字符组合确认密码");

                } else if (!keyboard.getCipher().equals(keyboard2.getCipher())) {
                    showToast("请确认两次密码输入是否一致");
                } else if (!keyboard2.getPlaintext().equals("")) {
                    // login_name is not stored in a field; it is read from the intent extra each
                    // time apply succeeds validation.
                    Resetpass(getIntent().getStringExtra("login_name"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
    }


    /**
     * Shows a progress dialog, then builds the request. It uses action_no and ver_flag from the
     * intent and the second keyboard's cipher after UnionEncrypt. The request is posted
     * asynchronously, and both callbacks hide the dialog before doing anything else.
     */
    private void Resetpass(String login_name) {
        showProgressDialog("重置密码中");
        ResetLoginReq req = new ResetLoginReq();
        req.login_name = login_name;
        req.action_no = action_no;
        req.ver_flag = ver_flag;
        req.newpwd = UnionEncrypUtils.UnionEncrypt(keyboard2.getCipher());
        UserResponsibly.getInstance(this).postResetlogin(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // Reparses the raw response text into BaseResponseModel. equals is then called on
                // result, so result has to be non-null in the reply.
                BaseResponseModel userModel = new Gson().fromJson(response.toString(), BaseResponseModel.class);
                if (userModel.result.equals("0")) {
                    // Success clears the stored user key, closes every activity tracked by
                    // ActivityManagerUtil and starts LoginActivity. The server message is shown
                    // afterwards.
                    SharePerfUtils.setUserkeyBean(ChangePswActivity.this, null);
                    ActivityManagerUtil.getAppManager().finishAllActivity();
                    startActivity(new Intent(ChangePswActivity.this, LoginActivity.class));
                    showToast(userModel.msg);
                } else if (userModel.result.equals("999996")) {
                    Utilss.Relogin(ChangePswActivity.this);
                } else {
                    showToast(userModel.msg);
                }
            }

            @Override
            public void onError(String error) {
                // On error the dialog is hidden and the error message is shown.
                hideProgressDialog();
                showToast(error);
            }
        });
    }


    /**
     * The visible fields are cleared whenever the screen pauses, starts or is destroyed. These
     * calls do not touch the keyboards' own input.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mEdtPsw.getText().clear();
        mEdtPswTwice.getText().clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mEdtPsw.getText().clear();
        mEdtPswTwice.getText().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEdtPsw.getText().clear();
        mEdtPswTwice.getText().clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar colour is reapplied on every resume, not only on first display.
        setBarColor(R.color.white);
    }
}
