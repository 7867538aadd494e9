/*
 * Response model with a total and a used amount, plus a discounted total and a discounted amount,
 * all kept as text. The comments give sample values.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class SearchSportBean extends BaseResponseModel {

    // 获取总额度 	200000
    public String allow_amt;

    // 已使用金额 	2000
    public String used_amt;

    // 优惠获取总额度 	200000
    public String discount_allow_amt;

    // 优惠剩余额度 	2000
    public String discount_used_amt;
}
