/*
 * Hosts the feedback web page inside fm_content via AgentWebUtils under a titled back-arrow tool
 * bar; the screen itself keeps no state besides that page.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.widget.FrameLayout;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 意见反馈：加载 H5 页 BaseConst.AdviceFeek，反馈由该页提交到服务器（ChangeActivity 切换环境时一并改写）
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_web;
    }

    @Override
    protected void init() {
        ToolBar mToolBar = findViewById(R.id.tool_bar);
        mToolBar.setTitle("意见反馈");
        mToolBar.setBackImage();
        mToolBar.back(this);
        AgentWebUtils.LoadUrl(this, (FrameLayout) findViewById(R.id.fm_content), BaseConst.AdviceFeek);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static agentWeb after the base teardown so no later screen reaches this
        // destroyed page.
        AgentWebUtils.agentWeb = null;
    }
}
