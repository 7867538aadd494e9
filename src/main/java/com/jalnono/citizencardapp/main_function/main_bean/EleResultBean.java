/*
 * Holds a flat set of string values, including its own result, msg and trcode, with one getter and
 * one setter per field and no logic between them. It extends no base class, so these status fields
 * are declared here rather than inherited. Nothing is derived: each getter returns exactly what
 * its setter stored, or null.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class EleResultBean {



    /**
     * result and need_photo are plain strings, not booleans or numbers, so callers compare text
     * rather than test a flag.
     */
    private String result;
    private String need_photo;

    private String trcode;
    private String msg;
    private String ecard_no;
    private String card_no;
    private String cert_type;
    private String cert_no;
    private String name;
    private String mobile;
    private String ecard_state;
    /**
     * apply_date is kept as unparsed text; any date arithmetic needs the caller to parse it first.
     */
    private String apply_date;
    /**
     * photo and qr_code are held as strings only; this class performs no decoding or size check on
     * them.
     */
    private String photo;
    private String qr_code;
    private String sex;

    public String getResult() {
        return result;
    }

    public String getNeed_photo() {
        return need_photo;
    }

    public String getTrcode() {
        return trcode;
    }

    public String getMsg() {
        return msg;
    }

    public String getEcard_no() {
        return ecard_no;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCert_type() {
        return cert_type;
    }

    public String getCert_no() {
        return cert_no;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEcard_state() {
        return ecard_state;
    }

    public String getApply_date() {
        return apply_date;
    }

    public String getPhoto() {
        return photo;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Setters accept null and empty strings without complaint, overwriting any earlier value.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setNeed_photo(String need_photo) {
        this.need_photo = need_photo;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setEcard_no(String ecard_no) {
        this.ecard_no = ecard_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCert_type(String cert_type) {
        this.cert_type = cert_type;
    }

    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEcard_state(String ecard_state) {
        this.ecard_state = ecard_state;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
