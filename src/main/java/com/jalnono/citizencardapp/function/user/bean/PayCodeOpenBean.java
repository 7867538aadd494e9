/*
 * Request model whose public String fields carry a payment channel, query and other flags, a QR
 * code, a password, coordinates as text, and the session id and login name.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class PayCodeOpenBean extends BaseRequestModel {
    public String paychannel;
    public String query_flag;
    public String qr_code;
    public String flag;
    public String need_photo;

    public String pwd;
    public String latitude;
    public String longitude;

    public String ses_id;
    public String login_name;
}
