/*
 * Request model with five public strings set directly. Nothing here checks mobile or auth_code, so
 * unset values stay null.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class UpphoneReq extends BaseRequestModel {
    //登录名
    public String login_name;
    //验证码
    public String auth_code;
    //获取验证码类型
    public String sms_type;
    //手机号
    public String mobile;
    //会话id
    public String ses_id;
}
