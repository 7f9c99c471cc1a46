/*
 * Holds a user's login details: action time, login time and login IP as strings, and an int State.
 * It also keeps the CID and device token that the login and update request beans send.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

public class GetUserLoginInfoBean implements ISupportResphoneBean{
	private static final long serialVersionUID = 7192262602369122167L;
	/**
	 * Times are stored as strings, so comparing or sorting them depends on a text format that this
	 * class does not fix.
	 */
	private String ActionTime;
	private String LoginTime;
	private String LoginIP;
	private String CID;
	private String DeviceToken;
	private int State;

	public String getActionTime() {
		return ActionTime;
	}

	public void setActionTime(String actionTime) {
		ActionTime = actionTime;
	}

	public String getLoginTime() {
		return LoginTime;
	}

	public void setLoginTime(String loginTime) {
		LoginTime = loginTime;
	}

	public String getLoginIP() {
		return LoginIP;
	}

	public void setLoginIP(String loginIP) {
		LoginIP = loginIP;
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

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}
}
