/*
 * Request model with five public strings. newpwd and cert_no are assigned directly, and any field
 * left unset stays null.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * 重置登入密码
 */
public class ResetLoginReq extends BaseRequestModel {
    // 登录名
    public String login_name;
    public String ver_flag;
    public String action_no;
//    新密码
    public String newpwd;
    public String cert_no;
}
