/*
 * Sets a push-log entry, found by its serial number, to the given state through the signed request
 * path. The reply's data is read as a string.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.UpdatePushLogByStateRequstBean;

public class KSUpdatePushLogByStateHttp extends KSSupportHttp {
    public void UpdatePushLogByState(String P_SerialNo,int P_State){
        UpdatePushLogByStateRequstBean bean=new UpdatePushLogByStateRequstBean();
        bean.setP_SerialNo(P_SerialNo);
        bean.setP_State(P_State);

        super.SendHttp(bean,
                HttpUtil.url_UpdatePushLogState,
                HttpHandler.KSHTTP_UPDATE_PUSH_LOG_BY_STATE,true,String.class);
    }
}
