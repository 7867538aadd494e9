/*
 * Request bean for AC43, built by setting each field before sending. Login name and session id are
 * public and also have setters, and both paths write the same fields. Location, device id and
 * public key are kept as strings with get and set pairs.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

/**
 * AC43 离线乘车码种子请求：位置、设备标识和本机 SM2 公钥
 */
public class AC43Req extends BaseRequestModel {

    public String login_name;
    public String ses_id;

    /**
     * Coordinates are strings, so callers format the numbers before setting them.
     */
    private String lon;
    private String lat;
    private String imei;
    /**
     * Public key kept as text exactly as the caller encodes it; nothing here checks its form.
     */
    private String userpub;

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUserpub() {
        return userpub;
    }

    public void setUserpub(String userpub) {
        this.userpub = userpub;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public void setSes_id(String ses_id) {
        this.ses_id = ses_id;
    }

}
