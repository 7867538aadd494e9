/*
 * Request whose public fields name the person checked, by user_name and cert_no, plus the caller's
 * session and a user_relation string.
 */
package com.jalnono.citizencardapp.function.refacerecognition.entity;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * @Title 刷脸入参
 */
public class RefyearReq extends BaseRequestModel {
    public  String from_client; //来源
    public  String login_name;
    public  String ses_id;
    public  String user_name;//被核验人姓名
    public  String cert_no;//被核验人身份证号
    public  String user_relation;
}
