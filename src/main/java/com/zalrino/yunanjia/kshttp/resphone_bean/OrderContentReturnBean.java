/*
 * Holds one order as it appears in the list in GetOrderReturnBean. It covers alarm data (sid,
 * type, description, trigger time, device serial number, image URL), location (longitude,
 * latitude, coordinate type, address) and handling data (user, state, abort count, creator, start
 * and completion times, completion text). All values are plain fields with getters and setters.
 * None is derived from another, and nothing checks that times, state and users agree.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

/**
 * 
 * 获取网关工单信息 （Json请求）
 */
public class OrderContentReturnBean implements ISupportResphoneBean{
	private static final long serialVersionUID = -1980809733303848505L;
	/**
	 * Named OrderId here but Id in GetOrderDetailReturnBean.Order, so code that copies between the
	 * two by name will not match them.
	 */
	private int OrderId;
	private String AlarmSid;
	private int Alarm_Type;
	private String Alarm_Desc;
	private String Alarm_TriggerTime;
	private int User_Id;
	private String Start_Time;
	private String Complete_Desc;
	/**
	 * A float keeps about seven significant digits. A longitude near 116 can only be held in steps
	 * of about 0.0000076, so values with more decimals come back rounded.
	 */
	private float Longitude;
	private float Latitude;
	/**
	 * The codes for PosType are not defined here. An unset value reads as 0, as in every int
	 * field, and cannot be told apart from a 0 that was sent.
	 */
	private int PosType;
	private String Address;
	private String DisImageUrl;
	private String Device_SerialNo;

	private int State;
	private int AbortCount;
	private int Create_User;
	/**
	 * Complete_Time stays null until set, so code that reads it must handle null.
	 */
	private String Complete_Time;

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	/**
	 * 获取工单废弃记录
	 * 
	 * @return int
	 */
	public int getAbortCount() {
		return AbortCount;
	}

	public void setAbortCount(int abortCount) {
		AbortCount = abortCount;
	}

	/**
	 * 获取工单ID
	 * 
	 * @return
	 */
	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	/**
	 * 获取工单开始处理时间
	 * 
	 * @return String
	 */
	public String getStart_Time() {
		return Start_Time;
	}

	public void setStart_Time(String start_Time) {
		Start_Time = start_Time;
	}

	public String getComplete_Time() {
		return Complete_Time;
	}

	public void setComplete_Time(String complete_Time) {
		Complete_Time = complete_Time;
	}

	public int getCreate_User() {
		return Create_User;
	}

	public void setCreate_User(int create_User) {
		Create_User = create_User;
	}

	public String getComplete_Desc() {
		return Complete_Desc;
	}

	public void setComplete_Desc(String complete_Desc) {
		Complete_Desc = complete_Desc;
	}

	public int getUser_Id() {
		return User_Id;
	}

	public void setUser_Id(int user_Id) {
		User_Id = user_Id;
	}

	/**
	 * 工单SID
	 * 
	 * @return
	 */
	public String getAlarmSid() {
		return AlarmSid;
	}

	public void setAlarmSid(String alarmSid) {
		AlarmSid = alarmSid;
	}

	/**
	 * 工单类型
	 * 
	 * @return
	 */
	public int getAlarm_Type() {
		return Alarm_Type;
	}

	public void setAlarm_Type(int alarm_Type) {
		Alarm_Type = alarm_Type;
	}

	/**
	 * 工单描述
	 * 
	 * @return
	 */
	public String getAlarm_Desc() {
		return Alarm_Desc;
	}

	public void setAlarm_Desc(String alarm_Desc) {
		Alarm_Desc = alarm_Desc;
	}

	/**
	 * 工单触发时间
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
	 * 工单经度
	 * 
	 * @return
	 */
	public float getLongitude() {
		return Longitude;
	}

	public void setLongitude(float longitude) {
		Longitude = longitude;
	}

	/**
	 * 工单纬度
	 * 
	 * @return
	 */
	public float getLatitude() {
		return Latitude;
	}

	public void setLatitude(float latitude) {
		Latitude = latitude;
	}

	/**
	 * 工单坐标类型
	 * 
	 * @return
	 */
	public int getPosType() {
		return PosType;
	}

	public void setPosType(int posType) {
		PosType = posType;
	}

	/**
	 * 工单详细地址
	 * 
	 * @return
	 */
	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	/**
	 * 工单图片
	 * 
	 * @return
	 */
	public String getDisImageUrl() {
		return DisImageUrl;
	}

	public void setDisImageUrl(String disImageUrl) {
		DisImageUrl = disImageUrl;
	}

	/**
	 * 触发设备
	 * 
	 * @return
	 */
	public String getDevice_SerialNo() {
		return Device_SerialNo;
	}

	public void setDevice_SerialNo(String device_SerialNo) {
		Device_SerialNo = device_SerialNo;
	}

}
