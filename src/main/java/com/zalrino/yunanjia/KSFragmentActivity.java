/*
 * FragmentActivity base whose onKsCreate sets the layout, registers the screen with KSActivity and
 * makes it the HttpHandler result receiver. That registration is repeated on every resume and new
 * intent, so the screen in front stays the current one. On API 19 and above the status bar is made
 * translucent and tinted. After setCancelAffirm(true), the back key needs a second press within
 * KSApplication.ExitTimer milliseconds to finish every registered screen.
 */
package com.zalrino.yunanjia;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zalrino.yunanjia.interfac.IKSAcitivityListener;
import com.zalrino.yunanjia.interfac.IKSHttpResult;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.utils.StringUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zalrino.yunanjia.utils.TranceUtil;

public class KSFragmentActivity extends FragmentActivity  implements IKSAcitivityListener, IKSHttpResult {
	
	private boolean cancelAffirm = false;//是否取消完全退出确认	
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
        // The flag is set with OR or cleared with AND-NOT, so other window flags are kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
	@Override
	public void onKsResume() {
		KSActivity.getInstance().setCurrentActivty(this);
		HttpHandler.setiKSHttpResult(this);		
	}
	@Override
	public void onResume() {
		super.onResume();
		onKsResume();
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		onKsResume();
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!cancelAffirm) {
			return super.onKeyDown(keyCode, event);
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {		
				// The first press stores the time, shows a toast and consumes the key. A second
				// press within 3000 ms exits all screens: presses at 10,000 and 12,500 ms exit.
				// Presses at 10,000 and 14,000 ms reset the timer instead, and the recursive call
				// treats the later press as a new first press.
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
		// Returns 0 and ignores the message unless a subclass overrides it.
		return 0;
	}
	@Override
	public void setCancelAffirm(boolean cancelAffirm) {
		this.cancelAffirm = cancelAffirm;
	}
	
}
