/*
 * Response model on BaseResponseModel for a user's profile and account flags. Every field is a
 * public String, and each has a getter and setter that read or write that same field directly,
 * with no checks or conversion. Because of that, direct field access and accessor calls are
 * interchangeable. The flag fields and card_balance stay as raw text; nothing here turns them into
 * booleans or numbers. Any field that is never assigned stays null, so callers must handle null
 * before comparing or parsing.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class UserDetailMessageResp extends BaseResponseModel {

    public String name;
    public String sex;
    public String birthday;
    public String cert_type;
    public String cert_no;
    public String mobile;
    public String mobile_login;
    public String email;
    public String email_verify;
    public String verify;
    public String pic_url;
    public String msg_flag;
    public String pay_code_flag;
    public String merchant_state;
    public String tra_bus_flag;
    public String auto_bank_open;//是否有自动银行充值服务 0：没有1：有
    public String zlb_user_id;
    /**
     * Kept as a String, so any arithmetic needs the caller to parse it and to handle null or
     * non-numeric text.
     */
    public String card_balance;
    public String bus_code_flag;

    /**
     * Declared apart from the other fields, but it behaves the same way: public and null until
     * set.
     */
    public String card_no;

    /**
     * Each getter returns its field as it is, and each setter overwrites it, null or empty
     * included, with no validation.
     */
    public String getAuto_bank_open() {
        return auto_bank_open;
    }

    public void setAuto_bank_open(String auto_bank_open) {
        this.auto_bank_open = auto_bank_open;
    }

    public String getZlb_user_id() {
        return zlb_user_id;
    }

    public void setZlb_user_id(String zlb_user_id) {
        this.zlb_user_id = zlb_user_id;
    }

    public String getCard_balance() {
        return card_balance;
    }

    public void setCard_balance(String card_balance) {
        this.card_balance = card_balance;
    }

    public String getBus_code_flag() {
        return bus_code_flag;
    }

    public void setBus_code_flag(String bus_code_flag) {
        this.bus_code_flag = bus_code_flag;
    }

    /**
     * The getters for the core profile fields are grouped here and their setters come after them.
     * This split order has no effect on behaviour.
     */
    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCert_type() {
        return cert_type;
    }

    public String getCert_no() {
        return cert_no;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobile_login() {
        return mobile_login;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail_verify() {
        return email_verify;
    }

    public String getVerify() {
        return verify;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getMsg_flag() {
        return msg_flag;
    }

    public String getPay_code_flag() {
        return pay_code_flag;
    }

    /**
     * The setters accept any text. Nothing checks the format of the certificate number, mobile or
     * email.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobile_login(String mobile_login) {
        this.mobile_login = mobile_login;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail_verify(String email_verify) {
        this.email_verify = email_verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setMsg_flag(String msg_flag) {
        this.msg_flag = msg_flag;
    }

    public void setPay_code_flag(String pay_code_flag) {
        this.pay_code_flag = pay_code_flag;
    }

    public String getMerchant_state() {
        return merchant_state;
    }

    public void setMerchant_state(String merchant_state) {
        this.merchant_state = merchant_state;
    }

    public String getTra_bus_flag() {
        return tra_bus_flag;
    }

    public void setTra_bus_flag(String tra_bus_flag) {
        this.tra_bus_flag = tra_bus_flag;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }
}
