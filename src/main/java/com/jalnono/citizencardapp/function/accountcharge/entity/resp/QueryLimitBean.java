/*
 * Plain bean for four limit values, two for the account and two for the wallet, each being a limit
 * and a low value. All are strings, so any numeric use needs parsing; none is checked or
 * defaulted, and unset fields stay null.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

public class QueryLimitBean {

    private String limit_acc;
    private String low_acc;
    private String limit_wallet;
    private String low_wallet;

    public String getLimit_acc() {
        return limit_acc;
    }

    public String getLimit_wallet() {
        return limit_wallet;
    }

    public String getLow_acc() {
        return low_acc;
    }

    public String getLow_wallet() {
        return low_wallet;
    }

    public void setLimit_acc(String limit_acc) {
        this.limit_acc = limit_acc;
    }

    public void setLimit_wallet(String limit_wallet) {
        this.limit_wallet = limit_wallet;
    }

    public void setLow_acc(String low_acc) {
        this.low_acc = low_acc;
    }

    public void setLow_wallet(String low_wallet) {
        this.low_wallet = low_wallet;
    }
}
