/*
 * Checks the server's Android version against the installed app, asks the user through a hint
 * dialog, downloads the package and starts the system installer. Package info is read from the
 * activity that KSActivity reports as current, so one must exist. download reuses an already saved
 * package file when it verifies and is not older than the server version, and otherwise fetches
 * it. Both routes end in installAPK, which re-checks package name and signatures before launching.
 */
package com.zalrino.yunanjia.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Log;

import com.zalrino.yunanjia.KSActivity;
import com.zalrino.yunanjia.R;
import com.zalrino.yunanjia.interfac.IKSOnClickListener;
import com.zalrino.yunanjia.kshttp.resphone_bean.GetAndroidVersionBean;
import com.zalrino.yunanjia.utils.dialog_utils.DialogUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateVersionUtils {
	/**
	 * 获取包
	 * 
	 * @return
	 */
	public static PackageInfo getPackageInfo() {
		// Returns null when the lookup throws NameNotFoundException.
		PackageManager manager = KSActivity.getInstance().getCurrentActivty().getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(KSActivity.getInstance().getCurrentActivty().getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static void versionUpdate(GetAndroidVersionBean bean, IKSOnClickListener listener) {
		PackageInfo info = getPackageInfo();
		// The dialog text joins the installed versionName with the server version.
		if (isUpdate(bean, info)) {
			DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.dialog_title_new_version),
					StringUtils.GetResStr(R.string.dialog_content_current_version) + info.versionName
							+ StringUtils.GetResStr(R.string.dialog_content_new_version)
							+ bean.getAndroid_Version()
							+ StringUtils.GetResStr(R.string.dialog_content_is_update), true, listener);
		}
	}

	/**
	 * 是否需要更新
	 * 
	 * @param bean
	 *            服务器版本信息
	 * @param currentInfo
	 *            当前程序的包信息
	 * @return
	 */
	private static boolean isUpdate(GetAndroidVersionBean bean, PackageInfo currentInfo) {
		// Each dot-separated part must be an integer or Integer.parseInt throws
		// NumberFormatException, e.g. for 1.2-beta.
		String [] arrayCurrentVerStr = currentInfo.versionName.split("\\.");
 		int[] arrayCurrentVer = new int[arrayCurrentVerStr.length];
 		for (int i = 0; i < arrayCurrentVerStr.length; i++) {
 			arrayCurrentVer[i] = Integer.parseInt(arrayCurrentVerStr[i]);
		}
 		
 		String[] arrayNewVerStr = bean.getAndroid_Version().split("\\.");
 		int[] arrayNewVer = new int[arrayNewVerStr.length];
 		for (int i = 0; i < arrayNewVerStr.length; i++) {
 			arrayNewVer[i] = Integer.parseInt(arrayNewVerStr[i]);
		}

 		// Loops over the new version's parts; a part the current version lacks counts as 0.
 		// Extra current parts are ignored, e.g. 1.2 against 1.2.1 is no update.
 		for (int i = 0; i < arrayNewVer.length; i++) {
 			int currentVer = i < arrayCurrentVer.length ? arrayCurrentVer[i] : 0;
 			// Example: installed 1.2.3 against server 1.3 returns true at the second part, since 3
 			// > 2.
 			if(arrayNewVer[i] > currentVer){
 				return true;
 			}
 			// 高位已比当前版本低，不再比较低位
 			if(arrayNewVer[i] < currentVer){
 				return false;
 			}
 		}
 		
 		// Reached when every compared part is equal, e.g. 1.2 against 1.2, which needs no update.
 		return false;
		
	}

	/**
	 * 比较版本号
	 * 
	 * @param bean
	 *            服务器信息
	 * @param listener
	 *            对话框点击监听
	 * @return
	 */
	public static void versionUpdates(GetAndroidVersionBean bean, IKSOnClickListener listener) {
		PackageInfo info = getPackageInfo();
		int currnetCode = info.versionCode;
		// Only the first character of the server version is read as a digit, e.g. 2.0.1 gives 2,
		// and it is compared with the installed versionCode, not versionName.
		char c = bean.getAndroid_Version().charAt(0);
		int newCode = Integer.parseInt(c + "");
		if (currnetCode < newCode) {
			DialogUtil.showHintDialog(StringUtils.GetResStr(R.string.dialog_title_new_version),
					StringUtils.GetResStr(R.string.dialog_content_current_version) + info.versionName
							+ StringUtils.GetResStr(R.string.dialog_content_new_version)
							+ bean.getAndroid_Version()
							+ StringUtils.GetResStr(R.string.dialog_content_is_update), true, listener);
		}
	}

	// 安装应用
	private static void installAPK() {
		String apkPath = "/sdcard/com.zalrino.yunanjia/YunAnJia.apk";
		// A file that fails verification is deleted, so the next download writes a fresh copy, and
		// the installer is not opened.
		if (!isVerifiedPackage(apkPath)) {
			new File(apkPath).delete();
			TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_downloadfail));
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file:///sdcard/com.zalrino.yunanjia/YunAnJia.apk"),
				"application/vnd.android.package-archive");
		KSActivity.getInstance().getCurrentActivty().startActivity(intent);
	}

	/**
	 * 安装包的包名和签名是否与当前程序一致
	 */
	private static boolean isVerifiedPackage(String apkPath) {
		try {
			PackageManager pm = KSActivity.getInstance().getCurrentActivty().getPackageManager();
			String packageName = KSActivity.getInstance().getCurrentActivty().getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			// Rejects a file that cannot be read as a package, carries no signatures, or declares
			// a package name other than the running app's.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !packageName.equals(archive.packageName)) {
				return false;
			}
			PackageInfo current = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (current.signatures == null || current.signatures.length == 0) {
				return false;
			}
			// Signatures are compared as sets, so their order does not matter, but both sides must
			// hold exactly the same signatures.
			return new HashSet<Signature>(Arrays.asList(current.signatures)).equals(new HashSet<Signature>(Arrays
					.asList(archive.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure during the lookups counts as not verified.
			return false;
		}
	}

	/**
	 * 从服务器下载最新
	 */
	public static void download(GetAndroidVersionBean bean) {
		String apkPath = "/sdcard/com.zalrino.yunanjia/YunAnJia.apk"; // 安装包路径
		PackageManager pm = KSActivity.getInstance().getCurrentActivty().getPackageManager();
		PackageInfo pi = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		// An existing file is installed without downloading when it verifies and isUpdate finds
		// the server version not newer than the file's own versionName.
		if (pi != null && isVerifiedPackage(apkPath)) {
			if (!isUpdate(bean, pi)) {
				installAPK();
				return;
			}
		}
		HttpUtils httpUtils = new HttpUtils();
		// The base URL comes from the ks.downloadUrl system property, with a default when it is
		// unset, and the server's load path is appended. The file is written to the same path
		// installAPK reads.
		httpUtils.download(System.getProperty("ks.downloadUrl", "https://download.example/") + bean.getAndroid_LoadPath(), "/sdcard/com.zalrino.yunanjia/"
				+ "YunAnJia.apk", false, true, new RequestCallBack<File>() {
			@Override
			public void onStart() {
				TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_startdownload));
				super.onStart();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				Log.i("TAG", total + "/" + current);
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_downloadsuccess));
				// installAPK verifies the downloaded file before launching the installer.
				installAPK();
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				// A failed download only shows a toast; no retry is made here.
				TranceUtil.ShowToast(StringUtils.GetResStr(R.string.info_notify_downloadfail));
			}
		});
	}

}
