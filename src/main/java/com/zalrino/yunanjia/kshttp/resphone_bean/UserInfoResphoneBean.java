/*
 * Response payload that carries only the owning user's phone number.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

/**
 * 设备所属用户信息
 */
public class UserInfoResphoneBean implements ISupportResphoneBean {
	private static final long serialVersionUID = 3021436810394575167L;
	private String UserPhone;

	public String getUserPhone() {
		return UserPhone;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}
}
