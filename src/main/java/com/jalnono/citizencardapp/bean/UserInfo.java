/*
 * Holds a user's identity strings, phone, ssno and a list of Card entries; it extends Base, and
 * its accessors store and return each value unchanged.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class UserInfo extends Base {
    private String id_no;
    private String id_type;
    private String name;
    private String phone;
    /**
     * The setter keeps the given list and the getter returns that same object, so editing it from
     * outside changes this user's card list; it is null if never set.
     */
    private List<Card> card_list;

    private String ssno;

    public List<Card> getCard_list() {
        return card_list;
    }

    public String getId_no() {
        return id_no;
    }

    public String getId_type() {
        return id_type;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSsno() {
        return ssno;
    }

    public void setCard_list(List<Card> card_list) {
        this.card_list = card_list;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSsno(String ssno) {
        this.ssno = ssno;
    }
}
