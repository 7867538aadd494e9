/*
 * Collects a six-digit payment password twice through two secure keyboards and submits it for the
 * card number held by SharePerenceUntil. Each EditText has its own UnionSecurityKeyboard, shown
 * when the field is tapped; TextWatchers on both fields compare the two keyboards' ciphers, colour
 * the next button and set ifFinish. Pressing next rechecks both lengths and the cipher match
 * before submitPwd sends the login name, session id, en3des card number and UnionEncrypt of the
 * cipher. Any server answer other than "999996" opens OpenResultActivity with result "true" or
 * "false" and closes this screen.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.utils.SharePerenceUntil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SetCityPwdActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.et_pay_pwd)
    EditText pwdEt;
    @BindView(R.id.et_sure_pwd)
    EditText surePwdEt;
    @BindView(R.id.tv_next)
    TextView nextTv;

    @BindView(R.id.tv_tips)
    TextView tipTv;

    /**
     * Trimmed text of the two fields, kept by the watchers; it decides only emptiness and length,
     * while matching is decided by the keyboard ciphers.
     */
    String pwd;
    String surePwd;
    String card_no;
    /**
     * Set by a watcher once the ciphers match at six characters; next is ignored until then, and
     * onViewClicked still repeats both checks, so a later edit that breaks the match is caught
     * there.
     */
    boolean ifFinish = false;

    /**
     * keyboard serves pwdEt and keyboard2 serves surePwdEt; both report to listener1.
     */
    UnionSecurityKeyboard keyboard;
    UnionSecurityKeyboard keyboard2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // Read once here and reused by submitPwd.
        card_no = SharePerenceUntil.getCardNum();
        LogUtils.e("TAG",card_no+"-----------------");
        mToolBar.setTitle("设置支付密码");
        mToolBar.setBackImage();
        mToolBar.back(this);
        pwdEt.addTextChangedListener(pwdWatcher);
        surePwdEt.addTextChangedListener(surePwdWatcher);

        // The watchers call getCipher on both keyboards, so both must exist before either field
        // can hold text.
        keyboard=UnionEncrypUtils.ShowKeyboard(this,listener1,pwdEt);
        keyboard2= UnionEncrypUtils.ShowKeyboard(this,listener1,surePwdEt);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_city_pwd;
    }

    /**
     * Tapping either field opens its own keyboard. Next does nothing until ifFinish is set; then,
     * for example, plaintexts "123456" and "12345" get the six-digit toast, while two six-digit
     * entries with different ciphers get the mismatch toast.
     */
    @OnClick({R.id.tv_next,R.id.et_pay_pwd,R.id.et_sure_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_pay_pwd:
                keyboard.show();
                break;
            case R.id.et_sure_pwd:
                keyboard2.show();
                break;
            case R.id.tv_next:
                if (ifFinish){
                    if (keyboard.getPlaintext().length()==6&&keyboard2.getPlaintext().length()==6){
                        if (keyboard.getCipher().equals(keyboard2.getCipher())){
                            submitPwd();
                        }else {
                            showToast("两次密码不一致");
                        }
                    }else {
                        showToast("请输入6位密码");
                    }

                }
                break;
        }
    }

    /**
     * Builds the request from the stored UserKeyBean's login_name and ses_id, the card number
     * through PswUntils.en3des and the first keyboard's cipher through UnionEncrypt; the second
     * keyboard's cipher is not sent because onViewClicked already required it to match.
     */
    private void submitPwd(){
        showProgressDialog("正在启用...");
        SerchCountReq serchCountReq=new SerchCountReq();
        UserKeyBean bean=SharePerfUtils.getUserKeyBean(this);
        serchCountReq.login_name=bean.login_name;
        serchCountReq.ses_id=bean.ses_id;
        serchCountReq.card_no= PswUntils.en3des(card_no);
        serchCountReq.pwd=UnionEncrypUtils.UnionEncrypt(keyboard.getCipher());
        UserResponsibly.getInstance(this).setCityCardPwd(serchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG",response.toString());
                BaseResponseModel bean=new Gson().fromJson(response.toString(),BaseResponseModel.class);
                // Result "0" and any result other than "999996" both open OpenResultActivity and
                // finish this screen, differing only in the result extra and the msg passed on
                // failure.
                if ("0".equals(bean.result)) {
                    Intent intent = new Intent(SetCityPwdActivity.this, OpenResultActivity.class);
                    intent.putExtra("result", "true");
                    startActivity(intent);
                    finish();
                    hideProgressDialog();
                } else if (bean.result.equals("999996")) {
                    hideProgressDialog();
                    Utilss.Relogin(SetCityPwdActivity.this);
                }else {
                    Intent intent = new Intent(SetCityPwdActivity.this, OpenResultActivity.class);
                    intent.putExtra("result", "false");
                    intent.putExtra("msg", bean.msg);
                    startActivity(intent);
                    finish();
                    hideProgressDialog();
                }
            }

            // On an error the dialog closes with no message and the user stays on this screen with
            // both entries in place.
            @Override
            public void onError(String msg) {
                hideProgressDialog();
            }
        });
    }

    TextWatcher pwdWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after every edit of the first field but acts only when both fields are non-empty.
        // With matching ciphers it hides the tip and, if this field has six characters, turns next
        // blue and sets ifFinish; otherwise it greys next and shows the tip only once this field
        // reaches six characters, so a five-character entry that differs leaves the tip as it was.
        @Override
        public void afterTextChanged(Editable s) {
            pwd=s.toString().trim();
            if (!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(surePwd)){

                if (keyboard.getCipher().equals(keyboard2.getCipher())){
                    tipTv.setVisibility(View.GONE);
                    if (pwd.length()==6){
                        nextTv.setBackground(getResources().getDrawable(R.drawable.corners_bg_blue));
                        nextTv.setTextColor(getResources().getColor(R.color.white));
                        ifFinish=true;
                    }
                }else {
                    if (pwd.length()==6){
                        tipTv.setVisibility(View.VISIBLE);
                    }
                    nextTv.setBackground(getResources().getDrawable(R.drawable.corners_bg_gray));
                    nextTv.setTextColor(getResources().getColor(R.color.text_color9));
                }

            }

        }
    };
    TextWatcher surePwdWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Mirrors pwdWatcher for the second field, taking the length from surePwd instead of pwd.
        @Override
        public void afterTextChanged(Editable s) {
            surePwd=s.toString().trim();
            if (!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(surePwd)){

                if (keyboard.getCipher().equals(keyboard2.getCipher())){
                    if (surePwd.length()==6){
                        nextTv.setBackground(getResources().getDrawable(R.drawable.corners_bg_blue));
                        nextTv.setTextColor(getResources().getColor(R.color.white));
                        ifFinish=true;
                    }
                    tipTv.setVisibility(View.GONE);
                }else {
                    if (surePwd.length()==6){
                        tipTv.setVisibility(View.VISIBLE);
                    }

                    nextTv.setBackground(getResources().getDrawable(R.drawable.corners_bg_gray));
                    nextTv.setTextColor(getResources().getColor(R.color.text_color9));
                }

            }

        }
    };

    /**
     * Every callback is empty, so keyboard events change no state; the screen reacts only through
     * the TextWatchers.
     */
    UnionKeyboardListener listener1=new UnionKeyboardListener() {
        @Override
        public void onClear(String type) {

        }

        @Override
        public void onDelete(String type) {

        }

        @Override
        public void onInputFull(String type) {

        }

        @Override
        public void onInput(String type) {

        }

        @Override
        public void onConfirm(String type) {

        }

        @Override
        public void onShow(String type) {

        }

        @Override
        public void onDismiss(String type) {

        }
    };
}
