/*
 * One nearby device as returned for the map: its serial number, its coordinates as floats and its
 * address. YunAnJiaFragment.DisplayDev turns each one into a marker, using the serial as the title
 * and the address as the snippet.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

/**
 * 用户附近的设备位置
 */
public class DevicePositionInfo implements ISupportResphoneBean {
	private static final long serialVersionUID = -2619327025403584212L;
	private String Device_SerialNo;
	private float Longitude;
	private float Latitude;
	private String Address;

	public String getDevice_SerialNo() {
		return Device_SerialNo;
	}

	public void setDevice_SerialNo(String device_SerialNo) {
		Device_SerialNo = device_SerialNo;
	}

	public float getLongitude() {
		return Longitude;
	}

	public void setLongitude(float longitude) {
		Longitude = longitude;
	}

	public float getLatitude() {
		return Latitude;
	}

	public void setLatitude(float latitude) {
		Latitude = latitude;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}
}
