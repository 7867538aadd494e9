/*
 * Holds one message as five strings with getters only. With no setters, values arrive only through
 * deserialization by field name.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

/**
 * One message of the message box (BoxMessinfo).
 */
public class BoxDetailsBean {

    private String result;
    private String msg;
    private String msg_title;
    private String content;
    private String create_time;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
