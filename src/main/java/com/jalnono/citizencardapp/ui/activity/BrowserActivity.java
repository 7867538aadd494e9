/*
 * Shows a web page in a WebView. The URL comes from the "browser_url" intent extra; setupWebView
 * then configures the WebView (JavaScript, DOM storage, default caching, zoom, file access off),
 * picks a title by exact URL match and loads the URL when it is non-empty. The chrome client hides
 * the progress bar once loading passes 90 and forwards page icons and titles to local hooks. A
 * handler answers message code 1 by hiding the bar and showing a load-failure toast.
 * readUrlFromIntent must run before setupWebView.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.Timer;

public class BrowserActivity extends BaseActivity {


    protected TextView titleText;
    ProgressBar progressBar;
    WebView webView;

    private BrowserActivity activity;
    private String url = null;

    private long timeoutMillis = 5000;
    private Handler handler = null;
    private Timer timer = null;

    private void onPageIcon(WebView view, Bitmap icon){
    }

    private void onPageTitle(WebView view, String title){
        if(activity!=null && webView!=null){
        }
    }
    /**
     * Drives the progress bar and relays icon and title events back to the activity.
     */
    private class BrowserChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            c.c("onProgressChanged-->" + newProgress);
            // Strictly above 90, so 91 hides the bar and 90 keeps it, before loading reports 100.
            if(newProgress > 90){
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            BrowserActivity.this.onPageIcon(view, icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            c.c("onReceivedTitle-->" + title);
            BrowserActivity.this.onPageTitle(view, title);
        }
    }

    /**
     * Needs webView bound first; it also attaches the chrome client that controls the progress
     * bar.
     */
    private void configureWebSettings(){
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setAllowFileAccess(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            setting.setAllowFileAccessFromFileURLs(false);
            setting.setAllowUniversalAccessFromFileURLs(false);
        }

        setting.setDomStorageEnabled(true);

        setting.setBlockNetworkImage(false);
        setting.setBuiltInZoomControls(true);
        // From API 11, plugins are on and the on-screen zoom buttons are hidden, while pinch zoom
        // from built-in controls stays.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB){

            setting.setPluginState(WebSettings.PluginState.ON);
            setting.setDisplayZoomControls(false);
        }
        webView.setWebChromeClient(new BrowserChromeClient());
    }

    void readUrlFromIntent(){
        activity = this;
        Bundle bundle = this.getIntent().getExtras();
        // Throws if the intent has no extras; a missing key leaves url null, so no page is loaded.
        url = bundle.getString("browser_url");
    }

    void setupWebView(){

        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Only code 1 does anything; other message codes fall through to the default
                // handling.
                switch (msg.what) {
                    case 1:
                        progressBar.setVisibility(View.GONE);
                        AppContext.showLongToast("页面加载失败");
                        break;
                }
                super.handleMessage(msg);
            };
        };

        configureWebSettings();
        // Exact comparison with the literal handles a null url; every other address gets the
        // generic "资讯" title.
        if("http://h5.newaircloud.com/?sid=wzwb".equals(url)){
            titleText.setText("看温州");
        }else{
            titleText.setText("资讯");
        }

        // Skips loading when the URL is null or empty, leaving a blank page with the progress bar
        // still shown.
        if(!StringUtil.isEmpty(url)){
            c.a("brosweractivity , url ： " + url);
            webView.loadUrl(url);
        }
    }
}
