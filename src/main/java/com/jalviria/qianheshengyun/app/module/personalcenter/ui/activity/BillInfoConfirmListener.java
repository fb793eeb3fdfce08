/*
 * Confirms the invoice form. When the activity's checks pass, it adjusts the invoice fields, saves
 * the note layout's visibility, hides the keyboard, and returns the invoice object to the caller
 * with result code 202.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.content.Intent;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 发票信息确认点击事件
 */
class BillInfoConfirmListener implements View.OnClickListener {
  final BillInfoActivity activity;

  BillInfoConfirmListener(BillInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AnalyticsUtil.onEvent(activity.getApplicationContext(), "1139");
    if (activity.checkBillInfo()) {
      // An empty type clears both detail and title; otherwise any title other than 个人 is replaced
      // with the company title read from the form.
      if (activity.mBillInfoVo.bill_Type.equals("")) {
        activity.mBillInfoVo.bill_detail = "";
        activity.mBillInfoVo.bill_title = "";
      } else if (!activity.mBillInfoVo.bill_title.equals("个人")) {
        activity.mBillInfoVo.bill_title = activity.getCompanyTitle();
      }
      activity.sp.edit().putInt("noteVisiable",activity.mNoteLayout.getVisibility()).commit();
      activity.hideKeyBoode(activity);
      Intent intent = new Intent();
      intent.putExtra("bill_info_intent", activity.mBillInfoVo);
      activity.setResult(202, intent);
      activity.finish();
    }
  }
}
