/*
 * Balance response whose amounts are kept as strings, shaped like the "0.00" samples in the field
 * comment, plus the bank card number and bank type.
 */
package com.jalnono.citizencardapp.function.accountout.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class BalanceQueryResp extends BaseResponseModel {

    /**
     * bank_card_no :
     * bank_type :
     * card_balance : 0.00
     * link_balance : 0.00
     * balance : 0.00
     * withdrawal_balance : 0.00
     */

    public String bank_card_no;
    public String bank_type;
    public String card_balance;
    public String link_balance;
    public String balance;
    public String withdrawal_balance;
}
