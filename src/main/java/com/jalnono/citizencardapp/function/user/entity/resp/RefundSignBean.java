/*
 * Request model on BaseRequestModel with two public String fields and no logic.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class RefundSignBean extends BaseRequestModel {
    public String login_name;
    public String from_client;
}
