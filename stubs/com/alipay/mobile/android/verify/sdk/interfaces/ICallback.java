// Stand-in for the Alipay face-verification SDK: receives the result map (resultStatus, certifyId) of a face check.
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {

    void onResponse(Map<String, String> result);
}
