/*
 * Shows the first account-cancellation screen: a toolbar titled 注销 with a back arrow, and a button
 * that opens UserLogoutNextActivity, where the SMS code is entered and confirmed.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

public class UserLogoutActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_logout;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("注销");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    /**
     * Only tv_btn is routed here, and the default branch ignores any other id.
     */
    @OnClick({R.id.tv_btn})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                startActivity(new Intent(UserLogoutActivity.this, UserLogoutNextActivity.class));
                break;
            default:
                break;
        }
    }
}
