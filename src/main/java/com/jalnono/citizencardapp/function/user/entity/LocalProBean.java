/*
 * Plain holder for four string values, result, elec_url, trcode and msg. Each is read and written
 * through its own getter and setter with no conversion or checks, so unset fields stay null.
 */
package com.jalnono.citizencardapp.function.user.entity;

public class LocalProBean {
    /**
     * result is a string, so any status it carries must be compared as text.
     */
    private String result;
    private String elec_url;
    private String trcode;
    private String msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getElec_url() {
        return elec_url;
    }

    public void setElec_url(String elec_url) {
        this.elec_url = elec_url;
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
}
