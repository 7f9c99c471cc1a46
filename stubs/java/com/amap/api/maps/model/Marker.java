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

	public Marker(ViewGroup map, View line) {
		this.map = map;
		this.line = line;
	}

	public void remove() {
		map.removeView(line);
	}
}
