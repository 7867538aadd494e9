/*
 * Carries one page of messages read-only: result, msg and the list have no setters, so only
 * something that writes private fields, such as a reflection-based JSON parser, fills them. Within
 * a message only is_read can change, so a screen can mark one entry read without touching the
 * rest.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import java.util.List;

/**
 * One page of the signed-in user's message box (Messinfo2).
 */
public class MessBoxBean {

    private String result;
    private String msg;
    private List<Inner> msg_list;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<Inner> getMsg_list() {
        return msg_list;
    }

    /**
     * One message; is_read is "1" once its detail has been opened, else "0".
     */
    public static class Inner {

        private String msg_id;
        private String msg_title;
        private String content;
        private String create_time;
        private String is_read;

        public String getMsg_id() {
            return msg_id;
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

        public String getIs_read() {
            return is_read;
        }

        /**
         * Changes only this in-memory entry; the other fields stay as parsed.
         */
        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
