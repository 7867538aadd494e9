/*
 * Holds three string results, as named in the field comments, with plain getters and setters on
 * top of Base.
 */
package com.jalnono.citizencardapp.bean;

public class PreRecharge extends Base {
    private String process_result;   //圈存操作结果
    /**
     * Both totals are strings, so the row count and the money sum must be parsed before checking
     * one against the other.
     */
    private String total_rows_money; //接收的总金额
    private String total_rows_no;    //接受的总圈存条数

    public String getProcess_result() {
        return process_result;
    }

    public String getTotal_rows_money() {
        return total_rows_money;
    }

    public String getTotal_rows_no() {
        return total_rows_no;
    }

    public void setProcess_result(String process_result) {
        this.process_result = process_result;
    }

    public void setTotal_rows_money(String total_rows_money) {
        this.total_rows_money = total_rows_money;
    }

    public void setTotal_rows_no(String total_rows_no) {
        this.total_rows_no = total_rows_no;
    }
}
