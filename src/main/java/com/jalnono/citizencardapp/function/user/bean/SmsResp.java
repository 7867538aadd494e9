/*
 * Response model that adds one String field, action_no, to BaseResponseModel.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class SmsResp extends BaseResponseModel {
    public String action_no;
}
