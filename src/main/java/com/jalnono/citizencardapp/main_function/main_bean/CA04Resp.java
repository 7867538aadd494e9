/*
 * Response for a CA04 call holding a name, open and valid dates, a bus_type and the app_sign,
 * sign_timestamp and sign_key trio. Every field is a String with a getter and setter that store
 * and return values unchanged, so each field is null until set and no date is parsed or checked.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java serialization; with no
 * serialVersionUID declared, the JVM derives one from the class shape, so any field change alters
 * it.
 */
public class CA04Resp extends BaseResponseModel implements Serializable {

    /**
     * open_date and valid_date are text, so comparing them needs parsing in a known format, since
     * String order only matches date order for fixed-width formats.
     */
    private String open_date;
    private String name;
    private String sign_key;

    private String valid_date;
    private String bus_type;
    private String app_sign;
    private String sign_timestamp;

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }

    public String getValid_date() {
        return valid_date;
    }

    public void setValid_date(String valid_date) {
        this.valid_date = valid_date;
    }

    public String getBus_type() {
        return bus_type;
    }

    public void setBus_type(String bus_type) {
        this.bus_type = bus_type;
    }

    public String getSign_timestamp() {
        return sign_timestamp;
    }

    public void setSign_timestamp(String sign_timestamp) {
        this.sign_timestamp = sign_timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }

}
