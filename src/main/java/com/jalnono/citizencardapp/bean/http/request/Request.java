/*
 * Wraps an outgoing call as a RequestHeader plus a raw Map of data; the untyped Map lets each call
 * carry its own keys and values.
 */
package com.jalnono.citizencardapp.bean.http.request;

import java.io.Serializable;
import java.util.Map;

public class Request implements Serializable {
	private Map data;

	private RequestHeader header;

	public Map getData() {
		return data;
	}

	public RequestHeader getHeader() {
		return header;
	}

	public void setData(Map data) {
		this.data = data;
	}

	public void setHeader(RequestHeader header) {
		this.header = header;
	}
}
