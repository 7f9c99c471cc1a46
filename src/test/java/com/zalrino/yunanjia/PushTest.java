/*
 * Drives push handling end to end through the app's own receiver. push() builds the broadcast the
 * push service sends (action 10001 with payload bytes and task and message ids) and drains the
 * main looper, so whatever the receiver shows or posts exists before the next assertion. An alarm
 * push with the main screen up must raise a dialog that later pushes rewrite in place. Off the
 * main screen it becomes a notification that opens the alarm screen. A message push becomes a
 * notification that opens the message detail, after which the test server's push log must reach
 * state 1.
 */
package com.zalrino.yunanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.zalrino.yunanjia.activity.Activity_AlarmAction;
import com.zalrino.yunanjia.activity.Activity_Login;
import com.zalrino.yunanjia.activity.Activity_Main;
import com.zalrino.yunanjia.activity.Activity_MsgDetai;
import com.zalrino.yunanjia.kshttp.push_bean.PushAlarmBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PushTest extends AppTestBase {

	/**
	 * The tests send Type 0 for alarms and Type 1 for messages. %s is the address, the only field
	 * varied, so each push can be told apart in the dialog and in the started screen.
	 */
	private static final String ALARM = "{\"Type\":0,\"Send\":\"system\",\"Data\":{\"AlarmSid\":\"A-001\","
			+ "\"Device_SerialNo\":\"DEV-001\",\"Alarm_Desc\":\"门磁报警\",\"Address\":\"%s\","
			+ "\"Latitude\":30.2741,\"Longitude\":120.1551}}";

	/** Delivers a push the way the push service does. */
	private static void push(String payload) {
		Context app = RuntimeEnvironment.getApplication();
		// setPackage limits the broadcast to this app's receiver, the same way
		// PushManager.initialize addresses its client-id broadcast.
		Intent intent = new Intent(PushManager.ACTION).setPackage(app.getPackageName());
		intent.putExtra("action", 10001);
		// getBytes() encodes with the platform default charset, so the Chinese text arrives as
		// that charset's bytes.
		intent.putExtra("payload", payload.getBytes());
		intent.putExtra("taskid", "task");
		intent.putExtra("messageid", "message");
		app.sendBroadcast(intent);
		// Under Robolectric the broadcast is only queued on the main looper; idling runs the
		// receiver and anything it posts before push returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent latestNotificationIntent() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(nm).getAllNotifications();
		// Takes the newest notification and reads back the Intent its PendingIntent was built
		// from, so the target and extras can be checked without firing it; with no notification
		// posted, all.get(-1) throws and the test fails.
		return shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void alarmPushOnTheMainScreenShowsTheDialogWhoseActionOpensTheAlarm() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		push(String.format(ALARM, "第一处"));
		// getLatestDialog is the last dialog shown in this test, here the one the alarm push
		// raised.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("第一处", text(dialog, R.id.txt_address));
		push(String.format(ALARM, "第二处"));
		// Still the same dialog object: a second push while it is showing rewrites its address
		// instead of opening another dialog.
		assertEquals("第二处", text(dialog, R.id.txt_address));

		// The action button must both dismiss the dialog and start Activity_AlarmAction carrying
		// the latest alarm ("第二处"), not the first one.
		dialog.findViewById(R.id.btn_action).performClick();
		assertTrue(!dialog.isShowing());
		Activity_AlarmAction alarm = started(main, Activity_AlarmAction.class);
		assertEquals("第二处", ((TextView) alarm.findViewById(R.id.txt_address)).getText().toString());

		// With the first main screen finished and a new one logged in, the next push must produce
		// a new dialog (again != dialog), not reuse the one from the finished activity.
		main.finish();
		login(USER, PASSWORD);
		push(String.format(ALARM, "第五处"));
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != dialog && again.isShowing());
		assertEquals("第五处", text(again, R.id.txt_address));
	}

	@Test
	public void mainScreenStartedAgainWithAnAlarmForTheTabInFrontShowsTheDialog() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		PushAlarmBean alarm = new PushAlarmBean();
		alarm.setAddress("第三处");
		// Calls onNewIntent directly, as happens when a running main screen is started again; the
		// extras name the current tab and carry the alarm as a serializable bean.
		main.onNewIntent(new Intent(main, Activity_Main.class)
				.putExtra(Config.FRAGMENT_CURRENT_NAME, Config.FRAGMENT_CURRENT_INDEX)
				.putExtra(Config.ALARM_DATA_NAME, alarm));
		assertEquals("第三处", text(ShadowDialog.getLatestDialog(), R.id.txt_address));
	}

	@Test
	public void alarmPushOffTheMainScreenBecomesANotificationThatOpensTheAlarm() throws Exception {
		// Only the login screen is up, so no main screen can show a dialog and the alarm has to go
		// out as a notification.
		Robolectric.setupActivity(Activity_Login.class);
		push(String.format(ALARM, "第四处"));
		Intent open = latestNotificationIntent();
		assertEquals(Activity_AlarmAction.class.getName(), open.getComponent().getClassName());
		// The alarm reaches Activity_AlarmAction as a serialized PushAlarmBean under "Data".
		assertEquals("第四处", ((PushAlarmBean) open.getSerializableExtra("Data")).getAddress());
	}

	@Test
	public void messagePushNotificationOpensTheMessageWhichIsMarkedRead() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		push("{\"Type\":1,\"Send\":\"指挥中心\",\"Data\":{\"Sid\":\"P-001\",\"Content\":\"本周六全员值班\","
				+ "\"CreateTime\":\"2026-12-01 09:00:00\"}}");
		// Passes whether no dialog was ever shown or the latest one is closed: a message must not
		// raise the alarm dialog.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		Intent open = latestNotificationIntent();
		assertEquals(Activity_MsgDetai.class.getName(), open.getComponent().getClassName());
		// Starts the detail screen from the notification's own intent, as tapping it would.
		Activity_MsgDetai message = Robolectric.buildActivity(Activity_MsgDetai.class, open).setup().get();
		assertEquals("本周六全员值班", ((TextView) message.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("2026-12-01 09:00:00", ((TextView) message.findViewById(R.id.tv_time)).getText().toString());
		// The read mark reaches the server asynchronously, so the test polls the first push log's
		// P_State until it is 1 instead of checking once.
		waitFor(() -> server.state.getAsJsonArray("pushLogs").get(0).getAsJsonObject().get("P_State").getAsInt() == 1);
		assertTrue(main != null);
	}
}
