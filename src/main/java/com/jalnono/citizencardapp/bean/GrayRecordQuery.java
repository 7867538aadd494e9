/*
 * Carries one result String with a plain getter and setter, and does no parsing.
 */
package com.jalnono.citizencardapp.bean;

public class GrayRecordQuery extends Base {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
