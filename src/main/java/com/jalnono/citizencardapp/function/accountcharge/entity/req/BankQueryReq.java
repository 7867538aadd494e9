/*
 * Carries ses_id and login_name with a cert_type and cert_no pair, all as public strings.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class BankQueryReq extends BaseRequestModel {
    public String ses_id;
    public String login_name;
    public String cert_type;
    public String cert_no;
}
