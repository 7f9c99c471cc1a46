/*
 * The callback HttpHandler's handler calls with each result Message; the handler ignores the
 * returned int.
 */
package com.zalrino.yunanjia.interfac;

import android.os.Message;

public interface IKSHttpResult {

	/**
	 * 当Http请求返回是进行实现的方法
	 * @return
	 */
	int onKSHttpResult(Message msg);
}
