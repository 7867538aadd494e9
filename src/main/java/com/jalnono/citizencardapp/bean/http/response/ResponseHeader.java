/*
 * Header of a server reply, kept as six fields with plain accessors and marked Serializable so it
 * can be written with Java serialization.
 */
package com.jalnono.citizencardapp.bean.http.response;

import java.io.Serializable;

public class ResponseHeader implements Serializable {

	private String appseq;

	private String trcode;

	private String trdate;

	/**
	 * 1: success; anything else: failure, with errorcode and errormsg set
	 */
	private int succflag;

	/**
	 * errorcode and errormsg start null and carry meaning only when succflag is not 1.
	 */
	private String errorcode;

	private String errormsg;

	public String getAppseq() {
		return appseq;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public String getErrormsg() {
		return errormsg;
	}

	/**
	 * succflag is a primitive int, so an instance whose setter never ran holds 0, which counts as
	 * failure; check for 1 before using the reply.
	 */
	public int getSuccflag() {
		return succflag;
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

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

	public void setSuccflag(int succflag) {
		this.succflag = succflag;
	}

	public void setTrcode(String trcode) {
		this.trcode = trcode;
	}

	public void setTrdate(String trdate) {
		this.trdate = trdate;
	}
}
