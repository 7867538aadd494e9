/*
 * Holds one page of Network rows and its page number. current_page_no is an Integer, so it is null
 * when absent, and rows is null until set.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class NetworkList extends Base {
    private List<Network> rows;
    private Integer current_page_no;

    public Integer getCurrent_page_no() {
        return current_page_no;
    }

    public List<Network> getRows() {
        return rows;
    }

    public void setCurrent_page_no(Integer current_page_no) {
        this.current_page_no = current_page_no;
    }

    public void setRows(List<Network> rows) {
        this.rows = rows;
    }
}
