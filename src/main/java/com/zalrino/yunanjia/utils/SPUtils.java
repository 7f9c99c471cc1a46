package com.zalrino.yunanjia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrino.yunanjia.KSApplication;

/**
 * 功能：数据缓存管理类
 */
public class SPUtils {
	/**
	 * 如果忘记密码保存的取验证码登录数据
	 */
	public static final String SP_GETSMS = "SP_GETSMS";

	/**
	 * 保存GTcid
	 */
	public static final String SP_GTCID = "SP_GTCID";

	/**
	 * 保存用户名
	 */
	public static final String SP_USERNAME = "SP_USERNAME";

	/**
	 * 保存密码
	 */
	public static final String SP_PASSWORD = "SP_PASSWORD";

	/**
	 * 是否需要保存密码
	 */
	public static final String SP_REMBER = "SP_REMBER";

	/**
	 * 服务器地址
	 */
	public static final String SP_ADDRESS = "SP_ADDRESS";

	/**
	 * accesscode
	 */
	public static final String SP_ACCESSCODE = "SP_ACCESSCODE";

	/**
	 * 地图刷新数据的定时
	 */
	public static final String SP_MAP_TIMER = "SP_MAP_TIMER";

	/**
	 * Map xy_Type
	 */
	public static final String SP_POSTYPE = "SP_POSTYPE";

	/** 存储的Lon */
	public static final String SP_LON = "SP_LON";
	/** 存储的LAT */
	public static final String SP_LAT = "SP_LAT";

	/**
	 * 出勤时间
	 */
	public static final String SP_ATTENDANCE = "SP_ATTENDANCE";

	/**
	 * 设备范围
	 */
	public static final String SP_DEVICE_DISTANCE = "DEVICE_DISTANCE";

	/**
	 * 手机序列号
	 */
	public static final String SP_SERIALNO = "SP_SERIALNO";

	/**
	 * SharedPreferences实例
	 */
	private SharedPreferences sp;
	/**
	 * 保存实例
	 */
	private static SPUtils spUtil;

	/**
	 * Every key lives in this file; renaming it makes previously stored values unreachable.
	 */
	private final String SPName = "YUNANJIA_A_SP";
	/**
	 * 保存
	 */
	private SharedPreferences.Editor editor;

	/**
	 * 私有构造方法
	 */
	private SPUtils() {
		// KSApplication must exist before the first getInstance call.
		sp = KSApplication.getInstance().getSharedPreferences(SPName, Context.MODE_PRIVATE);
		// One editor is reused for every write, and each setter commits at once.
		editor = sp.edit();
	}

	/**
	 * 单例模式
	 * 
	 * @return
	 */
	public static SPUtils getInstance() {
		if (spUtil == null) {
			spUtil = new SPUtils();
		}
		return spUtil;
	}

	/**
	 * 设置String
	 * 
	 * @param name
	 *            name
	 * @param Value
	 *            value
	 */
	public void SetPreStringValue(String name, String Value) {
		editor.putString(name, Value);
		// commit() writes synchronously and blocks until the write finishes.
		editor.commit();
	}

	/**
	 * 设置Int
	 * 
	 * @param name
	 *            name
	 * @param Value
	 *            value
	 */
	public void SetPreIntValue(String name, int Value) {
		editor.putInt(name, Value);
		editor.commit();
	}

	/**
	 * 设置Long
	 * 
	 * @param name
	 *            name
	 * @param Value
	 *            value
	 */
	public void SetPreLongValue(String name, long Value) {
		editor.putLong(name, Value);
		editor.commit();
	}

	/**
	 * 获得String的值
	 * 
	 * @param name
	 *            name
	 * @return
	 */
	public String GetPreStringValue(String name) {
		// A missing key reads as an empty string. The other getters default to 0, 0, false and 0f.
		return sp.getString(name, "");
	}

	/**
	 * 获得int的值
	 * 
	 * @param name
	 *            name
	 * @return
	 */
	public int GetPreIntValue(String name) {
		return sp.getInt(name, 0);
	}

	/**
	 * 获得Long的值
	 * 
	 * @param name
	 * @return
	 */
	public long GetPreLongValue(String name) {
		return sp.getLong(name, 0);
	}

	/**
	 * 设置Boolean的值
	 * 
	 * @param name
	 *            name
	 * @param value
	 *            value
	 */
	public void SetPreBooleanValue(String name, boolean value) {
		editor.putBoolean(name, value);
		editor.commit();
	}

	/**
	 * 获得Boolean的值
	 * 
	 * @param name
	 * @return
	 */
	public boolean GetPreBooleanValue(String name) {
		return sp.getBoolean(name, false);
	}

	/**
	 * 设置floatValue
	 * 
	 * @param name
	 * @param value
	 */
	public void SetPreFloatValue(String name, float value) {
		editor.putFloat(name, value);
		editor.commit();
	}

	/**
	 * 获得Float值
	 * 
	 * @param name
	 * @return
	 */
	public float GetPreFloatValue(String name) {

		return sp.getFloat(name, 0f);
	}

	/**
	 * After removal, the getters return their defaults for this key.
	 */
	public void RemovePreValue(String key) {
		editor.remove(key);
		editor.commit();
	}
}
