package com.zalrino.yunanjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start, not a test (the test run leaves it out): runs the app in its host, Robolectric, as
 * Android starts it, against the backend replacement on this machine; launches the manifest's
 * launcher activity, lets the welcome delay pass and prints the screen that comes up.
 *
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends AppTestBase {

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws Exception {
		Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void print(View view, StringBuilder out) {
		if (!view.isShown())
			return;
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			out.append("  ").append(tv.getText().length() > 0 ? tv.getText() : "[" + tv.getHint() + "]").append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), out);
		}
	}

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		System.out.println("Backend replacement at " + server.baseUrl());
		Activity launcher = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		final Activity screen = open(shadowOf(launcher).getNextStartedActivity());
		waitFor(() -> server.calls.contains("GetAndroidVersion"));
		StringBuilder out = new StringBuilder(screen.getClass().getSimpleName() + ":\n");
		print(screen.getWindow().getDecorView(), out);
		System.out.print(out);
	}
}
