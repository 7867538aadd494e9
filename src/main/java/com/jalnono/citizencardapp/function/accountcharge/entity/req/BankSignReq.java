/*
 * Holds two certificate pairs, bank_cert_type/bank_cert_no and cert_type/cert_no, with user_name,
 * phone, bank_no, bank_type, login_name and ses_id, all as strings.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class BankSignReq extends BaseRequestModel {
    public String bank_cert_no;
    public String phone;
    public String ses_id;
    public String bank_no;
    public String bank_type;
    public String bank_cert_type;
    public String user_name;
    public String cert_type;
    public String login_name;
    public String cert_no;
}
