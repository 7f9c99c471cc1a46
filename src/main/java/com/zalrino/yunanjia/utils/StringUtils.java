package com.zalrino.yunanjia.utils;

import android.annotation.SuppressLint;

import com.zalrino.yunanjia.KSApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：字符串处理的类
 */
public class StringUtils {
	/**
	 * 判断目标是否不为空
	 * 
	 * @param value
	 *            目标字符串
	 * @return boolean
	 */
	public static boolean StringIsNotNullOrEmpty(String value) {
		// Null, blank, or the literal text "null" all count as empty after trimming; e.g. " null "
		// returns false.
		if (value == null)
			return false;
		String s = value.trim();
		if (s.length() == 0 || s.equals("") || s.equals("null"))
			return false;
		return true;
	}

	/**
	 * 获得资源字符串
	 * 
	 * @param id
	 *            id
	 * @return String
	 */
	public static String GetResStr(int id) {
		return KSApplication.getInstance().getResources().getString(id);
	}

	/**
	 * 日期格式化
	 * 
	 * @param date
	 *            date
	 * @param format
	 *            要转化的格式
	 * @return String
	 */
	@SuppressLint("SimpleDateFormat")
	public static String DateByStr(Date date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}

	/**
	 * 把Float类型转为保留两位小数的字符串
	 * 
	 * @param f
	 * @return String
	 */

	public static String FloatByStr(float f) {

		// Two decimals with at least one integer digit: 3.456f gives "3.46", 0.5f gives "0.50".
		DecimalFormat df = new DecimalFormat("##0.00");
		return df.format(f);
	}

	/**
	 * 检查字符串是不是手机号
	 * 
	 * @param mun
	 * @return
	 */
	public static boolean isMobileNo(String mun) {

		// Eleven digits: a 1, one of 3, 4, 5, 7 or 8, then nine more. A null argument throws from
		// matcher.
		String regExp = "^1[34578]\\d{9}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(mun);
		return m.find();
	}
}
