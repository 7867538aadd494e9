/*
 * Pairs a trade_no with an sms_code, plus login_name and ses_id, all as public strings.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class BankAccountInsureReq extends BaseRequestModel {
    public String trade_no;
    public String ses_id;
    public String login_name;
    public String sms_code;
}
