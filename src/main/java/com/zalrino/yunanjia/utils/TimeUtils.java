/*
 * Formats the current time and measures elapsed time against the current clock. It builds a
 * relative age label for an alarm timestamp and checks whether an SMS code is still within its
 * expiry minutes.
 */
package com.zalrino.yunanjia.utils;

import com.zalrino.yunanjia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	/**
	 * 获得当前时间 转换成字符串，例：2016-05-02 12:00:00,转换成yyyyMMddhhmmss，或yyyy-MM-dd
	 * hh:mm:ss
	 * 
	 * @param format
	 *            转换格式
	 * @return
	 */
	public static String getCurrentTimeByStr(String format) {
		// Pattern letters follow SimpleDateFormat, so hh is the 12-hour field and HH the 24-hour
		// one.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date());
	}

	/**
	 * 计算当前时间和传过来的时间段的时间差
	 * 
	 * @param alarmTime
	 *            时间(只支持"yyyy-MM-dd'T'HH:mm:ss")
	 * @return
	 * @throws Exception
	 */
	public static String getTimeDifferenceByCurrentTime(String alarmTime) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date time;
		time = sdf.parse(alarmTime);
		sdf.format(time);
		// Elapsed whole seconds; a time in the future gives a negative value, which falls into the
		// first branch.
		long ss = (System.currentTimeMillis() - time.getTime()) / 1000;
		if (ss < 60) {

			return ss + StringUtils.GetResStr(R.string.view_sec);

		} else if (ss >= 60 && ss < 3600) {

			return (ss / 60) + StringUtils.GetResStr(R.string.view_minute);

		} else if (ss >= 3600 && ss < 86400) {

			return (ss / 3600) + StringUtils.GetResStr(R.string.view_hour);

		} else if (ss >= 86400 && ss < (86400 * 2)) {

			// The branches from one to four days all divide by 86400, e.g. 200000 s gives 2 plus
			// the day label; from 345600 s onward the date part before the T is returned instead.
			return (ss / 3600 / 24) + StringUtils.GetResStr(R.string.view_day);

		} else if (ss >= (86400 * 2) && ss < (86400 * 3)) {

			return (ss / 3600 / 24) + StringUtils.GetResStr(R.string.view_day);

		} else if (ss >= (86400 * 3) && ss < (86400 * 4)) {

			return (ss / 3600 / 24) + StringUtils.GetResStr(R.string.view_day);

		} else {
			return alarmTime.split("T")[0] + StringUtils.GetResStr(R.string.view_days);
		}
	}

	/**
	 * 验证当前时间和生成时间是否在验证验证码时间的范围内
	 * 
	 * @param createTime
	 *            生成时间 格式：yyyyMMddHHmmss
	 * @param strExpireTime
	 *            过期时间
	 * @return true 在时间范围内 false 已经过期
	 * @throws ParseException
	 */
	public static boolean ValidateSMSTime(String createTime, String strExpireTime) throws ParseException {
		// createTime must match this pattern, where HH is the 24-hour field.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date createDate = sdf.parse(createTime);
		// Converts minutes to milliseconds, e.g. "5" gives 300000; the code stays valid only while
		// the elapsed time is strictly below this, and a non-numeric value makes parseLong throw.
		Long expierTime = Long.parseLong(strExpireTime) * 60 * 1000;// 分钟换成毫秒
		Date currentTime = new Date();
		if ((currentTime.getTime() - createDate.getTime()) < expierTime) {
			return true;
		} else {
			return false;
		}
	}

}
