/*
 * Lists help contacts and dials them. initView wires four labels to onClick, which maps each label
 * id to a fixed number and hands it to Call. Call starts an ACTION_CALL intent. The title bar is
 * set up after initView, and the back icon ends the screen through onKsFinish.
 */
package com.zalrino.yunanjia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;

/**
 * 功能 求助
 */
public class Activity_Help extends KSNormalActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onKsCreate(savedInstanceState, R.layout.activity_help);
		initView();
		
		initTitleLayout();
		setTitleName(StringUtils.GetResStr(R.string.view_appeal));
		setTitleLeft(R.drawable.ks_return);
	}

	private void initView() {
		this.findViewById(R.id.tv_command_centre).setOnClickListener(this);// 指挥中心
		this.findViewById(R.id.tv_110).setOnClickListener(this);
		this.findViewById(R.id.tv_120).setOnClickListener(this);
		this.findViewById(R.id.tv_119).setOnClickListener(this);
	}

	@Override
	protected void onClickLeft() {
		onKsFinish();
	}

	@Override
	protected void onClickRight() {

	}

	@Override
	public void onClick(View arg0) {
		// ACTION_CALL needs the CALL_PHONE permission. A failed launch is printed and told to the
		// user instead of ending the app.
		try {
			// Only the four ids wired in initView reach here; an id without a case places no call.
			switch (arg0.getId()) {
			case R.id.tv_110:
				Call("110");
				break;
			case R.id.tv_command_centre:// 指挥中心
				Call("10010");
				break;
			case R.id.tv_119:
				Call("119");
				break;
			case R.id.tv_120:
				Call("120");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.error_call_fail));
		}
	}

	private void Call(String number) {
		// Null or empty numbers are skipped, and the "tel:" URI is built from the number as given.
		// Any exception from startActivity rises to the try block in onClick, which catches it.
		if (StringUtils.StringIsNotNullOrEmpty(number)) {
			Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ number));
			startActivity(intent1);
		}
	}
}
