/*
 * Extends BaseRequestModel as the request classes do; its public fields hold session data,
 * certificate name and number, a certify_id and a face_token.
 */
package com.jalnono.citizencardapp.function.refacerecognition.entity;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class ShiminResp extends BaseRequestModel {
    public  String from_client;//来源
    public  String  login_name;
    public  String  ses_id;
    public  String  cert_name;
    public  String  cert_no;
    public  String  certify_id;
    public  String  face_token;

}
