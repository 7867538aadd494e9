/*
 * Holds mobile, sms_type and card_no with a cert_type and cert_no pair as public strings.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class GetWDSmsCodeReq extends BaseRequestModel {
    public String cert_no;
    public String sms_type;
    public String cert_type;
    public String card_no;
    public String mobile;
}
