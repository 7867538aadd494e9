/*
 * Public fields for a card detail query: card and account, record type, date range, paging
 * (page_no int, page_size String), password, token, auth_type and merchant_limit.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class CardDetailReq extends BaseRequestModel {
    public String card_no;
    public String account_type;
    public String record_type;
    public String start_date;
    public String end_date;
    public int page_no;
    public String page_size;
    public String password;
    public String token;
    public String auth_type;
    public String merchant_limit;
}
