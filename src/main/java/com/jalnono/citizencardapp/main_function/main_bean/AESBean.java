/*
 * Pairs an app version number with a data String; nothing in the class encodes, decodes or checks
 * either value, so callers get back exactly what was set.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class AESBean {

    private String app_ver_no;
    private String data;

    public String getApp_ver_no() {
        return app_ver_no;
    }

    public void setApp_ver_no(String app_ver_no) {
        this.app_ver_no = app_ver_no;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
