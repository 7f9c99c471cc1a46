/*
 * Measures the distance in km from the position last saved in preferences to a given point.
 */
package com.zalrino.yunanjia.gdmap;

import android.location.Location;

import com.zalrino.yunanjia.utils.SPUtils;

/**
 * 地图工具
 */
public class GDUtils {

	/**
	 * 保存的当前位置到目标点的距离（公里），保留 digits 位小数
	 */
	public static float GetDistance(float lon, float lat, int digits) {
		float[] result = new float[1];
		// The parameters arrive as lon then lat, but distanceBetween takes latitude first.
		Location.distanceBetween(SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT),
				SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON), lat, lon, result);
		double scale = Math.pow(10, digits);
		// Example: 1234.5 m with digits 2 gives 1.2345 km, times 100 = 123.45, rounded to 123,
		// divided by 100 = 1.23.
		return (float) (Math.round(result[0] / 1000 * scale) / scale);
	}
}
