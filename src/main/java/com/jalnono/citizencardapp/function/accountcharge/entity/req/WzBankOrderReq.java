/*
 * Holds bank_name, bank_no, bank_type, card_no, order_amt, biz_type, pay_channel, login_name and
 * ses_id as public strings on top of BaseRequestModel.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class WzBankOrderReq extends BaseRequestModel {
    public String ses_id;
    public String bank_name;
    public String bank_no;
    public String bank_type;
    public String order_amt;
    public String biz_type;
    public String card_no;
    public String login_name;
    public String pay_channel;
}
