/*
 * Response holding two groups of String fields: agreement IDs, an open state, a signing time and
 * credit state and pay values, then a set of URLs, an existence flag, a change flag and need_ver.
 * Each field has one getter and one setter that store and return the value unchanged, so every
 * field is null until set. The accessors are declared in a different order from the fields, which
 * makes no difference to behaviour.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class AlipayBean extends BaseResponseModel {
    /**
     * The first six fields are the agreement group; all of them, including the time and the flags,
     * are plain text, so no parsing or format check happens on set.
     */
    private String agreement_login_id;
    private String agreement_user_id;
    private String open_state;
    private String signing_time;
    private String credit_state;
    private String credit_pay;

    /**
     * Two URL fields, alipay_url and http_url, are kept apart; setting one leaves the other
     * untouched.
     */
    private String alipay_url;
    private String is_exists;
    private String http_url;
    private String change_flag;
    /**
     * need_ver and change_flag are Strings, so a caller testing them compares text, and an unset
     * flag reads as null rather than false.
     */
    private String need_ver;

    public String getNeed_ver() {
        return need_ver;
    }

    public void setNeed_ver(String need_ver) {
        this.need_ver = need_ver;
    }

    public String getChange_flag() {
        return change_flag;
    }

    public void setChange_flag(String change_flag) {
        this.change_flag = change_flag;
    }

    public String getHttp_url() {
        return http_url;
    }

    public String getOpen_state() {
        return open_state;
    }

    public void setHttp_url(String http_url) {
        this.http_url = http_url;
    }

    public void setOpen_state(String open_state) {
        this.open_state = open_state;
    }

    public void setCredit_state(String credit_state) {
        this.credit_state = credit_state;
    }

    public void setCredit_pay(String credit_pay) {
        this.credit_pay = credit_pay;
    }

    public String getCredit_state() {
        return credit_state;
    }

    public String getCredit_pay() {
        return credit_pay;
    }

    public void setAgreement_user_id(String agreement_user_id) {
        this.agreement_user_id = agreement_user_id;
    }

    public void setAgreement_login_id(String agreement_login_id) {
        this.agreement_login_id = agreement_login_id;
    }

    public void setSigning_time(String signing_time) {
        this.signing_time = signing_time;
    }

    public String getAgreement_user_id() {
        return agreement_user_id;
    }

    public String getAgreement_login_id() {
        return agreement_login_id;
    }

    public String getSigning_time() {
        return signing_time;
    }

    public String getIs_exists() {
        return is_exists;
    }

    public void setIs_exists(String is_exists) {
        this.is_exists = is_exists;
    }

    public String getAlipay_url() {
        return alipay_url;
    }

    public void setAlipay_url(String alipay_url) {
        this.alipay_url = alipay_url;
    }
}
