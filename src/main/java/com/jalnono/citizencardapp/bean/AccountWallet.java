/*
 * Holds one wallet transaction with the same fields as AccountSmk, all kept as Strings. Its
 * getters and setters store and return them unchanged. It is Serializable through Base and is
 * listed in AccountWalletList.rows.
 */
package com.jalnono.citizencardapp.bean;

public class AccountWallet extends Base {
    private String before_amount;//交易前金额
    /**
     * Amounts stay as text, so "12.50" must be parsed before any arithmetic.
     */
    private String total_amount;//示当前余额
    /**
     * These are single-digit codes, unlike the "01"/"02" of AccountSmk.trade_type, so string
     * checks cannot be shared between the two.
     */
    private String trade_type;//1：充值标志2：消费标志

    private String address;//充值地址
    private String center_num;//中心编号
    private String trans_date;//交易日期
    /**
     * Time of day, kept apart from trans_date.
     */
    private String trans_time;

    public String getAddress() {
        return address;
    }

    public String getBefore_amount() {
        return before_amount;
    }

    public String getCenter_num() {
        return center_num;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public String getTrans_time() {
        return trans_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBefore_amount(String before_amount) {
        this.before_amount = before_amount;
    }

    public void setCenter_num(String center_num) {
        this.center_num = center_num;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public void setTrans_time(String trans_time) {
        this.trans_time = trans_time;
    }
}
