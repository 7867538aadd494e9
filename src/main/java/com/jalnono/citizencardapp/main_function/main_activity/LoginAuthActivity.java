/*
 * Shows the login entry page. The checkbox gates the move to LoginActivity and starts unchecked on
 * every init. Registration can be opened without ticking it. All three taps go through one
 * ButterKnife click handler that switches on the view id.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.function.user.activity.RegisterActivity;

/**
 * 登录授权页: back, a login button that goes on to the login screen once the privacy
 * agreement is ticked, and a link to registration.
 */
public class LoginAuthActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;
    @BindView(R.id.select)
    AppCompatCheckBox select;
    @BindView(R.id.prvice_text)
    TextView prviceText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_auth;
    }

    @Override
    protected void init() {
        // Forces the agreement unchecked each time the page is set up, so the user must tick it
        // again.
        select.setChecked(false);
        prviceText.setText("已阅读并接受《隐私协议》&《用户协议》");
    }

    /**
     * ButterKnife calls this for the three ids; any other id falls through the switch with no
     * effect.
     */
    @OnClick({R.id.iv_back, R.id.btn_login, R.id.tv_to_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_login:
                // Without the tick, only a toast is shown and the login screen is never started.
                if (!select.isChecked()) {
                    showToast("请勾选隐私协议");
                    return;
                }
                startActivity(new Intent(this, LoginActivity.class));
                // Finishes after starting login, so pressing back from the login screen does not
                // return here.
                finish();
                break;
            case R.id.tv_to_register:
                // Unlike login, this leaves the page in place and does not require the checkbox.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }
}
