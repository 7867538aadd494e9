/*
 * Request parameters as public fields set directly by callers: login name, session id, certificate
 * type and number.
 */
package com.jalnono.citizencardapp.function.mybank.enity;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class BankReq extends BaseRequestModel {
    public String login_name;
    public String ses_id;
    public String cert_type;//证件类型
    public String cert_no;//证件号码


}
