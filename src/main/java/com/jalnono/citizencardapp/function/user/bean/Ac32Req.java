/*
 * Request model with public String fields for the login name, action number, SMS code and session
 * id.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class Ac32Req extends BaseRequestModel {
    public String login_name;
    public String action_no;
    public String sms_code;
    public String ses_id;
}
