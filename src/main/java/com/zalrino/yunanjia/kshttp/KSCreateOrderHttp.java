/*
 * Posts a bare alarm sid string to create an order, tagged KSHTTP_CREATE_ORDER.
 */
package com.zalrino.yunanjia.kshttp;

public class KSCreateOrderHttp extends KSSupportHttp {
	public void CreaterOrder(String AlarmSid)
	{
		super.SendHttp(AlarmSid,HttpUtil.url_CreateOrder,HttpHandler.KSHTTP_CREATE_ORDER,true,String.class);
	}
}
