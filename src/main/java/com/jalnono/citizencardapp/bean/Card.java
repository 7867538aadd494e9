/*
 * Holds a card's number and type, plus its status, wallet balance and a social security or phone
 * number. All are Strings, with accessors that store and return them unchanged.
 */
package com.jalnono.citizencardapp.bean;

public class Card extends Base {
    /**
     * Number and type are the only fields not marked ignore.
     */
    private String card_no;
    private String card_type;
    private String card_status;//卡状态 ignore
    /**
     * The balance stays as text, so parse it before any sum.
     */
    private String balance;//钱包余额 ignore
    private String ssno_or_phone;//社保号或者接触手机号  ignore

    public String getBalance() {
        return balance;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_status() {
        return card_status;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getSsno_or_phone() {
        return ssno_or_phone;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_status(String card_status) {
        this.card_status = card_status;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setSsno_or_phone(String ssno_or_phone) {
        this.ssno_or_phone = ssno_or_phone;
    }
}
