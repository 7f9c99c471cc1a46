/*
 * Holds one push-log record: serial number, sender, receiver ids, title, content, creation time,
 * type and state. Each field has a getter and setter, and none is checked. P_SerialNo and P_State
 * share their names with UpdatePushLogByStateRequstBean.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

public class GetPushLogByDateBean implements ISupportResphoneBean {
	private static final long serialVersionUID = -7870851834419921668L;
	private String P_SerialNo;
	private String P_Send;
	/**
	 * Several ids are kept in one String, and this class does not define how they are separated.
	 */
	private String P_Recive_UserIds;
	private String P_Title;
	private String P_Content;
	private String P_CreateTime;
	/**
	 * Both int codes read as 0 until set.
	 */
	private int P_Type;
	private int P_State;

	public String getP_Title() {
		return P_Title;
	}

	public void setP_Title(String p_Title) {
		P_Title = p_Title;
	}

	public String getP_Content() {
		return P_Content;
	}

	public void setP_Content(String p_Content) {
		this.P_Content = p_Content;
	}

	public String getP_Send() {
		return P_Send;
	}

	public void setP_Send(String p_Send) {
		this.P_Send = p_Send;
	}

	public int getP_Type() {
		return P_Type;
	}

	public void setP_Type(int p_Type) {
		P_Type = p_Type;
	}

	public String getP_SerialNo() {
		return P_SerialNo;
	}

	public void setP_SerialNo(String p_SerialNo) {
		P_SerialNo = p_SerialNo;
	}

	public String getP_Recive_UserIds() {
		return P_Recive_UserIds;
	}

	public void setP_Recive_UserIds(String p_Recive_UserIds) {
		P_Recive_UserIds = p_Recive_UserIds;
	}

	public String getP_CreateTime() {
		return P_CreateTime;
	}

	public void setP_CreateTime(String p_CreateTime) {
		P_CreateTime = p_CreateTime;
	}

	public int getP_State() {
		return P_State;
	}

	public void setP_State(int p_State) {
		P_State = p_State;
	}

}
