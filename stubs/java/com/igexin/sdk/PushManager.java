package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push service's SDK, which no registry here serves and whose server can't be
 * had. initialize gives this install a client id, made once and kept, and hands it to the app's
 * receiver the way the service does: a broadcast of ACTION with "action" 10002 and "clientid".
 * A push is delivered the same way, with "action" 10001, "payload" bytes, "taskid" and
 * "messageid".
 */
public class PushManager {
	public static final String ACTION = "com.igexin.sdk.action.PUSH";
	private static PushManager instance;

	public static synchronized PushManager getInstance() {
		if (instance == null)
			instance = new PushManager();
		return instance;
	}

	public void initialize(Context context) {
		SharedPreferences sp = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
		String clientId = sp.getString("clientid", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("clientid", clientId).commit();
		}
		Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
		intent.putExtra("action", 10002);
		intent.putExtra("clientid", clientId);
		context.sendBroadcast(intent);
	}

	/**
	 * Feedback goes to the service's server, which is not here: it is accepted when it names
	 * the push it answers.
	 */
	public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
		return taskid != null && messageid != null;
	}
}
