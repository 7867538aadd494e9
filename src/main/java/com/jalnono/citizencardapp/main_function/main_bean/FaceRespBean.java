/*
 * Extends BaseRequestModel with seven string fields, each behind a plain getter and setter, so
 * instances carry these values alongside whatever the base request model holds.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class FaceRespBean extends BaseRequestModel {


    private String cert;
    private String name;
    /**
     * auth_token and third_token are independent fields; setting one never touches the other.
     */
    private String auth_token;
    private String target_biz_id;
    private String third_token;
    /**
     * The same ses_id and login_name pair recurs in other beans here; each class keeps its own
     * copy, so the values must be set on every object that needs them.
     */
    private String ses_id;
    private String login_name;

    public void setSes_id(String ses_id) {
        this.ses_id = ses_id;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getSes_id() {
        return ses_id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setTarget_biz_id(String target_biz_id) {
        this.target_biz_id = target_biz_id;
    }

    public void setThird_token(String third_token) {
        this.third_token = third_token;
    }

    public String getCert() {
        return cert;
    }

    public String getName() {
        return name;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public String getTarget_biz_id() {
        return target_biz_id;
    }

    public String getThird_token() {
        return third_token;
    }
}
