/*
 * Activity that shows one web page inside fm_content through AgentWebUtils, with the toolbar's
 * left image stepping back through the page's history. init wires the toolbar, then loads the URL
 * passed in the "url" extra. onDestroy clears the static handle that AgentWebUtils keeps.
 */
package com.jalnono.citizencardapp.utils.webview;

import android.view.View;
import android.widget.FrameLayout;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 便民服务网页（取到的授权地址 "url"）：标题跟随网页标题，返回键在网页内后退。
 */
public class BmxmWeb extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_web;
    }

    @Override
    protected void init() {
        ToolBar mToolBar = findViewById(R.id.tool_bar);
        FrameLayout fm_content = findViewById(R.id.fm_content);
        mToolBar.setBackImage();
        mToolBar.webback(this);
        findViewById(R.id.tool_bar_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentWebUtils.Weback();
            }
        });
        AgentWebUtils.LoadUrl(this, fm_content, getIntent().getStringExtra("url"), mToolBar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the static field no longer refers to this finished
        // activity's web instance.
        AgentWebUtils.agentWeb = null;
    }
}
