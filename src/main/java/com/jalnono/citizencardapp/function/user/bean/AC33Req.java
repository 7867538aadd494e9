/*
 * Request model with public String fields for the login name, password, repeated password, session
 * id and certify id.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class AC33Req extends BaseRequestModel {
    public String login_name;
    public String pwd;
    public String ses_id;
    public String certify_id;
    public String re_pwd;
}
