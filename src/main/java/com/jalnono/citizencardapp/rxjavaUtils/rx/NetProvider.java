/*
 * Supplies the per-host OkHttp settings RetrofitHelper reads when building a client; zero timeouts
 * fall back to defaults, and a null cookie jar, handler or interceptor array is skipped.
 */
package com.jalnono.citizencardapp.rxjavaUtils.rx;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {
    CookieJar configCookie();
    long configConnectTimeoutMills() ;
    long configReadTimeoutMills();
    void configHttps(OkHttpClient.Builder builder);
    RequestHandler configHandler();
    boolean configLogEnable();
    Interceptor[] configInterceptors();

    /**
     * 全局处理网络错误
     * @param error
     */
    boolean handleError(NetError error);
}
