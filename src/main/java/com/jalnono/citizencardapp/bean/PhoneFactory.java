/*
 * Holds an id, logo and name as strings on top of Base, each exposed through a getter and setter
 * that pass the value through unchanged, null included.
 */
package com.jalnono.citizencardapp.bean;

public class PhoneFactory extends Base {
    private String id;
    private String logo;
    private String name;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
