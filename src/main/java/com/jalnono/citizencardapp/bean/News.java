/*
 * Holds one news item as plain data extending Base: each private field is reached only through a
 * getter and setter that return or store the value with no check, copy or conversion, so any field
 * may be null.
 */
package com.jalnono.citizencardapp.bean;

import java.sql.Date;

public class News extends Base {
    private String content;
    /**
     * Unlike modify_date, which is kept as text, this is a java.sql.Date, so comparing or sorting
     * by the two dates needs a conversion first.
     */
    private Date create_date;
    private String icon_url;
    private String id;
    private  String modify_date;
    private  String sub_title;
    private String title;

    public String getContent() {
        return content;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public String getModify_date() {
        return modify_date;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModify_date(String modify_date) {
        this.modify_date = modify_date;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
