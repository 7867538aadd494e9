// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: HttpUtils sends a request over
// HttpURLConnection on a background thread and hands the reply to the callback on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.c;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtils {

    /**
     * Requests run on a pool that grows without limit, so every request starts at once; xUtils
     * instead queues its requests on a small fixed-size pool.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();
    private static final int TIMEOUT = 15000;

    /** Requests sent whose callback has not yet run on the main looper (for tests that wait on them). */
    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    @SuppressWarnings("unchecked")
    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
                                   final RequestParams params, final RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<>();
        final Handler main = new Handler(Looper.getMainLooper());
        IN_FLIGHT.incrementAndGet();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Runnable delivery;
                try {
                    final String body = request(method, url, params);
                    delivery = new Runnable() {
                        @Override
                        public void run() {
                            // Cancelling here lets the connection run to its end and only drops
                            // this callback; xUtils aborts the request and calls onCancelled
                            // instead.
                            if (!handler.isCancelled() && callBack != null) {
                                callBack.onSuccess(new c<T>((T) body));
                            }
                        }
                    };
                } catch (final HttpException e) {
                    delivery = new Runnable() {
                        @Override
                        public void run() {
                            if (!handler.isCancelled() && callBack != null) {
                                callBack.onFailure(e, e.getMessage());
                            }
                        }
                    };
                }
                final Runnable deliver = delivery;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            deliver.run();
                        } finally {
                            IN_FLIGHT.decrementAndGet();
                        }
                    }
                });
            }
        });
        return handler;
    }

    private static String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
        HttpURLConnection conn = null;
        try {
            String form = params == null ? "" : params.encode();
            boolean post = method == HttpRequest.HttpMethod.POST;
            String target = url;
            if (!post && !form.isEmpty()) {
                target = url + (url.contains("?") ? "&" : "?") + form;
            }
            // Each request gets one attempt; by default xUtils retries a failed request a few
            // times.
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method.name());
            if (post) {
                byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            throw new HttpException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
