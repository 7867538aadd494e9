/*
 * Response to a recharge application; its order_id, trade_no, date and time reappear as fields of
 * QCConfirmReq.
 */
package com.jalnono.citizencardapp.nfc.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 *  充值申请
 */
public class ApplyResp extends BaseResponseModel {

    public String wallet_mac;
    public String order_id;

    public String time;
    public String date;
    public String trade_no;

}
