/*
 * Pairs a P_SerialNo with an int P_State, the same two names that GetPushLogByDateBean returns.
 * P_State reads as 0 until set.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

public class UpdatePushLogByStateRequstBean extends SupportRequestBean {
	private static final long serialVersionUID = -3123905326772717746L;

	private String P_SerialNo;
	private int P_State;

	public String getP_SerialNo() {
		return P_SerialNo;
	}

	public void setP_SerialNo(String p_SerialNo) {
		P_SerialNo = p_SerialNo;
	}

	public int getP_State() {
		return P_State;
	}

	public void setP_State(int p_State) {
		P_State = p_State;
	}

}
