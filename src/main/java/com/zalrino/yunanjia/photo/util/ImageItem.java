/*
 * Fixed pair of a chosen picture's file path and its decoded bitmap, both set in the constructor.
 */
package com.zalrino.yunanjia.photo.util;

import android.graphics.Bitmap;

/**
 * 选中的一张图片：上传时发送它的文件名和扩展名
 */
public class ImageItem {
	private String imagePath;
	private Bitmap bitmap;

	public ImageItem(String imagePath, Bitmap bitmap) {
		this.imagePath = imagePath;
		this.bitmap = bitmap;
	}

	public String getImagePath() {
		return imagePath;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
