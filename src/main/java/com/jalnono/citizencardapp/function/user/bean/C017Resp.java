/*
 * Holds the two strings of the C017 reply, filled by a JSON mapper or the setters. Result and
 * message are inherited from BaseResponseModel.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 * C017 找回密码的验证方式：验证码类型和业务流水号
 */
public class C017Resp extends BaseResponseModel {

    private String ver_code;
    private String action_no;

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }

    public String getAction_no() {
        return action_no;
    }

    public void setAction_no(String action_no) {
        this.action_no = action_no;
    }
}
