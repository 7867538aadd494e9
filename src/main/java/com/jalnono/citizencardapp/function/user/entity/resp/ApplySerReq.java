/*
 * Request model on BaseRequestModel that only holds public String fields. It has no logic, so each
 * value is whatever the caller assigns and null otherwise.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ApplySerReq  extends BaseRequestModel {
    public String name;
    public String cert_no;
    public String cert_type;
    public String mobile;
    public String auth_code;
    public String new_pwd;
    public String sms_seq;
    public String sms_type;
}
