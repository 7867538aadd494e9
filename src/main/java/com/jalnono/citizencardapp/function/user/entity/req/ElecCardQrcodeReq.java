/*
 * Request model of three public strings, ses_id, login_name and ecard_no, filled in directly by
 * callers.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ElecCardQrcodeReq extends BaseRequestModel{
    public String ses_id;
    public String login_name;
    public String ecard_no;
}
