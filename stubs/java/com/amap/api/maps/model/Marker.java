package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Gaode map SDK's marker, part of a renderer that can't run here: one line of
 * text in the map view.
 */
public class Marker {
	private final ViewGroup map;
	private final View line;
	private final MarkerOptions options;

	public Marker(ViewGroup map, View line, MarkerOptions options) {
		this.map = map;
		this.line = line;
		this.options = options;
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public void remove() {
		map.removeView(line);
	}
}
