/*
 * Screen where the user sets the payment password that opens the pay code. TextWatchers on the two
 * password fields, plus a keyboard-state listener, update the shared flags ifPwd and ifSurePwd,
 * which switch the next button between its plain and highlighted look. Tapping next checks that
 * both fields are filled and equal. open() then sends the encrypted password with the cached login
 * name and session id. On result 0 the cached user detail takes the new pay-code flag, an
 * UpdateEvent is posted and the citizen code screen replaces this one.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lanriza.keyboard.view.UnionKeyboardListener;
import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.CloseCodeBean;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import org.greenrobot.eventbus.EventBus;

public class SetPayPwdActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.et_pay_pwd)
    EditText pwdEt;
    @BindView(R.id.et_sure_pwd)
    EditText surePwdEt;
    @BindView(R.id.tv_next)
    TextView nextTv;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Holds the login name and session id from preferences; init must load it before open() reads
     * it.
     */
    UserKeyBean userKeyBean;

    UnionSecurityKeyboard fullKeyboard;
    /**
     * Cipher text taken from the confirm-field secure keyboard when that keyboard reports full
     * input.
     */
    String safePwd;

    private KeyboardUtil keyboardUtil;
    private KeyboardUtil sureKeyUtil;
    String type;

    /**
     * Each flag is true when its field has non-blank text; both must be true for the next button
     * to show as selected.
     */
    boolean ifPwd = false,ifSurePwd = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    Context context;
    UserDetailMessageResp userDetailBean;
    @Override
    protected void init() {
        context = this;
        // Cached profile; on success open() writes the new pay_code_flag into it and saves it
        // back.
        userDetailBean = SharePerfUtils.getUserDetailBean(SetPayPwdActivity.this);
        mToolBar.setTitle("电子市民卡设置支付密码");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        userKeyBean = SharePerfUtils.getUserKeyBean(this);

        // The watchers keep the button styling in step with each edit to either field.
        pwdEt.addTextChangedListener(pwdWatcher);
        surePwdEt.addTextChangedListener(sureWatcher);


    }
    TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blank or space-only text clears the flag and resets the button to its unselected
            // style (plain green background drawable, code_green text).
            if(s.toString().trim().length()>0){
                ifPwd = true;
            }else {
                ifPwd = false;
                nextTv.setBackground(getResources().getDrawable(R.drawable.self_green_button_bg));
                nextTv.setTextColor(getResources().getColor(R.color.code_green));
            }
            // The selected style is applied only when both fields are filled; otherwise this call
            // leaves the style as it was last set.
            if(ifPwd && ifSurePwd){
                nextTv.setBackground(getResources().getDrawable(R.drawable.self_green_button_select));
                nextTv.setTextColor(getResources().getColor(R.color.white));
            }
        }
    };
    TextWatcher sureWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same logic as pwdWatcher for the confirm field; because the flags are shared, a
            // change in either field re-checks the pair.
            if(s.toString().trim().length()>0){
                ifSurePwd = true;
            }else {
                ifSurePwd = false;
                nextTv.setBackground(getResources().getDrawable(R.drawable.self_green_button_bg));
                nextTv.setTextColor(getResources().getColor(R.color.code_green));
            }
            if(ifPwd && ifSurePwd){
                nextTv.setBackground(getResources().getDrawable(R.drawable.self_green_button_select));
                nextTv.setTextColor(getResources().getColor(R.color.white));
            }
        }
    };
    /**
     * 初始化安全键盘
     */
    private void initSafeKeyBoard() {
        //确认密码键盘
        fullKeyboard = UnionEncrypUtils.ShowKeyboard(this, new UnionKeyboardListener() {
            @Override
            public void onClear(String plaintext) {

            }

            @Override
            public void onInput(String plaintext) {
                // This only logs once six characters are entered; nothing is stored here.
                if(plaintext.length()==6){
                    LogUtils.e("TAG","onInput-----------------");
                }
            }

            @Override
            public void onConfirm(String plaintext) {

            }

            @Override
            public void onDelete(String plaintext) {

            }

            @Override
            public void onInputFull(String plaintext) {
                // Stores the keyboard's cipher output in safePwd when the input reaches full
                // length.
                safePwd = fullKeyboard.getCipher();
                LogUtils.e("TAG","-----------------");
            }

            @Override
            public void onDismiss(String plaintext) {

            }

            @Override
            public void onShow(String plaintext) {

            }
        }, surePwdEt);
        //支付密码键盘
        UnionEncrypUtils.ShowKeyboard(this, new UnionKeyboardListener() {
            // All callbacks for the pay-password field's keyboard are empty, and its returned
            // keyboard is not kept, so only the confirm field's plaintext can reach open().
            @Override
            public void onClear(String plaintext) {

            }

            @Override
            public void onInput(String plaintext) {

            }

            @Override
            public void onConfirm(String plaintext) {

            }

            @Override
            public void onDelete(String plaintext) {

            }

            @Override
            public void onInputFull(String plaintext) {

            }

            @Override
            public void onDismiss(String plaintext) {

            }

            @Override
            public void onShow(String plaintext) {

            }
        }, pwdEt);
    }
    /**
     * 初始化移动键盘
     */
    private void initMoveKeyBoard() {
        // Custom keyboard tied to the root layout and scroll view; its state changes run the
        // button-style check through KeyBoardStateListener.
        keyboardUtil = new KeyboardUtil(this, rootView, scrollView);
        keyboardUtil.setKeyBoardStateChangeListener(new KeyBoardStateListener());
        // Both fields get identical touch handlers on the same KeyboardUtil, so they share one
        // keyboard.
        pwdEt.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 2, -1));
        surePwdEt.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 2, -1));
    }

    class KeyBoardStateListener implements KeyboardUtil.KeyBoardStateChangeListener {
        @Override
        public void KeyBoardStateChange(int state, EditText editText) {
            // Recomputes both flags from the current field text on every keyboard state change,
            // using the same blank test and styling as the watchers.
            if(pwdEt.getText().toString().trim().length()>0){
                ifPwd = true;
            }else {
                ifPwd = false;
                nextTv.setBackground(getResources().getDrawable(R.drawable.self_green_button_bg));
                nextTv.setTextColor(getResources().getColor(R.color.code_green));
            }

            if(surePwdEt.getText().toString().trim().length()>0){
                ifSurePwd = true;
            }else {
                ifSurePwd = false;
                nextTv.setBackground(getResources().getDrawable(R.drawable.self_green_button_bg));
                nextTv.setTextColor(getResources().getColor(R.color.code_green));
            }
            if(ifPwd && ifSurePwd){
                nextTv.setBackground(getResources().getDrawable(R.drawable.self_green_button_select));
                nextTv.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * 下一步验证密码
     */
    @OnClick(R.id.tv_next)
    public void next(View v) {

        // Only the tv_next view proceeds; any other view passed in does nothing.
        if (v.getId() == R.id.tv_next) {
            if(pwdEt.getText().toString().trim().length() == 0){
                showToast("请输入支付密码");
                return;
            }
            if(surePwdEt.getText().toString().trim().length() == 0){
                showToast("请确认支付密码");
                return;
            }
            // The comparison uses trimmed text, so "123456" and " 123456 " count as equal. The
            // progress dialog shown here is hidden in both callbacks of open().
            if(pwdEt.getText().toString().trim().equals(surePwdEt.getText().toString().trim())){
                showProgressDialog("正在加载");
                open();
            }else {
                showToast("密码输入不一致");
            }
        }
    }
    private void open(){
        PayCodeOpenBean payCodeOpenBean = new PayCodeOpenBean();
        payCodeOpenBean.login_name = userKeyBean.login_name;
        payCodeOpenBean.ses_id = userKeyBean.ses_id;
        // The trimmed confirm text is encrypted; after the equality check in next it matches the
        // first field's value.
        payCodeOpenBean.pwd = UnionEncrypUtils.UnionEncrypt(surePwdEt.getText().toString().trim());
        // the security keyboard is only present once initSafeKeyBoard has run
        if (fullKeyboard != null) {
            payCodeOpenBean.pwd = UnionEncrypUtils.UnionEncrypt(fullKeyboard.getPlaintext());
        }
        UserResponsibly.getInstance(this).openPayCode(payCodeOpenBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object responesObj) {
                hideProgressDialog();
                // The response is parsed again from its toString form into CloseCodeBean; a result
                // of "0" means success.
                CloseCodeBean closeCodeBean = new Gson().fromJson(responesObj.toString(),CloseCodeBean.class);
                if ("0".equals(closeCodeBean.result)) {
                    // Keeps the cached profile in step, so screens that read it see the new
                    // pay-code flag.
                    userDetailBean.pay_code_flag = closeCodeBean.pay_code_flag;
                    SharePerfUtils.setUserDetailBean(SetPayPwdActivity.this,userDetailBean);

                    //发广播 通知页面更新
                    EventBus.getDefault().post(new UpdateEvent("哈哈哈"));

                    // The citizen code screen is started before finish, so the user lands there
                    // instead of returning to the previous screen.
                    Intent intent = new Intent(SetPayPwdActivity.this, CitizenCodeActivity.class);
                    startActivity(intent);
                    finish();
                }
                else if(closeCodeBean.result.equals("999996")){
                    // Result 999996 triggers a re-login through Utilss.Relogin instead of a toast.
                    Utilss.Relogin(SetPayPwdActivity.this);
                }else {
                    // Any other result shows the server's msg text.
                    showToast(closeCodeBean.msg);
                }
            }

            @Override
            public void onError(String error) {
                // Failures dismiss the progress dialog before showing the error text, so the
                // screen does not stay blocked.
                hideProgressDialog();
                showToast(error);
            }
        });
    }
}
