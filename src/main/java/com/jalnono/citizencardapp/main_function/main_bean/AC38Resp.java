/*
 * Response for an AC38 call that carries a card number and a recharge balance together with the
 * app_sign, sign_timestamp and sign_key trio that recurs across the responses here. Every field is
 * a String with a plain getter and setter, so nothing is parsed, checked or converted when values
 * are stored or read, and each field stays null until set.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; with no serialVersionUID
 * declared, the JVM derives one from the class shape, so adding, removing or renaming a field
 * changes it.
 */
public class AC38Resp extends BaseResponseModel implements Serializable {
    /**
     * card_no
     * sign_timestamp
     * sign_key
     * recharge_balance
     * app_sign
     */
    private String card_no;
    /**
     * The balance is kept as text, so any arithmetic or comparison needs parsing first; for
     * example "9.5" sorts after "10.0" when compared as Strings.
     */
    private String recharge_balance;

    private String sign_timestamp;

    private String app_sign;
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

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getRecharge_balance() {
        return recharge_balance;
    }

    public void setRecharge_balance(String recharge_balance) {
        this.recharge_balance = recharge_balance;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
