/*
 * Plain holder for six string values, including login_name, mobile and is_verify. Every accessor
 * reads or writes one field directly with no checks, so unset fields stay null.
 */
package com.jalnono.citizencardapp.function.user.entity;

public class RefunBean {
    private String result;
    private String login_name;
    private String trcode;
    private String msg;
    /**
     * is_verify is a string rather than a boolean, so callers compare its text and must handle
     * null when it was never set.
     */
    private String is_verify;
    private String mobile;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getTrcode() {
        return trcode;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
