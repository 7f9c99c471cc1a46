package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the Gaode map SDK, a renderer that can't run here: the source of the user's
 * own position that a map shows.
 */
public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
