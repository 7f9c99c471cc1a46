/*
 * Base for the dialog helpers, holding one cancel flag with a getter and a setter.
 */
package com.zalrino.yunanjia.utils.dialog_utils;

public class SupportDialog {
	private boolean CanCancel;

	public boolean isCanCancel() {
		return CanCancel;
	}

	public void setCanCancel(boolean canCancel) {
		CanCancel = canCancel;
	}
	
}
