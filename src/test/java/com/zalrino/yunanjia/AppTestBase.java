package com.zalrino.yunanjia;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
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
