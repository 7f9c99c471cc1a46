/*
 * Holds login credentials together with the CID, device token, serial number and platform code
 * sent alongside them. Each field is a plain value with its own getter and setter.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

public class LoginRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = -4843237197625774840L;
	private String UserName;
	/**
	 * This field is not transient, so the password is written out with the other fields whenever
	 * the bean is serialized.
	 */
	private String PassWord;
	private String CID;
	private String DeviceToken;
	private String SerialNo;
	private int PlatForm;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		this.UserName = userName;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String passWord) {
		this.PassWord = passWord;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public String getDeviceToken() {
		return DeviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}

	public String getSerialNo() {
		return SerialNo;
	}

	public void setSerialNo(String serialNo) {
		SerialNo = serialNo;
	}

	public int getPlatForm() {
		return PlatForm;
	}

	public void setPlatForm(int platForm) {
		PlatForm = platForm;
	}

}
