/*
 * Wraps a list of AccountSmk records under rows, stored by reference as given and null until set.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class AccountSmkList extends Base{
    private List<AccountSmk> rows;

    public List<AccountSmk> getRows() {
        return rows;
    }

    public void setRows(List<AccountSmk> rows) {
        this.rows = rows;
    }
}
