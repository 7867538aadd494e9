package com.alibaba.gov.android.zlb.thridauth;

/**
 * AuthCallback class
 */
public interface AuthCallback {

    /**
     * 授权结果回调
     *
     * @param result 授权结果
     */
    void onAuthResult(AuthResult result);
}
