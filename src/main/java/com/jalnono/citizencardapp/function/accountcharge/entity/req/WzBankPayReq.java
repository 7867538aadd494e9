/*
 * Pairs trade_no with sms_code, plus login_name and ses_id, as public strings on BaseRequestModel.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class WzBankPayReq extends BaseRequestModel {
    public String login_name;
    public String trade_no;
    public String ses_id;
    public String sms_code;
}
