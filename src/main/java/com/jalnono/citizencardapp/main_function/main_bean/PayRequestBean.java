/*
 * Request model that adds six public String fields to BaseRequestModel; callers assign them
 * directly, and any field left unassigned stays null.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class PayRequestBean extends BaseRequestModel {
    public String card_no;
    public String hos_tr_ser_no;
    public String order_amt;
    public String login_name;
    public String channel;
    public String pay_channel;

}
