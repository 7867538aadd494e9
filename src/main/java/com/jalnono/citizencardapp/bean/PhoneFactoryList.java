/*
 * Pairs a list of PhoneFactory rows with a size kept as a string; nothing keeps size in step with
 * the list's actual length.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class PhoneFactoryList extends Base {
    private List<PhoneFactory> rows;
    private String size;

    public List<PhoneFactory> getRows() {
        return rows;
    }

    public String getSize() {
        return size;
    }

    public void setRows(List<PhoneFactory> rows) {
        this.rows = rows;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
