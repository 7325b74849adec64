// Stand-in for the maker's base library: error codes an AppException can carry.
package com.cydetia.android.base.exception;

public enum ErrorCode {
	/** Login refused: wrong user name or password. */
	e9000(9000, "用户名或密码错误");

	private final int code;
	private final String message;

	ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
