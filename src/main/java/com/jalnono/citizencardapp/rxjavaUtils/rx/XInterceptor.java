/*
 * Wraps a RequestHandler as an OkHttp interceptor, letting it replace the request before
 * proceeding and the response afterwards.
 */
package com.jalnono.citizencardapp.rxjavaUtils.rx;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class XInterceptor implements Interceptor {

    RequestHandler handler;

    public XInterceptor(RequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if(handler!=null) {
            request = handler.onBeforeRequest(request,chain);
        }
        Response response = chain.proceed(request);
        if(handler!=null) {
            // The body is read fully into a string and handed to the handler along with the
            // response.
            response = handler.onAfterRequest(response,response.body().string(),chain);
        }
        return response;
    }
}
