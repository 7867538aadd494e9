/*
 * Request model carrying a login name and password on top of BaseRequestModel.
 */
package com.jalnono.citizencardapp.socialService.soc_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class Conerpsw extends BaseRequestModel {
    public String login_name;
    public String pwd;
}
