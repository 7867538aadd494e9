/*
 * Message record with four string fields, filled and read through plain accessors.
 */
package com.jalnono.citizencardapp.bean;

/**
 * 我的消息（smk0016列表项，smk0018详情）
 */
public class Msg extends Base {
    private String id;
    private String title;
    private String message;
    /**
     * 0: unread; 1: read
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    /**
     * status is text, so compare it with "0" or "1" as strings; any other value is neither of the
     * two states defined above.
     */
    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
