/*
 * Standalone bean with no base class, holding a result and message, an unread count, three
 * signature strings and a transaction serial, each behind a plain getter and setter. unread_num is
 * a boxed Integer, so it reads as null when unset, and unboxing it to int then throws
 * NullPointerException. Every other field is a String that also reads as null when unset.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class U105Bean {

    private String result;
    private String msg;
    private Integer unread_num;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String sign_key;//签名数据

    //签名字段
    private String app_sign;
    private String sign_timestamp;
    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }
    public Integer getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(Integer unread_num) {
        this.unread_num = unread_num;
    }

    public String getSign_timestamp() {
        return sign_timestamp;
    }

    public void setSign_timestamp(String sign_timestamp) {
        this.sign_timestamp = sign_timestamp;
    }

    private String trcode;//交易流水

    public String getTrcode() {
        return trcode;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
