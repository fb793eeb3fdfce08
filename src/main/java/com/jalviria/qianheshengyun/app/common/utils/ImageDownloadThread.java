/*
 * Background thread that downloads one URL and streams the bytes into the first splash image file
 * in SplashImageLoader's image directory. Connect and read timeouts are 3 seconds each. Any
 * failure is printed and the thread ends without retrying.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ImageDownloadThread extends Thread {
	
	private final String url;
	
	ImageDownloadThread(String url) {
		this.url = url;
	}
	
	@Override
	public void run() {
		
		InputStream inputStream = null;
		BufferedOutputStream bos = null;
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.connect();
			inputStream = conn.getInputStream();
			// FileOutputStream does not create folders, which is why startDownload calls
			// ensureImageDir before starting this thread.
			bos = new BufferedOutputStream(new FileOutputStream(new File(
					SplashImageLoader.imageDir.toString(), SplashImageLoader.firstImageName)), 2048);
			byte[] buffer = new byte[1024];
			int num;
			while ((num = inputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, num);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关流
			try {
				inputStream.close();
				bos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.run();
	}
	
}
