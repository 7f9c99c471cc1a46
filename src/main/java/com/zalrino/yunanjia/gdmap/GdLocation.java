/*
 * Map location source that uses the platform LocationManager. activate keeps the map's listener
 * and registers for updates from every enabled provider. Each fix saves latitude, longitude, a
 * reverse-geocoded address and the position type to preferences, triggers
 * KSHttpAction.UpdateUPosition, and is then passed to the map. deactivate unregisters this object
 * and drops the listener. GDUtils.GetDistance reads the coordinates saved here.
 */
package com.zalrino.yunanjia.gdmap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.maps.LocationSource;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.utils.SPUtils;

import java.util.List;

/**
 * 定位源：用系统定位服务取位置，每次定位保存并上传，再交给监听者
 */
public class GdLocation implements LocationSource, LocationListener {
	/**
	 * 系统定位服务给出的坐标类型（WGS-84）
	 */
	public static final int POSTYPE_GPS = 0;
	private Context context;
	private LocationManager locationManager;
	private OnLocationChangedListener listener;

	public GdLocation(Context context) {
		this.context = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		this.listener = listener;
		for (String provider : locationManager.getProviders(true)) {
			// Asks each provider for updates with a minimum of 10 s and 10 m between them. Fixes
			// from all enabled providers arrive in the same callback.
			locationManager.requestLocationUpdates(provider, 10 * 1000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationManager.removeUpdates(this);
		listener = null;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stored as float, so the double coordinates lose precision.
		SPUtils.getInstance().SetPreFloatValue(SPUtils.SP_LAT, (float) location.getLatitude());
		SPUtils.getInstance().SetPreFloatValue(SPUtils.SP_LON, (float) location.getLongitude());
		// Geocoding runs synchronously inside the callback. When no address is found, an empty
		// string is stored.
		SPUtils.getInstance().SetPreStringValue(SPUtils.SP_ADDRESS, getAddress(location));
		SPUtils.getInstance().SetPreIntValue(SPUtils.SP_POSTYPE, POSTYPE_GPS);
		KSHttpAction.UpdateUPosition();
		// listener is null once deactivated.
		if (listener != null)
			listener.onLocationChanged(location);
	}

	private String getAddress(Location location) {
		try {
			List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			// Only the first address line of the first result is used. Any geocoder error falls
			// through to the empty string.
			if (list != null && list.size() > 0 && list.get(0).getMaxAddressLineIndex() >= 0)
				return list.get(0).getAddressLine(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
