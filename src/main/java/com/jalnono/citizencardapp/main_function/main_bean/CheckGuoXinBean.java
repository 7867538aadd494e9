/*
 * Holds four string values on top of whatever BaseResp carries, read and written only through
 * plain getters and setters with no checks or conversion.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.main_function.main_model.BaseResp;

public class CheckGuoXinBean extends BaseResp {
    /**
     * Every field starts as null and stays null until its setter runs, so readers must handle a
     * missing value.
     */
    private String ecard_state;
    private String hos_credit_state;
    private String open_credit_flag;
    private String http_url;

    public void setEcard_state(String ecard_state) {
        this.ecard_state = ecard_state;
    }

    public void setHos_credit_state(String hos_credit_state) {
        this.hos_credit_state = hos_credit_state;
    }

    public void setOpen_credit_flag(String open_credit_flag) {
        this.open_credit_flag = open_credit_flag;
    }

    public void setHttp_url(String http_url) {
        this.http_url = http_url;
    }

    public String getEcard_state() {
        return ecard_state;
    }

    public String getHos_credit_state() {
        return hos_credit_state;
    }

    public String getOpen_credit_flag() {
        return open_credit_flag;
    }

    public String getHttp_url() {
        return http_url;
    }
}
