/*
 * Extends BaseResponseModel with four private String fields for an order (id, amount, info and
 * time), each with a plain getter and setter. tr_amt and order_time stay unparsed text, so any
 * formatting or arithmetic happens in the caller.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class PayResultBean extends BaseResponseModel {
    private String order_id;
    private String tr_amt;
    private String order_info;
    private String order_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getTr_amt() {
        return tr_amt;
    }

    public String getOrder_info() {
        return order_info;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTr_amt(String tr_amt) {
        this.tr_amt = tr_amt;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }
}
