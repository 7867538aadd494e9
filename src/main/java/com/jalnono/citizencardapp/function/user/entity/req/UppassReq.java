/*
 * Request model with four public strings. Both pwd and newpwd are carried as plain fields set
 * directly by callers.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class UppassReq extends BaseRequestModel {
    //登录名
    public String login_name;
    //旧密码
    public String pwd;
    //新密码
    public String newpwd;
    //会话id
    public String ses_id;
}
