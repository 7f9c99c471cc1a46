/*
 * Builds universal-image-loader display options. Each call returns a new options object with
 * memory and disk caching turned on.
 */
package com.zalrino.yunanjia.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 功能：图片显示配置
 */
public class ImageUtils {

	/**
	 * 图片列表和大图共用的显示配置，使用内存和磁盘缓存
	 */
	public static DisplayImageOptions GetDisplayImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}
}
