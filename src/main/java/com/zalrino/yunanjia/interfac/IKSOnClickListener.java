/*
 * A pair of callbacks, one for a cancel press and one for a confirm press.
 */
package com.zalrino.yunanjia.interfac;

public interface IKSOnClickListener {
	/**
	 * 当取消按钮被点击的时候实现的方法
	 */
	void onCancel();
	
	/**
	 * 当确定按钮被点击的时候进行的实现方法
	 */
	void onConfirm();
}
