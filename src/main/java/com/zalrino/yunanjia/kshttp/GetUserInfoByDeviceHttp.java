/*
 * Posts a device serial number to the GetUserInfoByDevice path through the inherited SendHttp,
 * tagged KSHTTP_GETUSER_BYDEV, with List and UserInfoResphoneBean as result classes.
 */
package com.zalrino.yunanjia.kshttp;

import com.zalrino.yunanjia.kshttp.resphone_bean.UserInfoResphoneBean;

import java.util.List;

public class GetUserInfoByDeviceHttp extends KSSupportHttp {
	public void GetUserInfo(String serialNo){
		super.SendHttp(serialNo,HttpUtil.url_GetUserByDev,HttpHandler.KSHTTP_GETUSER_BYDEV,true,List.class,UserInfoResphoneBean.class);
	}
}
