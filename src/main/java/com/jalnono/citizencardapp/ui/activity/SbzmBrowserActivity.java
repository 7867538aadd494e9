/*
 * Shows a web page inside an AgentWeb view, using the URL from the browser_url intent extra. PDF
 * links that match a fixed prefix are handed to NetworkUtil.openUrl instead of being loaded. Back
 * key, pause and resume are forwarded to AgentWeb.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.library.AgentWeb;
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.util.NetworkUtil;

public class SbzmBrowserActivity extends BaseActivity {
    protected RelativeLayout titleBar;
    protected TextView titleView;
    protected RelativeLayout webContainer;
    private AgentWeb agentWeb;
    private String url = null;

    protected WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.c("社保证明监听:" + url);
            // Returning true stops the WebView from loading a matching URL itself. Any other URL
            // loads normally.
            if (url.startsWith("http://docs.example:8888/proxy/services/np/Sbdy/getpdf/pdf")) {
                NetworkUtil.openUrl(SbzmBrowserActivity.this, url);
                return true;
            } else {
                LogUtils.c("社保证明监听1:");
                return false;
            }
        }
    };

    /**
     * Must run before initWebView, which loads url. A missing extra leaves url null.
     */
    void readUrlFromIntent() {
        Intent intent = getIntent();
        url = intent.getExtras().getString("browser_url");
    }

    void initWebView() {
        titleView.setText("社保证明");

        // AgentWeb fills webContainer at match-parent size (-1) and starts loading url straight
        // away.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(url);


    }

    public void goBack() {
        if (!agentWeb.back()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb handles the key first. Unhandled keys fall back to the default activity
        // behaviour.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity pauses, and in onResume it is resumed before
        // the activity.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();//恢复
        super.onResume();
    }
}
