/*
 * Requests the latest Android version info with an empty payload, expecting GetAndroidVersionBean
 * under KSHTTP_GET_ANDROID_PERSION.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.resphone_bean.GetAndroidVersionBean;

public class KSGetAndroidVersion extends KSSupportHttp {
	public void GetAndroidVersion()
	{
		super.SendHttp("", HttpUtil.url_GetAndroidVersion,HttpHandler.KSHTTP_GET_ANDROID_PERSION,true,GetAndroidVersionBean.class);
	}
}
