/*
 * Abandons an order by posting an ActionsdsOrderRequestBean that carries the alarm sid and a
 * description through SendHttp, tagged KSHTTP_ABANDON_ORDER, with String as result class.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.ActionsdsOrderRequestBean;

public class KSAbandonOrderHttp extends KSSupportHttp {
	public void abandonOrder(String sid,String contentDesc)
	{
		ActionsdsOrderRequestBean actionsdsOrderRequestBean = new ActionsdsOrderRequestBean();
		actionsdsOrderRequestBean.setAlarm_Sid(sid);
		actionsdsOrderRequestBean.setComplete_Desc(contentDesc);
		
		super.SendHttp(actionsdsOrderRequestBean,HttpUtil.url_AbandonOrder,HttpHandler.KSHTTP_ABANDON_ORDER,true,String.class);
	}
}
