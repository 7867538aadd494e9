// Stand-in for the 浙里办 third-party auth SDK piece missing from the tree (com.alibaba.gov.android.zlb.thridauth):
// the outcome ZlbAuth reports (result code, description, ticket id).
package com.alibaba.gov.android.zlb.thridauth;

public class AuthResult {

    private String resultCode;
    private String resultDesc;
    private String ticketId;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
