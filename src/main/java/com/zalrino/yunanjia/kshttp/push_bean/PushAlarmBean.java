/*
 * Holds one pushed alarm as a mutable serializable bean: trigger time, device serial number, type
 * code, description, image URL, coordinates, alarm id and address. Each field has its own getter
 * and setter. Nothing is validated or derived, and no setter depends on another, so they can be
 * called in any order. Declaring Serializable next to ISupportPush adds nothing, because
 * ISupportPush already extends it.
 */
package com.zalrino.yunanjia.kshttp.push_bean;

import java.io.Serializable;

/**
 * 
 * Push Alarm Content
 */
public class PushAlarmBean implements ISupportPush, Serializable  {
	/**
	 * Changing this value makes streams written with the old value fail to deserialize, with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -667318398744782912L;
	private String Alarm_TriggerTime;
	private String Device_SerialNo;
	private int Alarm_Type;
	private String Alarm_Desc;
	private String Alarm_ImageUrl;
	/**
	 * A float keeps about seven significant digits, so a value near 116 can only be held in steps
	 * of about 0.0000076.
	 */
	private float Longitude;
	private String AlarmSid;
	private float Latitude;
	private String Address;

	/**
	 * 报警时间
	 * 
	 * @return
	 */
	public String getAlarm_TriggerTime() {
		return Alarm_TriggerTime;
	}

	public void setAlarm_TriggerTime(String alarm_TriggerTime) {
		Alarm_TriggerTime = alarm_TriggerTime;
	}

	/**
	 * 设备串号
	 * 
	 * @return
	 */
	public String getDevice_SerialNo() {
		return Device_SerialNo;
	}

	public void setDevice_SerialNo(String device_SerialNo) {
		Device_SerialNo = device_SerialNo;
	}

	public int getAlarm_Type() {
		return Alarm_Type;
	}

	public void setAlarm_Type(int alarm_Type) {
		Alarm_Type = alarm_Type;
	}

	public String getAlarm_Desc() {
		return Alarm_Desc;
	}

	public void setAlarm_Desc(String alarm_Desc) {
		Alarm_Desc = alarm_Desc;
	}

	public String getAlarm_ImageUrl() {
		return Alarm_ImageUrl;
	}

	public void setAlarm_ImageUrl(String alarm_ImageUrl) {
		Alarm_ImageUrl = alarm_ImageUrl;
	}

	public float getLongitude() {
		return Longitude;
	}

	public void setLongitude(float longitude) {
		Longitude = longitude;
	}

	public String getAlarmSid() {
		return AlarmSid;
	}

	public void setAlarmSid(String alarmSid) {
		AlarmSid = alarmSid;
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
