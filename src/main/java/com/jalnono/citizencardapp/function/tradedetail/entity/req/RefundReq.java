/*
 * Public fields for a refund request. It names the order and trade, carries the amount as a
 * String, and adds SMS code and sequence, session id, password, token and auth_type.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class RefundReq extends BaseRequestModel {
    public String auth_type;
    public String card_no;
    public String login_name;
    public String order_id;
    public String password;
    public String remark;
    public String ses_id;
    public String sms_code;
    public String sms_seq;
    public String token;
    public String tr_amt;
    public String trade_no;
    public String trans_code;
}
