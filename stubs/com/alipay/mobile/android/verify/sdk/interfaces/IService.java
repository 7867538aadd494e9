// Stand-in for the Alipay face-verification SDK: the service that runs one face check.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface IService {

    void startService(Map<String, ?> params, boolean showLoading, ICallback callback);
}
