/*
 * Holds an order reply: id, description text, order time and transaction amount, all as strings.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class OrderNetMessageResp extends BaseResponseModel {
    public String order_id;
    public String order_info;
    public String order_time;
    public String tr_amt;
}
