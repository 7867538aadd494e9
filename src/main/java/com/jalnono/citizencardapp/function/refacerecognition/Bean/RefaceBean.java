/*
 * Carries eleven String fields, each with a plain getter and setter and no checks, so every value
 * is null until set. Like BankBean it includes the status fields result, trcode and msg. It also
 * holds the message fields show_msg and err_info and identity fields such as name, cert_no,
 * login_name and face_id.
 */
package com.jalnono.citizencardapp.function.refacerecognition.Bean;

public class RefaceBean {
    /**
     * flag is kept as a String, so callers have to compare it as text.
     */
    private String flag;
    private String name;
    private String cert_no;
    private String msg;
    private String face_id;
    private String login_name;
    private String show_msg;
    private String err_info;
    private String  result;
    private String  trcode;
    /**
     * sign is stored and returned unchanged; nothing here computes or checks it.
     */
    private String sign;

    public String getCert_no() {
        return cert_no;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getErr_info() {
        return err_info;
    }

    public void setErr_info(String err_info) {
        this.err_info = err_info;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getShow_msg() {
        return show_msg;
    }

    public void setShow_msg(String show_msg) {
        this.show_msg = show_msg;
    }

    public String getFace_id() {
        return face_id;
    }

    public void setFace_id(String face_id) {
        this.face_id = face_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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
