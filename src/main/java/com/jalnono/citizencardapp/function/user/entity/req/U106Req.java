/*
 * Request model with two public strings, aliyun_token and nonce, assigned directly by callers.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 *
 * 上传设备令牌
 */
public class U106Req extends BaseRequestModel {
    //设备令牌
    public String aliyun_token;
    public String nonce;
}
