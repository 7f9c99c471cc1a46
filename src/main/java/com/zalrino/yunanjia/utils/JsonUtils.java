/*
 * Converts between JSON strings and objects with a new Gson instance per call. It also builds
 * parameterized types so generic wrappers can be deserialized with their type arguments.
 */
package com.zalrino.yunanjia.utils;

import com.google.gson.Gson;
import com.zalrino.yunanjia.kshttp.resphone_bean.SupportResphoneBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 功能:对象模型的转换
 */
public class JsonUtils {

	public static <T> String getJsonStrByObject(T t) {
		Gson gson = new Gson();
		return gson.toJson(t);

	}

	/**
	 * 将字符串解析成对象
	 * 
	 * @param content
	 *            字符窜
	 * @param cls
	 *            对象名称
	 * @return
	 */
	public static <T> T paraseStrToObject(String content, Class<T> cls) {
		Gson gson = new Gson();
		return gson.fromJson(content, cls);
	}

	/**
	 * 将字符串解析成对象
	 * 
	 * @param content
	 * @param cls
	 * @return
	 */
	public static <T> T ParaseStrToObject(String content, Type cls) {
		// Takes a Type rather than a Class so results of type() can be passed in.
		Gson gson = new Gson();
		return gson.fromJson(content, cls);
	}

	/**
	 * 解析返回的对象
	 * 
	 * @param json
	 *            字符串
	 * @param clazz
	 *            列表元素的Class
	 * @return resphonebean 对象
	 */
	public static <T> SupportResphoneBean<List<T>> ResphoneFromJsonList(String json, Class<T> clazz) {
		Gson gson = new Gson();
		Type type = type(SupportResphoneBean.class,// 大框架
				type(List.class, clazz));
		return gson.fromJson(json, type);
	}

	/**
	 * Returns a ParameterizedType with no owner. For example, type(SupportResphoneBean.class,
	 * type(List.class, clazz)) describes SupportResphoneBean<List<clazz>>, which Gson needs
	 * because a plain Class carries no generic arguments.
	 */
	public static ParameterizedType type(final Class raw, final Type... args) {
		return new ParameterizedType() {
			public Type getRawType() {
				return raw;
			}

			public Type[] getActualTypeArguments() {
				return args;
			}

			public Type getOwnerType() {
				return null;
			}
		};
	}
}
