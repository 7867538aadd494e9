package com.jalnono.citizencardapp.function.refacerecognition.entity;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * @Title RefResultReq
 * @Description 刷脸后去数据入参
 */


public class RefResultReq extends BaseRequestModel {
    /**
     * Sent after the face check. face_flag is passed as text, and err_msg is only meaningful when
     * the check failed.
     */
    public String login_name;
    public String from_client;//来源
    public String ses_id;
    public String face_id;//本次刷脸结果编号
    public String face_token;//认证token
    public String face_flag;//刷脸结果
    public String err_msg;//失败信息
}
