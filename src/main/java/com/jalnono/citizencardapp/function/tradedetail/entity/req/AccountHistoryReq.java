/*
 * Public fields for an account history query: card, certificate and login identity, a date range,
 * paging, and type, state, pay-way and flag filters. page_no is an int while page_size is a
 * String.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class AccountHistoryReq extends BaseRequestModel {
    public String card_no;
    public String start_date;
    public String end_date;
    public String page_size;
    public int page_no;
    public String cert_no;
    public String login_name;
    public String consume_type;
    public String trade_type;
    public String trade_state;
    public String cert_type;
    public String account_type;
    public String pay_way;
    public String re_flag;
}
