/*
 * Request model with four public strings. action_no and pwd are set directly by callers, with no
 * checks here.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * 注册使用实体类
 */
public class RegisterReq extends BaseRequestModel {
    // 手机号码
    public String mobile;
    public String pwd;
//    验证码类型
    public String ver_flag;
    public String action_no;
}
