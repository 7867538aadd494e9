/*
 * Response model whose one added field, pay_code_flag, reports the outcome of closing the bus ride
 * code, with values as its comment lists.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class CloseCodeBean extends BaseResponseModel {

    // 0=关闭公交乘车码成功  1=付款码已显示，需先关闭
    public String pay_code_flag;
}
