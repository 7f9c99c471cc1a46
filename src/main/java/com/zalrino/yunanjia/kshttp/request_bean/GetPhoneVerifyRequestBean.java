/*
 * Holds a phone number split into a country code and the number, plus an int Type whose values are
 * not checked here.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

/**
 * 
 * 获取手机短信验证码请求Bean
 */
public class GetPhoneVerifyRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = 7222452655477047100L;
	private String PhoneCode;
	private String PhoneNum;
	/**
	 * If setType is never called, Type reads as 0, so the request carries 0 rather than no value.
	 */
	private int Type;

	/** 国别码 */
	public String getPhoneCode() {
		return PhoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		PhoneCode = phoneCode;
	}

	/** 手机号码 */
	public String getPhoneNum() {
		return PhoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}
}
