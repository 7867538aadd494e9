/*
 * Response model on BaseResponseModel whose fields are all public Strings. Values such as
 * apply_date and ecard_state are kept as raw text and are not parsed here.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class ElecCardQueryResp extends BaseResponseModel {

    public String name;
    public String cert_type;
    public String cert_no;
    public String mobile;
    public String qr_code;
    public String apply_date;
    public String ecard_no;
    public String ecard_state;
    public String photo;
}
