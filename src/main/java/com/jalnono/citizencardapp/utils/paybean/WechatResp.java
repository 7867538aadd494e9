/*
 * Plain holder with no behaviour; every field is a public String, the timestamp included.
 */
package com.jalnono.citizencardapp.utils.paybean;

/**
 * 服务器下发的微信支付参数，原样交给 PayReq（签名就是对这些值算的）
 */
public class WechatResp {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
