/*
 * Extends BaseRequestModel with eight public string fields, including pwd and amt, assigned
 * directly since the class has no methods.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ME18Req extends BaseRequestModel {
    public String card_no;
    public String ses_id;
    public String login_name;
    public String qrcode;
    public String note;
    public String pwd;
    public String usecoupon;
    public String amt;
}
