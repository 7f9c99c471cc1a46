/*
 * Abstract Activity base with the same create, status-bar and double-back-to-exit behaviour as
 * KSFragmentActivity, plus its own title bar. onKsCreate sets the layout and registers the screen,
 * onResume registers it again with KSActivity and HttpHandler each time it comes to the front, and
 * onDestroy removes it. initTitleLayout must run after the layout is set and before the title
 * setters, which use the views it looks up. Clicks on the left and right areas go to onClickLeft
 * and onClickRight.
 */
package com.zalrino.yunanjia;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.yunanjia.interfac.IKSAcitivityListener;
import com.zalrino.yunanjia.interfac.IKSHttpResult;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.utils.StringUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zalrino.yunanjia.utils.TranceUtil;

public abstract class KSNormalActivity extends Activity implements
		IKSAcitivityListener, IKSHttpResult {
	/**
	 * Off by default, so the back key behaves normally; setCancelAffirm(true) turns on the
	 * confirm-then-exit sequence in onKeyDown.
	 */
	private boolean cancelAffirm = false;// 是否取消完全退出确认
	/**
	 * 退出时间戳
	 */
	private long backKeyTimer = 0;
	@Override
	public void onKsCreate(Bundle savedInstanceState, int ViewId) {
		super.onCreate(savedInstanceState);
		setContentView(ViewId);
		KSActivity.getInstance().setCurrentActivty(this);
		HttpHandler.setiKSHttpResult(this);
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){//如果android 版本大于等于 19
	    	setTranslucentStatus(true);
	    	SystemBarTintManager tintManager = new SystemBarTintManager(this);
	        tintManager.setStatusBarTintEnabled(true);
	        tintManager.setStatusBarTintResource(R.color.bg_blue);//通知栏所需颜色
	    }
	}

	
	@TargetApi(19)
    private void setTranslucentStatus(boolean on) {
    	//状态栏为半透明的
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit changes; other window flags survive the OR and the
        // AND-NOT.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


	private ImageView ivLeft;
	private ImageView ivRight;
	private TextView titleName;
	private RelativeLayout leftLayout;
	private FrameLayout rightLayout;

	/**
	 * 初始化标题栏控件
	 */
	protected void initTitleLayout() {
		ivLeft = (ImageView) findViewById(R.id.iv_top_title_left);
		ivRight = (ImageView) findViewById(R.id.iv_top_title_right);
		titleName = (TextView) findViewById(R.id.tv_top_title_name);
		leftLayout = (RelativeLayout)findViewById(R.id.rl_left_layout);
		rightLayout = (FrameLayout)findViewById(R.id.fl_right_layout);

		leftLayout.setOnClickListener(listener);
		rightLayout.setOnClickListener(listener);

	}

	/**
	 * 设置标题名称
	 * 
	 * @param titleName
	 *            名称
	 */
	protected void setTitleName(String titleName) {
		if (StringUtils.StringIsNotNullOrEmpty(titleName))
			this.titleName.setText(titleName);
	}

	/**
	 * 设置标题 右部 文本
	 * 
	 * @param rightText
	 *            文本
	 */
	protected void setTitleRightText(String rightText) {
		if (StringUtils.StringIsNotNullOrEmpty(rightText)) {
			// The right text view is looked up on every call instead of being stored, and unlike
			// the fragment version the right icon is not hidden here.
			TextView tvRight = (TextView) findViewById(R.id.tv_top_title_right);
			tvRight.setVisibility(View.VISIBLE);
			rightLayout.setVisibility(View.VISIBLE);
			tvRight.setText(rightText);
		}
	}
	
	protected void setTitleLeft(int redId){
		leftLayout.setVisibility(View.VISIBLE);
		ivLeft.setImageResource(redId);
	}
	
	/**
	 * Shows the right area and icon but leaves any right text as it was.
	 */
	protected void setTitleRight(int redId){
		rightLayout.setVisibility(View.VISIBLE);
		ivRight.setVisibility(View.VISIBLE);
		ivRight.setImageResource(redId);
	}

	/**
	 * 抽象 左部按键 data
	 */
	protected abstract void onClickLeft();

	/**
	 * 抽象 右部 按键 data
	 */
	protected abstract void onClickRight();

	@Override
	public void onKsResume() {
		// Only forwards to Activity.onResume; registration with KSActivity and HttpHandler happens
		// in onResume below.
		super.onResume();
	}

	@Override
	public void onKsFinish() {
		finish();
		KSActivity.getInstance().removeActivity(this);
	}

	@Override
	protected void onDestroy() {
		// A screen closed without onKsFinish, e.g. by the back key, leaves the registry here.
		KSActivity.getInstance().removeActivity(this);
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		// Registration happens before super.onResume, so the screen is already current and
		// receives HTTP results when the framework resume runs.
		KSActivity.getInstance().setCurrentActivty(this);		
		HttpHandler.setiKSHttpResult(this);
		super.onResume();
	}


	/**
	 * 标题左右按钮 的点击监听
	 */
	protected View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// There is no try/catch here, unlike KSBaseFragment, so an exception from a click
			// handler propagates.
			switch (v.getId()) {
				case R.id.rl_left_layout:
						onClickLeft();
					break;
				case R.id.fl_right_layout:
						onClickRight();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!cancelAffirm) {
			return super.onKeyDown(keyCode, event);
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {		
				// Same sequence as KSFragmentActivity: a press more than 3000 ms after the first
				// resets the timer to 0, and the recursive call shows the toast again instead of
				// exiting.
				if (backKeyTimer==0) {
					backKeyTimer = System.currentTimeMillis();
					TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_exit_comfirm));
					return false;
				} else if (System.currentTimeMillis() - backKeyTimer > KSApplication.ExitTimer) {
					// 超时后重新开始退出确认
					backKeyTimer = 0;
					return onKeyDown(keyCode, event);
				} else {
					KSActivity.getInstance().exist();
					return super.onKeyDown(keyCode, event);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public int onKSHttpResult(Message msg) {
		return 0;
	}


	@Override
	public void setCancelAffirm(boolean cancelAffirm) {
		this.cancelAffirm = cancelAffirm;
	}
}
