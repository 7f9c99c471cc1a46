/*
 * Sends the push CID stored in preferences along with the caller's state and an empty device
 * token, through the signed path. Unlike KSUpdateCidHttp, the caller does not supply the CID.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.UpdateUGTRequestBean;
import com.zalrino.yunanjia.utils.SPUtils;

/**
 * 更新用户ugt
 */

public class UpdateUGTHttp extends KSSupportHttp {
    public void UpdateUgt(int state){
        UpdateUGTRequestBean cid=new UpdateUGTRequestBean();
        // The CID is read at call time, so it is whatever was last saved under SP_GTCID.
        cid.setCID(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_GTCID));
        cid.setDeviceToken("");
        cid.setState(state);

        super.SendHttp(cid,
                HttpUtil.url_UpdateUGT,
                HttpHandler.KSHTTP_UPDATE_UGT,true,String.class);
    }


}
