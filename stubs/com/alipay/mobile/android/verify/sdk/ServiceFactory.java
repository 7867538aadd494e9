// Stand-in for the Alipay face-verification SDK: builds the IService that runs a face check.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    private final Context context;

    private ServiceFactory(Context context) {
        this.context = context;
    }

    public static ServiceFactory create(Context context) {
        return new ServiceFactory(context);
    }

    /**
     * The face check runs on the phone and ends back in the app with its certify id; the verdict
     * is the server's, which the app asks for with that id. A request without a certify id is
     * refused as a parameter error.
     */
    public IService build() {
        return new IService() {
            @Override
            public void startService(Map<String, ?> params, boolean showLoading, final ICallback callback) {
                Object certifyId = params == null ? null : params.get("certifyId");
                final Map<String, String> result = new HashMap<>();
                if (certifyId == null || TextUtils.isEmpty(certifyId.toString())) {
                    result.put("resultStatus", "4001");
                    result.put("errorMessage", "缺少certifyId");
                } else {
                    result.put("resultStatus", "9000");
                    result.put("certifyId", certifyId.toString());
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        };
    }
}
