/*
 * Builds the JSON request envelope sent to the server and holds one shared HTTP client.
 * buildRequest fills a header with the trade code, the date, a per-process sequence number, the
 * optional token and device details, then wraps the business data and serializes everything with
 * fastjson. Every other build and encode method delegates to it, and the two-argument forms pass a
 * null token. getHttp lazily creates a single AHttp, which getHttpUtils and getHttpClient return
 * typed as HttpUtils.
 */
package com.jalnono.citizencardapp.util;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.AHttp;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.bean.http.request.PhoneInfo;
import com.jalnono.citizencardapp.bean.http.request.Request;
import com.jalnono.citizencardapp.bean.http.request.RequestHeader;
import com.lidroid.xutils.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 接口报文：content = {"header":{appseq,trcode,trdate,token,phone_info},"data":{...}}，以表单字段content提交
 */
public class ApiClient {

    /**
     * A process-wide counter for appseq. incrementAndGet gives each call a distinct value,
     * starting at 1, even when calls come from several threads.
     */
    private static final AtomicLong seq = new AtomicLong();

    /**
     * Created on the first getHttp call and reused after that; it is read and written only inside
     * the synchronized getHttp.
     */
    private static AHttp http;

    /**
     * 组装请求报文
     *
     * @param data   业务数据，可为null
     * @param trcode 交易码
     * @param token  登录后的令牌，未登录时为null
     * @return 报文JSON
     */
    public static String buildRequest(Map<String, ?> data, String trcode, String token) {
        // One timestamp feeds both trdate and the appseq prefix, so the two always agree, even for
        // a request built across midnight.
        Date now = new Date();
        RequestHeader header = new RequestHeader();
        header.setTrcode(trcode);
        header.setTrdate(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now));
        // appseq is the time to the second followed by the counter modulo 1,000,000, passed to
        // StringUtil.zeroPad with width 6. For example, counter 1,000,001 gives remainder 1, the
        // same remainder as the first call.
        header.setAppseq(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(now)
                + StringUtil.zeroPad(String.valueOf(seq.incrementAndGet() % 1000000), 6));
        header.setToken(token);
        PhoneInfo phoneInfo = new PhoneInfo();
        phoneInfo.setBrand(Build.BRAND);
        phoneInfo.setType(Build.MODEL);
        // The OS version is the platform release string with an Android prefix, so a device
        // reporting release 9 sends "Android 9".
        phoneInfo.setOs_version("Android " + Build.VERSION.RELEASE);
        // the last position the service-point screens located (settings "Latitude"/"Longitude")
        phoneInfo.setLatitude(AppContext.getInstance().getSetting("Latitude"));
        phoneInfo.setLongitude(AppContext.getInstance().getSetting("Longitude"));
        header.setPhone_info(phoneInfo);
        Request request = new Request();
        request.setHeader(header);
        // A null data map becomes an empty HashMap, so the envelope always carries a data object.
        request.setData(data == null ? new HashMap<String, Object>() : data);
        return JSON.toJSONString(request);
    }

    public static String buildRequest(Map<String, ?> data, String trcode) {
        return buildRequest(data, trcode, null);
    }

    public static String buildRequestJson(Map<String, ?> data, String trcode, String token) {
        return buildRequest(data, trcode, token);
    }

    public static String buildContent(Map<String, ?> data, String trcode, String token) {
        return buildRequest(data, trcode, token);
    }

    public static String buildContent(Map<String, ?> data, String trcode) {
        return buildRequest(data, trcode, null);
    }

    public static String buildRequestWithToken(Map<String, ?> data, String trcode, String token) {
        return buildRequest(data, trcode, token);
    }

    public static String buildRequestBody(Map<String, ?> data, String trcode) {
        return buildRequest(data, trcode, null);
    }

    public static String buildRequestContent(Map<String, ?> data, String trcode, String token) {
        return buildRequest(data, trcode, token);
    }

    public static String encodeRequest(Map<String, ?> data, String trcode, String token) {
        return buildRequest(data, trcode, token);
    }

    /**
     * 共用的HTTP客户端
     */
    public static synchronized AHttp getHttp() {
        // The method is synchronized on the class, so concurrent first calls still create only one
        // AHttp.
        if (http == null) {
            http = new AHttp();
        }
        return http;
    }

    /**
     * Returns the same shared instance as getHttp, typed as its HttpUtils supertype; getHttpClient
     * below does the same.
     */
    public static HttpUtils getHttpUtils() {
        return getHttp();
    }

    public static HttpUtils getHttpClient() {
        return getHttp();
    }
}
