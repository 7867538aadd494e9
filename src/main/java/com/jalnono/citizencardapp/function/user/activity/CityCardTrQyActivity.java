/*
 * Collects a six-digit password twice through two secure keyboards and submits it in one of two
 * requests. init reads the bindid, certify_id and cardno extras and attaches a keyboard to each
 * password field. The tv_add click handler then checks both entries and picks the request. When
 * bindid is non-empty, getsends builds a U100Req, and getSend shows the reply message and closes
 * the screen on result "0". Otherwise SetCityCardPwd sends the card number and password and passes
 * the outcome to OpenResultActivity. init must run before any click, because the handler reads
 * both keyboards.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.U098Resp;
import com.jalnono.citizencardapp.function.user.bean.U100Req;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 设置（激活）市民卡密码
 */
public class CityCardTrQyActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.et_pwd)
    EditText et_pwd;

    @BindView(R.id.et_re_pwd)
    EditText et_re_pwd;

    UnionSecurityKeyboard keyboard, keyboard2;
    String etpwd, etrepwd;
    /**
     * These are intent extras read in init. bindid decides which request the confirm button sends,
     * certify_id goes only into the U100 request, and cardno only into the card-password request.
     */
    private String bindid, certify_id, cardno;


    @Override
    protected void init() {
        mToolBar.setTitle("设置账户密码");
        mToolBar.setBackImage();
        mToolBar.back(this);
        bindid = getIntent().getStringExtra("bindid");
        certify_id = getIntent().getStringExtra("certify_id");
        cardno = getIntent().getStringExtra("cardno");
        // Attaches one secure keyboard to each field. listener1 is a field initializer, so it is
        // already assigned when init passes it here.
        keyboard = UnionEncrypUtils.ShowKeyboard(this, listener1, et_pwd);
        keyboard2 = UnionEncrypUtils.ShowKeyboard(this, listener1, et_re_pwd);
    }

    /**
     * Both keyboards share this listener. Every callback is empty, so nothing happens while
     * typing, and the input is read from the keyboards only when tv_add is clicked.
     */
    UnionKeyboardListener listener1 = new UnionKeyboardListener() {
        @Override
        public void onInput(String s) {

        }

        @Override
        public void onInputFull(String pswd) {

        }

        @Override
        public void onDelete(String s) {

        }

        @Override
        public void onShow(String s) {

        }

        @Override
        public void onDismiss(String s) {

        }

        @Override
        public void onClear(String s) {

        }

        @Override
        public void onConfirm(String s) {

        }
    };

    private void getSend(U100Req req) {
        UserResponsibly.getInstance(CityCardTrQyActivity.this)
                .getU100(req, new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        // The reply's msg is shown whatever the result. Only result "0" closes the
                        // screen, so any other code leaves it open for another try.
                        U098Resp resp = new Gson().fromJson(response.toString(), U098Resp.class);
                        showToast(resp.msg);
                        if ("0".equals(resp.result)) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    private void getsends() {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        U100Req req = new U100Req();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        // Both pwd and re_pwd come from the first keyboard; onClicks has already checked that its
        // cipher equals the second keyboard's.
        req.pwd = UnionEncrypUtils.UnionEncrypt(keyboard.getCipher());
        req.re_pwd = keyboard.getCipher();
        req.certify_id = certify_id;
        req.bind_id = bindid;
        getSend(req);
    }

    /**
     * 设置市民卡密码
     */
    private void SetCityCardPwd() {
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        // The card number from the intent goes through PswUntils.en3des and the password through
        // UnionEncrypt before sending.
        req.card_no = PswUntils.en3des(cardno);
        req.pwd=UnionEncrypUtils.UnionEncrypt(keyboard.getCipher());
        UserResponsibly.getInstance(CityCardTrQyActivity.this).setCityCardPwd(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.e("TAG", response.toString());
                BaseResponseModel base = new Gson().fromJson(response.toString(), BaseResponseModel.class);
                // Result "0" opens OpenResultActivity with result "true" and closes this screen.
                if ("0".equals(base.result)) {
                    Intent intent = new Intent(CityCardTrQyActivity.this, OpenResultActivity.class);
                    intent.putExtra("result", "true");
                    startActivity(intent);
                    CityCardTrQyActivity.this.finish();
                    hideProgressDialog();
                } else {
                    // "999996" calls Utilss.Relogin and leaves this screen open. Any other code
                    // opens the result screen with result "false" and the server's msg.
                    if (base.result.equals("999996")) {
                        Utilss.Relogin(CityCardTrQyActivity.this);
                    } else {
                        Intent intent = new Intent(CityCardTrQyActivity.this, OpenResultActivity.class);
                        intent.putExtra("result", "false");
                        intent.putExtra("msg", base.msg);
                        startActivity(intent);
                        CityCardTrQyActivity.this.finish();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    @OnClick({R.id.tv_add})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                etpwd = et_pwd.getText().toString().trim();
                etrepwd = et_re_pwd.getText().toString().trim();
                // The checks run in order: both plaintexts must be exactly 6 characters, then the
                // two ciphers must match. For example, 5 digits in either field gives the length
                // toast before any comparison.
                if (keyboard.getPlaintext().length() == 6 && keyboard2.getPlaintext().length() == 6) {
                    if (keyboard.getCipher().equals(keyboard2.getCipher())) {
                        // A non-empty bindid goes to getsends, and the inner break leaves the
                        // switch so SetCityCardPwd is not also called. A null or empty bindid
                        // falls through to SetCityCardPwd.
                        if (!TextUtils.isEmpty(bindid)) {
                            getsends();
                            break;
                        }
                        SetCityCardPwd();
                    } else {
                        showToast("两次密码不一致");
                    }
                } else {
                    showToast("请输入6位密码");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_city_card_trqy;
    }
}
