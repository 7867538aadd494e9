/*
 * Public fields for a card balance request: a transaction code, the certificate type and number,
 * the card number and the account type.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class CardBalanceReq extends BaseRequestModel {
    public String trans_code;
    public String cert_type;
    public String cert_no;
    public String card_no;
    public String account_type;
}
