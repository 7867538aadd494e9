/*
 * Response model on top of BaseResponseModel that carries a certify id, a certify URL, an app
 * signature with its timestamp, and a sign key. Each value is a private String with a plain getter
 * and setter.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class AC32Resp extends BaseResponseModel {
    private String certify_id;
    private String app_sign;
    /**
     * The timestamp is held as text, and nothing here parses it.
     */
    private String sign_timestamp;

    private String certify_url;
    private String sign_key;

    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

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

    public String getCertify_url() {
        return certify_url;
    }

    public void setCertify_url(String certify_url) {
        this.certify_url = certify_url;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
