/*
 * Wraps one page of orders: a boxed page number that may be null and the list of Order rows, both
 * stored and returned by reference with no copy or check.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class OrderList extends Base{
    private Integer current_page_no;
    private List<Order> rows;

    public Integer getCurrent_page_no() {
        return current_page_no;
    }

    public List<Order> getRows() {
        return rows;
    }

    public void setCurrent_page_no(Integer current_page_no) {
        this.current_page_no = current_page_no;
    }

    public void setRows(List<Order> rows) {
        this.rows = rows;
    }
}
