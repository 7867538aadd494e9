/*
 * Holds four String fields (result, total_no, trcode and msg) with plain getters and setters. It
 * does not extend BaseResponseModel, so these are its own members.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class SerchCountBean {

    private String result;
    private String total_no;
    private String trcode;
    private String msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * total_no is text; parse it before any arithmetic.
     */
    public String getTotal_no() {
        return total_no;
    }

    public void setTotal_no(String total_no) {
        this.total_no = total_no;
    }

    public String getTrcode() {
        return trcode;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
