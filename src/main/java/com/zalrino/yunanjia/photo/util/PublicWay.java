/*
 * Shared static state: a picture selection limit of nine and a list of activities.
 */
package com.zalrino.yunanjia.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：共有方法
 */
public class PublicWay {

	// 选择图片的最大个数
	public static int num = 9;
	public static List<Activity> activityList = new ArrayList<Activity>();

}
