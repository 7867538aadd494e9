/*
 * Request model with four public strings, including pwd and nonce, assigned directly by callers
 * without any checks.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * 登录请求实体类核心参数
 */
public class LoginReq extends BaseRequestModel {

    public String login_no;
    public String pwd;
    public String nonce;
    public String login_type;
}
