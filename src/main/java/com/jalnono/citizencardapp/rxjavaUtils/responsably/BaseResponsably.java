/*
 * Sends signed JSON POST requests and downloads files. post serializes a request bean, and sign
 * adds a timestamp, the RSA-wrapped key and an MD5 signature. The body is posted to getHost() plus
 * the path on the io scheduler, and the raw response text or an error message is delivered on the
 * main thread. download uses its own OkHttp client whose interceptor wraps the body in
 * DownloadResponseBody, so progress reaches the listener while the bytes are copied to the target
 * file.
 */
package com.jalnono.citizencardapp.rxjavaUtils.responsably;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.rxjavaUtils.progress.DownloadListener;
import com.jalnono.citizencardapp.rxjavaUtils.response.DownloadResponseBody;
import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RetrofitHelper;
import com.jalnono.citizencardapp.utils.SharePerenceUntil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 网络请求基类：请求体为请求 bean 的 JSON，加签名字段（sign_timestamp、sign_key、app_sign）后 POST 到
 * 服务器地址 + 接口路径；返回的 JSON 原样交给 ResultCallback.onSuccess，由调用方按 result 处理。
 */
public class BaseResponsably {

    /**
     * Every post body goes out with this content type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Used only to reach the application context and to produce sign_key.
     */
    private Context mContext;

    public BaseResponsably(Context context) {
        this.mContext = context;
    }

    /**
     * 请求回调（主线程）
     */
    public interface ResultCallback {
        void onSuccess(Object o);

        void onError(String msg);
    }

    /**
     * 接口（地址每次由服务器地址 + 路径拼成）
     */
    public interface ApiService {
        @POST
        Observable<ResponseBody> post(@Url String url, @Body RequestBody body);
    }

    private ApiService getService() {
        // The service is fetched from RetrofitHelper on each post rather than stored in a field.
        return RetrofitHelper.create(mContext.getApplicationContext()).provideRetrofit(ApiService.class);
    }

    /**
     * 服务器地址：SetIpActivity 设置过的地址优先，否则 BaseConst.HOST
     */
    public static String getHost() {
        String ip = SharePerenceUntil.getIp();
        // "-1" is treated like an empty value, so either one falls back to BaseConst.HOST.
        if (!TextUtils.isEmpty(ip) && !"-1".equals(ip)) {
            return ip;
        }
        return BaseConst.HOST;
    }

