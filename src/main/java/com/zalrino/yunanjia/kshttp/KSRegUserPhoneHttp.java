/*
 * Registers an account by phone number. The caller's region code, number, password and SMS code
 * and serial are sent without the access-code wrapper.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.RegUserPhoneRequestBean;

/**
 * 注册
 */

public class KSRegUserPhoneHttp extends KSSupportHttp {
    public void RegUserPhone(String PhoneCode,String PhoneNumber,String PassWord,String SMSCode,String SMSSerial){
        RegUserPhoneRequestBean requestBean=new RegUserPhoneRequestBean();
        requestBean.setPhoneCode(PhoneCode);
        requestBean.setPhoneNumber(PhoneNumber);
        requestBean.setPassWord(PassWord);
        requestBean.setSMSCode(SMSCode);
        requestBean.setSMSSerial(SMSSerial);

       // The response type is the request bean class itself, so the returned data is parsed into
       // that same shape.
       super.SendHttp(requestBean,
               HttpUtil.url_RegUserPhone,
               HttpHandler.KSHTTP_REGISTER,false,RegUserPhoneRequestBean.class);
    }
}
