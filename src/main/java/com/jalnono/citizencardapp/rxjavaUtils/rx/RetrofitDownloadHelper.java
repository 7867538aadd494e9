/*
 * Builds a Retrofit client whose every response body is wrapped in DownloadResponseBody, so the
 * given DownloadListener sees the body as it is read. Retrofit uses Gson for conversion and
 * RxJava2 call adapters against the static HOST base URL. Service proxies are created lazily and
 * cached per instance.
 */
package com.jalnono.citizencardapp.rxjavaUtils.rx;

import androidx.collection.SparseArrayCompat;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.rxjavaUtils.progress.DownloadListener;
import com.jalnono.citizencardapp.rxjavaUtils.response.DownloadResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitDownloadHelper {

    private Retrofit mRetrofit;
    private SparseArrayCompat<Object> mServiceCache;
    private static volatile RetrofitDownloadHelper sInstance;
    /**
     * Read once in the constructor; changing it later only affects helpers created afterwards.
     */
    public static String HOST = BaseConst.HOST;
    /**
     * Each call builds a fresh helper and replaces the stored instance, so the newest listener
     * wins.
     */
    public static RetrofitDownloadHelper create(DownloadListener downloadListener) {
        synchronized (RetrofitDownloadHelper.class) {
            sInstance = new RetrofitDownloadHelper(downloadListener);
            return sInstance;
        }
    }

    public RetrofitDownloadHelper(DownloadListener downloadListener) {
        // Retries on connection failure, with a 15 second connect timeout and a 10 second read
        // timeout.
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .retryOnConnectionFailure(true)
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new DownloadInterceptor(downloadListener));

        mRetrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(HOST)
                .build();
        mServiceCache = new SparseArrayCompat<>();
    }

    /**
     * 根据传入的Class获取对应的Retrofit service
     *
     * @param service service class
     * @param <T>     T
     * @return Retrofit Service
     */
    @SuppressWarnings("unchecked")
    public <T> T provideRetrofit(Class<T> service) {
        // Keyed by the interface class hash code, so repeated calls for the same interface return
        // the same proxy.
        Object retrofitService = mServiceCache.get(service.hashCode());
        if (retrofitService == null) {
            retrofitService = mRetrofit.create(service);
            mServiceCache.put(service.hashCode(), retrofitService);
        }
        return (T) retrofitService;
    }


    //自定义一个拦截器
    public class DownloadInterceptor implements Interceptor {

        private DownloadListener listener;

        public DownloadInterceptor(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Proceeds first, then swaps only the body, keeping the status and headers of the real
            // response.
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(new DownloadResponseBody(originalResponse.body(), listener))
                    .build();
        }
    }
}
