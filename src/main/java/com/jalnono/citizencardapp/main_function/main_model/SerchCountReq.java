/*
 * Extends BaseRequestModel with twelve string fields: card_no, bank_card_no, cert_no, cert_type,
 * cert_name, login_no, login_name, ses_id, pwd, pl_code, from_client and qr_code; each starts as
 * null.
 */
package com.jalnono.citizencardapp.main_function.main_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;


public class SerchCountReq extends BaseRequestModel{

    public String card_no;
    public String bank_card_no;
    public String cert_no;
    public String cert_type;
    public String login_no;
    public String pl_code;
    public String pwd;
    public String from_client;
    public String login_name;
    public String cert_name;
    public String ses_id;
    public String qr_code;
}
