/*
 * Screen that collects a new six-digit password twice through two secure keyboards and submits it
 * as an AC33Req, together with the saved user session and the certifyId from the launching Intent.
 * init() must run first: it reads the saved UserKeyBean and creates both keyboards, which onClicks
 * later reads. A click on tv_add checks length and match, builds the request and hands it to
 * getSave. getSave calls UserResponsibly.resetPwdSave, parses the JSON reply into a ResultBean and
 * closes the screen only when result is "0".
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.AC33Req;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.ResultBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class ResetPwdSaveActivity extends BaseActivity
{
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_re_pwd)
    EditText et_re_pwd;
    /**
     * Read in init() from SharePerfUtils; onClicks copies its login_name and ses_id into each
     * request.
     */
    UserKeyBean userKeyBean;
    /**
     * Taken from the "certifyId" Intent extra and sent as certify_id; it stays null if the
     * launching Intent has no such extra.
     */
    private String certifyId;
    /**
     * Created in init(), one per password field; onClicks compares their plaintext lengths and
     * cipher values.
     */
    UnionSecurityKeyboard keyboard,keyboard2;
    @Override
    protected int getLayoutId() {
        return R.layout.act_reset_pwd_save;
    }

    @Override
    protected void init() {

        mToolBar.hideFgx();
        setBarColor(R.color.white);
        mToolBar.setTitle("重置交易密码");
        mToolBar.setBackImage();
        mToolBar.back(this);

        userKeyBean = SharePerfUtils.getUserKeyBean(this);

        certifyId = getIntent().getStringExtra("certifyId");

        // Both keyboards share listener1, whose callbacks are all empty, so input is read back
        // only on click through getPlaintext and getCipher.
        keyboard = UnionEncrypUtils.ShowKeyboard(this,listener1,et_pwd);
        keyboard2 = UnionEncrypUtils.ShowKeyboard(this,listener1,et_re_pwd);
    }

    /**
     * 保存
     * @param ac33Req
     */
    private void getSave(AC33Req ac33Req) {
        showProgressDialog();
        UserResponsibly.getInstance(this).resetPwdSave(ac33Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                Gson g = new Gson();
                // data is turned into a string with toString() and parsed as JSON. A result of "0"
                // shows msg and finishes the activity; any other result only shows msg and leaves
                // the form open for another try.
                ResultBean mResultBean = g.fromJson(data.toString(), ResultBean.class);
                if("0".equals(mResultBean.result)){
                    showToast(mResultBean.msg);
                    finish();
                }else {
                    showToast(mResultBean.msg);
                }
            }

            @Override
            public void onError(String error) {
                // The progress dialog is hidden on both the success and error paths, so the screen
                // is not left blocked.
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    @OnClick({R.id.tv_add})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_add:

                // Both entries must be exactly six characters. For example, lengths 5 and 6 fall
                // to the else branch and show the six-digit prompt without comparing the ciphers.
                if(keyboard.getPlaintext().length() == 6&&keyboard2.getPlaintext().length() == 6){
                    // The match is checked on the keyboard ciphers, not on the plaintext.
                    if(keyboard.getCipher().equals(keyboard2.getCipher())){
                        AC33Req req = new AC33Req();
                        req.login_name = userKeyBean.login_name;
                        req.ses_id = userKeyBean.ses_id;
                        req.certify_id = certifyId;
                        // pwd gets the first keyboard's cipher passed through UnionEncrypt, while
                        // re_pwd is given that cipher as returned by the keyboard.
                        req.pwd = UnionEncrypUtils.UnionEncrypt(keyboard.getCipher());
                        req.re_pwd = keyboard.getCipher();
                        getSave(req);
                    }else {
                        showToast("两次密码不一致");
                    }

                }else {
                    showToast("请输入6位纯数字账户密码");
                }

                break;
        }
    }
    /**
     * A field initializer runs before init(), so listener1 is already set when the keyboards are
     * created there.
     */
    UnionKeyboardListener listener1 = new UnionKeyboardListener() {
        @Override
        public void onShow(String tag) {

        }

        @Override
        public void onDismiss(String tag) {

        }

        @Override
        public void onInput(String number) {

        }

        @Override
        public void onDelete(String number) {

        }

        @Override
        public void onClear(String number) {

        }

        @Override
        public void onConfirm(String number) {

        }

        @Override
        public void onInputFull(String number) {

        }
    };
}
