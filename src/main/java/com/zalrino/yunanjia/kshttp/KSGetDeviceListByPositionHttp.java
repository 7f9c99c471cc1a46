/*
 * Posts the int rad to fetch devices by position, tagged KSHTTP_GETDEVICE_LIST_POSITION, with List
 * and DevicePositionInfo as result classes.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.resphone_bean.DevicePositionInfo;

import java.util.List;

public class KSGetDeviceListByPositionHttp extends KSSupportHttp {
	public void GetDeviceList(int rad)
	{
		super.SendHttp(rad,HttpUtil.url_GetDevListPosUrl,HttpHandler.KSHTTP_GETDEVICE_LIST_POSITION,true,List.class,DevicePositionInfo.class);
	}
}
