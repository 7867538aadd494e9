/*
 * Extends BaseResponseModel with a list of PaymentItem rows plus is_exists and totalcount, both
 * kept as Strings.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

public class PaymentBean extends BaseResponseModel {
	private List<PaymentItem> list;
	private String is_exists;
	private String totalcount;
	public String getTotalcount() {
		return totalcount;
	}
	public String getIs_exists() {
		return is_exists;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
	 * is null if setList was never called.
	 */
	public List<PaymentItem> getList() {
		return list;
	}
	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}
	public void setIs_exists(String is_exists) {
		this.is_exists = is_exists;
	}
	public void setList(List<PaymentItem> list) {
		this.list = list;
	}
	
	
}
