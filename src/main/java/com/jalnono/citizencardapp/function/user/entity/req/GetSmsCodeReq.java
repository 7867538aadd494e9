/*
 * Request model with four public strings set directly. Nothing here checks them, so an unset
 * mobile or login_name stays null.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * 获取验证码请求实体类
 */
public class GetSmsCodeReq extends BaseRequestModel {
    // 登录名
    public String   login_name;
   // 获取验证码类型
    public String sms_type;
   // 验证码类型
    public String ver_flag;
    public String mobile;

}
