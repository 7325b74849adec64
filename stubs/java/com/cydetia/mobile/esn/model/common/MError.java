// Stand-in for the maker's model library: an error body returned by the server (code and message).
package com.cydetia.mobile.esn.model.common;

import java.io.Serializable;

public class MError implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer errorCode;
	private String errorMessage;

	public Integer getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
