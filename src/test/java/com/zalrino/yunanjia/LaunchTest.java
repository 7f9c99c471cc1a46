/*
 * Starts the welcome screen and checks that it stores a 32-character client id and sends
 * UpdateCid. It then checks that after three seconds of main-looper time the screen starts the
 * login screen.
 */
package com.zalrino.yunanjia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalrino.yunanjia.activity.Activity_Login;
import com.zalrino.yunanjia.activity.Activity_Wellcom;
import com.zalrino.yunanjia.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTestBase {
	@Test
	public void launchStoresAndSendsClientIdThenOpensLogin() throws Exception {
		// The server and its call log last across tests, so only calls made after this index are
		// searched.
		final int before = server.calls.size();
		Activity_Wellcom wellcom = Robolectric.buildActivity(Activity_Wellcom.class).setup().get();
		waitFor(() -> callsSince(before).contains("UpdateCid"));
		assertEquals(32, SPUtils.getInstance().GetPreStringValue(SPUtils.SP_GTCID).length());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(wellcom).getNextStartedActivity();
		assertEquals(Activity_Login.class.getName(), next.getComponent().getClassName());
	}
}
