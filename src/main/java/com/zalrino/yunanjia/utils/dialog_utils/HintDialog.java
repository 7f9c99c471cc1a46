/*
 * Message dialog with a title, text, a confirm button and an optional cancel button, which reports
 * the choice to an IKSOnClickListener. The constructor only stores its arguments. The view is
 * built in onCreate when the dialog is first shown.
 */
package com.zalrino.yunanjia.utils.dialog_utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.interfac.IKSOnClickListener;

/**
 * 提示消息框
 *
 */
public class HintDialog extends Dialog  implements View.OnClickListener {
	private IKSOnClickListener onClickListener;
	private Context context;
	private View view;
	private boolean isShowCancel;
	private String title;
	private String text;

	public HintDialog(Context context, String title, String text,
			boolean isShowCancel, IKSOnClickListener onClickListener) {
		super(context, R.style.hint_dialog);
		// Requested here because window features must be set before any content is added in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		this.onClickListener = onClickListener;
		this.title = title;
		this.text = text;
		this.isShowCancel = isShowCancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		view = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
		initView();
		// Back presses and outside taps are ignored, so the dialog closes only through a button.
		setCancelable(false);
		setContentView(view);
	}

	private void initView() {
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_context = (TextView) view
				.findViewById(R.id.tv_hint_dialog_content);
		tv_title.setText(title);
		tv_context.setText(text);
		Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);
		// Without isShowCancel, the cancel button and its divider keep their layout visibility and
		// get no listener.
		if (isShowCancel) {
			Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
			view.findViewById(R.id.vertical).setVisibility(View.VISIBLE);
			btn_cancel.setVisibility(View.VISIBLE);
			btn_cancel.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before either callback runs. onClickListener must not be null when a
		// button is pressed.
		dismiss();
		switch (v.getId()) {
		case R.id.btn_confirm:			
			onClickListener.onConfirm();
			break;

		case R.id.btn_cancel:
			onClickListener.onCancel();
			break;

		default:
			break;
		}
	}

}
