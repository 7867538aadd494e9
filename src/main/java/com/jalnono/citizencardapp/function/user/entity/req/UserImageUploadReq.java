/*
 * Request model with four public strings. img is a string, so image data must be encoded as text
 * before it is assigned.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * 用户图片上传请求
 */
public class UserImageUploadReq extends BaseRequestModel {
    public String ses_id;//	会话id
    public String img;//	图片
    public String login_name;//	登录名
    public String suffix;//	图片后缀

}
