/*
 * Holds one transaction record: the balance after and before, the trade type, the date and time
 * kept apart, the place and the centre number. All are Strings, with plain getters and setters
 * that neither check nor convert values. It is Serializable through Base and is listed in
 * AccountSmkList.rows.
 */
package com.jalnono.citizencardapp.bean;

public class AccountSmk extends Base {
    private String total_amount;//当前余额
    private String before_amount;//交易前余额
    /**
     * These are two-digit codes, so a check against "01" does not match the "1" used by
     * AccountWallet.trade_type.
     */
    private String trade_type;//交易标志 01卡充值、02卡消费
    private String trans_date;//交易时间
    private String address;//充值地点
    private String center_num;//中心编号
    /**
     * Time of day is kept apart from trans_date, so both are needed to place a record in time.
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
