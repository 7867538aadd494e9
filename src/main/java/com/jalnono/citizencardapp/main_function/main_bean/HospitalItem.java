/*
 * Holds one supported hospital as eight strings, filled by the mapper or the setters. Distance and
 * coordinates are text, so map or sort code must parse them. A value that is not numeric only
 * fails at that point.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

/**
 * 支持的医院（商户）：名称、地址、距离（米，文本）、大图和小图、坐标、电话
 */
public class HospitalItem {

    private String merchant_name;
    private String address;
    /**
     * Metres as text; sorting on the string would put "900" after "1200", so parse before
     * comparing.
     */
    private String distance;
    /**
     * Two image addresses are kept, so a list can show the small one and a detail view the large
     * one.
     */
    private String logo_big_url;
    private String logo_url;
    /**
     * Coordinates are strings; parse both before placing a marker or measuring distance.
     */
    private String longitude;
    private String latitude;
    /**
     * Phone kept exactly as received; dialing code must handle empty or formatted values.
     */
    private String phone;

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLogo_big_url() {
        return logo_big_url;
    }

    public void setLogo_big_url(String logo_big_url) {
        this.logo_big_url = logo_big_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
