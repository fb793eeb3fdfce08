/*
 * Uploads images one at a time. Each POST is started from the previous one's success callback, and
 * the trimmed response bodies are collected as addresses in upload order. The size of the urls
 * list is both the index of the next file and the count of finished ones. Once started, callers
 * get onUploadStart first, a progress call after each file, then either success with all addresses
 * or a single failure.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.graphics.Bitmap;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import app.constants.ApiEndpoints;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传：逐张以multipart表单（字段file）上传到服务器根地址ApiEndpoints.BASE_URL，服务器返回的内容即该图片的地址。
 * 全部成功后按上传顺序回调地址列表，任一张失败即停止并回调失败。
 */
public class ImageUploader {

	public interface ImageUploadCallback {
		void onUploadStart();

		/**
		 * @param curNumber 已上传的张数
		 * @param totalNumber 总张数
		 */
		void onUploadProgress(int curNumber, int totalNumber);

		void onUploadSuccess(List<String> fileUrls);

		void onUploadFailure(String msg);
	}

	/**
	 * Created lazily and reused, so all uploads share one HTTP client.
	 */
	private static ImageUploader instance;

	private final AsyncHttpClient client = new AsyncHttpClient();

	public static synchronized ImageUploader getInstance() {
		if (instance == null) {
			instance = new ImageUploader();
		}
		return instance;
	}

	/**
	 * 上传文件；paths为null或空时直接以空列表回调成功
	 */
	public void upload(List<String> paths, ImageUploadCallback callback) {
		// Every file is wrapped before anything is sent. A missing file therefore fails the whole
		// batch before onUploadStart and before any upload.
		List<RequestParams> files = new ArrayList<RequestParams>();
		if (paths != null) {
			for (String path : paths) {
				RequestParams params = new RequestParams();
				try {
					params.put("file", new File(path));
				} catch (FileNotFoundException e) {
					callback.onUploadFailure("图片不存在：" + path);
					return;
				}
				files.add(params);
			}
		}
		start(files, callback);
	}

	/**
	 * 以JPEG格式上传图片
	 */
	public void upload(Bitmap bitmap, ImageUploadCallback callback) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting. The bytes are held in memory and sent under the
		// fixed name image.jpg.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		RequestParams params = new RequestParams();
		params.put("file", new ByteArrayInputStream(out.toByteArray()), "image.jpg", "image/jpeg");
		List<RequestParams> files = new ArrayList<RequestParams>();
		files.add(params);
		start(files, callback);
	}

	private void start(List<RequestParams> files, ImageUploadCallback callback) {
		callback.onUploadStart();
		uploadNext(files, new ArrayList<String>(), callback);
	}

	private void uploadNext(final List<RequestParams> files, final List<String> urls, final ImageUploadCallback callback) {
		// Example: with three files, urls grows through sizes 0, 1 and 2, selecting files 0, 1 and
		// 2 in turn; at size 3 the chain ends and the full list is delivered. An empty list
		// succeeds here at once.
		if (urls.size() == files.size()) {
			callback.onUploadSuccess(urls);
			return;
		}
		client.post(ApiEndpoints.BASE_URL, files.get(urls.size()), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				// The chain continues only from success: the trimmed body is recorded, progress is
				// reported, then the next file is sent.
				urls.add(content.trim());
				callback.onUploadProgress(urls.size(), files.size());
				uploadNext(files, urls, callback);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// Failure ends the chain, and addresses already collected are not passed to the
				// callback.
				callback.onUploadFailure("图片上传失败");
			}
		});
	}
}
