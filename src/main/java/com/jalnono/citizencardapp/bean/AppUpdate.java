/*
 * Describes one published app version: its name and numeric code, publish date, download address,
 * change log, a type string and two flags. Getters and setters read and write the fields directly
 * with no checks. Primitives default to 0 or false when unset, while the object fields stay null.
 */
package com.jalnono.citizencardapp.bean;

import java.sql.Date;

/**
 * 版本更新
 *
 */
public class AppUpdate extends Base{
    private long id;
    private String version_name;
    /**
     * This is an int, so 10 compares above 9, whereas the String versionCode in DownloadMeg gives
     * "10".compareTo("9") below zero.
     */
    private int version_code;
    /**
     * This is java.sql.Date, not the java.util.Date used in Banner.
     */
    private Date publish_date;
    private String download_url;
    private String update_log;
    private String type;
    private boolean clear_cache;
    private boolean force_update;

    /**
     * The boolean getters use the get prefix rather than is.
     */
    public boolean getClear_cache() {
        return this.clear_cache;
    }

    public String getDownload_url() {
        return this.download_url;
    }

    public boolean getForce_update() {
        return this.force_update;
    }

    public long getId() {
        return this.id;
    }

    public Date getPublish_date() {
        return this.publish_date;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdate_log() {
        return this.update_log;
    }

    public int getVersion_code() {
        return this.version_code;
    }

    public String getVersion_name() {
        return this.version_name;
    }

    public void setClear_cache(boolean clear_cache) {
        this.clear_cache = clear_cache;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPublish_date(Date publish_date) {
        this.publish_date = publish_date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
