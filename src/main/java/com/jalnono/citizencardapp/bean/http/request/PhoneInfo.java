/*
 * Holds the device details sent inside a request header: brand, IP address, type, operating system
 * version and position, each as plain text with a getter and setter and no checks on the values.
 */
package com.jalnono.citizencardapp.bean.http.request;

import java.io.Serializable;

public class PhoneInfo implements Serializable {

	private String brand;

	private String ip;

	/**
	 * Latitude and longitude are kept as strings, so no number format or range is enforced here;
	 * whatever text the caller sets is passed along.
	 */
	private String latitude;

	private String longitude;

	private String os_version;

	private String type;

	public String getBrand() {
		return brand;
	}

	public String getIp() {
		return ip;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getOs_version() {
		return os_version;
	}

	public String getType() {
		return type;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setOs_version(String os_version) {
		this.os_version = os_version;
	}

	public void setType(String type) {
		this.type = type;
	}

}
