package com.zalrino.yunanjia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.zalrino.yunanjia.KSApplication;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * 功能:计算类
 */
public class MathUtils {

	/**
	 * The format comes from the extension: JPEG if it contains "jpeg" or "jpg" (e.g. "a.jpeg",
	 * "a.jpg"), while all others get PNG. A name without '.' makes substring throw.
	 */
	public static byte[] GetByteByBitmap(Bitmap bitMap, String fileName) {
		int index = fileName.lastIndexOf('.');
		String comp = fileName.substring(index, fileName.length());
		Bitmap.CompressFormat format = comp.toLowerCase().contains("jpeg") || comp.toLowerCase().contains("jpg")
				? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitMap.compress(format, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Sources are tried in order: Wi-Fi MAC ("wf" prefix), IMEI ("im"), SIM serial ("sn"). The
	 * stored UUID is used when an exception is thrown or all three are empty.
	 */
	public static String GetPhoneSerial() {

		StringBuilder ret = new StringBuilder();
		try {
			WifiManager wifi = (WifiManager) KSApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();

			String wifiMac = info.getMacAddress();
			// A MAC containing "00:00" is skipped and the next source is tried.
			if (StringUtils.StringIsNotNullOrEmpty(wifiMac) && !wifiMac.contains("00:00")) {
				ret.append("wf");
				ret.append(wifiMac);
				return ret.toString();
			}
			TelephonyManager tm = (TelephonyManager) KSApplication.getInstance().getSystemService(
					Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			if (StringUtils.StringIsNotNullOrEmpty(imei)) {
				ret.append("im");
				ret.append(imei);
				return ret.toString();
			}
			String sn = tm.getSimSerialNumber();
			if (StringUtils.StringIsNotNullOrEmpty(sn)) {
				ret.append("sn");
				ret.append(sn);
				return ret.toString();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			ret.append(getUUID());
		}

		return ret.length() > 0 ? ret.toString() : getUUID();

	}

	/**
	 * Generated once and stored, so later calls return the same value.
	 */
	private static String getUUID() {
		String uuid = SPUtils.getInstance().GetPreStringValue(SPUtils.SP_SERIALNO);
		if (!StringUtils.StringIsNotNullOrEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			SPUtils.getInstance().SetPreStringValue(SPUtils.SP_SERIALNO, uuid);
		}
		return uuid;
	}
}
