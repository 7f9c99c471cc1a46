/*
 * Reports the type of the active network from ConnectivityManager.
 */
package com.zalrino.yunanjia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 功能：网络状态
 */
public class NetworkStateUtils {

	/**
	 * 已连接网络的类型：1 Wi-Fi，0 移动数据（ConnectivityManager 的编号），无连接为 -1
	 */
	public static int getConnectedType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is not connected also gives -1.
		if (info != null && info.isConnected())
			return info.getType();
		return -1;
	}
}
