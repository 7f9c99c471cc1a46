/*
 * Posts an order sid to fetch its history, expecting a GetOrderDetailReturnBean under
 * KSHTTP_GET_ORDER_DETAIL_BY_SID.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.resphone_bean.GetOrderDetailReturnBean;

public class KSGetOrderDetailBySidHttp extends KSSupportHttp {
	public void GetOrderDetailBySid(String sid)
	{
		super.SendHttp(sid, HttpUtil.url_GetOrderDetailBySid,HttpHandler.KSHTTP_GET_ORDER_DETAIL_BY_SID,true,GetOrderDetailReturnBean.class);
	}
}
