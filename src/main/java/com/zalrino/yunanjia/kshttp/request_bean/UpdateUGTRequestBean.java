/*
 * Carries a device token and a CID like UpdateCidRequestBean, plus an int State that reads as 0
 * until set. The bean stores the values without checking or combining them.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

public class UpdateUGTRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = 3956889463216121546L;
	private String DeviceToken;
	private String CID;
	private int State;

	public String getDeviceToken() {
		return DeviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

}
