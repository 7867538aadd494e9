/*
 * Holds three identity strings, id_no, id_type and name, with getters and setters that store and
 * return them unchanged; id_type is free text and is not checked against any list.
 */
package com.jalnono.citizencardapp.bean;

public class SmkUser extends Base {
    private String id_no;
    private String id_type;
    private String name;

    public String getId_no() {
        return id_no;
    }

    public String getId_type() {
        return id_type;
    }

    public String getName() {
        return name;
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
}
