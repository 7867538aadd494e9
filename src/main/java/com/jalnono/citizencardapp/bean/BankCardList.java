/*
 * Wraps BankCard entries in rows. It is typed as ArrayList rather than List, so only an ArrayList
 * can be set.
 */
package com.jalnono.citizencardapp.bean;

import java.util.ArrayList;

public class BankCardList extends Base {
    private ArrayList<BankCard> rows;

    public ArrayList<BankCard> getRows() {
        return rows;
    }

    public void setRows(ArrayList<BankCard> rows) {
        this.rows = rows;
    }
}
