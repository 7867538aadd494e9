/*
 * Request model carrying three public strings that callers set directly. The field is spelled
 * login_nmae, and any code setting it must use that exact spelling.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class DownCountReq extends BaseRequestModel {
    public String login_nmae;
    public String bef_ver_id;
    public String aft_ver_id;
}
