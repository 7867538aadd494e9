/*
 * Request model on BaseRequestModel. need_ver is a String, so callers set its text value directly.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ResetReq extends BaseRequestModel{
    public String login_no;
    public String ver_code;
    public String action_no;
    public String need_ver;
}
