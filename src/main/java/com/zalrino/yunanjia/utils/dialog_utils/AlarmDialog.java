/*
 * Shows an alarm popup with the alarm's type, address and distance. Its action button carries a
 * ten-second countdown that closes the popup when it reaches zero. ShowDialog inflates the view,
 * fills it through UpdateUi and starts the countdown. Later alarms call only UpdateUi, which
 * refreshes the text, resets the count and reopens a closed popup. The view, dialog, counter and
 * cancel flag are static and are shared by the handler and Dismiss.
 */
package com.zalrino.yunanjia.utils.dialog_utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSActivity;
import com.zalrino.yunanjia.KSApplication;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.activity.Activity_AlarmAction;
import com.zalrino.yunanjia.gdmap.GDUtils;
import com.zalrino.yunanjia.kshttp.push_bean.PushAlarmBean;
import com.zalrino.yunanjia.utils.StringUtils;

public class AlarmDialog extends SupportDialog implements View.OnClickListener
{
	private PushAlarmBean bean;
	private static View view;
	/**
	 * Set by Dismiss. It stops the countdown from reposting itself and makes UpdateUi reopen the
	 * dialog.
	 */
	private static boolean cancel;
	/**
	 * Each tick lowers it before the handler reads it, so after a reset to 10 the button shows 9'
	 * once the first tick runs.
	 */
	private static int count = 10;
	private static AlertDialog dia;
	static Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(count == 0)
			{
				Dismiss();
			}else
			{
				((Button)view.findViewById(R.id.btn_action)).setText(StringUtils.GetResStr(R.string.view_alarm_action)+ count + "'");
			}
			super.handleMessage(msg);
		};
	};
	public void UpdateUi(PushAlarmBean mbean)
	{
		// An open dialog only replays its attention animation; a closed one is reopened at the end
		// of this method instead.
		if(!cancel)
		{
			Animation a = AnimationUtils.loadAnimation(KSActivity.getInstance().getCurrentActivty(), R.anim.anim_alarm_dialog);	
			view.findViewById(R.id.ll_alarm_layout).startAnimation(a);
		}
		count = 10;
		bean = mbean;
		float dis = GDUtils.GetDistance(mbean.getLongitude(), mbean.getLatitude(), 2);
		// Keeps two decimals: 3.14159 gives round(314.159) = 314, then 3.14.
		dis = Math.round(dis * 100) / 100f;
		((TextView)view.findViewById(R.id.txt_dialog_title)).setText(StringUtils.GetResStr(R.string.dialog_title_alarmCome));
		((TextView)view.findViewById(R.id.txt_distance)).setText(dis+"");
		((TextView)view.findViewById(R.id.txt_alarm_type)).setText(mbean.getAlarm_Desc());
		((TextView)view.findViewById(R.id.txt_address)).setText(mbean.getAddress());
		((Button)view.findViewById(R.id.btn_action)).setText(StringUtils.GetResStr(R.string.view_alarm_action)+ count + "'");
		view.findViewById(R.id.btn_action).setOnClickListener(this);
		view.findViewById(R.id.fl_close).setOnClickListener(this);
		
		if(cancel){
			cancel = false;
			dia.show();
			new Thread(new mRunnable()).start();
		}
	}
	public AlertDialog ShowDialog(Context context,PushAlarmBean mbean)
	{	
		// Cleared before UpdateUi so that it animates instead of calling show on a dialog that is
		// not built yet.
		cancel = false;
		view = LayoutInflater.from(context).inflate(R.layout.dialog_alarm, null);
		UpdateUi(mbean);
		dia = new AlertDialog.Builder(context,R.style.ksStyle_Dialog).create();
		dia.setCancelable(KSApplication.getInstance().isDialogCancelAble());
		dia.show();
		// The view is set after show, since AlertDialog installs its own layout when first shown
		// and would replace a view set earlier.
		dia.setContentView(view);
		new Thread(new mRunnable()).start();
		return dia;
	}
	/**
	 * True once the activity the dialog was shown on is finishing, so it cannot be shown again.
	 */
	public boolean isOwnerFinishing()
	{
		return ((Activity) view.getContext()).isFinishing();
	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.fl_close:
			Dismiss();
			break;
		case R.id.btn_action:
			Dismiss();
			Intent mIntent = new Intent(KSActivity.getInstance().getCurrentActivty(), Activity_AlarmAction.class);
			mIntent.putExtra(Config.DATA, bean);
			KSActivity.getInstance().getCurrentActivty().startActivity(mIntent);
			break;
		default:
			break;
		}
		
	}
	/**
	 * Static so the handler can call it. Setting cancel stops the timer from rescheduling itself,
	 * and its pending tick is removed.
	 */
	public static void Dismiss()
	{
		cancel = true;
		handler.removeCallbacksAndMessages(null);
		if(dia != null)
			dia.dismiss();
	}
	/**
	 * Lowers count, lets the handler refresh or dismiss, and reposts itself every 1000 ms until
	 * cancel is set. Only its first run happens on the new thread.
	 */
	private class mRunnable implements Runnable{
		
			@Override
			public void run() {
				count--;
				handler.sendEmptyMessage(0);
				Log.i("AlarmDialog",Thread.currentThread().getId()+"");
				if(!cancel)
					handler.postDelayed(this, 1000);
			}
		
		
	}
	
}
