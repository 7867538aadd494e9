/*
 * Holds one bank card entry: account holder name, account number, bank type, binding status and
 * sign id. All are Strings, with accessors that store and return them unchanged.
 */
package com.jalnono.citizencardapp.bean;

public class BankCard extends Base {
    private String user_acct_name;
    /**
     * The account number is kept as text, so leading zeros survive.
     */
    private String user_acctno;
    private String bank_type;
    /**
     * Only the exact text "1" means bound, so "01", "0" or null all count as unbound.
     */
    private String sign_status;//1-绑定，非-未绑定
    private String sign_id;

    public String getBank_type() {
        return bank_type;
    }

    public String getSign_id() {
        return sign_id;
    }

    public String getSign_status() {
        return sign_status;
    }

    public String getUser_acct_name() {
        return user_acct_name;
    }

    public String getUser_acctno() {
        return user_acctno;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public void setUser_acct_name(String user_acct_name) {
        this.user_acct_name = user_acct_name;
    }

    public void setUser_acctno(String user_acctno) {
        this.user_acctno = user_acctno;
    }
}
