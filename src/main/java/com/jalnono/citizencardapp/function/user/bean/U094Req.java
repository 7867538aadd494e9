/*
 * Request model with public String fields for the login name, mobile number, SMS code, action
 * number and session id.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U094Req extends BaseRequestModel {
    public String login_name;
    public String mobile;
    public String sms_code;
    public String action_no;
    public String ses_id;
}
