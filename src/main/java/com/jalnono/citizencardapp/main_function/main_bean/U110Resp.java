/*
 * Extends BaseRequestModel and adds eight private String fields, each behind a plain getter and
 * setter that neither checks nor converts the value, so an unset field reads as null. Besides
 * result, msg and state, it carries a card mobile value, three signature strings (app_sign,
 * sign_timestamp, sign_key) and the transaction serial trcode. Accessor names copy the field names
 * exactly, so camelCase cardMobile uses getCardMobile while underscored fields keep their
 * underscores, as in getSign_timestamp.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U110Resp extends BaseRequestModel {

    private String result;
    private String msg;
    private String state;

    private String cardMobile;

    //签名字段
    private String app_sign;
    private String sign_timestamp;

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


    public String getCardMobile() {
        return cardMobile;
    }

    public void setCardMobile(String cardMobile) {
        this.cardMobile = cardMobile;
    }

    private String trcode;//交易流水

    public String getTrcode() {
        return trcode;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    private String sign_key;//签名数据

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
