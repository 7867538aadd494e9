/*
 * Holds the reply to a card-number lookup: the card number and the holder's name.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class QueryCardNoResp extends BaseResponseModel {
    public String card_no;
    public String name;
}
