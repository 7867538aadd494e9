/*
 * Holds the result of an electronic social security card application as three strings with plain
 * getters and setters and no checking; fields never set read as null.
 */
package com.jalnono.citizencardapp.socialService.soc_bean;

/**
 * 电子社保卡申领结果
 */
public class ApplyBean {

    private String result;
    private String msg;
    private String ecard_no;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getEcard_no() {
        return ecard_no;
    }

    public void setEcard_no(String ecard_no) {
        this.ecard_no = ecard_no;
    }
}
