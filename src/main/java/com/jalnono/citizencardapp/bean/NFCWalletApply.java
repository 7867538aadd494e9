/*
 * Holds wallet_mac, out_trade_no, trade_no, timestamp and settle_date, all as Strings, with
 * accessors that store and return them unchanged.
 */
package com.jalnono.citizencardapp.bean;

public class NFCWalletApply extends Base {
    private String wallet_mac;
    /**
     * out_trade_no and trade_no are separate numbers, and neither is derived from the other here.
     */
    private String out_trade_no;
    /**
     * The timestamp is text, so its format is whatever was set.
     */
    private String timestamp;
    private String trade_no;
    private String settle_date;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSettle_date() {
        return settle_date;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getWallet_mac() {
        return wallet_mac;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setWallet_mac(String wallet_mac) {
        this.wallet_mac = wallet_mac;
    }
}
