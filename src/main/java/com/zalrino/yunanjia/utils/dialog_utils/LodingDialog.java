/*
 * Builds and shows a loading popup with the given message, styled like the other dialogs and
 * cancelable according to the app-wide flag, and returns it so the caller can dismiss it.
 */
package com.zalrino.yunanjia.utils.dialog_utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrino.yunanjia.KSApplication;
import com.zalrino.yunanjia.R;

public class LodingDialog extends SupportDialog{
	public AlertDialog ShowDialog(Context context,String DiaTxt)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		((TextView)view.findViewById(R.id.txt_dialog_title)).setText(DiaTxt);
		AlertDialog dia = new AlertDialog.Builder(context,R.style.ksStyle_Dialog).create();
		dia.setCancelable(KSApplication.getInstance().isDialogCancelAble());
		dia.show();
		dia.setContentView(view);
		return dia;
	}
}
