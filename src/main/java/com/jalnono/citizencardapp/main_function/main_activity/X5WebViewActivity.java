/*
 * Hosts a page in the shared AgentWebUtils container, with the toolbar title following the page. A
 * non-empty "url" extra is loaded directly. Otherwise getPassUrl asks the server for a token
 * address using the stored login and session, decodes it and loads it. Result "999996" sends the
 * user to relogin, and any other failure shows a toast. Destroying the activity clears the static
 * web instance.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.TokenUrlResp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.net.URLDecoder;

/**
 * 授权网页：有 "url" 时直接加载；只有 "type"（如 card_pass_trv）时先取带令牌的地址（url_seq 1，
 * 同 SocWebfuncActivity.getPassUrl），解码后加载。标题跟随网页标题。
 */
public class X5WebViewActivity extends BaseActivity {

    /**
     * Kept as fields because the async callback in getPassUrl loads into them after init returns.
     */
    private ToolBar mToolBar;
    private FrameLayout fm_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_web;
    }

    @Override
    protected void init() {
        mToolBar = findViewById(R.id.tool_bar);
        fm_content = findViewById(R.id.fm_content);
        mToolBar.setBackImage();
        mToolBar.webback(this);
        findViewById(R.id.tool_bar_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentWebUtils.Weback();
            }
        });
        // Only a null or empty "url" extra triggers the server request for an address.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            AgentWebUtils.LoadUrl(this, fm_content, url, mToolBar);
        } else {
            getPassUrl();
        }
    }

    /**
     * Builds a fresh request bean rather than sending the stored one, copying only the login name
     * and session id.
     */
    private void getPassUrl() {
        UserKeyBean bean = new UserKeyBean();
        // Read without a null check, so a stored login is a precondition here.
        UserKeyBean stored = SharePerfUtils.getUserKeyBean(this);
        bean.login_name = stored.login_name;
        bean.ses_id = stored.ses_id;
        // Fixed sequence "1" selects which token address the server returns.
        bean.url_seq = "1";
        // The dialog is hidden at the top of both callbacks, so it closes on success and on error
        // alike.
        showProgressDialog();
        UserResponsibly.getInstance(this).getTokenUrl(bean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // The response is turned back into text and parsed with Gson; a reply that is not
                // JSON would throw here, outside the try below.
                TokenUrlResp resp = new Gson().fromJson(response.toString(), TokenUrlResp.class);
                if ("0".equals(resp.result)) {
                    try {
                        // The server sends the address URL-encoded; decoding turns "%3A%2F%2F"
                        // back into "://" before loading.
                        String url = URLDecoder.decode(resp.getToken_url(), "UTF-8");
                        AgentWebUtils.LoadUrl(X5WebViewActivity.this, fm_content, url, mToolBar);
                    } catch (Exception e) {
                        showToast("地址错误");
                    }
                } else if ("999996".equals(resp.result)) {
                    // Result "999996" routes to relogin instead of showing the server message.
                    Utilss.Relogin(X5WebViewActivity.this);
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static shared instance so the next web page does not reuse this activity's
        // view.
        AgentWebUtils.agentWeb = null;
    }
}
