/*
 * Writes a category response to SerialFileStore under the key "classify_reponse".
 * SplashDataCallback runs it on the shared thread pool, so the write happens off the reply
 * callback.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import com.jalviria.qianheshengyun.app.common.utils.SerialFileStore;
import com.jalviria.qianheshengyun.app.entity.ClassifyModelEntityResponse;

class SaveClassifyTask implements Runnable {
	final SplashDataCallback callback;
	private final ClassifyModelEntityResponse response;

	SaveClassifyTask(SplashDataCallback callback,
			ClassifyModelEntityResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		SerialFileStore.saveObject(response, "classify_reponse");
	}
}
