/*
 * Request for an A019 call, carrying a record ID, a session number and a login name as public
 * Strings set directly by the caller.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class A019Req extends BaseRequestModel {
    /**
     * 记录ID
     */
    public String recordid;
    //会话号
    public String ses_id;
    public String login_name;
}
