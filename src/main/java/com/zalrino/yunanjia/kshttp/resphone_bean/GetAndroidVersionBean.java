/*
 * Holds a version string, a load path, a long refresh value and an int distance, each with its own
 * getter and setter and none of them checked.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

public class GetAndroidVersionBean implements ISupportResphoneBean {
	private static final long serialVersionUID = -7959911527144958609L;
	/**
	 * The version is kept as text, so ordering versions requires parsing them first.
	 * String.compareTo puts "10" before "9".
	 */
	private String Android_Version;
	private String Android_LoadPath;
	/**
	 * This class does not fix a unit for this long. An unset value reads as 0.
	 */
	private long MAP_FreshTimer;
	private int Select_Device_Distance;

	/**
	 * Android版本号
	 * 
	 * @return String
	 */
	public String getAndroid_Version() {
		return Android_Version;
	}

	public void setAndroid_Version(String android_Version) {
		Android_Version = android_Version;
	}

	/**
	 * Android远程地址
	 * 
	 * @return String
	 */
	public String getAndroid_LoadPath() {
		return Android_LoadPath;
	}

	public void setAndroid_LoadPath(String android_LoadPath) {
		Android_LoadPath = android_LoadPath;
	}

	/**
	 * 地图更新时间
	 * 
	 * @return long
	 */
	public long getMAP_FreshTimer() {
		return MAP_FreshTimer;
	}

	public void setMAP_FreshTimer(long mAP_FreshTimer) {
		MAP_FreshTimer = mAP_FreshTimer;
	}

	/**
	 * 设备选择距离
	 * 
	 * @return int
	 */
	public int getSelect_Device_Distance() {
		return Select_Device_Distance;
	}

	public void setSelect_Device_Distance(int select_Device_Distance) {
		Select_Device_Distance = select_Device_Distance;
	}
}
