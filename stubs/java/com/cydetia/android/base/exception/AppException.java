// Stand-in for the maker's base library: the unchecked exception services and providers throw, carrying an HTTP code or an ErrorCode.
package com.cydetia.android.base.exception;

public class AppException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/** HTTP status of the failed request, 0 when the failure was not an HTTP answer. */
	private int responseCode;
	/** Body the server sent with the failed status. */
	private String responseBody;
	private ErrorCode errorCode;

	public AppException(String message) {
		super(message);
	}

	public AppException(String message, Throwable cause) {
		super(message, cause);
	}

	public AppException(Throwable cause) {
		super(cause);
	}

	public AppException(int responseCode, String responseBody) {
		super("HTTP " + responseCode + (responseBody == null ? "" : ": " + responseBody));
		this.responseCode = responseCode;
		this.responseBody = responseBody;
	}

	public AppException(ErrorCode errorCode, Throwable cause) {
		super(errorCode.getMessage(), cause);
		this.errorCode = errorCode;
		if (cause instanceof AppException) {
			this.responseCode = ((AppException) cause).getResponseCode();
			this.responseBody = ((AppException) cause).getResponseBody();
		}
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
