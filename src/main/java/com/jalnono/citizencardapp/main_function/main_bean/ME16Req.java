/*
 * Same three public fields as ME09Req plus cert_no, all strings, extending BaseRequestModel.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ME16Req extends BaseRequestModel {
    public String ses_id;
    public String login_name;
    public String qrcode;
    public String cert_no;
}
