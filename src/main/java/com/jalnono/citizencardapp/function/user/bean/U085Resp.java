/*
 * Response model whose one added field, a session id, is private and reached through its getter
 * and setter.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class U085Resp extends BaseResponseModel {

    /**
     * ses_id stays null until it is set.
     */
    private String ses_id;

    public String getSes_id() {
        return ses_id;
    }

    public void setSes_id(String ses_id) {
        this.ses_id = ses_id;
    }
}
