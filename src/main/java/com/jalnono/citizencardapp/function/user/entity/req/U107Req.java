/*
 * Request model with three public strings, auth_code, mobile and nonce, filled in directly and not
 * checked.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U107Req extends BaseRequestModel {
    //认证码
    public String auth_code;
    //phone
    public String mobile;
    public String nonce;

}
