/*
 * Holds one merchant: small and large logo addresses, name, address, introduction, phone,
 * longitude, latitude and distance. All are Strings. The accessors store and return values
 * unchanged, with no parsing or range checks.
 */
package com.jalnono.citizencardapp.bean;

/**
 * 商家
 */
public class Merchant extends Base{
    private String logo_url;//logo图标小图
    private String logo_big_url;//logo图标大图
    private String merchant_name;//商户名字
    private String address;//地址
    private String introduction;//介绍
    /**
     * The phone is kept as text, so leading zeros and separators survive.
     */
    private String phone;//电话
    /**
     * Coordinates stay as text, so "120.15" must go through Double.parseDouble before any map or
     * distance math. An empty value throws NumberFormatException there.
     */
    private String longitude;//经度
    private String latitude;//纬度
    /**
     * The distance is text as received; nothing here computes it from the coordinates.
     */
    private String distance;//距离

    public String getAddress() {
        return address;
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

    public String getMerchant_name() {
        return merchant_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
