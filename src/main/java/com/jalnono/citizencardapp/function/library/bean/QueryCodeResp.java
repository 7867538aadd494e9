/*
 * Reply carrying the library code as a qrcode string, beside BaseResponseModel's fields.
 */
package com.jalnono.citizencardapp.function.library.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 * 图书馆码
 */
public class QueryCodeResp extends BaseResponseModel {

    public String qrcode;
}
