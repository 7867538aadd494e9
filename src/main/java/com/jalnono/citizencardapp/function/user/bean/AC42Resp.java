/*
 * Response model holding an app signature, its timestamp, a sign key and a state. Each is a
 * private String with a getter and setter, and the class adds no logic to BaseResponseModel.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class AC42Resp extends BaseResponseModel {
    private String app_sign;
    private String sign_timestamp;
    /**
     * state is plain text; nothing here checks its value.
     */
    private String state;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
