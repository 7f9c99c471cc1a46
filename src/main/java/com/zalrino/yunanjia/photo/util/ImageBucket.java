package com.zalrino.yunanjia.photo.util;

import java.util.List;

/**
 * 图片所在文件夹
 * 
 */
public class ImageBucket {
	/** 该文件夹图片的总个数 */
	public int count = 0;
	/** 该文件夹的名称 */
	public String bucketName;
	/** 文件夹中图片列表 */
	public List<ImageItem> imageList;
}
