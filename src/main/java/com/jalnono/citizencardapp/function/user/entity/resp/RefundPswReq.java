/*
 * Request model on BaseRequestModel. ver_flag is a String, not a boolean or number.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class RefundPswReq extends BaseRequestModel {

    public String login_name;
    public String ver_flag;
}
