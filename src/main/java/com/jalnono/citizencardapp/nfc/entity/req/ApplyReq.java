/*
 * Request body for a recharge application, posted by NFCResponsibility.Apply. It carries the
 * session fields plus card and wallet values such as amount, sequence, balance and MAC, all as
 * strings.
 */
package com.jalnono.citizencardapp.nfc.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 *  充值申请
 */
public class ApplyReq extends BaseRequestModel {

    public String login_name;
    public String ses_id;

    public String card_no;
    public String recharge_type;
    public String tr_amt;
    public String wallet_seq;
    public String wallet_no;
    public String psam_no;
    public String wallet_random;
    public String wallet_id;
    public String wallet_balance;
    public String wallet_mac;
    public String list;

}
