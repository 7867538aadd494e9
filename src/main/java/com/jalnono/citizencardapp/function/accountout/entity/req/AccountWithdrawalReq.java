/*
 * Request body for a withdrawal: session and login identity, the card and account type, the amount
 * as text, the target bank card, and an auth_type with password, sms_seq and sms_code fields.
 */
package com.jalnono.citizencardapp.function.accountout.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class AccountWithdrawalReq extends BaseRequestModel {

    public String ses_id;
    public String login_name;
    public String card_no;
    public String account_type;
    public String tr_amt;
    public String auth_type;
    public String bank_card;
    public String sms_seq;
    public String password;
    public String sms_code;
}
