/*
 * Plain bean for one bank entry: name, id and a has-bank value kept as a string. Setters store
 * values as given with no checks, so unset fields stay null.
 */
package com.jalnono.citizencardapp.function.accountcharge.entity.resp;

public class SearchBankBean {

    private String bank_name;
    private String bank_id;
    private String has_bank;

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setHas_bank(String has_bank) {
        this.has_bank = has_bank;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getHas_bank() {
        return has_bank;
    }
}
