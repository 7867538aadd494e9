/*
 * Request model extending BaseRequestModel with thirteen public String fields that callers set
 * directly; qr_code and qrcode are separate fields, so setting one leaves the other null.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U061Req extends BaseRequestModel {
    public String pl_code;
    public String qr_code;
    public String from_client;
    public String login_no;
    public String ses_id;
    public String cert_no;
    public String card_no;
    public String qrcode;
    public String cert_name;
    public String bank_card_no;
    public String login_name;
    public String pwd;
    public String cert_type;
}
