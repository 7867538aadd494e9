/*
 * Generic reply envelope of a ResponseHeader plus a payload of type T; when it is parsed with the
 * raw class, the payload gets no specific type.
 */
package com.jalnono.citizencardapp.bean.http.response;

import java.io.Serializable;

public class Response<T> implements Serializable {

	private ResponseHeader header;

	private T data;

	public T getData() {
		return data;
	}

	public ResponseHeader getHeader() {
		return header;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setHeader(ResponseHeader header) {
		this.header = header;
	}
}
