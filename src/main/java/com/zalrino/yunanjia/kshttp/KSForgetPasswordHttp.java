/*
 * Resets a password by sending the phone number, new password, SMS code and SMS serial in a
 * ForgetPasswordRequestBean.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.request_bean.ForgetPasswordRequestBean;

public class KSForgetPasswordHttp extends KSSupportHttp{
	public void ForgetPassword(String phoneNumber,String newPassword,String SMSCode,String SMSSerial)
	{
		ForgetPasswordRequestBean forgetPasswordBean = new ForgetPasswordRequestBean();
		forgetPasswordBean.setPhoneNumber(phoneNumber);
		forgetPasswordBean.setPassWord(newPassword);
		forgetPasswordBean.setSMSCode(SMSCode);
		forgetPasswordBean.setSMSSerial(SMSSerial);
		// This is the only request in these classes that passes false for the flag, and its
		// request bean class also serves as the result class.
		super.SendHttp(forgetPasswordBean,HttpUtil.url_ForgetPassword,HttpHandler.KSHTTP_FORGET_PASSWORD,false,ForgetPasswordRequestBean.class);
	}
}
