/*
 * Holds one order with its image list. The outer bean keeps an Order and a String array, and the
 * inner Order class holds id, alarm id, state, times, users and completion text. Order is not
 * static, so each Order keeps a hidden reference to the GetOrderDetailReturnBean it was made from.
 * It must be created as outer.new Order(), and serializing an Order also writes that outer bean.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

/**
 * 
 * 获取网关警报信息
 */
public class GetOrderDetailReturnBean implements ISupportResphoneBean{
	private static final long serialVersionUID = 4609492612177131053L;
	/**
	 * The field and its type share the name Order. Java keeps type names and variable names apart,
	 * so getOrder still returns the inner type.
	 */
	private Order Order;

	private String[] ListImage;

	public Order getOrder() {
		return Order;
	}

	public void setOrder(Order order) {
		Order = order;
	}

	/**
	 * The array is returned as stored, so changes made through it show up in this bean.
	 */
	public String[] getListImage() {
		return ListImage;
	}

	public void setListImage(String[] listImage) {
		ListImage = listImage;
	}

	public class Order implements ISupportResphoneBean{
		private static final long serialVersionUID = -5778295274761427892L;
		private int Id;
		private String Alarm_Sid;
		private int State;
		private String Start_Time;
		private String Complete_Time;
		private int Create_User;
		private int Complete_User;
		private String Complete_Desc;

		public int getId() {
			return Id;
		}

		public void setId(int id) {
			Id = id;
		}

		public String getAlarm_Sid() {
			return Alarm_Sid;
		}

		public void setAlarm_Sid(String alarm_Sid) {
			Alarm_Sid = alarm_Sid;
		}

		public int getState() {
			return State;
		}

		public void setState(int state) {
			State = state;
		}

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

		public int getComplete_User() {
			return Complete_User;
		}

		public void setComplete_User(int complete_User) {
			Complete_User = complete_User;
		}

		public String getComplete_Desc() {
			return Complete_Desc;
		}

		public void setComplete_Desc(String complete_Desc) {
			Complete_Desc = complete_Desc;
		}

	}
}
