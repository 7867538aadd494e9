/*
 * Holds one wallet record: sequence number, balance, date and time, transaction type and psam_no.
 * All are Strings, with accessors that store and return them unchanged.
 */
package com.jalnono.citizencardapp.bean;

public class GrayRecord extends Base {
    /**
     * The sequence is kept as text, so "9" sorts after "10" unless it is parsed.
     */
    private String wallet_seq;
    /**
     * The balance stays as text, so parse it before any arithmetic.
     */
    private String wallet_balance;
    /**
     * Date and time are separate fields, and both are needed to place the record in time.
     */
    private String date;
    private String time;
    private String trans_type;
    private String psam_no;

    public String getDate() {
        return date;
    }

    public String getPsam_no() {
        return psam_no;
    }

    public String getTime() {
        return time;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public String getWallet_balance() {
        return wallet_balance;
    }

    public String getWallet_seq() {
        return wallet_seq;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPsam_no(String psam_no) {
        this.psam_no = psam_no;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public void setWallet_balance(String wallet_balance) {
        this.wallet_balance = wallet_balance;
    }

    public void setWallet_seq(String wallet_seq) {
        this.wallet_seq = wallet_seq;
    }
}
