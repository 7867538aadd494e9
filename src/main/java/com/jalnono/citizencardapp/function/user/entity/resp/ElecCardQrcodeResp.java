/*
 * Response model on BaseResponseModel holding only public String fields, each null until assigned.
 * It adds no behaviour.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class ElecCardQrcodeResp extends BaseResponseModel {
    public String name;
    public String cert_type;
    public String cert_no;
    public String ecard_no;
    public String qr_code;


}
