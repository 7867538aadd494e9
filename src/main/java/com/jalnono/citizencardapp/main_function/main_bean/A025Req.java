/*
 * Request carrying a session number, a self_flag and a login name, all public Strings that callers
 * assign directly before sending.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class A025Req extends BaseRequestModel {
    //会话号
    public String ses_id;
    //标识
    public String self_flag;
    //登录名
    public String login_name;
}
