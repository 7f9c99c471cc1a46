/*
 * Home map tab. It shows the user's position through the application's shared location source and
 * keeps requesting the devices near the user. The map view needs the fragment's create, resume,
 * pause and destroy calls, which the overrides pass on. Polling starts when the view is created
 * and stops in onDestroyView. Each result reaches DisplayDev, which replaces all markers at once.
 */
package com.zalrino.yunanjia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zalrino.yunanjia.KSApplication;
import com.zalrino.yunanjia.KSBaseFragment;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.kshttp.KSHttpAction;
import com.zalrino.yunanjia.kshttp.resphone_bean.DevicePositionInfo;
import com.zalrino.yunanjia.utils.SPUtils;
import com.zalrino.yunanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页地图：自己的位置和附近的设备
 */
public class YunAnJiaFragment extends KSBaseFragment {

	private MapView mapView;
	private AMap aMap;
	/**
	 * Markers now on the map, kept so the next DisplayDev can remove them.
	 */
	private List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Bound to the looper of the thread that constructs the fragment; devTimer runs there.
	 */
	private Handler handler = new Handler();
	/**
	 * 每 SP_MAP_TIMER 毫秒按保存的设备范围查询附近设备，结果由 Activity_Main 交给 DisplayDev
	 */
	private Runnable devTimer = new Runnable() {
		@Override
		public void run() {
			KSHttpAction.GetDevListByPosition(SPUtils.getInstance().GetPreIntValue(SPUtils.SP_DEVICE_DISTANCE));
			// The interval is read again on every run. A stored value of 0 or less stops the
			// repeat after this request.
			long timer = SPUtils.getInstance().GetPreLongValue(SPUtils.SP_MAP_TIMER);
			if (timer > 0)
				handler.postDelayed(this, timer);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_yunanjia, null);
		initTitleLayout(view);
		setTitleName(StringUtils.GetResStr(R.string.view_tab_yaj));
		mapView = (MapView) view.findViewById(R.id.map_gdmap);
		// The MapView needs onCreate, with the saved state, before getMap is used.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		// Positions come from the GdLocation held by the application. Turning on my-location makes
		// the map activate that source.
		aMap.setLocationSource(KSApplication.getInstance().gdLocation);
		aMap.setMyLocationEnabled(true);
		// The first device request runs at once; later ones follow at the stored interval.
		handler.post(devTimer);
		return view;
	}

	/**
	 * 用这次的设备替换上次的标记
	 */
	public void DisplayDev(List<DevicePositionInfo> list) {
		for (Marker marker : markers) {
			marker.remove();
		}
		markers.clear();
		// Each device becomes a marker at its coordinates, titled with its serial number and with
		// its address as the snippet.
		for (DevicePositionInfo dev : list) {
			markers.add(aMap.addMarker(new MarkerOptions().position(new LatLng(dev.getLatitude(), dev.getLongitude()))
					.title(dev.getDevice_SerialNo()).snippet(dev.getAddress())));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Polling stops before the map is destroyed, so no more requests are scheduled from this
		// view.
		handler.removeCallbacks(devTimer);
		mapView.onDestroy();
		super.onDestroyView();
	}

	@Override
	protected void onClickLeft() {

	}

	@Override
	protected void onClickRight() {

	}
}
