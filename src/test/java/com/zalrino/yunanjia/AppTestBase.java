package com.zalrino.yunanjia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.zalrino.yunanjia.activity.Activity_Login;
import com.zalrino.yunanjia.activity.Activity_Main;
import com.zalrino.yunanjia.utils.StringUtils;

import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend replacement, started in-process once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final BackendServer server;

	static {
		try {
			server = BackendServer.start(0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		for (String key : new String[] { "ks.baseUrl", "ks.downloadUrl", "ks.imagesUrl", "ks.appUrl" })
			System.setProperty(key, server.baseUrl());
	}

	/** The app's singletons outlive Robolectric's application; each test starts without them. */
	@Before
	public void resetAppSingletons() throws Exception {
		Field sp = SPUtils.class.getDeclaredField("spUtil");
		sp.setAccessible(true);
		sp.set(null, null);
		KSActivity.ksActivity = null;
		DialogUtil.AlarmDialog = null;
		HttpHandler.setiKSHttpResult(null);
	}

	protected static final String USER = "13800000001";
	protected static final String PASSWORD = "123456";

	/** Starts the activity that the given one started last, once it has started one of that class. */
	protected static <T extends Activity> T started(final Activity from, final Class<T> cls) throws Exception {
		waitFor(() -> {
			Intent next = shadowOf(from).peekNextStartedActivity();
			return next != null && cls.getName().equals(next.getComponent().getClassName());
		});
		return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** Logs in through the login screen and opens the main screen it starts. */
	protected static Activity_Main login(String user, String password) throws Exception {
		Activity_Login login = Robolectric.setupActivity(Activity_Login.class);
		((EditText) login.findViewById(R.id.txt_username)).setText(user);
		((EditText) login.findViewById(R.id.txt_password)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		return started(login, Activity_Main.class);
	}

	/** The calls the server received from index before on, copied under the list's lock. */
	protected static List<String> callsSince(int before) {
		synchronized (server.calls) {
			return new ArrayList<String>(server.calls.subList(before, server.calls.size()));
		}
	}

	/** Records every HTTP result the app's handler hands on, from now on. */
	protected static List<Message> recordAnswers() {
		final List<Message> answers = new ArrayList<Message>();
		HttpHandler.setiKSHttpResult(msg -> {
			answers.add(Message.obtain(msg));
			return msg.what;
		});
		return answers;
	}

	protected static void waitForToast(final int text) throws Exception {
		waitFor(() -> ShadowToast.showedToast(StringUtils.GetResStr(text)));
	}

	/** Runs the main looper, and lets the app's worker threads answer, until the condition holds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(20);
		}
		fail("condition not reached");
	}
}
