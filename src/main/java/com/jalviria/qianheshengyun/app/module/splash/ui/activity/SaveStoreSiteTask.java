/*
 * Writes a store-district result to SerialFileStore under the key "proList". SplashDataCallback
 * runs it on the thread pool, and only for replies with result code 1.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.StoreSite;

class SaveStoreSiteTask implements Runnable {
	final SplashDataCallback callback;
	private final StoreSite storeSite;

	SaveStoreSiteTask(SplashDataCallback callback, StoreSite site) {
		this.callback = callback;
		storeSite = site;
	}

	@Override
	public void run() {
		SerialFileStore.saveObject(storeSite, "proList");
	}
}
