/*
 * Handles the server reply to the browse-history upload sent by
 * LoginWebViewActivity.uploadBrowseHistoryList. onSuccess clears every locally stored goods row
 * through the given GoodsDao and AppDbHelper, but only when the reply's result code is 1. onRetry
 * reports STATUS_LOGIN_SUCCESS back to the activity, which runs its post-login launch steps.
 */
package com.jalviria.qianheshengyun.app.module.Login.ui.activity;

import app.db.store.AppDbHelper;
import app.db.store.GoodsDao;
import app.http.HttpCallback;
import app.http.HttpContext;

import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

class BrowseHistoryUploadCallback extends HttpCallback {
    final LoginWebViewActivity activity;
    private final GoodsDao browseHistoryDao;
    private final AppDbHelper dbHelper;

    BrowseHistoryUploadCallback(LoginWebViewActivity activity, GoodsDao browseHistoryDao,
                                        AppDbHelper dbHelper) {
        this.activity = activity;
        this.browseHistoryDao = browseHistoryDao;
        this.dbHelper = dbHelper;
    }

    @Override
    public void onSuccess(String url, HttpContext context) {
        super.onSuccess(url, context);
        BaseResponse br = (BaseResponse) context.getResult();
        // If the code is anything other than 1, the local rows are kept and nothing else happens
        // here.
        if (br.getResultCode() == 1) {
            browseHistoryDao.deleteAllGoods(dbHelper
                    .getWritableDatabase());
        }
    }

    @Override
    public void onRetry(String url, HttpContext context) {
        super.onRetry(url, context);
        activity.callback(LoginWebViewActivity.STATUS_LOGIN_SUCCESS);
    }
}
