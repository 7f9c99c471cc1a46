/*
 * Delivers HTTP results to one registered listener through an Android Handler. getHttpMessage
 * builds a Message with the payload under Config.DATA and a result code in what. Once that Message
 * is sent, KSHttpHandler handles it on its Looper thread and forwards it to the IKSHttpResult
 * stored by setiKSHttpResult. Codes 0 to 4 mark general states and errors, and 5 to 27 each name
 * one request.
 */
package com.zalrino.yunanjia.kshttp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.interfac.IKSHttpResult;

import java.io.Serializable;

public class HttpHandler {
	
	/**
	 * 设置一个Http返回接口
	 */
	private static IKSHttpResult iKSHttpResult;
	
	public static IKSHttpResult getiKSHttpResult() {
		return iKSHttpResult;
	}

	/**
	 * Only one listener is held: each call replaces the previous one, and setting null makes the
	 * handler drop results until another listener is set.
	 */
	public static void setiKSHttpResult(IKSHttpResult iKSHttpResult) {
		HttpHandler.iKSHttpResult = iKSHttpResult;
	}

	/**
	 * Http请求开始
	 */
	public static final int KSHTTP_Start = 0;
	/**
	 * 本地错误
	 */
	public static final int KSHTTP_LOCAL_ERROR = 1;
	/**
	 * 全局Http请求结束
	 */
	public static final int KSHTTP_END = 2;
	/**
	 * Http请求错误
	 */
	public static final int KSHTTP_HTPP_ERROR = 3;
	/**
	 * 服务器返回错误
	 */
	public static final int KSHTTP_SERVICE_ERROR = 4;
	/**
	 * 登陆
	 */
	public static final int KSHTTP_LOGIN = 5;
	/**
	 * 根据设备位置查询设备列表
	 */
	public static final int KSHTTP_GETDEVICE_LIST_POSITION = 6;
	/**
	 * 更新UPOSITION
	 */
	public static final int KSHTTP_UPDATE_UPOSITION = 7;
	/**
	 *更新个推的GT
	 */
	public static final int KSHTTP_UPDATE_GT = 8;
	/**
	 * 获取手机验证码
	 */
	public static final int KSHTTP_GET_PHONE_VERIFY = 9;
	/**
	 * 注册用户
	 */
	public static final int KSHTTP_REGISTER = 10;
	/**
	 * 忘记密码
	 */
	public static final int KSHTTP_FORGET_PASSWORD = 11;
	/**
	 * 获取订单
	 */
	public static final int KSHTTP_GET_ORDER = 12;
	/**
	 * 创建订单
	 */
	public static final int KSHTTP_CREATE_ORDER = 13;
	/**
	 * 根据设备序列号获取用户信息
	 */
	public static final int KSHTTP_GETUSER_BYDEV = 14;
	/**
	 * 放弃订单
	 */
	public static final int KSHTTP_ABANDON_ORDER = 15;
	/**
	 * 放弃订单图片文字
	 */
	public static final int KSHTTP_ABANDON_ORDER_IMAGE = 16;
	/**
	 * 完成订单文字
	 */
	public static final int KSHTTP_COMPLETED_ORDER = 17;
	/**
	 * 完成订单 文字图片
	 */
	public static final int KSHTTP_COMPLETED_ORDER_IMAGE = 18;
	/**
	 * 更新用户对于指定推送的状态
	 */
	public static final int KSHTTP_UPDATE_UGT = 19;
	/**
	 * Http传递的参数错误
	 */
	public static final int KSHTTP_SERVICE_ERROR_CODE = 20;
	/**
	 * 根据订单SID获取订单的历史信息
	 */
	public static final int KSHTTP_GET_ORDER_DETAIL_BY_SID = 21;
	/**
	 * 更新用户的个推CID
	 */
	public static final int KSHTTP_UPDATE_CID = 22;
	/**
	 * 用户注销
	 */
	public static final int KSHTTP_LOGIN_OUT = 23;
	/**
	 * 查询用户的登录信息
	 */
	public static final int KSHTTP_GET_USER_LOGIN_INFO = 24;
	/**
	 * 按日期查询推送记录
	 */
	public static final int KSHTTP_GET_PUSH_LOG_BY_DATE = 25;
	/**
	 * 根据推送的状态获取推送的返回值
	 */
	public static final int KSHTTP_UPDATE_PUSH_LOG_BY_STATE = 26;
	/**
	 * 获取最新的安卓信息
	 */
	public static final int KSHTTP_GET_ANDROID_PERSION = 27;
	/**
	 * 控制所有的Http返回的结果
	 */
	public static Handler KSHttpHandler = new Handler(){

		// The no-argument Handler binds to the Looper of the thread that runs this class's static
		// initialisation. HttpHandler must therefore first be touched on a thread with a Looper,
		// or initialisation fails.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The listener is read when each message is handled, so a listener swapped in
			// meanwhile receives an earlier request's result.
			if(iKSHttpResult != null)
			iKSHttpResult.onKSHttpResult(msg);
		}
		
	};
	
	/**
	 * 
	 * @param msgString 进行Http返回的Json串
	 * @param msgType 返回结果的类型
	 */
	public static Message getHttpMessage(String msgString,int msgType)
	{
		// obtainMessage returns a recycled Message already targeted at KSHttpHandler; the caller
		// still has to send it, for example with sendToTarget.
		Message message = KSHttpHandler.obtainMessage();
		Bundle msgData = new Bundle();
		msgData.putString(Config.DATA, msgString);
		message.setData(msgData);
		message.what = msgType;
		
		return message;
	}
	
	/**
	 * 
	 * @param ksObj 进行Http返回的对象
	 * @param msgType 返回结果的类型
	 */
	public static Message getHttpMessage(Object ksObj,int msgType)
	{
		Message message = KSHttpHandler.obtainMessage();
		Bundle msgData = new Bundle();
		// The cast throws ClassCastException for a non-Serializable object; a String argument
		// selects the other overload at compile time instead.
		msgData.putSerializable(Config.DATA, (Serializable) ksObj);
		message.setData(msgData);
		message.what = msgType;
		
		return message;
	}
}
