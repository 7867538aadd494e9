/*
 * Holds the AC36 reply as plain strings that a JSON mapper or the setters fill and callers read
 * back through the getters. No value is parsed or checked here, so callers convert balance or
 * flags themselves. The result code and message come from BaseResponseModel.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 * AC36 乘车码状态和二维码：state、是否免费、电子钱包余额（分）、说明
 */
public class AC36Resp extends BaseResponseModel {

    private String state;
    private String is_free;
    private String ecard_balance;
    /**
     * Holds the code content exactly as received; this class neither renders nor validates it.
     */
    private String qrcode;
    private String note;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getEcard_balance() {
        return ecard_balance;
    }

    public void setEcard_balance(String ecard_balance) {
        this.ecard_balance = ecard_balance;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns the inherited result field, so callers can branch on the reply code through this
     * type alone.
     */
    public String getResult() {
        return result;
    }

    /**
     * Returns the inherited message text, typically shown to the user when result is not a success
     * code.
     */
    public String getMsg() {
        return msg;
    }
}
