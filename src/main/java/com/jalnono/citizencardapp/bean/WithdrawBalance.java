/*
 * Holds balance and bank details as six strings with plain getters and setters; it extends Base
 * and converts nothing.
 */
package com.jalnono.citizencardapp.bean;

public class WithdrawBalance extends Base {
    /**
     * available_balance and balance are separate strings, and nothing here checks that the
     * available part does not exceed the total; compare them only after parsing.
     */
    private String available_balance;
    private String balance;
    private String bank_card_no;
    private String bank_type;
    private String bank_type_name;
    /**
     * timestamp is stored as text in whatever form the setter received.
     */
    private String timestamp;

    public String getAvailable_balance() {
        return available_balance;
    }

    public String getBalance() {
        return balance;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public String getBank_type() {
        return bank_type;
    }

    public String getBank_type_name() {
        return bank_type_name;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public void setBank_type_name(String bank_type_name) {
        this.bank_type_name = bank_type_name;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
