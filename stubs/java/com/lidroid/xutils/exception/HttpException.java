package com.lidroid.xutils.exception;

/**
 * Replacement for the download library's error (the library is not served by any registry
 * here): the HTTP status, or 0 where the transfer itself failed.
 */
public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int exceptionCode;

	public HttpException(int exceptionCode, String message, Throwable cause) {
		super(message, cause);
		this.exceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
