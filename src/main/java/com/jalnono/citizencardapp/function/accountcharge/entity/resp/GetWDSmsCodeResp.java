/*
 * Holds the reply to an SMS code request: its sequence number and SMS type.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class GetWDSmsCodeResp extends BaseResponseModel {
    public String sms_seq;
    public String sms_type;
}
