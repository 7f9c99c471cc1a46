/*
 * Asks the server for a phone verification code for the given number and parses the reply as
 * SMSReturnContentBean. The request is sent without the access-code wrapper.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.GetPhoneVerifyRequestBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.SMSReturnContentBean;

public class KSGetVerifyHttp extends KSSupportHttp {
    public void GetVerify(String phonenumber) {
        GetPhoneVerifyRequestBean getVerifyRequestBean = new GetPhoneVerifyRequestBean();
        getVerifyRequestBean.setPhoneNum(phonenumber);
        // The region code and type are fixed here, so callers supply only the number and cannot
        // pick other values.
        getVerifyRequestBean.setPhoneCode("86");
        getVerifyRequestBean.setType(0);
        super.SendHttp(getVerifyRequestBean,
                HttpUtil.url_GetVerify,
                HttpHandler.KSHTTP_GET_PHONE_VERIFY,false,SMSReturnContentBean.class);
    }
}
