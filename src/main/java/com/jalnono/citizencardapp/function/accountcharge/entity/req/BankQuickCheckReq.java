/*
 * Holds bank_type together with a cert_type and cert_no pair as public string fields.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class BankQuickCheckReq extends BaseRequestModel {
    public String bank_type;
    public String cert_type;
    public String cert_no;
}
