/*
 * Exposes methods to JavaScript in a WebView through the DSBridge CompletionHandler bridge.
 * getTicket reads the stored login, then fetches a token asynchronously and answers the page once
 * per call, with the token data or with no value.
 */
package com.jalnono.citizencardapp.base;

import android.webkit.JavascriptInterface;

import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

import wendu.dsbridge.CompletionHandler;

public class JsApi {
    @JavascriptInterface
    public boolean checkJsAPi(Object obj) {
        return true;
    }

    @JavascriptInterface
    public void getTicket(Object obj, final CompletionHandler handler) {
        UserKeyBean userKeyBean = new UserKeyBean();
        UserKeyBean userBean = SharePerfUtils.getUserKeyBean(Myapplication.getContext());
        // With no stored login the call completes with no value, so the page's callback still
        // runs.
        if (userBean == null) {
            handler.complete();
            return;
        }
        // Only login_name is copied into a fresh bean, so no other stored field is sent with the
        // token request.
        userKeyBean.login_name = userBean.login_name;
        UserResponsibly.getInstance(Myapplication.getContext()).getToken(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handler.complete(data);
            }

            @Override
            public void onError(String msg) {
                handler.complete();
            }
        });

    }

}
