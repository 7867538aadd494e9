/*
 * Response model for a pay code result. It carries a colour code, photo and QR code values,
 * payment details such as amounts, order and hospital names, card numbers and balance, and the
 * holder's name and ID number. Every field is a public String that also has a plain getter and
 * setter, so reading the field directly gives the same value as the getter.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class PayCodeResultBean extends BaseResponseModel {

    /**
     * Every field starts as null until it is set.
     */
    public String color_code;
    public String photo;
    /**
     * qrcode and qr_code are two separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public String qrcode;

    public String is_pay;
    public String card_no;
    /**
     * Amounts are kept as text exactly as given; nothing here parses or formats them, so any
     * arithmetic must convert them first.
     */
    public String med_amt;
    public String hospital_name;
    public String total_amt;
    public String tr_serv_no;
    /**
     * create_time is plain text and is not parsed.
     */
    public String create_time;
    public String order_name;
    public String name;
    public String is_exists;
    public String tr_amt;
    /**
     * sub_card_no is separate from card_no, and each has its own accessors.
     */
    public String sub_card_no;
    public String qr_code;
    public String ecard_balance;
    public String cert_no;

    /**
     * The accessors do no checks or conversion; a setter stores its argument as given, null
     * included.
     */
    public String getSub_card_no() {
        return sub_card_no;
    }

    public void setSub_card_no(String sub_card_no) {
        this.sub_card_no = sub_card_no;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCert_no() {
        return cert_no;
    }


    public void setCert_no(String cert_no) {
        this.cert_no = cert_no;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }


    public String getColor_code() {
        return color_code;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setMed_amt(String med_amt) {
        this.med_amt = med_amt;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public void setTr_serv_no(String tr_serv_no) {
        this.tr_serv_no = tr_serv_no;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getMed_amt() {
        return med_amt;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public String getTr_serv_no() {
        return tr_serv_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_exists(String is_exists) {
        this.is_exists = is_exists;
    }

    public void setTr_amt(String tr_amt) {
        this.tr_amt = tr_amt;
    }

    public String getIs_exists() {
        return is_exists;
    }

    public String getTr_amt() {
        return tr_amt;
    }

    /**
     * getQrcode reads qrcode, while getQr_code reads the other field, qr_code.
     */
    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getEcard_balance() {
        return ecard_balance;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setEcard_balance(String ecard_balance) {
        this.ecard_balance = ecard_balance;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

}
