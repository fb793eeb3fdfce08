/*
 * Handles splash-time replies for three APIs, chosen by exact match of the reply URL against
 * ApiEndpoints.BASE_URL plus an API name. Any other URL, an empty URL, a null context or a null
 * result is ignored. Hot words are saved to preferences on the calling thread, while store
 * districts and categories are handed to the shared thread pool and written to disk by
 * SaveStoreSiteTask and SaveClassifyTask.
 */
package com.jalviria.qianheshengyun.app.module.splash.ui.activity;

import app.constants.ApiEndpoints;
import app.http.HttpCallback;
import app.http.HttpContext;
import app.utils.ThreadPoolManager;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.entity.ClassifyModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.HotWord;
import com.jalviria.qianheshengyun.app.entity.StoreSite;
import com.jalviria.qianheshengyun.app.entity.response.SearchHotWordsResponse;

import java.util.List;

class SplashDataCallback extends HttpCallback {
	final SplashActivity activity;

	SplashDataCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url, HttpContext context) {
		super.onSuccess(url, context);
		if (!TextUtils.isEmpty(url) && context != null
				&& context.getResult() != null) {
			if (url.equals(ApiEndpoints.BASE_URL
					+ "com_cmall_productcenter_service_api_ApiSearchHotword")) {
				if (context != null) {
					SearchHotWordsResponse searchHotWordsResponse = (SearchHotWordsResponse) context
							.getResult();
					// The fetch time is stamped on the response before saving, so the stored copy
					// carries when it was loaded.
					searchHotWordsResponse.setTime(System.currentTimeMillis());

					List<HotWord> hotWords = searchHotWordsResponse
							.getHotwordList();
					// An empty or null hot-word list is not saved at all.
					if (hotWords != null && hotWords.size() > 0) {
						PrefsStore.saveHotWords(activity,
								searchHotWordsResponse);
					}
				}
			} else if (url.equals(ApiEndpoints.BASE_URL
					+ "com_cmall_familyhas_api_ApiForGetStoreDistrict")) {
				StoreSite store = (StoreSite) context.getResult();
				// Only result code 1 is saved; any other code is dropped without a write.
				if (store != null && store.getResultCode() == 1) {
					ThreadPoolManager.getInstance().execute(
							new SaveStoreSiteTask(this, store));
				}

			} else if (url.equals(ApiEndpoints.BASE_URL
					+ "com_cmall_sharpei_api_APiForCategory")) {
				ClassifyModelEntityResponse response = (ClassifyModelEntityResponse) context
						.getResult();
				if (response != null && response.getResultCode() == 1) {
					ThreadPoolManager.getInstance().execute(
							new SaveClassifyTask(this, response));
				}
			}
		}
	}
}
