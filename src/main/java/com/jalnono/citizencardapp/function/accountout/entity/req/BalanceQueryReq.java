/*
 * Request body for a balance query, naming the session, login, card and account type, with a
 * password field.
 */
package com.jalnono.citizencardapp.function.accountout.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class BalanceQueryReq extends BaseRequestModel {

    public String ses_id;
    public String login_name;
    public String card_no;
    public String account_type;
    public String password;
}
