/*
 * Shows the "url" extra in a plain WebView with JavaScript on. The toolbar title is replaced by
 * the page title each time a page finishes loading. Unlike the other web activities here, the
 * shared AgentWebUtils container is not used.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 浙江政务服务网页面："url" 为注册、找回密码（flag -1）或登录后完善信息（flag 0）的地址；
 * 标题跟随网页标题，返回键关闭页面。
 */
public class ZnetWebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_znet_web;
    }

    @Override
    protected void init() {
        final ToolBar mToolBar = findViewById(R.id.tool_bar);
        WebView web_znet = findViewById(R.id.web_znet);
        mToolBar.setBackImage();
        mToolBar.back(this);
        // JavaScript must be on for the service's scripted pages to work in this view.
        web_znet.getSettings().setJavaScriptEnabled(true);
        web_znet.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including redirects, so the title always shows
                // the latest page.
                mToolBar.setTitle(view.getTitle());
            }
        });
        // The extra is passed straight through, without an empty check.
        web_znet.loadUrl(getIntent().getStringExtra("url"));
    }
}
