/*
 * Single-field holder whose sms_seq stays null until setSms_seq is called.
 */
package com.jalnono.citizencardapp.bean;

/**
 * 短信验证码发送结果（upp2002），校验时带上流水号sms_seq
 */
public class Sms extends Base {
    private String sms_seq;

    public String getSms_seq() {
        return sms_seq;
    }

    public void setSms_seq(String sms_seq) {
        this.sms_seq = sms_seq;
    }
}
