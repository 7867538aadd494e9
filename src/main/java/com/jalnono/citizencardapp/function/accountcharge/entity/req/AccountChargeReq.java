/*
 * Holds card_no, login_name, order_amt, biz_type, pay_channel and ses_id as public string fields
 * on top of BaseRequestModel.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class AccountChargeReq extends BaseRequestModel {
    public String card_no;
    public String login_name;
    public String order_amt;
    public String biz_type;
    public String pay_channel;
    public String ses_id;
}
