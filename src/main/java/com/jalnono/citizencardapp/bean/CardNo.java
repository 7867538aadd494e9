/*
 * Carries one card number as a String, with a plain getter and setter.
 */
package com.jalnono.citizencardapp.bean;

public class CardNo extends Base{
    private String card_no;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }
}
