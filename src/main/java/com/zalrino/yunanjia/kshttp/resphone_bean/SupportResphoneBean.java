/*
 * Generic outer response holding a return code, a message and a typed Data payload. The class only
 * stores these three values and checks nothing; testing ReturnCode before reading Data is left to
 * the caller.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

/**
 * 服务器返回的统一外层结构：ReturnCode 为 0 时 Data 有效
 */
public class SupportResphoneBean<T> implements ISupportResphoneBean {
	private static final long serialVersionUID = 5349786318432205716L;
	private int ReturnCode;
	private String ReturnMessage;
	private T Data;

	public int getReturnCode() {
		return ReturnCode;
	}

	public void setReturnCode(int returnCode) {
		ReturnCode = returnCode;
	}

	public String getReturnMessage() {
		return ReturnMessage;
	}

	public void setReturnMessage(String returnMessage) {
		ReturnMessage = returnMessage;
	}

	public T getData() {
		return Data;
	}

	public void setData(T data) {
		Data = data;
	}
}
