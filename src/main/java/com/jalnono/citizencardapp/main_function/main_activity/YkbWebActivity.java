/*
 * Loads the "url" extra into the shared AgentWebUtils container and picks how the toolbar title is
 * set from the "title" extra. Back behaviour follows webback and Weback, as in the other web
 * activities. The static web instance is cleared on destroy.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 商户管理等网页：加载 "url"；"title" 为 "new" 时标题跟随网页标题，否则显示该标题。
 * The back arrow steps back inside the page; the close button leaves.
 */
public class YkbWebActivity extends BaseActivity {

    /**
     * Kept as a field because LoadUrl may receive it to update the title as pages load.
     */
    private ToolBar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_web;
    }

    @Override
    protected void init() {
        mToolBar = findViewById(R.id.tool_bar);
        FrameLayout fm_content = findViewById(R.id.fm_content);
        mToolBar.setBackImage();
        mToolBar.webback(this);
        findViewById(R.id.tool_bar_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentWebUtils.Weback();
            }
        });
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A missing or empty title is treated like "new", so the title follows the page in both
        // cases.
        if (TextUtils.isEmpty(title) || "new".equals(title)) {
            // Passing the toolbar lets AgentWebUtils set the title from the page.
            AgentWebUtils.LoadUrl(this, fm_content, url, mToolBar);
        } else {
            mToolBar.setTitle(title);
            // Overload without the toolbar, so the fixed title set just above stays in place.
            AgentWebUtils.LoadUrl(this, fm_content, url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static instance so a later page builds its own.
        AgentWebUtils.agentWeb = null;
    }
}
