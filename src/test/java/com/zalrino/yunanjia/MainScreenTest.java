/*
 * Exercises the main screen after login: switching tabs, location upload and the nearby-device
 * markers, the waiting-order list's refresh, load-more and row navigation, broadcast isolation,
 * the screen registry and back-key exit. Helpers read the visible fragment, collect every text in
 * a view tree and count backend orders by State. The waiting-list checks compare the list against
 * those backend counts, and each network effect is found through the server's call log, counted
 * from an index taken just before the action.
 */
package com.zalrino.yunanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zalrino.yunanjia.activity.Activity_GDNav;
import com.zalrino.yunanjia.activity.Activity_Help;
import com.zalrino.yunanjia.activity.Activity_Main;
import com.zalrino.yunanjia.fragment.MyFragment;
import com.zalrino.yunanjia.fragment.SeeFragment;
import com.zalrino.yunanjia.fragment.WorkFragment;
import com.zalrino.yunanjia.fragment.YunAnJiaFragment;
import com.zalrino.yunanjia.kshttp.resphone_bean.OrderContentReturnBean;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MainScreenTest extends AppTestBase {

	/**
	 * Idles so that pending fragment changes take effect, then returns the one fragment that is
	 * not hidden, or null if every fragment is hidden. Two visible fragments fail the assertion
	 * inside the loop.
	 */
	private static Fragment shown(Activity_Main main) {
		shadowOf(Looper.getMainLooper()).idle();
		Fragment front = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (!f.isHidden()) {
				assertTrue(front == null);
				front = f;
			}
		}
		return front;
	}

	/**
	 * Collects the texts of every TextView in the tree, depth-first and including views that are
	 * not shown.
	 */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	private static int ordersInState(int state) {
		int n = 0;
		for (JsonElement o : server.state.getAsJsonArray("orders"))
			n += o.getAsJsonObject().get("State").getAsInt() == state ? 1 : 0;
		return n;
	}

	/**
	 * assertSame shows that returning to the first tab shows the same fragment instance, not a new
	 * one.
	 */
	@Test
	public void eachTabOpensByItsButtonAndKeepsItsState() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		Fragment home = shown(main);
		assertTrue(home instanceof YunAnJiaFragment);
		main.findViewById(R.id.radio_tab_work).performClick();
		assertTrue(shown(main) instanceof WorkFragment);
		main.findViewById(R.id.radio_tab_see).performClick();
		assertTrue(shown(main) instanceof SeeFragment);
		main.findViewById(R.id.radio_tab_my).performClick();
		assertTrue(shown(main) instanceof MyFragment);
		main.findViewById(R.id.radio_tab_yunanjia).performClick();
		assertSame(home, shown(main));
	}

	@Test
	public void locationFixIsStoredAndUploadedAndNearDevicesBecomeMarkers() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		View map = main.findViewById(R.id.map_gdmap);
		final int before = server.calls.size();
		// A GPS fix sent through the LocationManager shadow must be stored as floats in
		// preferences and uploaded with UpdateUPostion. The 0.0001 tolerance allows for float
		// rounding of the coordinates.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.2745);
		fix.setLongitude(120.1555);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		waitFor(() -> callsSince(before).contains("UpdateUPostion"));
		assertEquals(30.2745f, SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT), 0.0001f);
		assertEquals(120.1555f, SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON), 0.0001f);

		// Advancing 30000 ms, the map timer stored at login, lets the next device fetch run. The
		// map must then show DEV-001 and DEV-002 with its address, but not DEV-003.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
		waitFor(() -> texts(map).toString().contains("DEV-001"));
		String shown = texts(map).toString();
		assertTrue(shown, shown.contains("DEV-002 杭州市西湖区学院路8号"));
		assertTrue(shown, !shown.contains("DEV-003"));
	}

	private static XListView waitingList(Activity_Main main) throws Exception {
		main.findViewById(R.id.radio_tab_work).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final XListView list = main.findViewById(R.id.xListView);
		// The list always has 2 positions beyond its orders (the count asserted below is open
		// orders + 2), so a count above 2 means at least one order has arrived.
		waitFor(() -> list.getCount() > 2);
		return list;
	}

	@Test
	public void waitingListShowsOpenAlarmsAndRefreshesAndLoadsMore() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		final XListView list = waitingList(main);
		assertEquals(ordersInState(0) + 2, list.getCount());

		final int before = server.calls.size();
		// A down at y 100, a move to y 400 and an up give a 300 px pull that must trigger a
		// refresh, sent as GetOrderByUserIndex.
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
		waitFor(() -> callsSince(before).contains("GetOrderByUserIndex"));

		// The last position is the footer, and clicking it loads more. The backend has no further
		// orders, so info_notify_no_data is shown, and exactly 2 GetOrderByUserIndex calls remain:
		// the refresh and the load-more.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		waitForToast(R.string.info_notify_no_data);
		assertEquals(2, callsSince(before).stream()
				.filter("GetOrderByUserIndex"::equals).count());
	}

	@Test
	public void tappingARowHandsItsPlaceToTheNavigationApp() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		XListView list = waitingList(main);
		// Position 1 is the first order row. The navigation screen turns it into an ACTION_VIEW
		// for the expected package, carrying the first open order's lat and lon, and then
		// finishes. The expected text uses getAsFloat so its number format matches float
		// coordinates.
		list.performItemClick(null, 1, 1);
		Activity_GDNav nav = started(main, Activity_GDNav.class);
		Intent navigation = shadowOf(nav).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navigation.getAction());
		assertEquals("com.autonavi.minimap", navigation.getPackage());
		String firstOpen = null;
		for (JsonElement o : server.state.getAsJsonArray("orders")) {
			if (firstOpen == null && o.getAsJsonObject().get("State").getAsInt() == 0)
				firstOpen = "lat=" + o.getAsJsonObject().get("Latitude").getAsFloat() + "&lon="
						+ o.getAsJsonObject().get("Longitude").getAsFloat();
		}
		assertTrue(navigation.getDataString(), navigation.getDataString().contains(firstOpen));
		assertTrue(nav.isFinishing());
	}

	@Test
	public void ordersGoOnlyToTheAppsOwnLists() throws Exception {
		final List<Intent> outside = new ArrayList<Intent>();
		Context app = RuntimeEnvironment.getApplication();
		// A receiver outside the app listens for the order action name. Nothing may reach it
		// during login and listing, and a one-item broadcast sent from outside must leave the
		// list's count unchanged.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				outside.add(intent);
			}
		}, new IntentFilter("broadcast_action_waitpolice_data"));
		XListView list = waitingList(login(USER, PASSWORD));
		assertTrue(outside.isEmpty());
		int shown = list.getCount();
		ArrayList<OrderContentReturnBean> fake = new ArrayList<OrderContentReturnBean>();
		fake.add(new OrderContentReturnBean());
		app.sendBroadcast(new Intent("broadcast_action_waitpolice_data").putExtra("Data", fake));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(shown, list.getCount());
	}

	@Test
	public void aScreenLeftByTheBackKeyLeavesTheRegistry() {
		// Setting up the screen adds it to KSActivity's registry. A back press followed by the
		// remaining lifecycle steps must remove it.
		ActivityController<Activity_Help> help = Robolectric.buildActivity(Activity_Help.class).setup();
		assertTrue(KSActivity.getInstance().getListAcitivty().contains(help.get()));
		help.get().onBackPressed();
		help.pause().stop().destroy();
		assertTrue(!KSActivity.getInstance().getListAcitivty().contains(help.get()));
	}

	@Test
	public void doubleBackPressClosesEveryScreen() throws Exception {
		Activity_Main main = login(USER, PASSWORD);
		// The first back press only shows the exit toast. The second finishes the main screen and
		// empties the registry of screens.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitForToast(R.string.info_exit_comfirm);
		assertTrue(!main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		assertTrue(KSActivity.getInstance().getListAcitivty().isEmpty());
	}
}
