/*
 * Request fields set directly; bank_type and sign_id share names with BankBean.ListBean fields,
 * alongside an sms_code.
 */
package com.jalnono.citizencardapp.function.mybank.enity;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class BindbankReq extends BaseRequestModel {
    public String login_name;
    public String ses_id;
    public String bank_type;
    public String sign_id;
    public String sms_code;
}
