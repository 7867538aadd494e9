/*
 * Response for an AC43 call holding result and message, a QR code string and a balance,
 * authorisation time and limit values, an is_black flag, a trcode, an sm2private value and the
 * app_sign, sign_timestamp and sign_key trio. Unlike most beans here it extends no base model, so
 * it declares result and msg itself. All twelve fields are Strings, each read and written through
 * its own getter and setter with no conversion.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

/**
 * With no superclass besides Object, nothing outside this class supplies fields, so everything a
 * caller reads must come from the twelve fields declared below.
 */
public class AC43Resp {

    /**
     * result
     * msg
     * balance
     * qrcode
     */
    private String result;
    private String msg;
    /**
     * These signing fields mirror those in AC38Resp, C020Resp and the CA responses, but here they
     * sit beside result and msg declared in the same class.
     */
    private String app_sign;
    private String sign_timestamp;
    private String trcode;
    private String sign_key;
    private String is_black;

    /**
     * qrcode and balance are the two fields the list above names beyond result and msg; the
     * remaining fields are not listed there.
     */
    private String qrcode;
    private String balance;
    /**
     * authtime and authlimit are Strings too, so any time or amount arithmetic on them needs
     * parsing first.
     */
    private String authtime;
    private String authlimit;
    private String sm2private;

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

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAuthtime() {
        return authtime;
    }

    public void setAuthtime(String authtime) {
        this.authtime = authtime;
    }

    public String getAuthlimit() {
        return authlimit;
    }

    public void setAuthlimit(String authlimit) {
        this.authlimit = authlimit;
    }

    public String getSm2private() {
        return sm2private;
    }

    public void setSm2private(String sm2private) {
        this.sm2private = sm2private;
    }
}
