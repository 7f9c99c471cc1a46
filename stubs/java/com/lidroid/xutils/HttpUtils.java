/*
 * Streams the body to disk in 8 KB chunks, resuming with a Range header when allowed; onStart runs
 * on the caller's thread, later callbacks are posted to the main looper. Here download returns
 * nothing, whereas xUtils returns an HttpHandler that can cancel the transfer.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Replacement for the download library, which no registry here serves. download fetches the URL
 * on a worker thread into the target file and reports start, progress, success or failure on
 * the main thread.
 */
public class HttpUtils {
	private final Handler main = new Handler(Looper.getMainLooper());

	public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
			final RequestCallBack<File> callBack) {
		callBack.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File file = new File(target);
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					long done = autoResume && file.exists() ? file.length() : 0;
					if (done > 0)
						conn.setRequestProperty("Range", "bytes=" + done + "-");
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)
						throw new HttpException(code + " " + conn.getResponseMessage(), null);
					if (code == HttpURLConnection.HTTP_OK)
						done = 0;
					String disposition = conn.getHeaderField("Content-Disposition");
					if (autoRename && disposition != null && disposition.contains("filename=")) {
						String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "");
						file = new File(file.getParentFile(), name);
					}
					file.getParentFile().mkdirs();
					final long total = done + conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file, done > 0);
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						done += n;
						final long current = done;
						main.post(new Runnable() {
							public void run() {
								callBack.onLoading(total, current, false);
							}
						});
					}
					out.close();
					in.close();
					final File result = file;
					main.post(new Runnable() {
						public void run() {
							callBack.onSuccess(new ResponseInfo<File>(result));
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							HttpException error = e instanceof HttpException ? (HttpException) e
									: new HttpException(e.getMessage(), e);
							callBack.onFailure(error, error.getMessage());
						}
					});
				}
			}
		}).start();
	}
}
