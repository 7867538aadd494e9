/*
 * Request model adding four public String fields to BaseRequestModel; callers assign them
 * directly, and it has no methods.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class U102Req extends BaseRequestModel {

    public String acc_token;

    public String app_type;

    public String operator_type;

    public String nonce;

}
