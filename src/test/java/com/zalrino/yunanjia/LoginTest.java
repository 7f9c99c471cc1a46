/*
 * Drives the login screen against the backend. With remember and attendance checked, login stores
 * the access code, the password and both flags, plus the map timer and device distance, then opens
 * the main screen and finishes itself. Without remember, an empty password is stored, and the
 * device serial the backend received equals the one kept in preferences. An empty user name, an
 * empty password and a wrong password each end at a toast, with no screen started.
 */
package com.zalrino.yunanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.zalrino.yunanjia.activity.Activity_Login;
import com.zalrino.yunanjia.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {
	@Test
	public void loginStoresPrefsSendsAttendanceAndOpensMain() throws Exception {
		Activity_Login login = Robolectric.setupActivity(Activity_Login.class);
		((EditText) login.findViewById(R.id.txt_username)).setText(USER);
		((EditText) login.findViewById(R.id.txt_password)).setText(PASSWORD);
		((CheckBox) login.findViewById(R.id.cb_rember)).setChecked(true);
		((CheckBox) login.findViewById(R.id.cb_attendance)).setChecked(true);
		// Taking the call count before the click limits the UpdateUGT search to this login's
		// requests.
		final int before = server.calls.size();
		login.findViewById(R.id.btn_login).performClick();
		started(login, com.zalrino.yunanjia.activity.Activity_Main.class);

		SPUtils sp = SPUtils.getInstance();
		// Both the access code here and the serial checked later are 36 characters long.
		assertEquals(36, sp.GetPreStringValue(SPUtils.SP_ACCESSCODE).length());
		assertTrue(sp.GetPreBooleanValue(SPUtils.SP_REMBER));
		assertEquals(PASSWORD, sp.GetPreStringValue(SPUtils.SP_PASSWORD));
		assertTrue(sp.GetPreBooleanValue(SPUtils.SP_ATTENDANCE));
		assertEquals(30000, sp.GetPreLongValue(SPUtils.SP_MAP_TIMER));
		assertEquals(5000, sp.GetPreIntValue(SPUtils.SP_DEVICE_DISTANCE));
		// UpdateUGT can arrive after the main screen has opened, so the test polls for it instead
		// of checking once.
		waitFor(() -> callsSince(before).contains("UpdateUGT"));
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginWithoutRememberKeepsNoPasswordAndSendsTheStoredSerial() throws Exception {
		login(USER, PASSWORD);
		SPUtils sp = SPUtils.getInstance();
		assertEquals("", sp.GetPreStringValue(SPUtils.SP_PASSWORD));
		// The first backend user is the test account, and its SerialNo holds what the app sent
		// during login.
		String sent = server.state.getAsJsonArray("users").get(0).getAsJsonObject().get("SerialNo").getAsString();
		assertEquals(36, sent.length());
		assertEquals(sp.GetPreStringValue(SPUtils.SP_SERIALNO), sent);
	}

	@Test
	public void loginChecksFieldsAndShowsTheServersRefusal() throws Exception {
		Activity_Login login = Robolectric.setupActivity(Activity_Login.class);
		EditText user = login.findViewById(R.id.txt_username);
		EditText password = login.findViewById(R.id.txt_password);
		login.findViewById(R.id.btn_login).performClick();
		waitForToast(R.string.error_nousername);
		user.setText(USER);
		login.findViewById(R.id.btn_login).performClick();
		waitForToast(R.string.error_nopassword);
		password.setText("wrong1");
		login.findViewById(R.id.btn_login).performClick();
		// The wrong password reaches the server, whose refusal text must become the latest toast.
		// The screen stays open with no activity queued.
		waitFor(() -> "用户名或密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertEquals(null, shadowOf(login).peekNextStartedActivity());
	}
}
