/*
 * Shows a web page under a toolbar, using the title, type and url passed in the launching intent.
 * init sets the toolbar title and chooses what the back image does based on the title. It then
 * hands the url and content frame to AgentWebUtils.LoadUrl. When type is non-empty, a chrome
 * client on web_main replaces the toolbar title with each page title the web view reports.
 * onDestroy resets the static AgentWebUtils.agentWeb, which is shared across the app rather than
 * owned by this activity.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MainWebActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.web_main)
    WebView web_main;
    @BindView(R.id.fm_content)
    FrameLayout fm_content;
    @BindView(R.id.img_webgoback)
    ImageView img_webgoback;

    /**
     * Copied from intent extras in init; either may be null when the extra is missing.
     */
    String title;
    String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_web;
    }

    @Override
    protected void init() {
        tool_bar_left_img.setImageResource(R.mipmap.icon_back_black);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        mToolBar.webback(this);

        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        mToolBar.setTitle(title);
        // Any non-empty type turns on live titles; an empty or missing type keeps the intent title
        // fixed for the whole visit.
        if (!TextUtils.isEmpty(type)) {
            LogUtils.e("TAG", "执行了");
            WebChromeClient webChromeClient = new WebChromeClient() {
                //设置网页标题
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    LogUtils.e("ANDROID_LAB", "TITLE=" + title);
                    //为标题栏赋值
                    mToolBar.setTitle(title);
                }
            };
            web_main.setWebChromeClient(webChromeClient);

        }
        // This repeats the earlier setTitle with the same extra, so the visible title changes only
        // when the chrome client reports a page title.
        mToolBar.setTitle(getIntent().getStringExtra("title"));

        // Agreement and help pages close directly; other pages navigate back inside the web view
        if ("电子市民卡使用帮助".equals(title) || "温州市电子社保卡业务办理协议".equals(title) || "电子社保卡使用帮助".equals(title) || "小额免密支付功能开通协议".equals(title) || "温州市民卡“乘车码”服务使用协议".equals(title) || "电子乘车卡使用帮助".equals(title) || "平台授权协议".equals(title) || "温州图书馆".equals(title) ||"免密支付协议".equals(title)||"温州市民码业务管理协议".equals(title)) {
            tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
        } else {
            // For every other title, the back image calls AgentWebUtils.Weback instead of closing
            // the screen.
            tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgentWebUtils.Weback();

                }
            });

        }


        // This runs after the branch above and replaces its listener. For example, the title
        // "隐私协议" is not in the first list, so it first gets the Weback listener; this check then
        // swaps it for finish. The single | evaluates both equals calls but gives the same result
        // as ||.
        if ("隐私协议".equals(title) | "注册协议".equals(title)) {
            tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
        }

        // Loading is started last, after the title and back behaviour are in place.
        AgentWebUtils.LoadUrl(MainWebActivity.this, fm_content, getIntent().getStringExtra("url"));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The class-wide holder is set back to null every time this screen is destroyed.
        AgentWebUtils.agentWeb = null;
    }


}
