package com.lidroid.xutils.exception;

/**
 * Replacement for the download library's error (the library is not served by any registry
 * here): why a transfer failed.
 */
public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
