/*
 * Shows short toasts through the application context and writes log lines at a level chosen by an
 * integer constant.
 */
package com.zalrino.yunanjia.utils;

import android.util.Log;
import android.widget.Toast;

import com.zalrino.yunanjia.KSApplication;

/**
 * 功能：日志类
 */
public class TranceUtil {
	public static final int LOG_ERROR = 0;
	public static final int LOG_VERBOSE = 1;
	public static final int LOG_INFO = 2;
	public static final int LOG_DEBUG = 3;
	public static final int ASSERT = 4;

	/**
	 * Uses the application instance, so it does not depend on a current activity.
	 */
	public static void ShowToast(String content) {
		Toast.makeText(KSApplication.getInstance(), content, Toast.LENGTH_SHORT).show();
	}

	public static void PrintLog(String Tag, String content, int Type) {
		switch (Type) {
		case LOG_DEBUG:
			Log.d(Tag, content);
			break;
		case LOG_ERROR:
			Log.e(Tag, content);
			break;
		case LOG_INFO:
			Log.i(Tag, content);
			break;
		case LOG_VERBOSE:
			Log.v(Tag, content);
			break;
		// ASSERT and any unlisted value reach this branch and log nothing.
		default:
			break;
		}
	}
}
