/*
 * Sends the caller-given push CID with an empty device token in the signed wrapper, expecting a
 * string reply.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.UpdateCidRequestBean;

public class KSUpdateCidHttp extends KSSupportHttp {
    public void UpdateCid(String cid){
        UpdateCidRequestBean cidBean=new UpdateCidRequestBean();
        cidBean.setCID(cid);
        // The device token is always blank here; only the CID carries a value.
        cidBean.setDeviceToken("");

        super.SendHttp(cidBean,
                HttpUtil.url_UpdateCid,
                HttpHandler.KSHTTP_UPDATE_CID,true,String.class);
    }
}
