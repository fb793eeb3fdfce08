/*
 * Reads the cached region list off the main thread and tells the picker's handler whether it found
 * one.
 */
package com.jalviria.qianheshengyun.app.module.address;

import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.StoreSite;

/**
 * 工作线程：读取缓存的省市区列表("proList")，结果交给页面的handler
 */
class DistrictRequestThread extends Thread {
	private final SelectAddress activity;

	DistrictRequestThread(SelectAddress activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		StoreSite site = SerialFileStore.loadObject("proList", StoreSite.class);
		// Assigned before the message is sent, so the handler finds it set when MSG_LOADED
		// arrives; null, a null list and an empty list all count as no cache.
		activity.storeSite = site;
		if (site != null && site.getList() != null && !site.getList().isEmpty()) {
			activity.handler.sendEmptyMessage(SelectAddressHandler.MSG_LOADED);
		} else {
			activity.handler.sendEmptyMessage(SelectAddressHandler.MSG_NO_CACHE);
		}
	}
}
