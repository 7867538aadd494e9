/*
 * Response model carrying three string values, app_sign, sign_key and sign_timestamp, on top of
 * whatever BaseResponseModel holds. Each is exposed through a plain getter and setter with no
 * checks, so any of them stays null if it is never set.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class U098Resp extends BaseResponseModel {
    private String app_sign;
    private String sign_key;
    private String sign_timestamp;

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

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
