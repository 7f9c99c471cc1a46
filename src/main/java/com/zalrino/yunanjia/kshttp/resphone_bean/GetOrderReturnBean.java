/*
 * Holds a list of OrderContentReturnBean with two int counts, Count and reCount. Nothing ties
 * either count to the list size, and the list is null until set.
 */
package com.zalrino.yunanjia.kshttp.resphone_bean;

import java.util.List;

public class GetOrderReturnBean implements ISupportResphoneBean {
	private static final long serialVersionUID = 7804660274496652789L;
	private int Count;
	private int reCount;
	private List<OrderContentReturnBean> listOrder;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public int getReCount() {
		return reCount;
	}

	public void setReCount(int reCount) {
		this.reCount = reCount;
	}

	public List<OrderContentReturnBean> getListOrder() {
		return listOrder;
	}

	public void setListOrder(List<OrderContentReturnBean> listOrder) {
		this.listOrder = listOrder;
	}

}
