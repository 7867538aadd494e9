/*
 * Lets a signed-in user change the login password. In init each of the three fields gets a
 * security keyboard. submit checks the fields in order and stops at the first failure with a
 * toast. Uppass then sends the old password and the confirmation entry, each run through
 * UnionEncrypUtils.UnionEncrypt on its keyboard cipher, together with the stored login name and
 * session id. What happens after success depends on the intent extra read in init: with it the
 * screen just closes; without it the stored user key is cleared, all tracked activities are
 * finished and LoginActivity opens.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.UppassReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.utils.ActivityManagerUtil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ReLoginActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.etxt_phone)
    EditText etxtPhone;
    @BindView(R.id.etxt_getnewpass)
    EditText etxtGetnewpass;
    @BindView(R.id.etxt_newsurepass)
    EditText etxtNewsurepass;
    @BindView(R.id.etxt_sureup)
    Button etxtSureup;
    @BindView(R.id.tv_reforget_pwd)
    TextView tvReforgetPwd;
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



    /**
     * One keyboard per field, in field order: keyboard serves the first (original password) field,
     * keyboard1 the new password and keyboard2 the confirmation; submit and Uppass read ciphers
     * and strength from these objects rather than from the EditText text.
     */
    UnionSecurityKeyboard keyboard;
    UnionSecurityKeyboard keyboard1;
    UnionSecurityKeyboard keyboard2;

    /**
     * Only whether this is null matters: any value of the intent extra, even an empty string,
     * makes a successful change just close this screen instead of logging out.
     */
    private String isModifyWwdStrenght =null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_re_login;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("登录密码修改");
        mToolBar.setBackImage();
        mToolBar.hideFgx();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // All three keyboards share listener1, which is set when the field is declared, before
        // init runs; its callbacks are all empty, so nothing here reacts to keystrokes.
        keyboard = UnionEncrypUtils.ShowPwdKeyboard(this, listener1,etxtPhone);
        keyboard1 = UnionEncrypUtils.ShowPwdKeyboard(this, listener1,etxtGetnewpass);
        keyboard2 = UnionEncrypUtils.ShowPwdKeyboard(this, listener1,etxtNewsurepass);
        isModifyWwdStrenght = getIntent().getStringExtra("isModifyWwdStrenght");
    }


    /**
     * Checks run top to bottom and only the first failing one shows a toast; for example, an
     * 8-character new password whose strength is not 7 stops at the new-password strength check,
     * and the confirmation field is never examined.
     */
    private void submit() {
        if (TextUtils.isEmpty(etxtPhone.getText())) {
            showToast("请输入原密码");
        }else if (TextUtils.isEmpty(etxtGetnewpass.getText())) {
            showToast("请输入新密码");
        } else if(etxtGetnewpass.getText().toString().trim().length()<8){
            showToast("请输入8-16位大小写字母、数字、字符组合新密码");
        }else if(keyboard1.getPasswordStrength().getStrength()!=7){
            showToast("您输入的密码过于简单,请重新设置8-16位大小写字母、数字、字符组合新密码");
        }else if (TextUtils.isEmpty(etxtNewsurepass.getText())) {
            showToast("请确认密码");
        }else if(etxtNewsurepass.getText().toString().trim().length()<8){
            showToast("请输入8-16位大小写字母、数字、字符组合确认密码");
        }else if(keyboard2.getPasswordStrength().getStrength()!=7){
            showToast("您输入的密码过于简单,请重新设置8-16位大小写字母、数字、字符组合确认密码");
        }else if(!keyboard1.getCipher().equals(keyboard2.getCipher())){
            showToast("请确认两次新密码输入是否相同");
        }
        else
            Uppass();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBarColor(R.color.white);

    }

    /**
     * The progress dialog opened here is closed at the start of both callbacks. login_name is left
     * unset when no user key is stored or its name is empty, and ses_id is left unset when no user
     * key is stored.
     */
    private void Uppass() {
        showProgressDialog("正在修改");
        UppassReq req = new UppassReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        if (userKeyBean != null && !StringUtils.isEmpty(userKeyBean.login_name)) {
            req.login_name = userKeyBean.login_name;
        }
        req.pwd = UnionEncrypUtils.UnionEncrypt(keyboard.getCipher());
        // The confirmation keyboard's cipher is sent as the new password; submit has already
        // required it to equal keyboard1's cipher.
        req.newpwd= UnionEncrypUtils.UnionEncrypt(keyboard2.getCipher());
        if (userKeyBean != null) {
            req.ses_id= userKeyBean.ses_id;
        }

        UserResponsibly.getInstance(this).postUppass(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();

                // The raw result is parsed with Gson into BaseResponseModel; a result of "0" is
                // treated as success, and any other code except the expired-session one just shows
                // the server message.
                BaseResponseModel bean = new Gson().fromJson(result.toString(), BaseResponseModel.class);

                if (bean.result.equals("0")) {
                    // With the extra present, only this screen closes. Without it, the stored user
                    // key is set to null, every activity tracked by ActivityManagerUtil is
                    // finished, and LoginActivity is started.
                    if(isModifyWwdStrenght!=null){
                        finish();
                        showToast(bean.msg);
                    }else{
                        SharePerfUtils.setUserkeyBean(ReLoginActivity.this, null);
                        ActivityManagerUtil.getAppManager().finishAllActivity();
                        startActivity(new Intent(ReLoginActivity.this, LoginActivity.class));
                        finish();
                        showToast(bean.msg);
                    }

                }else if(bean.result.equals("999996")){
                    // session expired
                    Utilss.Relogin(ReLoginActivity.this);
                } else {

                    showToast(bean.msg);

                }
            }

            // A failed call dismisses the progress dialog and shows the error text.
            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * One handler serves the forgot-password link, the submit button and the three fields; tapping
     * a field opens that field's own keyboard.
     */
    @OnClick({R.id.tv_reforget_pwd,R.id.etxt_sureup,R.id.etxt_phone,R.id.etxt_newsurepass,R.id.etxt_getnewpass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reforget_pwd:
                startActivity(new Intent(this,ForgetPswActivity.class));
                break;case R.id.etxt_sureup:
                submit();
                break;
            case R.id.etxt_phone:
                keyboard.show();
                break;
            case R.id.etxt_getnewpass:
                keyboard1.show();
                break;
            case R.id.etxt_newsurepass:
                keyboard2.show();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only the two new-password fields are cleared, here and in onStart and onDestroy; the
        // original-password field keeps its text across these lifecycle calls.
        etxtNewsurepass.getText().clear();
        etxtGetnewpass.getText().clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        etxtNewsurepass.getText().clear();
        etxtGetnewpass.getText().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        etxtNewsurepass.getText().clear();
        etxtGetnewpass.getText().clear();
    }

    UnionKeyboardListener listener1 = new UnionKeyboardListener() {
        @Override
        public void onConfirm(String data) {

        }

        @Override
        public void onInput(String data) {

        }

        @Override
        public void onDelete(String data) {

        }

        @Override
        public void onInputFull(String data) {
        }

        @Override
        public void onClear(String data) {

        }

        @Override
        public void onShow(String data) {

        }

        @Override
        public void onDismiss(String data) {

        }
    };

}
