/*
 * Request body for resetting a password. It carries the phone number, the password, the SMS code
 * and the SMS serial. Common request fields come from SupportRequestBean.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

/**
 * 
 * 忘记密码请求
 */
public class ForgetPasswordRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = 2514603376932861209L;
	private String PhoneNumber;
	private String PassWord;
	private String SMSCode;
	private String SMSSerial;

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
