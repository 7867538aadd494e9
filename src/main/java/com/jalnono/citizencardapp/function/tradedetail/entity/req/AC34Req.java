/*
 * Request body for the AC34 record query: session, card and certificate identity, page_size and
 * page_no as strings, account kind and a begin/end date range. Setters exist only for login,
 * session, card, paging, kind and dates; cert_no, cert_type, order_id, tr_amt, trade_no and
 * auth_type have none and must be assigned as public fields.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * AC34 交易记录查询（分页，按账户类型和日期），也用于退款申请
 */
public class AC34Req extends BaseRequestModel {

    public String login_name;
    public String ses_id;
    public String card_no;
    public String cert_no;
    public String cert_type;
    public String page_size;
    public String page_no;
    public String acc_kind;
    public String begin_date;
    public String end_date;
    public String order_id;
    public String tr_amt;
    public String trade_no;
    public String auth_type;

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setSes_id(String ses_id) {
        this.ses_id = ses_id;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public void setAcc_kind(String acc_kind) {
        this.acc_kind = acc_kind;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
