/*
 * Request model carrying a login name, session id, verification code and action number. Each is a
 * private String reached only through its getter and setter.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class C018Req extends BaseRequestModel {
    /**
     * The fields are private, so callers must use the setters, unlike the request models in this
     * package that use public fields.
     */
    private String login_name;
    private String ses_id;

    private String ver_code;
    private String action_no;

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getSes_id() {
        return ses_id;
    }

    public void setSes_id(String ses_id) {
        this.ses_id = ses_id;
    }

    public String getVer_code() {
        return ver_code;
    }

    public void setVer_code(String ver_code) {
        this.ver_code = ver_code;
    }

    public String getAction_no() {
        return action_no;
    }

    public void setAction_no(String action_no) {
        this.action_no = action_no;
    }
}
