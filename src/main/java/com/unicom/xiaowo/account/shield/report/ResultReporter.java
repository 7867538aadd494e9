/*
 * Turns an operation's outcome into a JSON string and hands it to the result callback given at
 * construction. A failure carries a code, a message and a trace id, and its result data is an
 * empty string. A success uses code 0 and parses the given data as a JSON object, adds a generated
 * msgId, and nests it. Both add the operator type from OperatorHelper at the top level.
 */
package com.unicom.xiaowo.account.shield.report;

import android.text.TextUtils;

import com.unicom.xiaowo.account.shield.helper.MsgIdEncoder;
import com.unicom.xiaowo.account.shield.helper.OperatorHelper;

import org.json.JSONObject;

public class ResultReporter {

    /**
     * Set to null after the first delivered result, so each reporter passes at most one result to
     * its callback.
     */
    private Callbacks.ResultCallback callback;

    public ResultReporter(Callbacks.ResultCallback callback) {
        this.callback = callback;
    }


    /**
     * 上报失败回调
     *
     * @param resultCode 错误码
     * @param resultMsg  错误描述信息
     */
    public void reportFailure(int resultCode, String resultMsg) {
        // Failures reported this way carry an empty traceId.
        reportResult(resultCode, resultMsg, "");
    }

    /**
     * 上报结果回调
     *
     * @param resultCode 错误码
     * @param resultMsg  错误描述信息
     * @param traceId    traceId
     */
    public void reportResult(int resultCode, String resultMsg, String traceId) {
        try {
            if (callback == null) {
                return;
            }
            JSONObject resultJson = new JSONObject();
            resultJson.put("resultCode", resultCode);
            resultJson.put("resultMsg", resultMsg);
            resultJson.put("resultData", "");
            resultJson.put("traceId", traceId);
            resultJson.put("operatorType", OperatorHelper.getOperatorType());
            callback.onResult(resultJson.toString());
            // Clearing the callback makes every later report return early. If an exception is
            // thrown before this point, the callback stays set.
            callback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报成功回调
     *
     * @param resultMsg  描述信息
     * @param resultData 成功的返回结果(json)
     */
    public void reportSuccess(String resultMsg, String resultData) {
        try {
            if (callback == null) {
                return;
            }
            JSONObject resultJson = new JSONObject();
            resultJson.put("resultCode", 0);
            resultJson.put("resultMsg", resultMsg);
            if (!TextUtils.isEmpty(resultData)) {
                // resultData must be JSON object text. Anything else throws, the exception is
                // printed, and nothing is delivered.
                JSONObject resultDataJson = new JSONObject(resultData);
                String msgId = MsgIdEncoder.encode("" + System.currentTimeMillis());
                resultDataJson.put("msgId", msgId);
                // In org.json, putting a null value removes the key, so the nested data ends up
                // without operatorType.
                resultDataJson.put("operatorType", null);
                resultJson.put("resultData", resultDataJson);
            } else {
                resultJson.put("resultData", "");
            }
            resultJson.put("operatorType", OperatorHelper.getOperatorType());
            callback.onResult(resultJson.toString());
            callback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
