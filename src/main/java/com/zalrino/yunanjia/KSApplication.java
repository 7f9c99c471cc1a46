/*
 * Application subclass that stores itself in a static field when created, builds a GdLocation
 * tracker and configures the global Universal Image Loader. Other classes reach it through
 * getInstance() and start location updates with startGDLocation or freshMap. KSActivity.exist()
 * ends by calling Exist(), which stops those updates. The dialog cancel flag and currentFragment
 * are plain shared state with no logic here.
 */
package com.zalrino.yunanjia;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.amap.api.maps.LocationSource;
import com.zalrino.yunanjia.gdmap.GdLocation;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * application for zalrino
 */
public class KSApplication extends Application {

	/**
	 * Set in onCreate, so getInstance returns null until the application object has been created.
	 */
	private static KSApplication mApplication;
	public GdLocation gdLocation;
	
	private boolean dialogCancelAble;
	public static final int ExitTimer = 3000;
	
	/**
	 * 广播进入时的当前的activity
	 */
	public static int currentFragment;
	public static KSApplication getInstance(){
		return mApplication;
	}
	
	@Override
	public void onCreate() {
		mApplication = this;
		super.onCreate();
		gdLocation = new GdLocation(this);
		initImageLoader(getApplicationContext());
	}
	
	public boolean isDialogCancelAble() {
		return dialogCancelAble;
	}
	public void setDialogCancelAble(boolean dialogCancelAble) {
		this.dialogCancelAble = dialogCancelAble;
	}
	/**
	 * Called by KSActivity.exist after every listed screen has been finished.
	 */
	public void Exist(){
		super.onTerminate();
		stopGDLocation();
	}
	
	/**
	 * Only logs each location fix; startGDLocation passes this listener to GdLocation.activate.
	 */
	LocationSource.OnLocationChangedListener changedListener = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location arg0) {
			Log.i("TAG", arg0.toString());
		}
	};
	/**
	 * Creates the tracker again if the public field is null, so starting works even after the
	 * field was cleared.
	 */
	public void startGDLocation(){
		if(gdLocation == null)
			gdLocation = new GdLocation(this);
		gdLocation.activate(changedListener);
	}
	public void stopGDLocation(){
		if(gdLocation != null)
			gdLocation.deactivate();
	}
	
	public void freshMap(){
		startGDLocation();
	}
	
	/**
	 * 初始化图片缓存
	 * @param context
	 */
	public static void initImageLoader(Context context) {

		File cacheDir = StorageUtils.getOwnCacheDirectory(context, Config.IMAGE_LOADER_CACHE);
		// The memory cache is capped at 2 MB (2 * 1024 * 1024 = 2,097,152 bytes) and the disc
		// cache at 50 MB, with four loader threads; LIFO order loads the most recently queued
		// image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.memoryCacheExtraOptions(480, 800)
				.discCacheExtraOptions(480, 800, null)
				.threadPoolSize(4)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				// You can pass your own memory cache implementation
				.memoryCacheSize(2 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.discCacheFileCount(100) // 缓存的文件数量

				.discCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(
						new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout (5 s), readTimeout (30 s)超时时间
				.writeDebugLogs() // Remove for release app
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
}
