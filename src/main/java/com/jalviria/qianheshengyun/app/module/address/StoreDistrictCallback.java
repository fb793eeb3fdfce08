/*
 * Parses the server's region list, caches it and, when the caller is the picker, either restarts
 * the cache read or shows the failure layout.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.content.Context;
import android.view.View;

import app.utils.JsonUtil;
import http.ToastResponseHandler;

import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;
import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.StoreSite;

/**
 * 省市区列表的请求结果：缓存为"proList"；请求来自选择页时让它重新读取
 */
class StoreDistrictCallback extends ToastResponseHandler {
	/**
	 * Any Context works; callers other than SelectAddress only get the caching.
	 */
	private final Context context;

	StoreDistrictCallback(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		StoreSite site = JsonUtil.fromJson(content, StoreSite.class);
		// Same test as DistrictRequestThread, so a list cached here always leads that thread to
		// MSG_LOADED instead of another request.
		boolean hasList = site != null && site.getList() != null && !site.getList().isEmpty();
		if (hasList) {
			// Saved before sendRequest below, so the re-read finds it.
			SerialFileStore.saveObject(site, "proList");
		}
		if (context instanceof SelectAddress) {
			if (hasList) {
				((SelectAddress) context).sendRequest();
			} else {
				showNoNet((SelectAddress) context);
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (context instanceof SelectAddress) {
			showNoNet((SelectAddress) context);
		}
	}

	private void showNoNet(SelectAddress activity) {
		DialogUtils.dismissDialog(activity.dialog);
		activity.noNetLayout.setVisibility(View.VISIBLE);
		activity.cityView.setVisibility(View.GONE);
	}
}
