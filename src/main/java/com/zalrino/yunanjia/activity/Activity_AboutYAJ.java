/*
 * Shows the about screen. onCreate builds the layout through the base class and sets up the title
 * bar with a back icon. It then fills the version label from the installed package's versionName.
 * A back tap ends the screen through onKsFinish, and HTTP results reaching onKSHttpResult close
 * any loading dialog and toast error text.
 */
package com.zalrino.yunanjia.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSNormalActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TranceUtil;
import com.zalrino.yunanjia.utils.UpdateVersionUtils;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

/**
 * 功能 关于云安家
 */
public class Activity_AboutYAJ extends KSNormalActivity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onKsCreate(savedInstanceState, R.layout.activity_about_yaj);
		initTitleLayout();
		setTitleName(StringUtils.GetResStr(R.string.view_about_tab_yaj));
		setTitleLeft(R.drawable.ks_return);
		initView();
		initData();
	}

	private void initData() {
		
	}

	private void initView() {
		// The label is a resource prefix followed directly by versionName, with no separator added
		// here.
		TextView tv = (TextView) findViewById(R.id.tv_version);
		tv.setText(StringUtils.GetResStr(R.string.view_tab_yaj) + UpdateVersionUtils.getPackageInfo().versionName);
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
		// Every message except the start notice hides the dialog, so a loading dialog stays up
		// only while a request is running.
		if(msg.what != HttpHandler.KSHTTP_Start){
			DialogUtil.HiddenDialog();
		}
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
