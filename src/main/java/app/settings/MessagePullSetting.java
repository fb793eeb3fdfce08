/*
 * Turns message push on or off: stores the choice under msgPullKey, logs an analytics event, swaps
 * the switch background and resumes or stops push work.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.PreferenceUtil;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;

/**
 * 消息推送设置
 *
 */

public class MessagePullSetting {

  public static String msgPullKey = "ismsgpull";

  /**
   * 设置状态
   *
   * @param ctx 上下文
   * @param v 开关视图
   * @param enable 是否开启推送
   */
  public static void setMessagePullEnabled(Context ctx, View v, boolean enable) {
    // The preference is saved first, so the choice is stored even if the later view or push call
    // throws.
    PreferenceUtil.saveBoolean(ctx, msgPullKey, enable);

    if (enable) {
      //统计事件
      AnalyticsUtil.onEvent(ctx, "1036");
      v.setBackgroundResource(R.drawable.icon_setting_msgpull_on);
      //恢复push任务执行
      PushManager.resumeWork(ctx);
    } else {
      //统计事件
      AnalyticsUtil.onEvent(ctx, "1037");
      v.setBackgroundResource(R.drawable.icon_setting_msgpull_off);
      //暂停push任务执行
      PushManager.stopWork(ctx);
    }
  }


}
