/*
 * Request model of nine public strings set directly. photo, front and back are strings, so any
 * image data must already be encoded as text.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ElecCardApplyReq extends BaseRequestModel {
    public String login_name;
    public String name;
    public String photo;
    public String cert_type;
    public String cert_no;
    public String mobile;
    public String ses_id;
    public String front;
    public String back;
}
