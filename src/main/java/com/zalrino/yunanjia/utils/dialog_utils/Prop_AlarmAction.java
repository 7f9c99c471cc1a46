/*
 * Popup for alarm actions, inflated from dialog_alarm_action. Show builds the content, wires the
 * close button to dismiss, and sets full width, wrap-content height, focus and outside touch.
 */
package com.zalrino.yunanjia.utils.dialog_utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.zalrino.yunanjia.KSActivity;
import com.zalrino.yunanjia.R;

/**
 * 警情操作弹出窗：关闭按钮或窗外点击关闭
 */
public class Prop_AlarmAction extends PopupWindow {
	/**
	 * Captured when the popup object is created, so the layout is inflated by whichever activity
	 * was current at that moment.
	 */
	private Activity activity = KSActivity.getInstance().getCurrentActivty();

	@SuppressWarnings("deprecation")
	public void Show() {
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_alarm_action, null);
		view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// A non-null background together with outside touch lets a tap outside the window dismiss
		// it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
	}
}
