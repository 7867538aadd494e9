/*
 * Response to the transaction record query, holding signature, card and recharge balance strings
 * behind plain getters and setters.
 */
package com.jalnono.citizencardapp.nfc.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 *  查询交易记录
 */
public class QueryRecordResp extends BaseResponseModel {

    /**
     * These fields are private, unlike the public fields of the other response types here, so code
     * outside must use the accessors below.
     */
    private String app_sign;
    private String sign_timestamp;
    private String card_no;
    /**
     * The balance stays a string; nothing in this class parses it as a number.
     */
    private String recharge_balance;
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
