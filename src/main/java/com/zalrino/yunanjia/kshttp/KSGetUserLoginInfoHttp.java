/*
 * Requests the logged-in user's info with an empty-string body, wrapped with the stored access
 * code and token, and parses the reply as GetUserLoginInfoBean.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.resphone_bean.GetUserLoginInfoBean;

public class KSGetUserLoginInfoHttp extends KSSupportHttp {
    public void GetUserLoginInfo(){
        super.SendHttp("",
                HttpUtil.url_GetUserLoginInfo,
                HttpHandler.KSHTTP_GET_USER_LOGIN_INFO,true,GetUserLoginInfoBean.class);
    }
}
