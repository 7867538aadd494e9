/*
 * Holds a user's id, name, phone, id_card and token as Strings, with plain accessors that store
 * and return values unchanged.
 */
package com.jalnono.citizencardapp.bean;

public class AppUser extends Base {
    private String id;
    private String name;
    private String phone;
    private String id_card;
    /**
     * The token is held like the other fields, with no expiry or format check here.
     */
    private String token;

    public String getId() {
        return id;
    }

    public String getId_card() {
        return id_card;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() { return token; }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) { this.token = token; }

}
