/*
 * Records one withdrawal request in eleven string fields, covering account type, amount, dates and
 * bank details as well as card number, status and trade number; it extends Base. Each getter
 * returns its field and each setter overwrites it with no parsing, validation or cross-check, so
 * null and any text are accepted.
 */
package com.jalnono.citizencardapp.bean;

public class WithDraw extends Base {
    private String account_type;
    /**
     * acceptance_date and application_date are separate strings; nothing enforces that acceptance
     * comes after application or that either is set.
     */
    private String acceptance_date;
    /**
     * amount is text, so comparing "100" with "99" as strings puts "100" first; parse it before
     * arithmetic or limit checks.
     */
    private String amount;
    private String application_date;
    private String bank_card;
    private String bank_name;
    private String bank_username;
    private String card_no;
    private String center_num;
    /**
     * status is free text; this class holds no list of allowed values.
     */
    private String status;
    private String trade_no;

    public String getAcceptance_date() {
        return acceptance_date;
    }

    public String getAccount_type() {
        return account_type;
    }

    public String getAmount() {
        return amount;
    }

    public String getApplication_date() {
        return application_date;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_username() {
        return bank_username;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCenter_num() {
        return center_num;
    }

    public String getStatus() {
        return status;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setAcceptance_date(String acceptance_date) {
        this.acceptance_date = acceptance_date;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApplication_date(String application_date) {
        this.application_date = application_date;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_username(String bank_username) {
        this.bank_username = bank_username;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCenter_num(String center_num) {
        this.center_num = center_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
