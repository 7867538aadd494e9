/*
 * Request naming a card number together with the caller's session value and login name.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class CA04Req extends BaseRequestModel {
    public String card_no;
    //会话的值
    public String ses_id;
    //登录名
    public String login_name;
}
