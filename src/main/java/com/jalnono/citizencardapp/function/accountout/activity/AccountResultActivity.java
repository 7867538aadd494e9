/*
 * Confirmation page for a submitted withdrawal: onClick opens the matching home screen for
 * back_home, choosing the care-version home when isCareVersion() holds.
 */
package com.jalnono.citizencardapp.function.accountout.activity;

import android.content.Intent;
import android.view.View;

import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;

/**
 * 提取申请已提交：返回关闭本页，“返回首页”回到首页（大字版用户回大字版首页）。
 */
public class AccountResultActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_result;
    }

    @Override
    protected void init() {
    }

    public void onClick(View view) {
        if (view.getId() == R.id.back_home) {
            startActivity(new Intent(this, isCareVersion() ? CareVersionMainActivity.class : MainActivity.class));
        }
        // Runs for every view routed here, so both the back and the home taps close this page.
        finish();
    }
}
