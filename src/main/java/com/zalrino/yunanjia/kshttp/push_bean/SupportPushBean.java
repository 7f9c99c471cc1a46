/*
 * Generic envelope for pushed payloads: an int Type, a Send string and a Data payload whose class
 * is set by the type parameter.
 */
package com.zalrino.yunanjia.kshttp.push_bean;

/**
 * 
 * 推送透传内容：Type 为 0 时 Data 是报警，其它为消息
 */
public class SupportPushBean<T> implements ISupportPush {
	private static final long serialVersionUID = -4380276218803370917L;
	private int Type;
	private String Send;
	private T Data;

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public String getSend() {
		return Send;
	}

	public void setSend(String send) {
		Send = send;
	}

	public T getData() {
		return Data;
	}

	public void setData(T data) {
		Data = data;
	}
}
