/*
 * Request interceptor that keeps a Context. onRequest does nothing. onResponse returns early
 * unless ApplicationSettingController.PACK_MODE is BETA, and in BETA mode it also ends without
 * further action.
 */
package com.jalviria.qianheshengyun.app.common.utils;

import android.content.Context;
import android.os.Handler;

import com.jalviria.qianheshengyun.app.ApplicationSettingController;
import app.http.HttpCallback;
import app.http.HttpContext;
import app.http.loopj.RequestInterceptor;

public class UpdateCheckListener implements RequestInterceptor {

	private Context context;
	
	public UpdateCheckListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onRequest(String action, HttpContext context,
			HttpCallback httpCallback, Handler handler) {
	}

	@Override
	public void onResponse(String action, HttpContext context,
			HttpCallback httpCallback, Handler handler) {

		if (ApplicationSettingController.PACK_MODE != ApplicationSettingController.PackMode.BETA) {
			return;
		}
	}
	
	
}
