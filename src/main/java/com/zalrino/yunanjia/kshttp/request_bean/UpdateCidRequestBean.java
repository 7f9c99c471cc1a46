/*
 * Carries only a CID and a device token, the same pair held by LoginRequestBean and
 * UpdateUGTRequestBean. Neither value is checked.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

/**
 * 
 * 透传推送更新到服务端
 */
public class UpdateCidRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = -4576994150422699556L;
	private String CID;
	private String DeviceToken;

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		this.CID = cID;
	}

	public String getDeviceToken() {
		return DeviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.DeviceToken = deviceToken;
	}
}
