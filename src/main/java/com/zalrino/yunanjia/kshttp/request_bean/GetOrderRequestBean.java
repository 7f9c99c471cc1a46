/*
 * Request for a page of work orders: StartIndex and EndIndex bound the page and Type selects the
 * order kind. Only plain getters and setters.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

/**
 * 
 * 分页获取工单请求
 */
public class GetOrderRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = -6212496183329577815L;
	private int StartIndex;
	private int EndIndex;
	private int Type;

	public int getStartIndex() {
		return StartIndex;
	}

	public void setStartIndex(int startIndex) {
		StartIndex = startIndex;
	}

	public int getEndIndex() {
		return EndIndex;
	}

	public void setEndIndex(int endIndex) {
		EndIndex = endIndex;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}
}
