/*
 * Holds one card transaction record as plain strings, filled through setters and read back through
 * getters with no conversion or checking. Amounts, dates and sequence numbers keep whatever text
 * format they were set with, and an unset field reads as null. Being Serializable lets a whole
 * record travel as an Intent extra.
 */
package com.jalnono.citizencardapp.nfc.nfc_bean;

import java.io.Serializable;

/**
 * 卡片交易记录一条（读卡得到，随 Intent 传递）
 */
public class NFCRecordBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * removing fields changes it, and objects serialized with the old shape no longer deserialize.
     */
    private String time;
    private String date;
    private String wallet_seq;
    private String wallet_balance;
    private String trans_type;
    private String pasm_no;
    private String orderType;
    private String orderMoney;
    private String orderDate;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWallet_seq() {
        return wallet_seq;
    }

    public void setWallet_seq(String wallet_seq) {
        this.wallet_seq = wallet_seq;
    }

    public String getWallet_balance() {
        return wallet_balance;
    }

    public void setWallet_balance(String wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getPasm_no() {
        return pasm_no;
    }

    public void setPasm_no(String pasm_no) {
        this.pasm_no = pasm_no;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
}
