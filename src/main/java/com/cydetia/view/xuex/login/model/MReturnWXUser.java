package com.cydetia.view.xuex.login.model;

import java.io.Serializable;

/**
 * A server answer for WeChat login and IM token calls: a code, a message and the typed data.
 */
public class MReturnWXUser<T> implements Serializable {

	private static final long serialVersionUID = 1L;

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
