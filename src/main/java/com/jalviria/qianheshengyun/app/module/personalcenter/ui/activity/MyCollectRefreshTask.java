/*
 * When run, asks the collection activity to resend its collection request.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

/**
 * 我的收藏-重新请求收藏数据
 * 
 * 
 */
class MyCollectRefreshTask implements Runnable {

  @Override
  public void run() {
    activity.sendMycollectRequest();
  }

  final MyCollectActivity activity;
  MyCollectRefreshTask(MyCollectActivity activity) {
    this.activity = activity;
  }
}
