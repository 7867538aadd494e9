/*
 * Request naming a transaction by tr_ser_no with its tr_amt, card number, session and login name,
 * all public Strings.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class CancelRequestBean extends BaseRequestModel{
    public String tr_ser_no;
    public String tr_amt;
    public String ses_id;
    public String login_name;
    public String card_no;
}
