/*
 * Covers the "my", "see" and setup screens against the backend. The attendance button must toggle
 * the first backend user's State between 1 and 0, change its label and toast each time, and end at
 * a dialog that opens the authentication screen. Rows must open their screens, logging out must
 * clear the access code and make the old code fail at the server, and the notices list must show
 * the push log newest first. Further checks cover plain screens' titles and left buttons, and the
 * version update path on mobile data. server.state is shared by all tests, so the update test
 * restores the version it changes.
 */
package com.zalrino.yunanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrino.yunanjia.activity.*;
import com.zalrino.yunanjia.kshttp.HttpHandler;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetPushLogByDateBean;
import com.zalrino.yunanjia.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MyTest extends AppTestBase {

	private static Activity_Main myTab() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		main.findViewById(R.id.radio_tab_my).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * The first backend user is the account that USER logs in as.
	 */
	private static JsonObject user1() {
		return server.state.getAsJsonArray("users").get(0).getAsJsonObject();
	}

	/** The button's label, the latest toast and the backend's State after an attendance answer. */
	private static boolean attendanceShows(Button attendance, int label, int toast, int state) {
		return attendance.getContext().getString(label).equals(attendance.getText().toString())
				&& attendance.getContext().getString(toast).equals(ShadowToast.getTextOfLatestToast())
				&& user1().get("State").getAsInt() == state;
	}

	@Test
	public void attendanceButtonSendsTheStateItNamesAndShowsTheNewOne() throws Exception {
		final Activity_Main main = myTab();
		// Opening the tab sets the backend State to 1 without showing the already-attendance
		// toast. Each later click sends the opposite state, shown by the label and toast that
		// follow.
		waitFor(() -> user1().has("State") && user1().get("State").getAsInt() == 1);
		assertFalse(ShadowToast.showedToast(main.getString(R.string.view_already_attendance)));
		final Button attendance = main.findViewById(R.id.btn_attendance);
		assertEquals(main.getString(R.string.view_attendance), attendance.getText().toString());
		attendance.performClick();
		waitFor(() -> attendanceShows(attendance, R.string.view_close_attendance, R.string.view_already_attendance, 0));
		attendance.performClick();
		waitFor(() -> attendanceShows(attendance, R.string.view_attendance, R.string.view_close_attendance, 1));
		// After the second click a dialog appears, and its confirm button must start
		// Activity_Mcse; started fails if it never does.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		started(main, Activity_Mcse.class);
	}

	/**
	 * rows and opened are parallel arrays. getNextStartedActivity consumes each intent, so every
	 * click is matched against its own started screen.
	 */
	private static void rowsOpen(Activity screen, int[] rows, Class<?>[] opened) {
		for (int i = 0; i < rows.length; i++) {
			screen.findViewById(rows[i]).performClick();
			assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void myRowsOpenTheirScreens() throws Exception {
		Activity_Main main = myTab();
		assertEquals(USER, ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
		int[] rows = { R.id.ll_my, R.id.ll_authentication, R.id.ll_income, R.id.ll_out_order, R.id.ll_setup };
		Class<?>[] screens = { Activity_UserInfo.class, Activity_Mcse.class, Activity_Income.class,
				Activity_OutOrder.class, Activity_Setup.class };
		rowsOpen(main, rows, screens);
	}

	@Test
	public void logOutClosesEveryScreenOpensLoginAndTheOldCodeNoLongerWorks() throws Exception {
		Activity_Main main = myTab();
		String code = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE);
		main.findViewById(R.id.ll_setup).performClick();
		Activity_Setup setup = started(main, Activity_Setup.class);
		setup.findViewById(R.id.btn_quit_login).performClick();
		started(setup, Activity_Login.class);
		// Logging out clears the stored access code and finishes both the main and setup screens.
		assertEquals("", SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE));
		assertTrue(main.isFinishing() && setup.isFinishing());

		final List<Message> answers = recordAnswers();
		// Putting the old code back in preferences makes the next request carry it. The answer
		// must be the service-error message with 1001, never the login-info message.
		SPUtils.getInstance().SetPreStringValue(SPUtils.SP_ACCESSCODE, code);
		KSHttpAction.GetUserLoginInfo();
		waitFor(() -> answers.stream().anyMatch(m -> m.what == HttpHandler.KSHTTP_SERVICE_ERROR_CODE));
		for (Message m : answers) {
			assertTrue(m.what != HttpHandler.KSHTTP_GET_USER_LOGIN_INFO);
			if (m.what == HttpHandler.KSHTTP_SERVICE_ERROR_CODE)
				assertEquals(1001, m.getData().getInt("Data"));
		}
	}

	@Test
	public void noticesListTheUsersPushLogNewestFirst() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		main.findViewById(R.id.radio_tab_see).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.ll_notice).performClick();
		Activity_Notice notice = started(main, Activity_Notice.class);
		final ListView list = notice.findViewById(R.id.lv_notice);
		// The backend holds two push-log entries for this user. P-002 must come first, and row 1's
		// title must be the expected notice title.
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("P-002", ((GetPushLogByDateBean) list.getAdapter().getItem(0)).getP_SerialNo());
		assertEquals("值班通知", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_title))
				.getText().toString());
	}

	@Test
	public void seeAndSetupRowsOpenTheirScreens() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		main.findViewById(R.id.radio_tab_see).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.ll_ranking).performClick();
		Activity_Ranking ranking = started(main, Activity_Ranking.class);
		int[] rows = { R.id.ll_praise_list, R.id.ll_attendance_list, R.id.ll_income_list };
		Class<?>[] lists = { Activity_PraiseList.class, Activity_AttendanceList.class, Activity_IncomeList.class };
		rowsOpen(ranking, rows, lists);
		main.findViewById(R.id.ll_activity).performClick();
		started(main, Activity_Activity.class);

		// Setup is built on its own here, so the intents it starts are queued on this instance and
		// not on main.
		Activity_Setup setup = Robolectric.setupActivity(Activity_Setup.class);
		setup.findViewById(R.id.ll_feedback).performClick();
		Activity_Web web = started(setup, Activity_Web.class);
		String page = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
		// The feedback page is the backend page UserFeedBack with the stored access code as its
		// query value.
		assertTrue(page, page.endsWith("UserFeedBack?accessCode=" + SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE)));
		web.findViewById(R.id.rl_left_layout).performClick();
		assertTrue(web.isFinishing());
		setup.findViewById(R.id.ll_about_tab_yaj).performClick();
		Activity_AboutYAJ about = started(setup, Activity_AboutYAJ.class);
		assertEquals(about.getString(R.string.view_tab_yaj) + "1.0.0",
				((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}

	@Test
	public void plainScreensShowTheirTitleAndCloseByTheLeftButton() throws Exception {
		// Each screen is built on its own. It must show a non-empty top title, and its left button
		// must finish it.
		Class<?>[] screens = { Activity_Mcse.class, Activity_Income.class, Activity_IncomeList.class,
				Activity_OutOrder.class, Activity_PraiseList.class, Activity_AttendanceList.class,
				Activity_Activity.class, Activity_Participant.class, Activity_UserInfo.class };
		for (Class<?> screen : screens) {
			@SuppressWarnings("unchecked")
			Activity a = Robolectric.setupActivity((Class<Activity>) screen);
			assertTrue(screen.getName(), ((TextView) a.findViewById(R.id.tv_top_title_name)).getText().length() > 0);
			a.findViewById(R.id.rl_left_layout).performClick();
			assertTrue(screen.getName(), a.isFinishing());
		}
	}

	private static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
	}

	@Test
	public void newerVersionOffersTheUpdateAndDownloadsItAfterTheMobileDataQuestion() throws Exception {
		// The backend answers the login screen's version check with 1.0.1, which must offer an
		// update. The finally block puts back 1.0.0, because every test in the run uses the same
		// server.
		JsonObject version = server.state.getAsJsonObject("version");
		version.addProperty("Android_Version", "1.0.1");
		try {
			Activity_Login login = Robolectric.setupActivity(Activity_Login.class);
			waitFor(() -> ShadowDialog.getLatestDialog() != null);
			Dialog update = ShadowDialog.getLatestDialog();
			assertEquals(login.getString(R.string.dialog_title_new_version), title(update));
			ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
			// An active mobile network makes the confirm button ask the no-Wi-Fi question first.
			// Confirming that starts the download, which must toast both its start and its
			// success.
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
			update.findViewById(R.id.btn_confirm).performClick();
			Dialog noWifi = ShadowDialog.getLatestDialog();
			assertEquals(login.getString(R.string.dialog_title_nowifi), title(noWifi));
			noWifi.findViewById(R.id.btn_confirm).performClick();
			assertTrue(ShadowToast.showedToast(login.getString(R.string.info_notify_startdownload)));
			waitFor(() -> ShadowToast.showedToast(login.getString(R.string.info_notify_downloadsuccess)));
		} finally {
			version.addProperty("Android_Version", "1.0.0");
		}
	}
}
