/*
 * Request with login_name, ses_id and msg_id strings, extending BaseRequestModel.
 */
package com.jalnono.citizencardapp.main_function.main_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;


public class BoxInfoReq extends BaseRequestModel {
    public String login_name;
    public String ses_id;
    public String msg_id;
}
