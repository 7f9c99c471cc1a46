/*
 * Empty Serializable root class extended by the request beans and by SMSReturnContentBean.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

import java.io.Serializable;

public class SupportRequestBean implements Serializable {
	private static final long serialVersionUID = 1720010705231518460L;
}
