/*
 * Request model with three public strings. flag has no fixed set of values here, so callers choose
 * its text.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class OpenBoxReq extends BaseRequestModel {
    public String flag;
    /**
     * 登录名
     */
    public String login_name;
    /**
     * 会话ID
     */
    public String ses_id;
}
