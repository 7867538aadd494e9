/*
 * Response for a CA98 call carrying only the app_sign, sign_timestamp and sign_key trio, each a
 * String with a plain getter and setter.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID declared, so the JVM derives one from the class shape and
 * any field change alters it.
 */
public class CA98Resp extends BaseResponseModel implements Serializable {

    private String app_sign;
    private String sign_timestamp;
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



    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
