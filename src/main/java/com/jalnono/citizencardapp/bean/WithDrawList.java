/*
 * Wraps a list of WithDraw rows, stored and returned by reference with no copy.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class WithDrawList extends Base {
    private List<WithDraw> rows;

    public List<WithDraw> getRows() {
        return rows;
    }

    public void setRows(List<WithDraw> rows) {
        this.rows = rows;
    }
}
