/*
 * Fetches a page of orders. The start index, end index and type go into a GetOrderRequestBean
 * without checks and are posted through SendHttp, expecting a GetOrderReturnBean.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.GetOrderRequestBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetOrderReturnBean;

public class KSGetOrderHttp extends KSSupportHttp {
	public void GetOrder(int startPos,int endPos,int type)
	{
		GetOrderRequestBean getOrder = new GetOrderRequestBean();
		getOrder.setStartIndex(startPos);
		getOrder.setEndIndex(endPos);
		getOrder.setType(type);
		super.SendHttp(getOrder,HttpUtil.url_GetOrder,HttpHandler.KSHTTP_GET_ORDER,true,GetOrderReturnBean.class);
	}
}
