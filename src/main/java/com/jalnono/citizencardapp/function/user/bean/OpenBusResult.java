/*
 * Response model carrying a card number and bus_code_flag, where "0" and "1" mean the states its
 * comment gives.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class OpenBusResult extends BaseResponseModel {

    public String card_no;

    // 公交乘车码功能状 0=已开通 1=未申请开通
    public String bus_code_flag;
}
