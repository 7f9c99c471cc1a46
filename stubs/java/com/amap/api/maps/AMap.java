package com.amap.api.maps;

import android.location.Location;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Stand-in for the Gaode map SDK's map, a renderer that can't run here: markers and the user's
 * own position are lines of text in the MapView.
 */
public class AMap {
	private final MapView view;
	private final TextView myLocation;
	private LocationSource source;

	AMap(MapView view) {
		this.view = view;
		myLocation = new TextView(view.getContext());
		view.addView(myLocation);
	}

	public void setLocationSource(LocationSource source) {
		this.source = source;
	}

	/**
	 * Enabling activates the location source, whose fixes the map shows as the user's position.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		if (source == null)
			return;
		if (enabled) {
			source.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(Location location) {
					myLocation.setText(location.getLatitude() + ", " + location.getLongitude());
				}
			});
		} else {
			source.deactivate();
		}
	}

	public Marker addMarker(MarkerOptions options) {
		TextView line = new TextView(view.getContext());
		line.setText(options.getTitle() + " " + options.getSnippet() + " (" + options.getPosition().latitude + ", "
				+ options.getPosition().longitude + ")");
		view.addView(line);
		return new Marker(view, line);
	}
}
