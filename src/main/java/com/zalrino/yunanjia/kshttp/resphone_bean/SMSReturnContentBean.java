/*
 * Holds one SMS code record: id, code, serial, creation date, expiry and phone number, all strings
 * except the int id. It extends SupportRequestBean instead of implementing ISupportResphoneBean,
 * so code typed to that interface will not accept it.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

import com.zalrino.yunanjia.kshttp.request_bean.SupportRequestBean;

public class SMSReturnContentBean extends SupportRequestBean {
	private static final long serialVersionUID = -9056273472651502267L;
	private int Id;
	private String SMSCode;
	private String SMSSerial;
	private String SMSCreateDate;
	/**
	 * The expiry is a string, so checking whether a code has lapsed means parsing it in whatever
	 * format it holds.
	 */
	private String SMSExpries;
	private String PhoneNumer;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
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

	public String getSMSCreateDate() {
		return SMSCreateDate;
	}

	public void setSMSCreateDate(String sMSCreateDate) {
		SMSCreateDate = sMSCreateDate;
	}

	public String getSMSExpries() {
		return SMSExpries;
	}

	public void setSMSExpries(String sMSExpries) {
		SMSExpries = sMSExpries;
	}

	public String getPhoneNumer() {
		return PhoneNumer;
	}

	public void setPhoneNumer(String phoneNumer) {
		PhoneNumer = phoneNumer;
	}

}
