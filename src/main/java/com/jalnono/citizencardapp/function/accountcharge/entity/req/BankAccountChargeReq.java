/*
 * Holds bank_name, bank_no, bank_type, card_no, order_amt, pay_channel, biz_type, login_name and
 * ses_id as public strings on top of BaseRequestModel; the amount is also text.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class BankAccountChargeReq extends BaseRequestModel {
    public String ses_id;
    public String bank_name;
    public String card_no;
    public String bank_type;
    public String order_amt;
    public String bank_no;
    public String pay_channel;
    public String login_name;
    public String biz_type;
}
