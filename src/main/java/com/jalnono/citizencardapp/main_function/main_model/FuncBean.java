/*
 * Extends BaseRequestModel with five strings: user_memu, ses_id, type, app_version and login_name;
 * each starts as null.
 */
package com.jalnono.citizencardapp.main_function.main_model;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class FuncBean extends BaseRequestModel {

    public String user_memu;
    public String ses_id;
    public String type;
    public String app_version;
    public String login_name;
}
