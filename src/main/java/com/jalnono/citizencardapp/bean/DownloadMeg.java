/*
 * Describes a downloadable app build: id, issue, name, file path, update date, version code and
 * must-update marker. All are kept as Strings with plain accessors. It is carried as the data
 * field of DownloadResponse.
 */
package com.jalnono.citizencardapp.bean;

public class DownloadMeg extends Base {
    private String id;
    private String issue;
    private String name;
    /**
     * Path to the package file, held as given.
     */
    private String apkFilePath;
    private String updateDate;
    /**
     * This is a String, so numeric comparison needs parsing first; "10".compareTo("9") is
     * negative.
     */
    private String versionCode;
    /**
     * This is a String rather than a boolean, unlike AppUpdate.force_update.
     */
    private String mustUpdate;

    public String getApkFilePath() {
        return apkFilePath;
    }

    public String getId() {
        return id;
    }

    public String getIssue() {
        return issue;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public String getName() {
        return name;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setApkFilePath(String apkFilePath) {
        this.apkFilePath = apkFilePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
