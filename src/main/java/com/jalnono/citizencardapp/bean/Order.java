/*
 * Records one payment order as eighteen text fields covering trade identifiers, amounts, dates,
 * card, channel and refund state; it extends Base. Each getter returns its field and each setter
 * stores the given value with no parsing or check, so amounts and dates stay strings and null is
 * accepted everywhere. Callers that add up amounts or order records by date must parse these
 * strings themselves.
 */
package com.jalnono.citizencardapp.bean;

public class Order extends Base {
    private String app_name;
    private String body;
    private String card_no;

    private String channel;
    /**
     * create_date, pay_date and refund_date are plain strings whose format is whatever the setter
     * was given, and no ordering between them is enforced.
     */
    private String create_date;
    /**
     * out_trade_no and trade_no are stored independently; nothing here checks that either is
     * present or that they match any other record.
     */
    private String out_trade_no;
    private String pay_date;
    /**
     * receipt_amount, refund_amount and total_amount are text, so comparing them as strings gives
     * lexical order: "9.00" sorts after "10.00". Convert to a number before comparing or summing.
     */
    private String receipt_amount;
    private String recharge_other;
    private String refund_amount;
    private String refund_date;

    /**
     * The refund fields are set one by one, so an object can hold a refund amount while
     * refund_status is still null; readers should not assume they change together.
     */
    private String refund_mark;
    private String refund_status;
    private String title;
    private String total_amount;
    private String trade_no;
    private String trade_status;

    private String trade_type;

    public String getApp_name() {
        return app_name;
    }

    public String getBody() {
        return body;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPay_date() {
        return pay_date;
    }

    public String getReceipt_amount() {
        return receipt_amount;
    }

    public String getRecharge_other() {
        return recharge_other;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_date() {
        return refund_date;
    }

    public String getRefund_mark() {
        return refund_mark;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public void setReceipt_amount(String receipt_amount) {
        this.receipt_amount = receipt_amount;
    }

    public void setRecharge_other(String recharge_other) {
        this.recharge_other = recharge_other;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public void setRefund_date(String refund_date) {
        this.refund_date = refund_date;
    }

    public void setRefund_mark(String refund_mark) {
        this.refund_mark = refund_mark;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }
}
