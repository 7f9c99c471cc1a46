/*
 * Carries four request values that the class does not check: a date string, an end index, the
 * IsNew flag and a type.
 */
package com.zalrino.yunanjia.kshttp.request_bean;

public class GetPushLogByDateRequestBean extends SupportRequestBean {
	private static final long serialVersionUID = -3864358068291262754L;
	private String DateTime;
	private int EndIndex;
	private boolean IsNew;
	private int Type;

	public String getDateTime() {
		return DateTime;
	}

	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}

	public int getEndIndex() {
		return EndIndex;
	}

	public void setEndIndex(int endIndex) {
		EndIndex = endIndex;
	}

	/**
	 * Under JavaBeans naming, isIsNew and setIsNew both map to the property isNew. Renaming this
	 * getter to isNew() would make the property "new" and split the pair.
	 */
	public boolean isIsNew() {
		return IsNew;
	}

	public void setIsNew(boolean isNew) {
		IsNew = isNew;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}
}
