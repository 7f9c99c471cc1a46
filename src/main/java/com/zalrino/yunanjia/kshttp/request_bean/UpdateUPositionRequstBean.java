/*
 * Body for uploading the user's position: the address text, latitude and longitude as floats, and
 * a position type such as GdLocation.POSTYPE_GPS. Common fields come from SupportRequestBean.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

/**
 * 
 * 上传用户位置请求
 */
public class UpdateUPositionRequstBean extends SupportRequestBean {
	private static final long serialVersionUID = 8316095473412218862L;
	private String Address;
	private float Latitude;
	private float Longitude;
	private int PosType;

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public float getLatitude() {
		return Latitude;
	}

	public void setLatitude(float latitude) {
		Latitude = latitude;
	}

	public float getLongitude() {
		return Longitude;
	}

	public void setLongitude(float longitude) {
		Longitude = longitude;
	}

	public int getPosType() {
		return PosType;
	}

	public void setPosType(int posType) {
		PosType = posType;
	}
}
