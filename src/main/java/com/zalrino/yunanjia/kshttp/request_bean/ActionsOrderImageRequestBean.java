/*
 * Declares no fields, so an instance carries only its type and the SupportRequestBean base.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

/**
 * 
 * 工单提交步骤时的图片上传
 */
public class ActionsOrderImageRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = 6697191805332987047L;
}
