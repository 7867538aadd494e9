/*
 * Builds and shares one Retrofit instance whose OkHttp client is configured from a registered
 * NetProvider. registerProvider must run before create(Context), because the constructor takes its
 * provider from the static slot and getClient throws when none is set. Clients and providers are
 * remembered per base URL, and service proxies are cached per interface class. Whichever of create
 * or getInstance runs first decides which constructor made the shared instance.
 */
package com.jalnono.citizencardapp.rxjavaUtils.rx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.collection.SparseArrayCompat;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.utils.ApiDns;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 帮助类
 */
public class RetrofitHelper {

    private Retrofit mRetrofit;
    private SparseArrayCompat<Object> mServiceCache;
    /**
     * Shared by create and getInstance; volatile so the double-checked locking publishes a fully
     * built object.
     */
    private static volatile RetrofitHelper sInstance;
    /**
     * Set by registerProvider and read by the context constructor as the fallback provider.
     */
    private static NetProvider sProvider;
    private RetrofitHelper(){}

    private Context mContext;
    /**
     * Maps each base URL to its built client and to the provider it used, so a repeated URL reuses
     * the client instead of rebuilding it.
     */
    private Map<String, OkHttpClient> clientMap=new HashMap<>();
    private Map<String, NetProvider> providerMap=new HashMap<>();
    /**
     * Read only during construction; later changes do not touch an existing instance.
     */
    public static String HOST = BaseConst.HOST;

    /**
     * 链接超时时间
     */
    public  static final long connectTimeoutMills = 10000;
    /**
     * 读链接超时时间
     */
    public  static final long readTimeoutMills = 10000;
    /**
     * Instance field, still null when the constructor begins, so the lookup below always runs.
     */
    NetProvider provider;
    public RetrofitHelper(Context mContext) {
        this.mContext = mContext;
        //设置缓存目录
        File cacheDirectory = new File(this.mContext.getCacheDir(), "http_cache");
        Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // 设置打印数据的级别
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // A fresh instance has an empty providerMap, so the provider comes from sProvider.
        if (provider == null) {
            provider = providerMap.get(HOST);
            if(provider==null) {
                provider = sProvider;
            }
        }

        Retrofit.Builder builder = new Retrofit.Builder();
        // getClient throws IllegalStateException if HOST is empty or no provider was registered.
        builder.client(getClient(HOST, provider))
                .baseUrl(HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        mRetrofit = builder.build();
        // Records the provider again under HOST; getClient has already stored the same pair.
        providerMap.put(HOST,provider);
        mServiceCache = new SparseArrayCompat<>();
    }

    /**
     * Returns whichever instance exists; if none does, it builds one with the private no-argument
     * constructor, which leaves mRetrofit unset, so provideRetrofit needs an instance made by
     * create.
     */
    public static RetrofitHelper getInstance(){
        if (sInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only the first call builds; later calls ignore their context and return the existing
     * instance.
     */
    public static RetrofitHelper create(Context context) {
        if (sInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitHelper(context);
                }
            }
        }
        return sInstance;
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
        // Proxies are cached by the interface class hash code, so each interface is created once
        // per helper.
        Object retrofitService = mServiceCache.get(service.hashCode());
        if (retrofitService == null) {
            retrofitService = mRetrofit.create(service);
            mServiceCache.put(service.hashCode(), retrofitService);
        }
        return (T) retrofitService;
    }

    /**
     * Overwrites any earlier provider; only instances constructed afterwards pick it up.
     */
    public static void registerProvider(NetProvider provider) {
        sProvider = provider;
    }


    private OkHttpClient getClient(String baseUrl, NetProvider netProvider) {
        // A null or empty URL is rejected before any map lookup.
        if(baseUrl==null || "".equals(baseUrl)){
            throw new IllegalStateException("baseUrl can not be null");
        }
        // A cached client is returned as is, ignoring the netProvider argument.
        if(clientMap.get(baseUrl)!=null) {
            return clientMap.get(baseUrl);
        }
        checkProvider(netProvider);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dns(new ApiDns());

        // A zero setting falls back to the 10000 ms default; for example 0 gives 10000 ms while
        // 5000 gives 5000 ms.
        builder.connectTimeout(netProvider.configConnectTimeoutMills() == 0
                ? connectTimeoutMills : netProvider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
        builder.readTimeout(netProvider.configReadTimeoutMills() == 0
                ? readTimeoutMills : netProvider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);

        CookieJar cookieJar = netProvider.configCookie();
        if(cookieJar!=null) {
            builder.cookieJar(cookieJar);
        }
        // The provider may change the builder directly here.
        netProvider.configHttps(builder);
        // Interceptors run in the order added: the handler wrapper first, then the provider's own
        // list, then logging when enabled.
        RequestHandler handler = netProvider.configHandler();
        if(handler!=null) {
            builder.addInterceptor(new XInterceptor(handler));
        }
        Interceptor[] interceptors = netProvider.configInterceptors();
        // A null or empty array adds nothing.
        if(interceptors!=null && interceptors.length!=0) {
            for(Interceptor interceptor: interceptors){
                builder.addInterceptor(interceptor);
            }
        }
        if(netProvider.configLogEnable()) {
            builder.addInterceptor(new LogInterceptor());
        }
        OkHttpClient client = builder.build();
        // Both maps are updated together so a later lookup by the same URL finds the client and
        // its provider.
        clientMap.put(baseUrl,client);
        providerMap.put(baseUrl,netProvider);
        return client;
    }

    private void checkProvider(NetProvider netProvider) {
        if(netProvider == null) {
            throw new IllegalStateException("must register provider first");
        }
    }

    /**
     * 设置缓存拦截器
     **/
    private Interceptor provideCacheInteceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                CacheControl.Builder cacheBuilder = new CacheControl.Builder();
                cacheBuilder.maxAge(0, TimeUnit.SECONDS);
                cacheBuilder.maxStale(30, TimeUnit.DAYS);
                CacheControl cacheControl = cacheBuilder.build();
                Request request = chain.request();
                if (!isConnectToNetWork(mContext)) {
                    request = request.newBuilder()
                            .cacheControl(cacheControl)
                            .build();
                }
                Response response = chain.proceed(request);
                if (isConnectToNetWork(mContext)) {
                    int maxAge = 0;
                    // 有网络时, 不缓存, 最大保存时长为0
                    return response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public ," +
                                    "max-age=" + maxAge)
                            .build();
                } else {
                    // 无网络时，设置超时为4周
                    int maxStale = 60 * 60 * 24 * 28;
                    return response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public, only-if-cached, " +
                                    "max-stale=" + maxStale)
                            .build();
                }
            }
        };
    }

    private boolean isConnectToNetWork(Context context) {
        //判断是否网络连接
        boolean isConnect = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            isConnect = true;
        }
        return isConnect;
    }
}
