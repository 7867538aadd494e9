/*
 * Extends BaseResponseModel with nine private String fields, each reached through a plain getter
 * and setter that neither checks nor converts the value. Accessor names copy the underscored field
 * names, as in getCertify_id for certify_id. Every value is kept as text, including the certify id
 * and URL, login name, session id, nonce, face flag and the three signature strings. Callers
 * therefore parse or compare strings themselves, and an unset field reads as null.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class U102Resp extends BaseResponseModel {

    private String certify_id;
    private String certify_url;
    private String app_sign;
    private String login_name;

    private String sign_timestamp;
    /**
     * need_face is a String, not a boolean, so test it by comparing its text.
     */
    private String need_face;
    private String ses_id;
    private String nonce;
    private String sign_key;


    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public String getCertify_url() {
        return certify_url;
    }

    public void setCertify_url(String certify_url) {
        this.certify_url = certify_url;
    }

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getSign_timestamp() {
        return sign_timestamp;
    }

    public void setSign_timestamp(String sign_timestamp) {
        this.sign_timestamp = sign_timestamp;
    }

    public String getNeed_face() {
        return need_face;
    }

    public void setNeed_face(String need_face) {
        this.need_face = need_face;
    }


    public String getSes_id() {
        return ses_id;
    }

    public void setSes_id(String ses_id) {
        this.ses_id = ses_id;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }


    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }
}
