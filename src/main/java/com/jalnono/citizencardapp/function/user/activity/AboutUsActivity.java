/*
 * Shows the about-us web page inside this screen's fm_content frame through AgentWebUtils, using
 * the shared web layout and a titled back-arrow tool bar.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.widget.FrameLayout;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 关于我们：加载 H5 页 BaseConst.About_us（ChangeActivity 切换环境时一并改写）
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_web;
    }

    @Override
    protected void init() {
        ToolBar mToolBar = findViewById(R.id.tool_bar);
        mToolBar.setTitle("关于我们");
        mToolBar.setBackImage();
        mToolBar.back(this);
        AgentWebUtils.LoadUrl(this, (FrameLayout) findViewById(R.id.fm_content), BaseConst.About_us);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // agentWeb is a static field of AgentWebUtils; clearing it after teardown drops its hold
        // on this destroyed screen's page before the next web screen loads.
        AgentWebUtils.agentWeb = null;
    }
}
