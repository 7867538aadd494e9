/*
 * Request model with public String fields for the login name, a sub card number and the session
 * id.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U084Req extends BaseRequestModel {
    public String login_name;
    public String sub_card_no;
    public String ses_id;
}
