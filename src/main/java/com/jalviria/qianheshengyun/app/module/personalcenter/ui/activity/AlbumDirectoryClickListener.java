/*
 * Handles a tap on an album directory row: it logs an analytics event, stores the tapped directory
 * as the activity's selection, and rebuilds the layout in state 3, titled with that directory's
 * name and listing its files.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 照片目录点击事件
 * <p>
 * 同时更新标题栏上的目录名称
 *
 */
class AlbumDirectoryClickListener implements AdapterView.OnItemClickListener {
  final PhotoAlbumActivity activity;

  AlbumDirectoryClickListener(PhotoAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
    AnalyticsUtil.onEvent((Context) activity, "1488");
    activity.selectDirectoryEntity = activity.imageDirectoryList.get(position);
    activity.initLayout(activity.currentState, 3, activity.selectDirectoryEntity.name, activity.selectDirectoryEntity.files, null, -1);
  }
}
