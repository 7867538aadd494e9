/*
 * Copies resultStatus, result and memo from the raw map, then splits the result text on "&" to
 * pick out result_code, auth_code and alipay_open_id. Other keys are ignored, and the object is
 * read-only after construction.
 */
package com.jalnono.citizencardapp.utils.paybean;

import java.util.Map;

/**
 * 支付宝授权的结果：resultStatus（"9000" 成功），以及 result 文本（a=b&c=d 形式）中的
 * result_code（"200" 成功）和 auth_code。
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;

    /**
     * @param removeBrackets strips the quotes or braces the SDK may put around each value
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // Without result text the three parsed fields stay null.
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Pairs without '=' are skipped. The split is at the first '=' only, so a value may
            // contain '='. For example, "result_code=200&auth_code=abc" gives resultCode "200" and
            // authCode "abc".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = removeBrackets ? strip(pair.substring(eq + 1)) : pair.substring(eq + 1);
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("alipay_open_id".equals(key)) {
                alipayOpenId = value;
            }
        }
    }

    private static String strip(String value) {
        // Drops the first and last character when the value starts with a quote or a brace, e.g.
        // "\"200\"" becomes "200".
        if (value.length() >= 2 && (value.startsWith("\"") || value.startsWith("{"))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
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

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }
}
