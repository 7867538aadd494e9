/*
 * Hooks that XInterceptor calls to rewrite the request before sending and the response after it.
 */
package com.jalnono.citizencardapp.rxjavaUtils.rx;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface RequestHandler {
    Request onBeforeRequest(Request request, Interceptor.Chain chain);
    Response onAfterRequest(Response response, String content, Interceptor.Chain chain);
}
