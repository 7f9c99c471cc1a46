/*
 * Data holder for one pushed message: its record serial, its text content and its creation time,
 * all as strings.
 */
package com.zalrino.yunanjia.kshttp.push_bean;

/**
 * 
 * Push Message Content
 */
public class PushMessageBean implements ISupportPush {
	private static final long serialVersionUID = 1868437264250071846L;
	/**
	 * 推送记录的序列号，阅读后按它更新状态
	 */
	private String Sid;
	private String Content;
	/**
	 * The creation time is kept as the string the payload carries and is not parsed here.
	 */
	private String CreateTime;

	public String getSid() {
		return Sid;
	}

	public void setSid(String sid) {
		Sid = sid;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
