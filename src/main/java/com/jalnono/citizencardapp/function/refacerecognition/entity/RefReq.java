/*
 * Request carrying just the login name and session id, set as public fields.
 */
package com.jalnono.citizencardapp.function.refacerecognition.entity;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * @Title 刷脸入参
 */
public class RefReq extends BaseRequestModel {
    public String login_name;
    public String ses_id;
}
