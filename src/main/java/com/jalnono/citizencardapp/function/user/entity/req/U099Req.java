/*
 * Request model whose three strings are both public and wrapped by getters and setters. Writing a
 * field directly or through its setter has the same effect, because the accessors add no logic.
 */
package com.jalnono.citizencardapp.function.user.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U099Req extends BaseRequestModel {
    //登录名
    public String login_name;
    //会话id
    public String ses_id;
    //卡号
    public String card_no;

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

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }
}
