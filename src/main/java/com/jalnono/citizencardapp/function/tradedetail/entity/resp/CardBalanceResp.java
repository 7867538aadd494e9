/*
 * Card balance response with the holder's name, card state, a total balance, certificate, mobile
 * and validity fields, all as strings. It also holds a list of InnerList entries, each pairing an
 * account_type with that account's own balance string.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

public class CardBalanceResp extends BaseResponseModel {

    public String name;
    public String card_state;
    public String ljmmzt;
    public String balance;
    public String cert_type;
    public String cert_no;
    public String mobile;
    public String valid_date;
    public List<InnerList> list;

    public class InnerList{
        public String account_type;
        public String balance;
    }
}
