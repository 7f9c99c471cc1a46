/*
 * Pins down rules in the utilities and list adapters, each test checking one of them with worked
 * values. offersUpdate reads version comparison from whether UpdateVersionUtils shows a dialog.
 * ago() supplies timestamps relative to now for TimeUtils and for the order rows. The adapters'
 * rows are inflated with getView and read through their text and image views. Most tests open
 * Activity_Mcse only to have a themed context.
 */
package com.zalrino.yunanjia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrino.yunanjia.activity.Activity_Mcse;
import com.zalrino.yunanjia.adapters.NoticeAdapter;
import com.zalrino.yunanjia.adapters.OrderAdapter;
import com.zalrino.yunanjia.interfac.IKSOnClickListener;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetAndroidVersionBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetPushLogByDateBean;
import com.zalrino.yunanjia.kshttp.resphone_bean.OrderContentReturnBean;
import com.zalrino.yunanjia.utils.MathUtils;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.StringUtils;
import com.zalrino.yunanjia.utils.TimeUtils;
import com.zalrino.yunanjia.utils.UpdateVersionUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class RulesTest extends AppTestBase {

	/**
	 * Sets the installed versionName, offers the server version, and reports whether versionUpdate
	 * showed a dialog; the listener does nothing because only the decision is checked.
	 */
	private static boolean offersUpdate(String current, String server) {
		Activity screen = Robolectric.setupActivity(Activity_Mcse.class);
		// Robolectric's mutable package info is what the package manager hands back, so changing
		// versionName changes the version the app reads.
		PackageInfo info = shadowOf(screen.getPackageManager()).getInternalMutablePackageInfo(screen.getPackageName());
		info.versionName = current;
		GetAndroidVersionBean bean = new GetAndroidVersionBean();
		bean.setAndroid_Version(server);
		// Without the reset, a dialog left from an earlier call would make every later call report
		// an update.
		ShadowDialog.reset();
		UpdateVersionUtils.versionUpdate(bean, new IKSOnClickListener() {
			public void onCancel() {
			}

			public void onConfirm() {
			}
		});
		return ShadowDialog.getLatestDialog() != null;
	}

	@Test
	public void versionsCompareByNumberPartByPart() {
		// Parts compare as numbers: 9 < 10 offers "1.2.10", where comparing as strings would put
		// "10" before "9".
		assertTrue(offersUpdate("1.2.9", "1.2.10"));
		assertTrue(offersUpdate("1.2.9", "2.0.0"));
		assertFalse(offersUpdate("1.2.9", "1.2.9"));
		assertFalse(offersUpdate("1.2.10", "1.2.9"));
		assertFalse(offersUpdate("1.3.0", "1.2.10"));
		// A missing part counts as 0: "1.2" vs "1.2.1" is 0 < 1, so an update; "1.2" vs "1.2.0" is
		// equal, so none.
		assertTrue(offersUpdate("1.2", "1.2.1"));
		assertFalse(offersUpdate("1.2", "1.2.0"));
	}

	private static String ago(long seconds) {
		// Local time with a literal T and no zone, the form getTimeDifferenceByCurrentTime is fed
		// here.
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
	}

	@Test
	public void elapsedTimeTakesTheLargestWholeUnitUpToFourDays() throws Exception {
		// Allows 5 to 9 seconds because time passes between ago() and the call.
		assertTrue(TimeUtils.getTimeDifferenceByCurrentTime(ago(5)).matches("[5-9]秒前"));
		// 150 seconds is 2.5 minutes, shown as 2: whole units round down.
		assertEquals("2分钟前", TimeUtils.getTimeDifferenceByCurrentTime(ago(150)));
		// The extra 60 seconds keeps each value clear of the unit boundary while the test runs.
		assertEquals("3小时前", TimeUtils.getTimeDifferenceByCurrentTime(ago(3 * 3600 + 60)));
		assertEquals("1天前", TimeUtils.getTimeDifferenceByCurrentTime(ago(86400 + 60)));
		assertEquals("3天前", TimeUtils.getTimeDifferenceByCurrentTime(ago(3 * 86400 + 60)));
		String old = ago(5 * 86400);
		// Five days old gives the date part plus 日 instead of a count; three days still gives 3天前.
		assertEquals(old.split("T")[0] + "日", TimeUtils.getTimeDifferenceByCurrentTime(old));
	}

	@Test
	public void smsCodesExpireAfterTheirMinutesAndAfternoonTimesRead24Hour() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		long now = System.currentTimeMillis();
		// One minute old within a 5-minute window is valid; six minutes old is expired.
		assertTrue(TimeUtils.ValidateSMSTime(format.format(new Date(now - 60000)), "5"));
		assertFalse(TimeUtils.ValidateSMSTime(format.format(new Date(now - 6 * 60000)), "5"));
		Calendar noon = Calendar.getInstance();
		noon.add(Calendar.DAY_OF_MONTH, -1);
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 30);
		// Window is the code's real age plus 60 minutes, so it is valid only if "12" reads as
		// noon; read as 12-hour time it would be 00:30, twelve hours older than the window allows.
		long minutes = (now - noon.getTimeInMillis()) / 60000 + 60;
		assertTrue(TimeUtils.ValidateSMSTime(format.format(noon.getTime()), String.valueOf(minutes)));
	}

	@Test
	public void stringRulesForEmptyTextAndMobileNumbers() {
		// Null, blank and a trimmed literal "null" all count as empty.
		assertFalse(StringUtils.StringIsNotNullOrEmpty(null));
		assertFalse(StringUtils.StringIsNotNullOrEmpty("  "));
		assertFalse(StringUtils.StringIsNotNullOrEmpty(" null "));
		assertTrue(StringUtils.StringIsNotNullOrEmpty("a"));
		// Eleven digits starting 13 pass; a 12 prefix or ten digits fail.
		assertTrue(StringUtils.isMobileNo("13800000000"));
		assertFalse(StringUtils.isMobileNo("12800000000"));
		assertFalse(StringUtils.isMobileNo("1380000000"));
	}

	@Test
	public void imagesAreJpegOnlyForAJpegExtension() {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The extension check ignores case: .JPEG and .jpg both give JPEG, whose data starts FF
		// D8; .png gives PNG's 89 'P' 'N' 'G' signature.
		byte[] jpeg = MathUtils.GetByteByBitmap(bitmap, "/a/photo.JPEG");
		byte[] jpg = MathUtils.GetByteByBitmap(bitmap, "/a/photo.jpg");
		byte[] png = MathUtils.GetByteByBitmap(bitmap, "/a/photo.png");
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, Arrays.copyOf(jpeg, 2));
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, Arrays.copyOf(jpg, 2));
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
	}

	private static OrderContentReturnBean order(int state, int type, float lat, String address) {
		OrderContentReturnBean o = new OrderContentReturnBean();
		o.setState(state);
		o.setAlarm_Type(type);
		o.setLatitude(lat);
		// Latitude 0 also zeroes longitude, giving an order with no position.
		o.setLongitude(lat == 0 ? 0 : 120.1551f);
		o.setAddress(address);
		// Each time is set to a different age so the row shows which one its state picks: trigger
		// 2 minutes, start 2 hours, completion 30 seconds.
		o.setAlarm_TriggerTime(ago(120));
		o.setStart_Time(ago(2 * 3600));
		o.setComplete_Time(ago(30));
		return o;
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void orderRowsShowStateDistanceAddressAndType() {
		Activity screen = Robolectric.setupActivity(Activity_Mcse.class);
		// The user's position in SPUtils is what the adapter measures each order's distance from.
		SPUtils.getInstance().SetPreFloatValue(SPUtils.SP_LAT, 30.2741f);
		SPUtils.getInstance().SetPreFloatValue(SPUtils.SP_LON, 120.1551f);
		OrderAdapter adapter = new OrderAdapter(screen, Arrays.asList(order(0, 0, 30.2831f, "文三路"),
				order(1, 1, 0, ""), order(2, 5, 30.2741f, null)), null);
		ListView parent = new ListView(screen);
		android.view.View open = adapter.getView(0, null, parent);
		// 30.2831 − 30.2741 = 0.009 degrees of latitude at the same longitude, about 1.00 km at
		// roughly 111 km per degree, shown to two decimals.
		assertEquals("1.00", text(open, R.id.tv_work_item_range));
		assertEquals("文三路", text(open, R.id.tv_work_item_address));
		assertEquals("出警", text(open, R.id.tv_work_item_operation));
		// State 0 shows the trigger time, 2 minutes ago.
		assertEquals("2分钟前", text(open, R.id.tv_work_item_time));
		android.view.View inHand = adapter.getView(1, null, parent);
		// An order with no position shows "X", and an empty address shows the 未获取到地址 placeholder.
		assertEquals("X", text(inHand, R.id.tv_work_item_range));
		assertEquals("未获取到地址", text(inHand, R.id.tv_work_item_address));
		assertEquals("详情", text(inHand, R.id.tv_work_item_operation));
		// State 1 shows the start time, 2 hours ago.
		assertEquals("2小时前", text(inHand, R.id.tv_work_item_time));
		android.view.View done = adapter.getView(2, null, parent);
		// 30 seconds ago when built, and still under a minute however long drawing takes.
		assertTrue(text(done, R.id.tv_work_item_time).matches("[3-5]\\d秒前"));
		// Alarm types 0, 1 and 5 from the three orders map to these icons in order.
		int[] icons = { R.drawable.ks_bounds_alarm, R.drawable.ks_moving_objects_alarm, R.drawable.ks_currency_alarm };
		for (int i = 0; i < 3; i++) {
			ImageView icon = adapter.getView(i, null, parent).findViewById(R.id.iv_work_item_image);
			// getCreatedFromResId names the resource the drawable came from, so the icon can be
			// matched without comparing bitmaps.
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void noticeRowsNameTheirState() {
		Activity screen = Robolectric.setupActivity(Activity_Mcse.class);
		GetPushLogByDateBean[] logs = new GetPushLogByDateBean[3];
		for (int i = 0; i < 3; i++) {
			logs[i] = new GetPushLogByDateBean();
			logs[i].setP_State(i);
		}
		NoticeAdapter adapter = new NoticeAdapter(screen, Arrays.asList(logs));
		// P_State 0, 1 and 2 read as unread, read and ignored.
		String[] states = { "状态：未读", "状态：已读", "状态：忽略" };
		for (int i = 0; i < 3; i++)
			assertEquals(states[i], text(adapter.getView(i, null, new ListView(screen)), R.id.tv_state));
	}
}
