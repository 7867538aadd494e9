/*
 * Request model on BaseRequestModel with many optional public String fields. The two-argument
 * constructor fills only login_name and ses_id, and every other field stays null until assigned.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class UserKeyBean extends BaseRequestModel {

    /**
     * This no-arg constructor leaves every field null. Gson can use it when creating instances.
     */
    public UserKeyBean() {

    }

    /**
     * Sets only these two fields; the rest stay null.
     */
    public UserKeyBean(String login_name, String ses_id) {
        this.login_name = login_name;//登录名
        this.ses_id = ses_id;
    }


    public String login_name;
    public String ses_id;
    public String access_key;
    public String watch_no;

    public String pwd;

    public String cert_name;
    public String cert_no;
    public String target_biz_id;

    public String busi_seq;

    public String menu_id;

    public String url_seq;

    public String card_balance ;
    public String es_area_code;
    public String issue_no;
    public String issue_grade;

    public String paychannel;

    /**
     * index and count are Strings, so callers must format numeric values into text themselves.
     */
    public String index;

    public String count;
}
