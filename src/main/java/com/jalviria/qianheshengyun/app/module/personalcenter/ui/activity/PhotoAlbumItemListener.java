/*
 * Handles a tap on one photo cell of the album grid. When mMaxSelectNumber is 1, the tapped photo
 * is returned immediately as the activity result. Otherwise the photo is passed to setSelect, the
 * grid is redrawn, and the selected count and confirm button are updated.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.entity.ImageFileEntity;

/**
 * 点击Item
 *
 */
class PhotoAlbumItemListener implements View.OnClickListener {
	final PhotoAlbumActivity.PhotoGridAdapter owner;
	/**
	 * The cell's view holder and the photo it shows are bound when the listener is created, so a
	 * reused cell needs a new listener.
	 */
	private final PhotoAlbumActivity.PhotoGridAdapter.GridViewHolder holder;
	private final ImageFileEntity entity;

	PhotoAlbumItemListener(PhotoAlbumActivity.PhotoGridAdapter owner, PhotoAlbumActivity.PhotoGridAdapter.GridViewHolder holder,
			ImageFileEntity entity) {
    	this.owner = owner;
    	this.holder = holder;
    	this.entity = entity;
	}

	@Override
    public void onClick(View v) {
        // Single-pick mode: the tap marks the cell checked and ends the screen at once.
        if (owner.activity.mMaxSelectNumber == 1) {
        	AnalyticsUtil.onEvent((Context) owner.activity, "1487");
        	holder.checkView.setBackgroundResource(R.drawable.icon_photo_check);
        	
        	Intent intent = new Intent();
            // The photo's data field is returned under the extra key userheadphoto, and setResult
            // runs before finish so the result is delivered.
            intent.putExtra("userheadphoto", entity.data);
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.finish();
        } else {
        	owner.activity.setSelect(entity.data);
        	owner.notifyDataSetChanged();
        	// The count is mSelectImageListSize plus the size of mSelectImageUrlList; for example,
        	// 2 and 1 display 3.
        	owner.activity.mSelectCountText.setText(new StringBuilder(String.valueOf(owner.activity.mSelectImageListSize + owner.activity.mSelectImageUrlList.size())).toString());
            // A positive total gives the confirm button its clickable background and white text;
            // zero reverts it to the unclickable style. Only its appearance changes here.
            if (owner.activity.mSelectImageListSize + owner.activity.mSelectImageUrlList.size() > 0) {
            	owner.activity.mSureBtn.setBackgroundResource(R.drawable.btn_recentlyphotos_sure_click);
            	owner.activity.mSureBtn.setTextColor(owner.activity.getResources().getColor(R.color.color_global_colorwhite));
            } else {
            	owner.activity.mSureBtn.setBackgroundResource(R.drawable.btn_recentlyphotos_sure_unclick);
            	owner.activity.mSureBtn.setTextColor(owner.activity.getResources().getColor(R.color.recentlyphotos_sure));
            }
        }
    }
};
