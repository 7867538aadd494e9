/*
 * Request model with eight public strings. amt is text rather than a number, so callers must turn
 * any amount into text before assigning it, and readers must parse it back.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * 用户卡管理参数
 */
public class UserCardReq extends BaseRequestModel {
    public String login_name;
    public String cert_no;
    public String cert_type;
    public String card_no;
    public String ses_id;
//    密码
    public String pwd;
//    金额
    public String amt;
    public String qrcode;
}
