/*
 * Response holding two String states, one saying whether a payment password has been set and one
 * saying whether scan-to-pay consumption is switched on.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class AC27ResultBean extends BaseResponseModel {

    /**
     * Both states are Strings rather than booleans, so callers compare their text, and each is
     * null until set.
     */
    private String pwd_state;//是否设置了支付密码
    private String open_state;//是否开启了扫码消费功能

    public String getPwd_state() {
        return pwd_state;
    }

    public void setPwd_state(String pwd_state) {
        this.pwd_state = pwd_state;
    }

    public String getOpen_state() {
        return open_state;
    }

    public void setOpen_state(String open_state) {
        this.open_state = open_state;
    }
}
