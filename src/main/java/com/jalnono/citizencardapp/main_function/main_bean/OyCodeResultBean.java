/*
 * Extends BaseResponseModel with thirteen private String fields: card numbers and states, a QR
 * code string, a photo, a balance, and contact and identity values. Each field has a plain getter
 * and setter that do no conversion. Numeric or flag-like values such as card_balance therefore
 * arrive and leave as text, and callers parse them. A field that was never set reads as null.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class OyCodeResultBean extends BaseResponseModel {
    /**
     * The state fields, such as community_state, hos_med_state and library_state, are free text;
     * this class enforces no set of allowed values.
     */
    private String community_state;
    private String sub_card_no;
    private String photo;
    private String cert_no;
    private String hos_med_state;
    /**
     * qrcode is stored exactly as set; this class does no encoding or validation of it.
     */
    private String qrcode;
    private String e_card_status;
    private String mobile;
    /**
     * card_balance is kept as text, so a caller doing arithmetic must parse it and handle null or
     * non-numeric content.
     */
    private String card_balance;
    private String card_pwd_state;
    private String card_status;
    private String name;
    private String library_state;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCommunity_state() {
        return community_state;
    }

    public void setCommunity_state(String community_state) {
        this.community_state = community_state;
    }

    public String getSub_card_no() {
        return sub_card_no;
    }

    public void setSub_card_no(String sub_card_no) {
        this.sub_card_no = sub_card_no;
    }

    public String getCert_no() {
        return cert_no;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public String getHos_med_state() {
        return hos_med_state;
    }

    public void setHos_med_state(String hos_med_state) {
        this.hos_med_state = hos_med_state;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getE_card_status() {
        return e_card_status;
    }

    public void setE_card_status(String e_card_status) {
        this.e_card_status = e_card_status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCard_balance() {
        return card_balance;
    }

    public void setCard_balance(String card_balance) {
        this.card_balance = card_balance;
    }

    public String getCard_pwd_state() {
        return card_pwd_state;
    }

    public void setCard_pwd_state(String card_pwd_state) {
        this.card_pwd_state = card_pwd_state;
    }

    public String getCard_status() {
        return card_status;
    }

    public void setCard_status(String card_status) {
        this.card_status = card_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLibrary_state() {
        return library_state;
    }

    public void setLibrary_state(String library_state) {
        this.library_state = library_state;
    }
}
