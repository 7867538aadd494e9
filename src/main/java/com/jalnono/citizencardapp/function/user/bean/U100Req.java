/*
 * Request model whose public String fields are set directly by callers. There are no accessors or
 * checks, so any field left unset stays null.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U100Req extends BaseRequestModel {
    //登录名
    public String login_name;
    //绑定id
    public String bind_id;
    //会话id
    public String ses_id;
    public String pwd;
    public String re_pwd;
    //认证id
    public String certify_id;
}
