/*
 * Shows the attendance overview as a titled screen with a back button. The view, data and click
 * hooks are empty, so the screen only closes on back through onKsFinish and toasts error text from
 * HTTP results.
 */
package com.zalrino.yunanjia.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;

/**
 * 考勤一览
 */
public class Activity_AttendanceList extends KSNormalActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onKsCreate(savedInstanceState, R.layout.activity_attendance_list);
		initTitleLayout();
		setTitleName(StringUtils.GetResStr(R.string.view_attendancelist));
		setTitleLeft(R.drawable.ks_return);
		initView();
		initData();
	}

	private void initData() {

	}

	private void initView() {

	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}
	
	@Override
	protected void onClickRight() {
		
	}
	
	@Override
	public int onKSHttpResult(Message msg) {
		// Both error kinds carry their message string under Config.DATA; every other code falls to
		// default and is returned as is.
		switch (msg.what) {
		case HttpHandler.KSHTTP_HTPP_ERROR:
			TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
			break;
		case HttpHandler.KSHTTP_SERVICE_ERROR:
			TranceUtil.ShowToast(msg.getData().getString(Config.DATA));
			break;
		default:
			break;
		}
		return msg.what;
	}

}
