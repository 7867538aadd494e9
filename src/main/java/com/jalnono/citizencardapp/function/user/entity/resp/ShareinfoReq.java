/*
 * Request model on BaseRequestModel with three public String fields. Any field left unset stays
 * null.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ShareinfoReq extends BaseRequestModel {

    public String login_name;
    public String app_ver_no;
    public String sys_type;
}
