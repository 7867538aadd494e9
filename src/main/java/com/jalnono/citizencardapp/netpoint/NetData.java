package com.jalnono.citizencardapp.netpoint;

/**
 * One entry of a filter list: the name shown, whether it is marked as chosen, and the sid sent to
 * the server.
 */
public class NetData {

    private String name;
    private boolean choosed;
    private String sid;

    public NetData(String name, boolean choosed, String sid) {
        this.name = name;
        this.choosed = choosed;
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public String getSid() {
        return sid;
    }
}
