/*
 * Despite the Resp suffix it extends BaseRequestModel, adding strings for login type, number and
 * password, app version, and terminal id, system, version, model and root.
 */
package com.jalnono.citizencardapp.main_function.main_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class LoginResp extends BaseRequestModel {

    public String login_type;
    public String pwd;
    public String login_no;
    public String app_ver_no;
    public String term_id;
    public String term_sys_ver;
    public String model;
    public String root;
    public String term_sys;
}
