/*
 * Copies the three string entries of a payment result map into read-only fields; a null map leaves
 * them null.
 */
package com.jalnono.citizencardapp.utils.paybean;

import java.util.Map;

/**
 * 支付宝支付的结果：PayTask 返回的 map 中的 resultStatus（"9000" 成功）、result 和 memo。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Wraps each value in braces, and nulls print as "null", e.g.
        // resultStatus={9000};memo={};result={...}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
