/*
 * Holds a bank quick-check reply: the sign flag plus the bank's number, name and type.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class BankQuickCheckResp extends BaseResponseModel {
    public int is_sign;
    public String bank_no;
    public String bank_name;
    public String bank_type;
}
