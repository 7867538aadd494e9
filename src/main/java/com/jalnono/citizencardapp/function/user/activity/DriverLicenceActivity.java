package com.jalnono.citizencardapp.function.user.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 驾驶证查询, opened from the 车主服务 grid (CarHostActivity): shows the traffic police's
 * licence query page, the same page the older screens open for 驾驶证查询 (util/Navigator).
 */
public class DriverLicenceActivity extends BaseActivity {
    static final String URL_DRIVER_LICENSE = "http://zz.wzsjj.cn:6088/zscg/wz_wap/drvQuery.do?clpt=weixin";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_licence;
    }

    @Override
    protected void init() {
        ToolBar mToolBar = (ToolBar) findViewById(R.id.tool_bar);
        mToolBar.setTitle("驾驶证查询");
        mToolBar.setBackImage();
        mToolBar.back(this);
        WebView webView = (WebView) findViewById(R.id.web_driver_licence);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(URL_DRIVER_LICENSE);
    }
}
