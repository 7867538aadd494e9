/*
 * Holds a message's id, title, text and badge, all as Strings, with accessors that store and
 * return them unchanged. The badge is text, so a count must be parsed before use.
 */
package com.jalnono.citizencardapp.bean;

public class JpushMsg extends Base{
    private String id;
    private String message;
    private String title;
    private String badge;

    public String getBadge() {
        return badge;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
