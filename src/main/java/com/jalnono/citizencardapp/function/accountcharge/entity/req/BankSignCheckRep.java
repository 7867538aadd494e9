/*
 * Carries sign_id and sms_code with bank_type, login_name and ses_id as public strings on
 * BaseRequestModel.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class BankSignCheckRep extends BaseRequestModel {
    public String ses_id;
    public String bank_type;
    public String login_name;
    public String sign_id;
    public String sms_code;
}
