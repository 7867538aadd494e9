/*
 * Request body for a paged account-history query, carrying session, login and certificate
 * identity, a record type, a date range, paging values and a card number, all as strings.
 */
package com.jalnono.citizencardapp.function.accountout.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class AccountHistoryReq extends BaseRequestModel {

    public String ses_id;
    public String login_name;
    public String cert_no;
    public String cert_type;
    public String record_type;
    public String start_date;
    public String end_date;
    public String page_no;
    public String page_size;
    public String card_no;
}
