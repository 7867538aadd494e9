/*
 * Holds the reply to a bank signing request, which is just the returned sign id.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class BankSignResp extends BaseResponseModel {
    public String sign_id;
}
