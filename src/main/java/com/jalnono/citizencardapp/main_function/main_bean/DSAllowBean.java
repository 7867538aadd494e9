/*
 * Carries five independent string values with getter and setter pairs; unlike several sibling
 * beans it extends no base class, so it has none of their inherited fields.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class DSAllowBean {

    private String biz_icon_url;
    private String biz_name;
    /**
     * ses_id and login_name are stored exactly as set, with no trimming or validation; they stay
     * null until assigned.
     */
    private String ses_id;
    private String login_name;
    private String target_biz_id;


    public void setBiz_icon_url(String biz_icon_url){
        this.biz_icon_url=biz_icon_url;
    }
    public void setBiz_name(String biz_name){
        this.biz_name=biz_name;
    }
    public String getBiz_icon_url(){
        return this.biz_icon_url;
    }
    public String getBiz_name(){
        return this.biz_name;
    }

    public String getSes_id() {
        return ses_id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getTarget_biz_id() {
        return target_biz_id;
    }

    public void setSes_id(String ses_id) {
        this.ses_id = ses_id;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setTarget_biz_id(String target_biz_id) {
        this.target_biz_id = target_biz_id;
    }
}
