/*
 * Logs in by sending the username and password together with the stored push CID and this phone's
 * serial. The request goes without the access-code wrapper, and the reply's data is read as a
 * plain string.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.LoginRequestBean;
import com.zalrino.yunanjia.utils.MathUtils;
import com.zalrino.yunanjia.utils.SPUtils;

/**
 * 用户登录，实现类
 */

public class KSLoginHttp extends KSSupportHttp {


    /**
     * 用户登录接口
     * @param UserName
     * @param Password
     */
    public void Login(String UserName, String Password) {
        LoginRequestBean loginBean = new LoginRequestBean();
        // The CID comes from shared preferences at call time, so it reflects whatever was last
        // saved.
        loginBean.setCID(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_GTCID));
        loginBean.setDeviceToken("");
        loginBean.setPassWord(Password);
        loginBean.setPlatForm(0);//android平台
        loginBean.setSerialNo(MathUtils.GetPhoneSerial());
        loginBean.setUserName(UserName);

        // NeedHead is false, so the bare bean is serialized with no access code or token added.
        super.SendHttp(loginBean,
                HttpUtil.url_loginUrl,
                HttpHandler.KSHTTP_LOGIN, false, String.class);
    }
}
