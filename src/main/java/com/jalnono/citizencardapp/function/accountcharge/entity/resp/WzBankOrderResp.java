/*
 * Holds a bank order reply: order id and time, trade number and amount.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class WzBankOrderResp extends BaseResponseModel {
    public String order_id;
    public String order_time;
    public String trade_no;
    public String tr_amt;
}
