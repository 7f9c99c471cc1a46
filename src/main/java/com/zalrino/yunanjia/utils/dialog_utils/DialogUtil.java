/*
 * Static entry points that open the app's dialogs on the activity that KSActivity reports as
 * current. The loading dialog is kept in a field so HiddenDialog can close it, and that reaches
 * only the most recently shown one. The alarm dialog is kept so that repeat alarms update it
 * instead of stacking new ones.
 */
package com.zalrino.yunanjia.utils.dialog_utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zalrino.yunanjia.KSActivity;
import com.zalrino.yunanjia.KSApplication;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.interfac.IKSOnClickListener;
import com.zalrino.yunanjia.kshttp.push_bean.PushAlarmBean;

public class DialogUtil {
	private static AlertDialog dialog;
	public static void setCancelAble(boolean isCancel)
	{
		KSApplication.getInstance().setDialogCancelAble(isCancel);
	}
	public static void showLoadingDialog(String text)
	{
		LodingDialog ld = new LodingDialog();
		dialog = ld.ShowDialog(KSActivity.getInstance().getCurrentActivty(), text);
	}
	
	public static void HiddenDialog()
	{
		if(dialog != null)
		dialog.dismiss();
	}
	/**
	 * One alarm dialog for the whole app. Once created it is reused, and later alarms only refresh
	 * its content, until the screen it was shown on is finished.
	 */
	public static AlarmDialog AlarmDialog;
	public static void showAlarmDialog(PushAlarmBean mPABean)
	{
		// The null check runs first, so isOwnerFinishing is only asked of a dialog that already
		// exists.
		if(AlarmDialog == null || AlarmDialog.isOwnerFinishing())
		{
			AlarmDialog = new AlarmDialog();
			AlarmDialog.ShowDialog(KSActivity.getInstance().getCurrentActivty(), mPABean);
		}else
		{
			AlarmDialog.UpdateUi(mPABean);
		}
		
	}
	public static void showAlarmActionPropWindow()
	{
		Prop_AlarmAction pa = new Prop_AlarmAction();
		pa.Show();
		// Anchored at the bottom centre of the current screen's main_layout view with no offset,
		// so that view must exist.
		pa.showAtLocation((View) KSActivity.getInstance().getCurrentActivty().findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	public static void showHintDialog(String title,String strContent, boolean isShowCancel,IKSOnClickListener listener) {
		HintDialog dialog = new HintDialog(KSActivity.getInstance().getCurrentActivty(),title, strContent, isShowCancel, listener);
		dialog.show();
		WindowManager wm = KSActivity.getInstance().getCurrentActivty().getWindowManager();
		Display d = wm.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Three quarters of the display width: on a 1080 px display, 1080*3/4 = 810.
		lp.width = d.getWidth()*3/4;// 设置宽度
		dialog.getWindow().setAttributes(lp);
	}

	public static void showImageDialog(Context context, String[] url, int position) {
		ImageDialog dialog = new ImageDialog(context, url, position);
		dialog.show();
	}
}
