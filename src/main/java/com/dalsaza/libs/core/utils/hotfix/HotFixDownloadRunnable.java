/*
 * Worker, run on a pool thread, that streams one patch URL into the task's file and reports to a
 * DownloadListener. The calls come in a fixed order: onDownloadStart, then onProgress after each
 * chunk. After that comes onDownloadSuccess once both streams are closed, or onDownloadFailed
 * after any IOException, with the partial file deleted.
 */
package com.dalsaza.libs.core.utils.hotfix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.utils.Logger;
import convert.ConverterRegistry;
import convert.DownloadListener;
import convert.DownloadTask;

/**
 * Downloads one patch to its task's file and reports to the listener on the download thread.
 */
class HotFixDownloadRunnable implements Runnable {

	private static final String TAG = "HotFixProtecter";

	private final String url;
	private final DownloadTask task;
	private final DownloadListener listener;

	HotFixDownloadRunnable(String url, DownloadTask task, DownloadListener listener) {
		this.url = url;
		this.task = task;
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onDownloadStart(task);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			// A non-200 reply is turned into an IOException so it takes the same failure path,
			// which deletes the file and reports failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// -1 when the server does not send a length.
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(task.getFilePath());
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					// done is cumulative and total is passed through as is, so the first full
					// chunk from a server without a length reports (8192, -1).
					listener.onProgress(task, done, total);
				}
			} finally {
				out.close();
				in.close();
			}
			Logger.logInfo(TAG, "hotfix downloaded: " + ConverterRegistry.getInstance().convert(task));
			listener.onDownloadSuccess(task);
		} catch (IOException e) {
			Logger.logInfo(TAG, "hotfix download failed: " + ConverterRegistry.getInstance().convert(task) + " " + e);
			new File(task.getFilePath()).delete();
			listener.onDownloadFailed(task);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
