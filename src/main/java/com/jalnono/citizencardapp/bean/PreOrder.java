/*
 * Holds six string fields of an order before payment, including the two trade numbers, the two
 * amounts, the order info and the creation date. It extends Base, and every accessor passes its
 * value through with no parsing or check.
 */
package com.jalnono.citizencardapp.bean;

public class PreOrder extends Base {
    private String out_trade_no;
    private String order_info;
    /**
     * Both amounts are strings, so any arithmetic or comparison between receipt_amount and
     * total_amount needs parsing first.
     */
    private String receipt_amount;
    private String total_amount;
    private String trade_no;
    private String create_date;

    public String getCreate_date() {
        return create_date;
    }

    public String getOrder_info() {
        return order_info;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getReceipt_amount() {
        return receipt_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setReceipt_amount(String receipt_amount) {
        this.receipt_amount = receipt_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
