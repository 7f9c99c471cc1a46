/*
 * Splash screen: it starts the push SDK with the application context, then after 3000 ms opens the
 * login screen and finishes itself. onDestroy drops the pending start.
 */
package com.zalrino.yunanjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.igexin.sdk.PushManager;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;

public class Activity_Wellcom extends KSNormalActivity {
	
	/**
	 * A Handler built with no arguments posts to the main thread's looper, so the delayed start
	 * runs on the UI thread.
	 */
	private Handler mHandler=new Handler();

	@Override
	public void onCreate(Bundle bundel) {
		super.onKsCreate(bundel,R.layout.activity_wellcom);
        // The application context is passed because it outlives this short-lived splash activity.
        PushManager.getInstance().initialize(this.getApplicationContext());
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Activity_Wellcom.this,Activity_Login.class));
				onKsFinish();
			}
		}, 3000);
	}

	@Override
	protected void onDestroy() {
		// Leaving before the 3 seconds are up cancels the login screen's start.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

    @Override
    protected void onClickLeft() {

    }

    @Override
    protected void onClickRight() {

    }
}
