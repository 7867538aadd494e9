/*
 * Request bean for C025 whose fields are set directly before sending. Only type is private and has
 * accessors.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * C025 写卡结果上报（写卡异常时带 error_flag/error_msg）
 */
public class C025Req extends BaseRequestModel {

    public String login_name;
    public String ses_id;
    public String card_no;
    public String card_id;
    public String random;
    public String spec_type;
    public String ticket;
    /**
     * Left null on a normal report; set together with error_msg when writing the card fails.
     */
    public String error_flag;
    public String tr_mode;
    public String error_msg;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
