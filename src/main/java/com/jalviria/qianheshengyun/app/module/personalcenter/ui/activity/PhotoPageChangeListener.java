/*
 * Reacts to swipes in the photo pager according to the activity's currentState. In state 4 it
 * updates the position title and the check icon for the current image; in states 5 and 6 it
 * highlights the matching indicator dot. Each branch logs its own analytics event, and only
 * onPageScrolled has a body.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 照片列表滑屏事件
 * 
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {


  @Override
  public void onPageSelected(int arg0) {

  }

  /**
   * Runs on every scroll callback, not only on selection, so the event is logged and the views are
   * updated many times during one swipe.
   */
  @Override
  public void onPageScrolled(int position, float arg1, int arg2) {
    activity.selectImagePosition = position;
    if (activity.currentState == 4) {
      AnalyticsUtil.onEvent((Context) activity.mContext, "1512");
      activity.mTitleText.setText((activity.selectImagePosition + 1) + "/" + activity.imageGridList.size());
      // A missing map entry shows the unchecked icon, and so does a false value. The title count
      // comes from imageGridList, while the lookup indexes imageBigList.
      if (activity.mSelectImageMap.get(activity.imageBigList.get(activity.selectImagePosition)) != null) {
        activity.mTitleRightImg.setBackgroundResource(activity.mSelectImageMap.get(activity.imageBigList.get(activity.selectImagePosition)) ? R.drawable.icon_photo_title_check : R.drawable.icon_photo_title_uncheck);
      }else {
        activity.mTitleRightImg.setBackgroundResource(R.drawable.icon_photo_title_uncheck);
      } 
    } else if (activity.currentState == 5) {
      AnalyticsUtil.onEvent((Context) activity.mContext, "1501");
      // Dot i is highlighted only when i equals position; mDotlayout needs a child for each index
      // of imageCommentBigList.
      for (int i = 0; i < activity.imageCommentBigList.size(); i++) {
        if (i == position) {
          // 当前位置图片高亮
          activity.mDotlayout.getChildAt(i).findViewById(R.id.dot).setBackgroundResource(R.drawable.icon_dot_circle_brown);
        } else {
          // 原始图片
          activity.mDotlayout.getChildAt(i).findViewById(R.id.dot).setBackgroundResource(R.drawable.icon_whitedot);
        }
      }
    } else if (activity.currentState == 6) {
      AnalyticsUtil.onEvent((Context) activity.mContext, "1496");
      // Same dot highlighting as state 5; only the logged event differs.
      for (int i = 0; i < activity.imageCommentBigList.size(); i++) {
        if (i == position) {
          // 当前位置图片高亮
          activity.mDotlayout.getChildAt(i).findViewById(R.id.dot).setBackgroundResource(R.drawable.icon_dot_circle_brown);
        } else {
          // 原始图片
          activity.mDotlayout.getChildAt(i).findViewById(R.id.dot).setBackgroundResource(R.drawable.icon_whitedot);
        }
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {

  }
  final PhotoAlbumActivity activity;
  PhotoPageChangeListener(PhotoAlbumActivity activity) {
    this.activity = activity;
  }
}
