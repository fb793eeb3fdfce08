/*
 * Handles the reply to PhotoOperateActivity's head-photo request. onFailure hides loading and
 * shows the upload-failure toast. onRetry hides loading and inspects the
 * PersonalCenterInfoResponseEntity. onSuccess, onStart and onFinish do nothing.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.response.PersonalCenterInfoResponseEntity;

import app.http.HttpCallback;
import app.http.HttpContext;

/**
 * 图片上传
 *
 */
class PhotoUploadCallback extends HttpCallback {
	final PhotoOperateActivity owner;

    PhotoUploadCallback(PhotoOperateActivity activity) {
    	owner = activity;
	}

	@Override
	public void onSuccess(String url, HttpContext context) {
		
	}

	@Override
	public void onStart(String url) {
		
	}

	@Override
	public void onFailure(String url, HttpContext context) {
		owner.dissmissLoading();
		ToastUtil.show(owner.getApplicationContext(),owner.getResources().getString(R.string.photooperate_uploadfail));
	}

	@Override
	public void onRetry(String url, HttpContext context) {
		owner.dissmissLoading();
		// The cast assumes the reply was parsed into PersonalCenterInfoResponseEntity; a null
		// result falls through to the network-error toast.
		PersonalCenterInfoResponseEntity responseEntity = (PersonalCenterInfoResponseEntity) context.getResult();
		if(responseEntity != null && responseEntity.getResultCode() == 1){
			// getHeadPhoto is used without a null check, so a reply with code 1 must carry a
			// non-null head photo; an empty string gives the failure toast.
			if(!responseEntity.getHeadPhoto().isEmpty()) {
				ToastUtil.show(owner.getApplicationContext(),owner.getResources().getString(R.string.photooperate_uploadsuccess));  
				Intent intent = new Intent();
				intent.putExtra("userheadphoto",responseEntity.getHeadPhoto());
				// setResult must come before finish so the caller receives the new head photo
				// under userheadphoto.
				owner.setResult(Activity.RESULT_OK,intent);  
				
				owner.finish();
			} else {
				ToastUtil.show(owner.getApplicationContext(),owner.getResources().getString(R.string.photooperate_uploadfail));
			}
        }else {
            ToastUtil.show(owner.getApplicationContext(),owner.getResources().getString(R.string.error_net));
        }
	}

	@Override
	public void onFinish(String url, HttpContext context) {
		
	}
}
