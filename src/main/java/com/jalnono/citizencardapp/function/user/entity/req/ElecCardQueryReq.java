/*
 * Request model of five public strings. photo_flag is text rather than a boolean, so the caller
 * chooses the value it sends.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ElecCardQueryReq extends BaseRequestModel {
    public String login_name;
    public String ses_id;
    public String cert_type;
    public String cert_no;
    public String photo_flag;
}
