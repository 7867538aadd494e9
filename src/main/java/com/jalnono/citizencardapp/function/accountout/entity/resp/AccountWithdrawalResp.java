/*
 * Response to a withdrawal request, adding an order_id and trade_no to the base response fields.
 */
package com.jalnono.citizencardapp.function.accountout.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class AccountWithdrawalResp extends BaseResponseModel {

    public String order_id;
    public String trade_no;
}
