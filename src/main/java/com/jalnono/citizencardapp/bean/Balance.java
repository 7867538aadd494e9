/*
 * Carries a single balance value as an unparsed String, with a plain getter and setter.
 */
package com.jalnono.citizencardapp.bean;

public class Balance extends Base{
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
