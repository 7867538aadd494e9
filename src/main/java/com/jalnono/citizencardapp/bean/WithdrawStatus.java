/*
 * Holds a status, settle date and timestamp as three strings, each set and read unchanged; it
 * extends Base, and no set of status values or date format is enforced.
 */
package com.jalnono.citizencardapp.bean;

public class WithdrawStatus extends Base {
    private String settle_date;
    private String status;
    private String timestamp;

    public String getSettle_date() {
        return settle_date;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
