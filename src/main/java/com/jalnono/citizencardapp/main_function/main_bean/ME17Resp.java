/*
 * Extends BaseResponseModel with eight string values reached through getter and setter pairs, with
 * no derivation or checks between them.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class ME17Resp extends BaseResponseModel {

    private String note;
    /**
     * total_discount and tr_amt are strings, so any sum or comparison needs parsing first; new
     * BigDecimal("1.50") keeps both decimal places exactly.
     */
    private String total_discount;
    private String tr_amt;
    /**
     * couponlist is a single String, not a collection, so any entries inside it must be split or
     * parsed by the reader.
     */
    private String couponlist;
    private String app_sign;
    private String sign_timestamp;
    /**
     * open is also plain text; nothing here maps it to a boolean.
     */
    private String open;
    private String sign_key;
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }

    public String getTr_amt() {
        return tr_amt;
    }

    public void setTr_amt(String tr_amt) {
        this.tr_amt = tr_amt;
    }

    public String getTotal_discount() {
        return total_discount;
    }

    public void setTotal_discount(String total_discount) {
        this.total_discount = total_discount;
    }



    public String getSign_timestamp() {
        return sign_timestamp;
    }

    public void setSign_timestamp(String sign_timestamp) {
        this.sign_timestamp = sign_timestamp;
    }

    public String getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(String couponlist) {
        this.couponlist = couponlist;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
