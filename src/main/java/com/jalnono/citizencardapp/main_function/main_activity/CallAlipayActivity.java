/*
 * Asks the server for an Alipay address for the logged-in user and hands it to whatever installed
 * app handles it. init reads the stored user key, sets up the toolbar and web view, then calls
 * initData. initData sends the login name and session id through UserResponsibly.callAlipay. On
 * success the reply is parsed into an AlipayBean: a missing address shows the server's message,
 * otherwise an ACTION_VIEW intent opens the address if some app can take it. Errors are shown as
 * toasts.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.AlipayBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CallAlipayActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;

    @BindView(R.id.call_webview)
    WebView webView;
    /**
     * Set in init before initData reads it; calling initData earlier would dereference null.
     */
    UserKeyBean userKeyBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_alipay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity has set and bound activity_call_alipay; a second setContentView left the bound toolbar off screen
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        mToolBar.hideFgx();
        mToolBar.setBackImage();
        mToolBar.back(this);

        // Returning the default result keeps page navigation inside this WebView instead of
        // passing it to an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Runs last so that userKeyBean and the toolbar are ready before the request starts.
        initData();
    }



    private void initData() {
        // The request carries only the user's login name and session id.
        PayCodeOpenBean openReq = new PayCodeOpenBean();
        openReq.login_name = userKeyBean.login_name;
        openReq.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).callAlipay(openReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result's string form must be JSON matching AlipayBean; malformed text makes
                // Gson throw inside this callback.
                AlipayBean alipayBean = new Gson().fromJson(result.toString(),AlipayBean.class);
                LogUtils.e("TAG","地址："+alipayBean.getAlipay_url());
                // A null address is treated as a refusal, and the server's msg is shown instead.
                if (alipayBean.getAlipay_url() == null) {
                    showToast(alipayBean.msg);
                    return;
                }
                // The address is used exactly as the server returns it, and the target app is
                // chosen by its scheme; with no app for it, the user is told so.
                Uri uri = Uri.parse(alipayBean.getAlipay_url());
                Intent rintent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app accepts the URI; stopping
                // here avoids the ActivityNotFoundException that startActivity would throw.
                if (rintent.resolveActivity(getPackageManager()) == null) {
                    showToast("您还未安装支付宝，请先安装支付宝");
                    return;
                }
                startActivity(rintent);
            }

            @Override
            public void onError(String error) {
                // The error text is shown as it arrives, and no intent is started.
                showToast(error);
            }
        });
    }


}
