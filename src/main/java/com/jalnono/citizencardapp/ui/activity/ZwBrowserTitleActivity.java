/*
 * Works like ZwBrowserActivity, showing the page named by the "browser_url" extra in AgentWeb and
 * closing on the same return addresses. The differences are that it keeps the title bar and hides
 * only the title text, and that doBack closes the screen directly. The subclass reads the URL
 * during injection and builds the web view after the views are bound. Lifecycle and key events are
 * passed on to agentWeb.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.library.AgentWeb;
import com.lidroid.xutils.util.LogUtils;
import com.jalnono.citizencardapp.base.BaseActivity;

public class ZwBrowserTitleActivity extends BaseActivity {
    protected RelativeLayout titleBar;
    protected TextView titleText;
    protected RelativeLayout webContainer;

    private AgentWeb agentWeb;
    private String browserUrl = null;

    protected WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            LogUtils.c( "mWebViewClient shouldOverrideUrlLoading:"+ s);
            // Any of the three prefixes finishes the screen. The fourth prefix finishes it only
            // when the URL also ends in "#".
            if (s.startsWith("http://puser.zjzwfw.gov.cn/sso/usp.do/back")
                    || s.startsWith("https://puser.zjzwfw.gov.cn/sso/GO2App")
                    || s.startsWith("http://puser.zjzwfw.gov.cn/sso/mobile.do?action=login")) {
                finish();
            } else if (s.startsWith("http://puser.zjzwfw.gov.cn/sso/mobile.do?action=idcard&type=2&ticket=") && s.endsWith("#")) {
                finish();
            }

            // Returning false leaves loading to the WebView, whichever branch ran.
            return false;
        }
    };

    void readBrowserUrl(){
        // Throws if the intent carries no extras; a missing "browser_url" key leaves browserUrl
        // null.
        browserUrl = getIntent().getExtras().getString("browser_url");
    }

    void setupAgentWeb(){
        // Only the title text is hidden, so the title bar and its back control stay visible.
        titleText.setVisibility(View.GONE);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer,new RelativeLayout.LayoutParams(-1,-1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebViewClient(webViewClient)
                .createAgentWeb()
                .ready()
                .go(browserUrl);
    }


    @Override
    public void doBack(View v){
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb consumes, such as back while page history remains, stop here.
        if(agentWeb.handleKeyEvent(keyCode,event)){
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
