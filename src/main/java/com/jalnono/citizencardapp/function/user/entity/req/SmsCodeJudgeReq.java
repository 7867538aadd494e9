/*
 * Request model of six public strings. auth_code, cert_no and mobile are set directly by callers,
 * and nothing here checks their format.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * 验证是否验证成功请求实体类
 */
public class SmsCodeJudgeReq extends BaseRequestModel {
    // 登录名
    public String   login_name;
    // 验证码类型
    public String ver_flag;
    // 获取验证码类型
    public String sms_type;
    public String mobile;

    // 验证码
    public String auth_code;
    public String cert_no;
}
