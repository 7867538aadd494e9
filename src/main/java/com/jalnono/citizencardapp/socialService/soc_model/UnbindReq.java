/*
 * Request model carrying login name, session id, card number and a business type string.
 */
package com.jalnono.citizencardapp.socialService.soc_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class UnbindReq extends BaseRequestModel {
    public String login_name;
    public String ses_id;
    public String ecard_no;
    public String biz_type;


}
