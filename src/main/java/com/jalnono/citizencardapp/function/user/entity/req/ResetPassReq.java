/*
 * Request model with six public strings. paras is a single string, so any combined values must be
 * packed into it by callers.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

//密码重置时需要传递的参数
public class ResetPassReq extends BaseRequestModel {
    // 获取验证码类型
    public String sms_type;
    // 邮箱验证信息
    public String mail_check_info;
    public String paras;
    public String newpwd;
    public String mobile;
    public String login_name;
}
