/*
 * Request body naming an earlier order by order_id and trade_no, with a reason, alongside session,
 * login and card identity.
 */
package com.jalnono.citizencardapp.function.accountout.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class WithdrawalCanReq extends BaseRequestModel {

    public String ses_id;
    public String login_name;
    public String card_no;
    public String order_id;
    public String trade_no;
    public String reason;
}
