/*
 * Response for a C020 call carrying a key plus the app_sign, sign_timestamp and sign_key trio,
 * each a String with a plain getter and setter that store values unchanged.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class C020Resp extends BaseResponseModel {

    /**
     * key
     * app_sign
     * sign_timestamp
     */


    private String app_sign;
    private String sign_timestamp;
    /**
     * key is separate from sign_key; the list above names key, app_sign and sign_timestamp but not
     * sign_key.
     */
    private String key;
    private String sign_key;

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }

    public String getSign_timestamp() {
        return sign_timestamp;
    }

    public void setSign_timestamp(String sign_timestamp) {
        this.sign_timestamp = sign_timestamp;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
