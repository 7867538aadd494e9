/*
 * Response model with an allow flag, a full name and a short name. Each is a public String that
 * also has a plain getter and setter.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class PermitResultBean extends BaseResponseModel {

    /**
     * Because the fields are public, direct writes skip the setters; both ways store the same
     * value.
     */
    public String allow_flag;
    public String pl_name;
    public String pl_short_name;

    public String getAllow_flag() {
        return allow_flag;
    }

    public String getPl_name() {
        return pl_name;
    }

    public String getPl_short_name() {
        return pl_short_name;
    }

    public void setAllow_flag(String allow_flag) {
        this.allow_flag = allow_flag;
    }

    public void setPl_name(String pl_name) {
        this.pl_name = pl_name;
    }

    public void setPl_short_name(String pl_short_name) {
        this.pl_short_name = pl_short_name;
    }
}
