/*
 * Receives the result of uploading the cropped photo started by PhotoOperateSaveListener and
 * reports to that listener's PhotoOperateActivity. The first returned URL is passed to
 * sendRequest, while an empty list or a failure hides the loading view and shows a toast.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageUploader;
import toast.ToastUtil;

import java.util.List;

/**
 * 裁剪后图片上传回调
 */
class PhotoCropUploadCallback implements ImageUploader.ImageUploadCallback {
	final PhotoOperateSaveListener owner;

    PhotoCropUploadCallback(PhotoOperateSaveListener pohtoOperateSaveListener) {
    	owner = pohtoOperateSaveListener;
	}

	@Override
	public void onUploadProgress(int curNumber, int totalNumber) {
	}

	@Override
	public void onUploadStart() {
	}

	@Override
	public void onUploadSuccess(List<String> fileUrls) {
		// Only the first URL is used; any further URLs from the upload are ignored.
		if (!fileUrls.isEmpty()) {
			String url = fileUrls.get(0);
			owner.owner.sendRequest(url);
		} else {
			owner.owner.dissmissLoading();
			ToastUtil.show(owner.owner.getApplicationContext(),owner.owner.getResources().getString(R.string.photooperate_uploadfail));
		}
	}

	@Override
	public void onUploadFailure(String msg) {
		owner.owner.dissmissLoading();
		ToastUtil.show(owner.owner.getApplicationContext(),msg);
	}
}
