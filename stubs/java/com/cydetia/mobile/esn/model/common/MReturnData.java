// Stand-in for the maker's model library: a server answer carrying a code, a message and typed data.
package com.cydetia.mobile.esn.model.common;

public class MReturnData<T> {

	private Integer code;
	private String message;
	private T data;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
