/*
 * Response model on BaseResponseModel with four public String fields. is_verify is kept as text,
 * not a boolean.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class Getmessresultbean extends BaseResponseModel {
    public String action_no;
    public String login_name;
    public String mobile;
    public String is_verify;
}
