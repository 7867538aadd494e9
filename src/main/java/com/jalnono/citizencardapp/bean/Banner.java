/*
 * Holds one rotating advertisement: type, id, title, image address, a second address, and creation
 * and change dates. Its accessors store and return the fields unchanged.
 */
package com.jalnono.citizencardapp.bean;

import java.util.Date;

/**
 * 滚动广告
 */
public class Banner extends Base {
    private String type;
    private String id;
    private String title;
    private String img_url;//图片url
    /**
     * A second address, separate from the picture in img_url.
     */
    private String url;
    /**
     * These are java.util.Date values, unlike the java.sql.Date in AppUpdate. The getters return
     * the stored object itself, so changing it changes the banner.
     */
    private Date createDate;
    private Date modifyDate;

    public Date getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public Date getModifyDate() {
        return modifyDate;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setModifyDate(Date modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
