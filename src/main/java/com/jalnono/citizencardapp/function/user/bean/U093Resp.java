/*
 * Response model holding an app signature, its timestamp, an action number and a sign key. Each is
 * a private String with a plain getter and setter.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class U093Resp extends BaseResponseModel {
    private String app_sign;
    /**
     * It shares app_sign, sign_timestamp and sign_key with AC40Resp and AC42Resp, but it is a
     * separate class whose only common base is BaseResponseModel.
     */
    private String action_no;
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

    public String getAction_no() {
        return action_no;
    }

    public void setAction_no(String action_no) {
        this.action_no = action_no;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
