/*
 * Request model with public String fields for the login name, name, certificate number, sub card
 * number and session id.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U098Req  extends BaseRequestModel {
    public String login_name;
    public String name;
    public String cert_no;
    public String sub_card_no;
    public String ses_id;
}
