/*
 * One stored denial record, serialized by Gson: the permission name and the
 * System.currentTimeMillis() time of its latest denial.
 */
package com.jalnono.citizencardapp.utils.Permisonutils;

public class PersionBean {
    String persion;
    long refuse;

    public PersionBean(){

    }

    public String getPersion() {
        return persion;
    }

    public void setPersion(String persion) {
        this.persion = persion;
    }

    public long getRefuse() {
        return refuse;
    }

    public void setRefuse(long refuse) {
        this.refuse = refuse;
    }
}
