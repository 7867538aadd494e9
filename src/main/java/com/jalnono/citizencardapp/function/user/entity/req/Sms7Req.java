/*
 * Request model holding only one public mobile string, set directly.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class Sms7Req extends BaseRequestModel {
    public String mobile;
}
