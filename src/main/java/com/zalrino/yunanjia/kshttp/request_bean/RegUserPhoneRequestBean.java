/*
 * Bundles a phone registration. SMSSerial and SMSCode have the same names as fields of
 * SMSReturnContentBean, and PhoneCode matches GetPhoneVerifyRequestBean.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

/**
 * 
 * 用户手机注册请求
 */
public class RegUserPhoneRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = 7388401882714056840L;
	private String SMSSerial;
	private String SMSCode;
	private String PhoneCode;
	/**
	 * Spelled PhoneNumber here, PhoneNum in GetPhoneVerifyRequestBean and PhoneNumer in
	 * SMSReturnContentBean, so code that copies fields by name will not match them.
	 */
	private String PhoneNumber;
	private String PassWord;

	public String getPhoneCode() {
		return PhoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		PhoneCode = phoneCode;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getPassWord() {
		return PassWord;
	}

	public void setPassWord(String passWord) {
		PassWord = passWord;
	}

	public String getSMSCode() {
		return SMSCode;
	}

	public void setSMSCode(String sMSCode) {
		SMSCode = sMSCode;
	}

	public String getSMSSerial() {
		return SMSSerial;
	}

	public void setSMSSerial(String sMSSerial) {
		SMSSerial = sMSSerial;
	}
}
