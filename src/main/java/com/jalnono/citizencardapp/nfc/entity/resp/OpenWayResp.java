/*
 * Response to OpenStateWay, adding one instruction string to the base response fields.
 */
package com.jalnono.citizencardapp.nfc.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 *  开通查询记录
 */
public class OpenWayResp extends BaseResponseModel {

    public String instruction;

}
