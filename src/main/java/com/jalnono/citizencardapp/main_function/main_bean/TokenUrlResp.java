/*
 * Response model holding one url string, reached through getToken_url and setToken_url, whose
 * names differ from the field's.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class TokenUrlResp extends BaseResponseModel {

    private String url;

    public String getToken_url() {
        return url;
    }

    public void setToken_url(String url) {
        this.url = url;
    }
}
