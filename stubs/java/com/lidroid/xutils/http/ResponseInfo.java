package com.lidroid.xutils.http;

/**
 * Replacement for the download library's result: what the transfer produced.
 */
public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
