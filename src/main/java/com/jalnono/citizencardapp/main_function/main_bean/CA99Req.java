/*
 * Request reporting a card number with an error flag, an error message, a tr_mode, the session and
 * the login name, all public Strings.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class CA99Req extends BaseRequestModel {
    public String card_no;
    public String error_flag;
    public String error_msg;
    public String ses_id;
    public String login_name;
    public String tr_mode;
}
