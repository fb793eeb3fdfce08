/*
 * Handles a tap on a photo grid cell by rebuilding the album layout in state 4, passing the whole
 * grid list and the tapped position.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 照片选择及点击事件处理
 * 
 * 
 */
class AlbumImageClickListener implements AdapterView.OnItemClickListener {
  final PhotoAlbumActivity activity;
  AlbumImageClickListener(PhotoAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
    // The title is one-based: position 0 in a grid of 12 gives "1/12".
    activity.initLayout(activity.currentState, 4, (position + 1) + "/" + activity.imageGridList.size(), activity.imageGridList, null,
        position);
  }
}
