/*
 * Plain holder for the share request a web page sends. Each of the four text fields has a getter
 * and a setter and stays null until it is set.
 */
package com.jalnono.citizencardapp.utils.bean;

/**
 * 网页请求分享的内容：标题、正文、链接、图标地址
 */
public class H5ShareReq {

    private String share_title;
    private String share_content;
    private String share_url;
    /**
     * Holds the icon's address as text only; this class does not load the icon.
     */
    private String share_icon_url;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_icon_url() {
        return share_icon_url;
    }

    public void setShare_icon_url(String share_icon_url) {
        this.share_icon_url = share_icon_url;
    }
}
