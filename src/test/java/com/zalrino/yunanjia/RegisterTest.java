/*
 * Exercises the SMS-code flows against the test server. Activity_MobileVerify takes
 * "intent_is_forgetpass_register" (0 for registering, 1 for a forgotten password) and requests a
 * code, which the tests read back from the server's sms records. Next opens Activity_Password with
 * the phone filled in. Confirming there sends the new password and shows a success toast, after
 * which the password screen finishes; feeding its RESULT_OK back must finish the verify screen
 * too. Other tests walk each local check to its error toast and show that a wrong code is refused
 * only by the server.
 */
package com.zalrino.yunanjia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalrino.yunanjia.activity.Activity_MobileVerify;
import com.zalrino.yunanjia.activity.Activity_Password;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterTest extends AppTestBase {

	private static Activity_MobileVerify verify(int intentCode) {
		// 0 takes the register path, which also needs the agreement box (see setPassword); 1 takes
		// the forgotten-password path.
		Intent intent = new Intent().putExtra("intent_is_forgetpass_register", intentCode);
		return Robolectric.buildActivity(Activity_MobileVerify.class, intent).setup().get();
	}

	private static void text(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void requestCode(Activity_MobileVerify verify, String phone) throws Exception {
		text(verify, R.id.et_mobile_numbre, phone);
		verify.findViewById(R.id.btn_get_verify).performClick();
		// The success toast means the server took the request, so a code for this phone now exists
		// in server.sms.
		waitForToast(R.string.info_notify_send_success);
	}

	private static String code(String phone) {
		// The server keeps the last SMS request per phone; its SMSCode is what the user would have
		// received.
		return server.sms.get(phone).get("SMSCode").getAsString();
	}

	/** Enters the code the phone got, then on the password screen the new password, twice. */
	private static void setPassword(int intentCode, String phone, String password, int success) throws Exception {
		Activity_MobileVerify verify = verify(intentCode);
		requestCode(verify, phone);
		text(verify, R.id.et_input_verify, code(phone));
		// Only registering needs the agreement box; codeScreenChecksPhoneCodeAndAgreement shows
		// that next is refused without it.
		if (intentCode == 0)
			((CheckBox) verify.findViewById(R.id.cb_read_and_agreed)).setChecked(true);
		verify.findViewById(R.id.btn_next).performClick();
		// Kept before started() so receiveResult can later match the result to this request.
		Intent next = shadowOf(verify).peekNextStartedActivity();
		Activity_Password screen = started(verify, Activity_Password.class);
		// The phone entered on the code screen is carried into the password screen.
		assertTrue(((EditText) screen.findViewById(R.id.et_phont_number)).getText().toString().equals(phone));
		text(screen, R.id.et_login_password, password);
		text(screen, R.id.et_confirm_password, password);
		screen.findViewById(R.id.btn_confirm).performClick();
		waitForToast(success);
		assertTrue(screen.isFinishing());
		// Delivers the password screen's RESULT_OK back to the verify screen, which must then
		// close, so the user lands back where they started.
		shadowOf(verify).receiveResult(next, Activity.RESULT_OK, null);
		assertTrue(verify.isFinishing());
	}

	@Test
	public void registerBySmsCodeThenLogIn() throws Exception {
		setPassword(0, "13700000001", "secret1", R.string.info_notify_register_success);
		// Logging in with the new credentials proves the server stored them.
		login("13700000001", "secret1");
	}

	@Test
	public void forgotPasswordBySmsCodeThenLogInWithTheNewOne() throws Exception {
		setPassword(1, "13800000002", "newpass2", R.string.info_notify_modify_success);
		login("13800000002", "newpass2");
	}

	@Test
	public void codeScreenChecksPhoneCodeAndAgreement() throws Exception {
		Activity_MobileVerify verify = verify(0);
		// Five digits fail the mobile check before any request is sent.
		text(verify, R.id.et_mobile_numbre, "12345");
		verify.findViewById(R.id.btn_get_verify).performClick();
		waitForToast(R.string.error_nomobilenumbreerror);
		text(verify, R.id.et_mobile_numbre, "13700000002");
		text(verify, R.id.et_input_verify, "000000");
		// Pressing next before any code was requested for this number gives error_dataexception.
		verify.findViewById(R.id.btn_next).performClick();
		waitForToast(R.string.error_dataexception);
		requestCode(verify, "13700000002");
		// With a code requested, an empty field gives error_noverify.
		text(verify, R.id.et_input_verify, "");
		verify.findViewById(R.id.btn_next).performClick();
		waitForToast(R.string.error_noverify);
		text(verify, R.id.et_input_verify, code("13700000002"));
		// Right code but the agreement box unchecked on the register path gives
		// error_read_and_agreed, and nothing is started.
		verify.findViewById(R.id.btn_next).performClick();
		waitForToast(R.string.error_read_and_agreed);
		assertTrue(shadowOf(verify).peekNextStartedActivity() == null);
	}

	@Test
	public void theServerRefusesAWrongCodeWithTheNewPassword() throws Exception {
		Activity_MobileVerify verify = verify(1);
		requestCode(verify, "13800000002");
		// Picks a code that surely differs from the real one: "000000", or "000001" when the real
		// code happens to be "000000".
		text(verify, R.id.et_input_verify, code("13800000002").equals("000000") ? "000001" : "000000");
		verify.findViewById(R.id.btn_next).performClick();
		// The code screen does not check the code itself; it moves on, and the refusal only comes
		// from the server when the password is confirmed.
		Activity_Password screen = started(verify, Activity_Password.class);
		text(screen, R.id.et_login_password, "newpass3");
		text(screen, R.id.et_confirm_password, "newpass3");
		screen.findViewById(R.id.btn_confirm).performClick();
		waitForToast(R.string.error_noverifyerror);
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void passwordScreenChecksLengthAndMatch() throws Exception {
		// Opened with no extras, so only the password screen's local checks run.
		Activity_Password screen = Robolectric.setupActivity(Activity_Password.class);
		// Five characters give error_password_simple; six pass that check below, so the minimum
		// length is six.
		text(screen, R.id.et_login_password, "12345");
		text(screen, R.id.et_confirm_password, "12345");
		screen.findViewById(R.id.btn_confirm).performClick();
		waitForToast(R.string.error_password_simple);
		text(screen, R.id.et_confirm_password, "123456");
		// Both are six characters, so the length check passes and only the mismatch is reported.
		text(screen, R.id.et_login_password, "654321");
		screen.findViewById(R.id.btn_confirm).performClick();
		waitForToast(R.string.error_passwords_are_not_consistent);
		assertTrue(!screen.isFinishing());
	}
}
