/*
 * Request naming a card by card_no and card_id, with session ID, login name, a temporary
 * credential, an operation ID and a ticket, all public Strings.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class CA01Req extends BaseRequestModel {
    //会话Id
    public String ses_id;
    //登录名
    public String login_name;
    //临时凭证
    public String random;
    //操作ID
    public String spec_type;
    //卡面号
    public String card_no;
    public String card_id;
    public String ticket;
}
