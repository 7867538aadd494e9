/*
 * Request model carrying ID document type and number plus login name and session id.
 */
package com.jalnono.citizencardapp.socialService.soc_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class IsNedReq extends BaseRequestModel {
    //证件类型
    public String cert_type;
    //证件号码
    public String cert_no;
    public String login_name;
    public String ses_id;

}
