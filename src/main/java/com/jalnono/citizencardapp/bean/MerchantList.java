/*
 * Holds one page of Merchant rows and its page number. current_page_no is an Integer, so it stays
 * null when absent, and unboxing it to int would then throw NullPointerException.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

/**
 * 商家列表
 */
public class MerchantList extends Base{
    private List<Merchant> rows;
    private Integer current_page_no;

    public Integer getCurrent_page_no() {
        return current_page_no;
    }

    public List<Merchant> getRows() {
        return rows;
    }

    public void setCurrent_page_no(Integer current_page_no) {
        this.current_page_no = current_page_no;
    }

    public void setRows(List<Merchant> rows) {
        this.rows = rows;
    }
}
