/*
 * Request model with three public strings, ses_id, login_name and pwd, assigned directly and left
 * null if unset.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class OpenNoPayReq extends BaseRequestModel {
    /**
     * 会话ID
     */
    public String ses_id;
    /**
     * 登录名
     */
    public String login_name;
    public String pwd;
}
