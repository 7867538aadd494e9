/*
 * Response for a CA05 call carrying a show_flag plus the app_sign, sign_timestamp and sign_key
 * trio, each a String stored and returned unchanged.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class CA05Resp extends BaseResponseModel {

    private String app_sign;
    private String sign_timestamp;
    /**
     * show_flag is text, so a caller compares its String value, and an unset flag reads as null.
     */
    private String show_flag;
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

    public String getShow_flag() {
        return show_flag;
    }

    public void setShow_flag(String show_flag) {
        this.show_flag = show_flag;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
