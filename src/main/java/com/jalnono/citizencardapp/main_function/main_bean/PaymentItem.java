/*
 * Holds one payment record as eleven private String fields with matching getters and setters, and
 * no logic or conversion.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class PaymentItem {
   private String order_state;
   private String order_type;
   private String pay_type;
   
	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}
	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public String getOrder_state() {
		return order_state;
	}
	public String getOrder_type() {
		return order_type;
	}
	public String getPay_type() {
		return pay_type;
	}
	public String getOrder_name() {
		return order_name;
	}
	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}


	/**
	 * These field declarations sit below and between the accessors; their placement has no effect,
	 * and every field starts null.
	 */
	private String order_name;
	private String card_no;
	/**
	 * med_amt, self_amt and total_amt are separate text values; this class neither parses them nor
	 * checks that they add up.
	 */
	private String med_amt;
	private String hospital_name;
	private String self_amt;
	private String total_amt;
	private String tr_serv_no;
	/**
	 * create_time is kept as the raw string given; no date parsing happens here.
	 */
	private String create_time;
	
	public String getCard_no() {
		return card_no;
	}
	public String getMed_amt() {
		return med_amt;
	}
	public String getHospital_name() {
		return hospital_name;
	}
	public String getSelf_amt() {
		return self_amt;
	}
	public String getTotal_amt() {
		return total_amt;
	}
	public String getTr_serv_no() {
		return tr_serv_no;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public void setMed_amt(String med_amt) {
		this.med_amt = med_amt;
	}
	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}
	public void setSelf_amt(String self_amt) {
		this.self_amt = self_amt;
	}
	public void setTotal_amt(String total_amt) {
		this.total_amt = total_amt;
	}
	public void setTr_serv_no(String tr_serv_no) {
		this.tr_serv_no = tr_serv_no;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	

	
	
}
