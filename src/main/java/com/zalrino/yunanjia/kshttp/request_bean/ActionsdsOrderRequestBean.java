/*
 * Carries an alarm id and a completion text. Alarm_Sid has the same underscore spelling as
 * GetOrderDetailReturnBean.Order, unlike AlarmSid in PushAlarmBean.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

/**
 * 
 * 工单步骤时的描述文件（POST）
 */
public class ActionsdsOrderRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = -1040915702429680908L;
	private String Alarm_Sid;
	private String Complete_Desc;

	public String getAlarm_Sid() {
		return Alarm_Sid;
	}

	public void setAlarm_Sid(String alarm_Sid) {
		Alarm_Sid = alarm_Sid;
	}

	public String getComplete_Desc() {
		return Complete_Desc;
	}

	public void setComplete_Desc(String complete_Desc) {
		Complete_Desc = complete_Desc;
	}
}
