/*
 * Carries the per-call metadata of a Request: the appseq, token, trcode and trdate strings plus a
 * nested PhoneInfo, all plain settable fields.
 */
package com.jalnono.citizencardapp.bean.http.request;

import java.io.Serializable;

public class RequestHeader implements Serializable {

	private String appseq;

	/**
	 * The setter stores the given PhoneInfo by reference, so later changes to that same object
	 * also show up in this header.
	 */
	private PhoneInfo phone_info;

	private String token;

	private String trcode;

	private String trdate;

	public String getAppseq() {
		return appseq;
	}

	public PhoneInfo getPhone_info() {
		return phone_info;
	}

	public String getToken() {
		return token;
	}

	public String getTrcode() {
		return trcode;
	}

	public String getTrdate() {
		return trdate;
	}

	public void setAppseq(String appseq) {
		this.appseq = appseq;
	}

	public void setPhone_info(PhoneInfo phone_info) {
		this.phone_info = phone_info;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTrcode(String trcode) {
		this.trcode = trcode;
	}

	public void setTrdate(String trdate) {
		this.trdate = trdate;
	}

}
