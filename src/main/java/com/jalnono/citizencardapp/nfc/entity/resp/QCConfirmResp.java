/*
 * Response to a recharge confirmation that adds only a trade number.
 */
package com.jalnono.citizencardapp.nfc.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 *  充值确认
 */
public class QCConfirmResp extends BaseResponseModel {

    public String trade_no;

}
