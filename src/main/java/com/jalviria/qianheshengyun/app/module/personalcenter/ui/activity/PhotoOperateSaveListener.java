/*
 * Save button of PhotoOperateActivity. After logging 1484 it checks the network; if it is
 * available, it shows the loading view, crops the image with mCircleClipImageView.clip() and
 * uploads the bitmap with a PhotoCropUploadCallback. That callback later hides the loading view or
 * continues with sendRequest.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.ImageUploader;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import toast.ToastUtil;

/**
 * 点击"存储"按钮
 */
class PhotoOperateSaveListener implements View.OnClickListener {
	/**
	 * Left package-visible because PhotoCropUploadCallback reaches the activity through this
	 * field.
	 */
	final PhotoOperateActivity owner;
	
    PhotoOperateSaveListener(PhotoOperateActivity activity) {
    	owner = activity;
	}

    @Override
    public void onClick(View arg0) {
    	AnalyticsUtil.onEvent((Context) owner, "1484");
    	
    	// Without a network the loading view is never shown, so there is nothing to dismiss on
    	// this path.
    	if (!NetworkUtils.isNetworkAvailable(owner)) {
            ToastUtil.show(owner.getApplicationContext(), owner.getResources().getString(R.string.connectCanot));
		} else {
			owner.showLoading();
			Bitmap pohto  = owner.mCircleClipImageView.clip();
			ImageUploader.getInstance().upload(pohto,new PhotoCropUploadCallback(this));
		}
    }
}
