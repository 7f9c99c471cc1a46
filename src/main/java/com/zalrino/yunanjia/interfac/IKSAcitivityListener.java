/*
 * Hooks for activity resume, finish and create, where create also takes an int activity type, plus
 * setCancelAffirm taking a show flag.
 */
package com.zalrino.yunanjia.interfac;

import android.os.Bundle;

public interface IKSAcitivityListener {
	/**
	 * 当Activity Resume的时候进行的一系列操作
	 */
	void onKsResume();
	
	/**
	 * 当Activity结束的时候执行的一系列操作
	 */
	void onKsFinish();
	
	/**
	 * 当Activity创建的时候执行的操作
	 * @param saveInstanceState
	 */
	void onKsCreate(Bundle saveInstanceState, int ActivityType);
	
	void setCancelAffirm(boolean isShow);
}
