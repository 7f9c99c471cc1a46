/*
 * Completes an order with a text description, using the same ActionsdsOrderRequestBean as the
 * abandon request, sent to the CompleteOrderDesc path and tagged KSHTTP_COMPLETED_ORDER.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.ActionsdsOrderRequestBean;

public class KSCompleteOrderHttp extends KSSupportHttp {
	public void completeOrder(String alarm_Sid,String complete_Desc)
	{
		ActionsdsOrderRequestBean actionsdsOrderRequestBean = new ActionsdsOrderRequestBean();
		actionsdsOrderRequestBean.setAlarm_Sid(alarm_Sid);
		actionsdsOrderRequestBean.setComplete_Desc(complete_Desc);
		super.SendHttp(actionsdsOrderRequestBean,HttpUtil.url_CompleteOrder,HttpHandler.KSHTTP_COMPLETED_ORDER,true,String.class);
	}
}
