/*
 * Holds one service point: id, name, type, city area, small and large logo addresses, address,
 * introduction, phone, longitude, latitude and distance. It repeats Merchant's fields and adds
 * network_id, area and network_type, all as Strings. The accessors store and return values
 * unchanged, with no checks.
 */
package com.jalnono.citizencardapp.bean;

/**
 * 网点
 */
public class Network extends Base{
    /**
     * This is the only identifier field; Merchant has no such field.
     */
    private String network_id;//网点id
    private String logo_url;//logo图标小图
    private String logo_big_url;//logo图标大图
    private String network_name;//名字
    private String address;//地址
    private String introduction;//介绍
    private String phone;//电话
    /**
     * Coordinates are text, so parse them before any math, for example
     * Double.parseDouble("30.27"). Expect NumberFormatException on empty input.
     */
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * Held as text as received; nothing here computes it.
     */
    private String distance;//距离
    private String area;//所在市
    /**
     * Free text; this class defines no set of allowed values.
     */
    private String network_type;

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getDistance() {
        return distance;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogo_big_url() {
        return logo_big_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNetwork_id() {
        return network_id;
    }

    public String getNetwork_name() {
        return network_name;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLogo_big_url(String logo_big_url) {
        this.logo_big_url = logo_big_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNetwork_id(String network_id) {
        this.network_id = network_id;
    }

    public void setNetwork_name(String network_name) {
        this.network_name = network_name;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
