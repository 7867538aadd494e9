/*
 * Holds one face recognition reply as six String fields with getters and setters and no logic;
 * result and msg carry the call status, flag and show_msg the outcome, and user_name and cert_no
 * the identity returned with it.
 */
package com.jalnono.citizencardapp.function.refacerecognition.Bean;

/**
 * 人脸识别结果：flag "1" 通过，show_msg 为提示
 */
public class RefBean {

    private String result;
    private String msg;
    private String flag;
    private String user_name;
    private String cert_no;
    private String show_msg;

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCert_no() {
        return cert_no;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public String getShow_msg() {
        return show_msg;
    }

    public void setShow_msg(String show_msg) {
        this.show_msg = show_msg;
    }
}
