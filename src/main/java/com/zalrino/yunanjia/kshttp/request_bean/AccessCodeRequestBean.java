/*
 * Wraps a typed payload in Data together with the AccessCode and Token strings, on top of the
 * SupportRequestBean root.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

import java.lang.reflect.ParameterizedType;

/**
 * 通用Tody对象（POST）
 */
public class AccessCodeRequestBean<T> extends SupportRequestBean {
	private static final long serialVersionUID = -1313146903840187064L;
	private String AccessCode;
	private String Token;
	private T Data;

	public String getAccessCode() {
		return AccessCode;
	}

	public void setAccessCode(String accessCode) {
		AccessCode = accessCode;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public T getData() {
		return Data;
	}

	public void setData(T data) {
		Data = data;
	}

	/**
	 * Reads T from the generic superclass, so it works only on a subclass such as new
	 * AccessCodeRequestBean<Foo>(){}, which yields Foo.class. On a plain instance that superclass
	 * is SupportRequestBean, and the cast to ParameterizedType throws ClassCastException.
	 */
	public Class<T> GetTypeT() {
		Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		return clazz;
	}
}
