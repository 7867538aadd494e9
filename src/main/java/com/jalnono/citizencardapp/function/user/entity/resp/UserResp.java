/*
 * Response model on BaseResponseModel whose fields are all public Strings. need_face is kept as
 * text, and fields missing from a response stay null.
 */
package com.jalnono.citizencardapp.function.user.entity.resp;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class UserResp extends BaseResponseModel {


    public String ses_id;
    public String login_name;

    public String st;


    public String certify_id;
    public String certify_url;
    public String nonce;
    public String need_face;
}
