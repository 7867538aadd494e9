/*
 * Wraps a result code, a message and one DownloadMeg payload. The code is a String, so it is
 * compared as text, and data stays null when not set.
 */
package com.jalnono.citizencardapp.bean;

public class DownloadResponse extends Base {
    private String code;
    private String message;
    private DownloadMeg data;

    public String getCode() {
        return code;
    }

    public DownloadMeg getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DownloadMeg data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
