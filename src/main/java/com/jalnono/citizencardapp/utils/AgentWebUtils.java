/*
 * Hosts web pages inside an activity through the AgentWeb library and keeps the latest instance in
 * a static field, so Weback can navigate it back. Both LoadUrl variants build a web view filling
 * the given container, issue the load, register cleanup tied to the calling activity, then install
 * a WebViewClient. The plain variant leaves navigation to the WebView's default handling. The
 * ToolBar variant shows each page's title and routes links itself: payment-app schemes go to
 * external apps, one host is reloaded with a Referer header, other http links load in place and
 * everything else is dropped.
 */
package com.jalnono.citizencardapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.just.library.AgentWeb;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.HashMap;
import java.util.Map;

public class AgentWebUtils  {
    /**
     * Holds only the most recently loaded page. Each LoadUrl call replaces it, and Weback acts on
     * that one. It is cleared when the activity that loaded it is destroyed.
     */
    public static AgentWeb agentWeb;
    //加载网页
    public static void  LoadUrl(Activity mContext, ViewGroup view, String url){
        // Passing -1 for both sizes means MATCH_PARENT, so the web view fills the container;
        // go(url) is issued before the custom client below is set.
        agentWeb = AgentWeb.with(mContext)
                .setAgentWebParent(view, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);
        // Registered right after creation, so the static field can be released when this activity
        // is destroyed.
        clearOnDestroy(mContext, agentWeb);
        agentWeb.getWebCreator().get().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // The default returns false, letting the WebView load every link itself.
                return super.shouldOverrideUrlLoading(view, url);
            }


        });
    }
    //加载网页
    public static void  LoadUrl(Activity mContext, ViewGroup view, String url, ToolBar toolBar){
        agentWeb = AgentWeb.with(mContext)
                .setAgentWebParent(view, new RelativeLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                 .createAgentWeb()
                .ready()
                .go(url);
        clearOnDestroy(mContext, agentWeb);
        agentWeb.getWebCreator().get().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Uses the title the WebView reports once each page finishes, so the toolbar also
                // follows in-page navigation.
                toolBar.setTitle(view.getTitle());
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch below returns true, which tells the WebView not to load the URL
                // itself; each branch hands the URL off, reloads it explicitly or drops it.
                Map<String, String> extraHeaders = new HashMap<String, String>();

                if(url.startsWith("alipays:")|| url.startsWith("alipay")){
                    try{
                        // Starting the view intent fails when no installed app handles the scheme;
                        // the catch then offers an install prompt instead.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                    }
                    catch(Exception e){
                        new AlertDialog.Builder(mContext).setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        mContext.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                }
                else if(url.startsWith("weixin://wap/pay?")){

                    try
                    {
                        // Same hand-off as above, but the fallback dialog only offers cancel.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));

                    } catch (Exception e) {
                        new AlertDialog.Builder(mContext).setMessage("未检测到微信客户端，请安装后重试。")
                                .setNegativeButton("取消", null).show();
                    }



                    return true;
                } if(url.startsWith("https://wx.tenpay.com"))
                {
                    String urlnew = url;
                    String Domain = Utilss.getDomain(urlnew);
                    extraHeaders.put("Referer", "http://"+Domain);
                    view.loadUrl(urlnew,extraHeaders);
                    return true;
                }
                else if(url.startsWith("http")||url.startsWith("https")){
                    // Covers both http and https and loads the link in this same WebView.
                    view.loadUrl(url);
                    return true;
                }
                else {
                    // Any other scheme, for example tel:, is swallowed: nothing opens and the page
                    // stays put.
                    return true;
                }
            }


        });
    }
    /*
     * 返回上一页
     * */
    public static void Weback(){
        // Acts only on the result of the most recent LoadUrl, and does nothing before any page was
        // loaded or after that activity was destroyed.
        if (agentWeb != null) {
            agentWeb.back();
        }
    }

    private static void clearOnDestroy(final Activity activity, final AgentWeb web) {
        final Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // The callback is registered on the whole application, so it sees every activity
                // and must ignore all but the one that loaded this page.
                if (a != activity) {
                    return;
                }
                // Clears the field only if no later LoadUrl replaced it, so destroying an older
                // page's activity does not drop a newer instance.
                if (agentWeb == web) {
                    agentWeb = null;
                }
                // Unregistering stops callbacks from piling up on the application with each
                // LoadUrl and releases the activity this callback holds.
                app.unregisterActivityLifecycleCallbacks(this);
            }
        });
    }
}
