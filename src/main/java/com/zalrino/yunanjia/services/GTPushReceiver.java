/*
 * Handles broadcasts from the push SDK (PushManager) and branches on the integer action extra. A
 * message payload is acknowledged, logged and turned into either an alarm dialog or a status-bar
 * notification. A new client id is saved and sent to the server. Payload text goes from onReceive
 * to DoMessage, which picks DoAlarm or DoNotify by a text match; both end in showNotify unless the
 * alarm dialog is shown. mContext is set at the start of every onReceive and read by these later
 * steps, so they must run inside that call.
 */
package com.zalrino.yunanjia.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.zalrino.yunanjia.Config;
import com.zalrino.yunanjia.KSActivity;
import com.zalrino.yunanjia.KSApplication;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.activity.Activity_AlarmAction;
import com.zalrino.yunanjia.activity.Activity_Main;
import com.zalrino.yunanjia.activity.Activity_MsgDetai;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.push_bean.PushAlarmBean;
import com.zalrino.yunanjia.kshttp.push_bean.PushMessageBean;
import com.zalrino.yunanjia.kshttp.push_bean.SupportPushBean;
import com.zalrino.yunanjia.utils.JsonUtils;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

import java.lang.reflect.Type;
import java.util.UUID;

/**
 * 功能：个推接收器
 */
public class GTPushReceiver extends BroadcastReceiver {
	/**
	 * Every received payload is appended here followed by a newline; being static, it is shared by
	 * all receiver instances.
	 */
	public static StringBuilder payloadData = new StringBuilder();
	private PendingIntent mResultIntent;
	private Context mContext;
	/**
	 * Static, so notification ids keep rising across broadcasts and receiver instances.
	 */
	static int id = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Kept in a field so DoAlarm, DoNotify and showNotify can reach it without it being passed
		// down.
		mContext = context;
		Bundle bundle = intent.getExtras();
		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {

		// 消息 Action
		case 10001:

			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");
			// The feedback is sent before the payload is checked, so it goes out even when the
			// payload is null or later fails to parse.
			PushManager.getInstance().sendFeedbackMessage(mContext, taskid, messageid, 90001);
			if (payload != null) {
				String data = new String(payload);
				Log.d("GetuiSdkDemo", "receiver payload : " + data);
				payloadData.append(data);
				payloadData.append("\n");
				// Any parse or display failure inside DoMessage is caught here, so a bad payload
				// only prints a stack trace and the broadcast still completes.
				try {
					DoMessage(data);
				} catch (Exception e) {
					e.printStackTrace();

				}
			}
			break;
		// clientid Action
		case 10002:
			// The id is both cached in preferences under SP_GTCID and sent to the server through
			// KSHttpAction.
			String cid = bundle.getString("clientid");
			SPUtils.getInstance().SetPreStringValue(SPUtils.SP_GTCID, cid);
			KSHttpAction.UpdateCid(cid);
			Log.e("GT CID", cid);
			break;
		default:
			break;
		}
	}

	/**
	 * 执行消息
	 * 
	 * @param data
	 * @throws Exception
	 */
	private void DoMessage(String data) throws Exception {

		// The choice is a plain text match: a payload containing "Type":0 with no space after the
		// colon takes the alarm path, and anything else, including "Type": 0 with a space, is
		// parsed as a message.
		if (data.contains("\"Type\":0")) {
			DoAlarm(data);
		} else {
			SupportPushBean<PushMessageBean> alam;
			// JsonUtils.type describes SupportPushBean<PushMessageBean>, so Gson fills the generic
			// data field with the right class.
			Type type = JsonUtils.type(SupportPushBean.class, PushMessageBean.class);
			alam = JsonUtils.ParaseStrToObject(data, type);
			DoNotify(alam);
		}
	}

	/**
	 * 执行报警信息数据
	 * 
	 * @param data
	 * @throws Exception
	 */
	private void DoAlarm(String data) throws Exception {
		SupportPushBean<PushAlarmBean> alam;
		Type type = JsonUtils.type(SupportPushBean.class, PushAlarmBean.class);
		alam = JsonUtils.ParaseStrToObject(data, type);
		// 报警数据
		PushAlarmBean pb = alam.getData();

		// With no current activity, or any activity other than Activity_Main on top, the alarm
		// becomes a notification that opens Activity_AlarmAction with the bean; only with
		// Activity_Main current is the dialog shown directly.
		if (KSActivity.getInstance().getCurrentActivty() == null
				|| KSActivity.getInstance().getCurrentActivty().getClass() != Activity_Main.class) {
			Intent intent = new Intent(KSApplication.getInstance(), Activity_AlarmAction.class);
			intent.putExtra(Config.DATA, pb);
			// Arguments follow showNotify's order: ticker, content info, a title built from the
			// alarm description and device serial, and the address as the body text.
			showNotify(StringUtils.GetResStr(R.string.info_notify_alarm_title),// 标题
					StringUtils.GetResStr(R.string.info_notify_click),// FLAG
					alam.getData().getAlarm_Desc() + StringUtils.GetResStr(R.string.info_notify_come)
							+ alam.getData().getDevice_SerialNo(),// 内容
					alam.getData().getAddress(), intent, mContext);// 地址
			return;
		}
		DialogUtil.setCancelAble(false);
		DialogUtil.showAlarmDialog(pb);

	}

	/**
	 * 状态栏显示消息
	 * 
	 * @param Ticker
	 *            提示文字
	 * @param ContentInfo
	 *            附加信息
	 * @param ContentTitle
	 *            标题
	 * @param ContentText
	 *            显示内容
	 * @param intent
	 *            点击后要跳转的页面
	 * @param context
	 *            上下文
	 */
	private void showNotify(String Ticker, String ContentInfo, String ContentTitle, String ContentText, Intent intent,
			Context context) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
		// overwrite the extras of an earlier notification's intent for the same activity.
		mResultIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ks_logo);
		Notification mNotification = new NotificationCompat.Builder(context).setLargeIcon(largeIcon).setSmallIcon(
				R.drawable.ks_logo).setContentInfo(ContentInfo).setTicker(Ticker).setContentTitle(ContentTitle)
				.setContentText(ContentText).setContentIntent(mResultIntent).setSound(
						RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION))
				.setAutoCancel(true).build();
		// Incrementing before notify gives the first notification id 1 and each later one a new
		// id, so notifications stack instead of replacing each other.
		id++;
		mNotificationManager.notify(id, mNotification);
	}

	/**
	 * 通知栏消息
	 * 
	 * @param obj
	 * @throws Exception
	 */
	private <T> void DoNotify(SupportPushBean<T> obj) throws Exception {
		try {
			T t = obj.getData();
			// The data object is serialized back to JSON and shown as the notification body text.
			String data = JsonUtils.getJsonStrByObject(t);
			Intent intent = new Intent(mContext, Activity_MsgDetai.class);
			// The cast throws if T is not PushMessageBean; that exception, like any other here, is
			// caught below and only printed.
			intent.putExtra(Config.DATA, (PushMessageBean) t);
			showNotify(StringUtils.GetResStr(R.string.info_notify_message_title),// 标题
					StringUtils.GetResStr(R.string.info_notify_click),// FLAG
					StringUtils.GetResStr(R.string.info_notify_come) + obj.getSend(), data, intent, mContext);// 消息内容
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
}
