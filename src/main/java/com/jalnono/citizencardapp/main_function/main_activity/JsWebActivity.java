/*
 * Opens a web page inside the shared AgentWebUtils container and picks the address from the intent
 * extras. For flag "2" the address is built from the stored user's certificate number and name.
 * For flag "3" it also carries a time-based token. Otherwise the "url" extra is used as given. An
 * empty result loads nothing, and destroying the activity clears the static web instance.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.ToolSecurityHMACSHA256;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 社保网页："flag" 2 家庭共济、3 异地就医（地址带上用户的姓名、证件号和令牌，同 SocWebfuncActivity），
 * 其余情况加载 "url"；标题取 "title"。
 */
public class JsWebActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_web;
    }

    @Override
    protected void init() {
        ToolBar mToolBar = findViewById(R.id.tool_bar);
        FrameLayout fm_content = findViewById(R.id.fm_content);
        mToolBar.setBackImage();
        // webback wires the toolbar to step back through web history rather than simply closing
        // the activity.
        mToolBar.webback(this);
        mToolBar.setTitle(getIntent().getStringExtra("title"));
        // The left toolbar image also calls Weback, so tapping it steps back inside the page
        // instead of finishing.
        findViewById(R.id.tool_bar_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentWebUtils.Weback();
            }
        });
        String flag = getIntent().getStringExtra("flag");
        // May return null when no user detail is stored; the branches below then fall through to
        // the "url" extra.
        UserDetailMessageResp userinfo = SharePerfUtils.getUserDetailBean(this);
        String url;
        // The null check means flag "2" or "3" without a stored user loads the plain "url" extra
        // instead.
        if ("2".equals(flag) && userinfo != null) {
            // 家庭共济
            url = BaseConst.JTGJ + "?idcard=" + userinfo.cert_no + "&name=" + userinfo.name;
        } else if ("3".equals(flag) && userinfo != null) {
            // 异地就医
            long requestTime = System.currentTimeMillis();
            // Reads the clock once, so the time fed into the token and the requestTime sent in the
            // address are the same value.
            String token = ToolSecurityHMACSHA256.getToken("YOUR_TOKEN_SECRET" + requestTime);
            // YDJY is joined with "&", so that constant must already end inside a query string.
            url = BaseConst.YDJY + "&name=" + userinfo.name + "&idcard=" + userinfo.cert_no
                    + "&token=" + token + "&requestTime=" + requestTime;
        } else {
            url = getIntent().getStringExtra("url");
        }
        // A null or empty address, e.g. a missing "url" extra, leaves the content frame blank.
        if (!TextUtils.isEmpty(url)) {
            AgentWebUtils.LoadUrl(this, fm_content, url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static shared instance so it does not keep this destroyed activity's web view
        // for the next page.
        AgentWebUtils.agentWeb = null;
    }
}
