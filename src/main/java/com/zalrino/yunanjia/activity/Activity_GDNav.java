/*
 * Sends a destination to an external navigation app, then closes. onCreate builds an androidamap
 * navi URI from the "lat" and "lon" float extras, with this package as the source application. It
 * limits the intent to a single package, starts it and finishes.
 */
package com.zalrino.yunanjia.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 导航：把目的地交给高德地图应用（驾车导航），然后关闭
 */
public class Activity_GDNav extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		float lat = getIntent().getFloatExtra("lat", 0);
		float lon = getIntent().getFloatExtra("lon", 0);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
				+ getPackageName() + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2"));
		intent.setPackage("com.autonavi.minimap");
		// If no app can handle the intent, startActivity throws ActivityNotFoundException. The
		// exception is only logged and the activity still finishes.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		finish();
	}
}
