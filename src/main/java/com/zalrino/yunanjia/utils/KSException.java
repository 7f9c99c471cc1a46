/*
 * Checked exception whose printStackTrace also shows the message to the user as a short toast.
 */
package com.zalrino.yunanjia.utils;

/**
 * 功能：自定义错误类
 */
public class KSException extends Exception {
	private static final long serialVersionUID = 1L;

	public KSException(String detailMessage) {
		super(detailMessage);
	}

	@Override
	public void printStackTrace() {
		super.printStackTrace();
		TranceUtil.ShowToast(this.getMessage());
	}
}
