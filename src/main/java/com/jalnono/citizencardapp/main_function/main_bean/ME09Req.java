/*
 * Extends BaseRequestModel with three public string fields set directly, without accessors.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ME09Req extends BaseRequestModel {
    public String ses_id;
    public String login_name;
    public String qrcode;
}
