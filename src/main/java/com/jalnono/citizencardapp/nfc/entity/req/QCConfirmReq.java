/*
 * Request for NFCResponsibility.Confirm. It repeats the card and wallet fields of the application
 * and carries the order_id, trade_no, date and time that ApplyResp returns, plus the wallet TAC
 * and a recharge state.
 */
package com.jalnono.citizencardapp.nfc.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 *  充值确认
 */
public class QCConfirmReq extends BaseRequestModel {

    public String login_name;
    public String ses_id;

    public String time;
    public String date;
    public String card_no;
    public String wallet_seq;
    public String wallet_no;
    public String psam_no;
    public String wallet_random;
    public String wallet_id;
    public String wallet_balance;
    public String wallet_tac;
    public String order_id;
    public String recharge_state;
    public String trade_no;

}