    /**
     * @param req      请求体
     * @param path     接口路径（BaseConst）
     * @param callback 回调
     */
    public void post(BaseRequestModel req, String path, final ResultCallback callback) {
        String url = getHost() + path;
        // Signing happens here, before the call is queued, so sign_timestamp is the time the
        // request was built.
        RequestBody body = RequestBody.create(JSON, beanToString(req, mContext));
        // The network call runs on io, and every Observer callback below runs on the main thread.
        getService().post(url, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String json;
                        try {
                            // string() reads the whole body into memory and can throw if the
                            // stream breaks partway.
                            json = responseBody.string();
                        } catch (Exception e) {
                            callback.onError("数据解析失败");
                            return;
                        }
                        // An empty body is reported as an error, so onSuccess only ever receives
                        // non-empty text.
                        if (TextUtils.isEmpty(json)) {
                            callback.onError("服务器无返回");
                            return;
                        }
                        // The raw JSON text is passed as Object; callers cast and parse it
                        // themselves.
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure ends here with one fixed message, including Retrofit's
                        // HttpException for non-2xx statuses.
                        callback.onError("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 下载文件到 destFileDir/destFileName
     */
    public void download(final String url, final String destFileDir, final String destFileName, final DownloadListener listener) {
        // startDownload fires synchronously on the calling thread, before any network work.
        listener.startDownload();
        // A new client is built for each download, so the progress interceptor only ever sees this
        // one request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws java.io.IOException {
                        Response response = chain.proceed(chain.request());
                        // With the body wrapped here, every read in the copy loop below goes
                        // through DownloadResponseBody and reports progress on the io thread, not
                        // the main thread.
                        return response.newBuilder().body(new DownloadResponseBody(response.body(), listener)).build();
                    }
                })
                .build();
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new io.reactivex.functions.Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        Response response = client.newCall(new Request.Builder().url(s).build()).execute();
                        // A non-2xx response is closed and turned into an IOException, e.g.
                        // message "HTTP 404", which reaches listener.fail.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new java.io.IOException("HTTP " + response.code());
                        }
                        File dir = new File(destFileDir);
                        if (!dir.exists()) {
                            // The result of mkdirs is not checked; if the directory cannot be
                            // created, opening the file below fails instead.
                            dir.mkdirs();
                        }
                        // An existing file with the same name is overwritten.
                        File file = new File(dir, destFileName);
                        InputStream in = response.body().byteStream();
                        OutputStream out;
                        try {
                            out = new FileOutputStream(file);
                        } catch (Exception e) {
                            // If the output file cannot be opened, the input stream is closed
                            // before rethrowing, so the connection is not left open.
                            in.close();
                            throw e;
                        }
                        try {
                            byte[] buf = new byte[8192];
                            int len;
                            // Copies in 8 KB chunks until read returns -1 at end of stream.
                            while ((len = in.read(buf)) != -1) {
                                out.write(buf, 0, len);
                            }
                        } finally {
                            // Both streams are closed whether the copy finishes or throws; a
                            // thrown exception still reaches onError.
                            out.close();
                            in.close();
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        // Runs on the main thread only after the file is fully written; the File
                        // itself is not passed to the listener.
                        listener.downloadFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null for some exceptions, so fail may receive null.
                        listener.fail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 请求 bean 转 JSON 并加签名字段
     */
    public static String beanToString(Object bean, Context context) {
        JsonElement element = new Gson().toJsonTree(bean);
        // Gson leaves out null fields by default, so unset bean fields appear neither in the body
        // nor in the signature. A bean that does not serialize to an object is replaced by an
        // empty one, carrying only the signing fields.
        JsonObject json = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        return sign(json, context);
    }

    /**
     * H5 传来的 JSON 加签名字段（confirmSignature）
     */
    public static String beanToString2(Object msg, Context context) {
        JsonObject json;
        try {
            // A null msg becomes the text "null", which parses to JSON null and so also ends as an
            // empty object.
            JsonElement element = new JsonParser().parse(String.valueOf(msg));
            json = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            // Text that cannot be parsed is replaced by an empty object, so a signed body is still
            // returned.
            json = new JsonObject();
        }
        return sign(json, context);
    }

    /**
     * sign_timestamp 时间戳；sign_key 为 RSA 加密的 3des 秘钥（PswUntils.key，服务器用它解 en3des 字段）；
     * app_sign 为按键名排序的 key=value& 串加 sign_timestamp 的 MD5
     */
    private static String sign(JsonObject json, Context context) {
        // Earlier signature fields are removed first, so an object signed twice is never hashed
        // over its own old app_sign or sign_key.
        json.remove("app_sign");
        json.remove("sign_key");
        // addProperty replaces any existing sign_timestamp, so the value is always the current
        // time.
        json.addProperty("sign_timestamp", String.valueOf(System.currentTimeMillis()));
        json.addProperty("sign_key", PswUntils.enRSA(context));
        // TreeMap sorts keys in natural String order, so the signed string does not depend on
        // field order in the bean.
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement v = e.getValue();
            // JSON null values are skipped entirely.
            if (v == null || v.isJsonNull()) {
                continue;
            }
            // A primitive contributes its plain value, a string without quotes or a number as
            // text; nested objects and arrays contribute their compact JSON text.
            sorted.put(e.getKey(), v instanceof JsonPrimitive ? v.getAsString() : v.toString());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            // Empty values are left out of the signed string but remain in the JSON that is sent.
            if (!TextUtils.isEmpty(e.getValue())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        // The timestamp is appended once more under the name "timestamp"; e.g. {"b":"2","a":"1"}
        // at time 1700 hashes "a=1&b=2&sign_key=K&sign_timestamp=1700&timestamp=1700".
        sb.append("timestamp=").append(sorted.get("sign_timestamp"));
        // app_sign is added last, so it is not part of its own input.
        json.addProperty("app_sign", md5(sb.toString()));
        return json.toString();
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each digest byte is masked to 0–255 (e.g. -1 becomes "ff"), so the 16 bytes give
                // 32 lowercase hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, app_sign is the empty string.
            return "";
        }
    }
}
