/*
 * Holds the merchant and paying-card details of one reply as six text fields, each read and
 * written only through its own getter and setter, on top of whatever the BaseResponseModel parent
 * carries. Nothing here checks or converts a value, and any field the reply leaves out stays null.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 * ME16 扫码付款的商户和付款卡：商户名、图标、编号，卡号、余额（分）、卡密码状态
 */
public class ME16Resp extends BaseResponseModel {

    private String biz_name;
    private String img_url;
    private String biz_id;
    private String card_no;
    /**
     * Kept as text, not a number: a caller that shows, adds or compares it must parse it first and
     * handle null when the reply omits it.
     */
    private String balance;
    private String card_pwd_state;

    public String getBiz_name() {
        return biz_name;
    }

    public void setBiz_name(String biz_name) {
        this.biz_name = biz_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getBiz_id() {
        return biz_id;
    }

    public void setBiz_id(String biz_id) {
        this.biz_id = biz_id;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCard_pwd_state() {
        return card_pwd_state;
    }

    public void setCard_pwd_state(String card_pwd_state) {
        this.card_pwd_state = card_pwd_state;
    }
}
