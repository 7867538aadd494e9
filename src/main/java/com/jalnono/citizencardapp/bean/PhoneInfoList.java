/*
 * Wraps a list of PhoneInfo entries in the nfcs field; the setter keeps the caller's list
 * reference.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class PhoneInfoList extends Base {
    private List<PhoneInfo> nfcs;

    public List<PhoneInfo> getNfcs() {
        return nfcs;
    }

    public void setNfcs(List<PhoneInfo> nfcs) {
        this.nfcs = nfcs;
    }
}
