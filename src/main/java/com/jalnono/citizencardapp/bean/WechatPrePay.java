/*
 * Holds seven string fields, including a sign and a timestamp, with plain getters and setters and
 * no checks; it extends Base.
 */
package com.jalnono.citizencardapp.bean;

public class WechatPrePay extends Base {
    private  String appid;
    private  String noncestr;
    private  String pack_age;
    private  String partnerid;
    private String prepayid;
    /**
     * This class neither computes nor checks sign; it only stores whatever string is set.
     */
    private String sign;
    /**
     * timestamp is text, so no unit or format is imposed; the value is returned exactly as set.
     */
    private  String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPack_age() {
        return pack_age;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPack_age(String pack_age) {
        this.pack_age = pack_age;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
