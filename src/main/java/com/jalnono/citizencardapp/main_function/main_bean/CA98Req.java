/*
 * Request carrying a card number, wallet information and area information along with the session
 * number and login name.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class CA98Req extends BaseRequestModel  {
    //会话号
    public String ses_id;
    //登录名
    public String login_name;
    //卡号
    public String card_no;
    //钱包信息
    public String wallet_info;
    //地区信息
    public String area_info;
}
