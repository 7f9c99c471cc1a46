/*
 * Runs the alarm-order flow: it logs in, opens an order's alarm screen from a work-tab list, and
 * checks both the screens and the backend's in-memory order records in server.state. The helper
 * order reads those records by AlarmSid. openFromList reaches an order's screen through its list
 * row, and the base class's started, login and waitFor do the rest. HTTP answers come in on worker
 * threads, so each check polls the backend or the toasts rather than asserting at once. The State
 * values the tests wait for are 1 once an order is taken, 0 after it is abandoned and 2 after it
 * is completed.
 */
package com.zalrino.yunanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrino.yunanjia.activity.Activity_AlarmAction;
import com.zalrino.yunanjia.activity.Activity_Help;
import com.zalrino.yunanjia.activity.Activity_Main;
import com.zalrino.yunanjia.activity.Activity_OrderDetai;
import com.zalrino.yunanjia.adapters.OrderAdapter;
import com.zalrino.yunanjia.kshttp.push_bean.PushAlarmBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.OrderContentReturnBean;
import com.zalrino.yunanjia.photo.MainActivity;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmTest extends AppTestBase {

	/**
	 * Scans the backend's "orders" array in order and returns the element itself, so later reads
	 * see changes the server makes to it. An unknown sid fails the test with that sid as the
	 * message instead of returning null.
	 */
	static JsonObject order(String sid) {
		for (com.google.gson.JsonElement o : server.state.getAsJsonArray("orders")) {
			if (o.getAsJsonObject().get("AlarmSid").getAsString().equals(sid))
				return o.getAsJsonObject();
		}
		throw new AssertionError(sid);
	}

	/** Opens the order's alarm screen by the operation text of its row in the work tab's list. */
	static Activity_AlarmAction openFromList(Activity_Main main, int tab, int listId, final String sid)
			throws Exception {
		// The work tab must be shown first so that the inner tab and its list exist. The idle
		// after each click lets the fragment changes take effect before the next lookup.
		main.findViewById(R.id.radio_tab_work).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final ListView list = main.findViewById(listId);
		// The ListView wraps its adapter in a HeaderViewListAdapter. Positions used below are
		// positions in the wrapped OrderAdapter, not in the list.
		final OrderAdapter adapter = (OrderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The orders arrive over HTTP on a worker thread, so the test polls until the row appears;
		// while it is missing, row returns -1.
		waitFor(() -> row(adapter, sid) >= 0);
		// A fresh row view is built from the adapter for the order's position. Clicking its
		// operation view fires the listener the adapter attached for that order.
		View row = adapter.getView(row(adapter, sid), null, list);
		row.findViewById(R.id.tv_work_item_operation).performClick();
		return started(main, Activity_AlarmAction.class);
	}

	/**
	 * A linear search by AlarmSid that returns the first matching position, or -1 when no item
	 * matches.
	 */
	private static int row(OrderAdapter adapter, String sid) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((OrderContentReturnBean) adapter.getItem(i)).getAlarmSid().equals(sid))
				return i;
		}
		return -1;
	}

	/**
	 * Opening A-002 makes the backend record it as taken (State 1, User_Id 1) and fills in the
	 * owner's phone. Calls are then checked twice: first while a call intent can start, then after
	 * checkActivities(true), when the 120 row and the call button must each show error_call_fail.
	 */
	@Test
	public void openingAnOpenAlarmTakesTheOrderAndShowsTheOwnersPhone() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		final Activity_AlarmAction alarm = openFromList(main, R.id.rbtn_wait_police, R.id.xListView, "A-002");
		waitFor(() -> order("A-002").get("State").getAsInt() == 1);
		assertEquals(1, order("A-002").get("User_Id").getAsInt());
		final TextView phone = alarm.findViewById(R.id.txt_common);
		waitFor(() -> "13900000002".equals(phone.getText().toString()));

		alarm.findViewById(R.id.btn_callphone).performClick();
		// getNextStartedActivity removes the intent from the queue, so the later started(alarm,
		// ...) sees only the help screen's intent.
		Intent call = shadowOf(alarm).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000002", call.getDataString());
		alarm.findViewById(R.id.btn_help).performClick();
		Activity_Help help = started(alarm, Activity_Help.class);
		help.findViewById(R.id.tv_110).performClick();
		assertEquals("tel:110", shadowOf(help).getNextStartedActivity().getDataString());
		// With checkActivities(true), Robolectric refuses to start intents that no installed
		// activity resolves, so the next call attempts take the app's failure path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		help.findViewById(R.id.tv_120).performClick();
		waitForToast(R.string.error_call_fail);
		// The toast shadow remembers every toast shown. Resetting it makes the second waitForToast
		// prove that the call button showed its own failure toast.
		ShadowToast.reset();
		alarm.findViewById(R.id.btn_callphone).performClick();
		waitForToast(R.string.error_call_fail);
	}

	/**
	 * The screen is started from a pushed bean for A-004 rather than from the list. The backend
	 * refuses the take, which leaves handle and help disabled and shows the order-create-fail
	 * dialog, whose confirm button finishes the screen.
	 */
	@Test
	public void anOrderTakenByAnotherUserDisablesHandlingAndCloses() throws Exception {
		login(USER, PASSWORD);
		PushAlarmBean pushed = new PushAlarmBean();
		pushed.setAlarmSid("A-004");
		pushed.setDevice_SerialNo("DEV-001");
		Activity_AlarmAction alarm = Robolectric.buildActivity(Activity_AlarmAction.class,
				new Intent().putExtra("Data", pushed)).setup().get();
		final View handle = alarm.findViewById(R.id.btn_handle);
		waitFor(() -> !handle.isEnabled());
		assertFalse(alarm.findViewById(R.id.btn_help).isEnabled());
		Dialog hint = ShadowDialog.getLatestDialog();
		assertEquals(alarm.getString(R.string.dialog_title_order_create_fail),
				((TextView) hint.findViewById(R.id.tv_title)).getText().toString());
		hint.findViewById(R.id.btn_confirm).performClick();
		assertTrue(alarm.isFinishing());
	}

	@Test
	public void theMenusAbandonGivesTheOrderBack() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		Activity_AlarmAction alarm = openFromList(main, R.id.rbtn_wait_police, R.id.xListView, "A-003");
		waitFor(() -> order("A-003").get("State").getAsInt() == 1);
		// fl_right_layout opens a popup menu, which the test reaches through the application
		// shadow's latest popup window. The item it clicks, item_popupwindows_Photo, gives A-003
		// back: State returns to 0 and AbortCount becomes 1.
		alarm.findViewById(R.id.fl_right_layout).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		menu.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		waitFor(() -> order("A-003").get("State").getAsInt() == 0);
		assertEquals(1, order("A-003").get("AbortCount").getAsInt());
		waitForToast(R.string.info_abandon_success);
		assertFalse(menu.isShowing());
		assertTrue(alarm.isFinishing());
	}

	@Test
	public void handlingWithTextAndAPhotoCompletesTheOrderAndClosesBothScreens() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		Activity_AlarmAction alarm = openFromList(main, R.id.rbtn_is_handle, R.id.xlv_is_hand_fragment, "A-005");
		alarm.findViewById(R.id.btn_handle).performClick();
		// The intent is only peeked, so it stays queued for started(). The copy is needed later so
		// the handling screen's result can be handed back to alarm as the answer to that request.
		Intent handleIntent = shadowOf(alarm).peekNextStartedActivity();
		MainActivity handling = started(alarm, MainActivity.class);

		GridView grid = handling.findViewById(R.id.noScrollgridview);
		// Clicking the first grid cell opens a popup whose camera item starts an image capture.
		grid.performItemClick(null, 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_camera).performClick();
		Intent capture = shadowOf(handling).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// No camera answers under Robolectric, so the test writes an 8x8 PNG itself to the file
		// the app named in EXTRA_OUTPUT, then reports RESULT_OK for that capture. After that the
		// grid holds 2 cells.
		File photo = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(handling).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(2, grid.getAdapter().getCount());

		((EditText) handling.findViewById(R.id.txt_desc)).setText("现场已处理");
		handling.findViewById(R.id.activity_selectimg_send).performClick();
		waitForToast(R.string.info_finish_order);
		assertTrue(handling.isFinishing());
		// The handling screen finishes with result code 103. Delivering that same code with the
		// peeked request intent to alarm must close the alarm screen as well.
		assertEquals(103, shadowOf(handling).getResultCode());
		shadowOf(alarm).receiveResult(handleIntent, 103, null);
		assertTrue(alarm.isFinishing());

		JsonObject done = order("A-005");
		assertEquals(2, done.get("State").getAsInt());
		assertEquals("现场已处理", done.get("Complete_Desc").getAsString());
		String kept = done.getAsJsonArray("Images").get(0).getAsString();
		// The stored image name is the AlarmSid, an underscore and the local file name, for
		// example "A-005_" followed by photo.getName(). The same key must exist in the backend's
		// files map, which shows the upload reached the server.
		assertEquals("A-005_" + photo.getName(), kept);
		assertTrue(server.state.getAsJsonObject("files").has(kept));
	}

	@Test
	public void sendingWithoutADescriptionIsRefused() throws Exception {
		// The handling screen is started directly with only an AlarmSid extra and no login.
		// Sending with an empty description shows error_no_describe and leaves the screen open.
		MainActivity handling = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("AlarmSid", "A-001")).setup().get();
		handling.findViewById(R.id.activity_selectimg_send).performClick();
		waitForToast(R.string.error_no_describe);
		assertFalse(handling.isFinishing());
	}

	@Test
	public void aFinishedOrdersResultOpensTheDetailWithItsImages() throws Exception {
		// Sets Complete_Time to 2 h 1 min ago: 2*3600*1000 + 60*1000 = 7,260,000 ms, formatted as
		// local time with no zone. The extra minute keeps the shown relative time at the two-hour
		// text asserted below, even while the test runs.
		order("A-006").addProperty("Complete_Time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
				.format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000 - 60 * 1000)));
		Activity_Main main = login(USER, PASSWORD);
		Activity_AlarmAction alarm = openFromList(main, R.id.rbtn_finish, R.id.xlv_finish_fragment, "A-006");
		// For a finished order the handle button is gone; only the result button leads on, to the
		// detail screen.
		assertEquals(View.GONE, alarm.findViewById(R.id.btn_handle).getVisibility());
		alarm.findViewById(R.id.btn_handler_result).performClick();
		Activity_OrderDetai detail = started(alarm, Activity_OrderDetai.class);
		assertEquals("误报，已复位", ((TextView) detail.findViewById(R.id.tv_text)).getText().toString());
		assertEquals(USER, ((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString());
		assertEquals("2小时前", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
		GridView images = detail.findViewById(R.id.gv_image);
		assertEquals(1, images.getAdapter().getCount());

		// Clicking the only image opens the pager dialog. Idling lets the pager build its page and
		// set the "1/1" counter.
		images.performItemClick(null, 0, 0);
		Dialog pager = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1/1", ((TextView) pager.findViewById(R.id.tv_count)).getText().toString());
		View page = ((android.view.ViewGroup) pager.findViewById(R.id.viewPager)).getChildAt(0);
		// A down at (200,200) and an up at (205,200) with the same timestamp make a tap that moves
		// 5 px. That tap on the page must dismiss the dialog.
		long t = SystemClock.uptimeMillis();
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 205, 200, 0));
		assertFalse(pager.isShowing());

		// Opens a five-entry pager dialog directly to check that pages are dropped. ViewPager's
		// default offscreen limit is one page, so after jumping to item 4 and back to 0 without
		// smooth scrolling, only pages 0 and 1 should remain, which gives 2 children.
		DialogUtil.showImageDialog(detail, new String[] { "1", "2", "3", "4", "5" }, 0);
		ViewPager pages = ShadowDialog.getLatestDialog().findViewById(R.id.viewPager);
		for (int item : new int[] { 4, 0 }) {
			pages.setCurrentItem(item, false);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, pages.getChildCount());
	}
}
