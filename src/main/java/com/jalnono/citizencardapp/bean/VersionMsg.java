/*
 * Holds text fields for a version number, a note and a result message plus an int size; it extends
 * Base and passes values through unchanged.
 */
package com.jalnono.citizencardapp.bean;

public class VersionMsg extends Base {
    private String note;
    private String resultMessage;
    /**
     * As a primitive int this reads 0 rather than null when never set, so callers cannot tell the
     * two cases apart.
     */
    private int size;
    private String versionNo;

    public String getNote() {
        return note;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getSize() {

        return size;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
