package com.amap.api.maps.model;

/**
 * Stand-in for the Gaode map SDK's position, part of a renderer that can't run here.
 */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
