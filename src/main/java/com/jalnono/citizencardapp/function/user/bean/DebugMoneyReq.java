/*
 * Request model with public String fields for the login name, the session id, and two action
 * numbers, action_no and bdaction_no.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class DebugMoneyReq extends BaseRequestModel {

    public String login_name;
    public String action_no;
    public String bdaction_no;
    public String ses_id;
}
