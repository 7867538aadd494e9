/*
 * Logs each request's method, URL and body, then the response code and URL, adding the response
 * text only for text, JSON or XML content. Reading a response body consumes it, so when the text
 * is logged the interceptor returns a rebuilt response holding that same text.
 */
package com.jalnono.citizencardapp.rxjavaUtils.rx;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 打印请求与返回的日志拦截器
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The request body is copied into a local buffer just for logging; proceed then writes
            // it again to the network.
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url() + " " + body);
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        MediaType mediaType = responseBody.contentType();
        // Other content types, e.g. images or file downloads, pass through unread, so binary
        // bodies are never loaded into memory here.
        if (mediaType == null || !("text".equals(mediaType.type())
                || mediaType.subtype().contains("json") || mediaType.subtype().contains("xml"))) {
            Log.d(TAG, "<-- " + response.code() + " " + request.url());
            return response;
        }
        // string() loads the whole body and closes the original.
        String content = responseBody.string();
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " " + content);
        // The new body carries the same text and media type, so later interceptors and callers
        // still read the full content.
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }
}
