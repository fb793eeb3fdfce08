/*
 * Renders a logistics tracking timeline: each entry's time and content go into a recycled row, the
 * first row is highlighted with the scheme color and a brown dot, later rows use gray, and the
 * connecting line is hidden on the last row under the rule below.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import app.utils.ViewFinder;
import com.jalviria.qianheshengyun.app.common.view.AutoPhoneTextView;
import com.jalviria.qianheshengyun.app.entity.LogisticaMsgEntity;

public class LogisticsAdapter extends ArrayAdapter<LogisticaMsgEntity> {

  private Context context;

  /**
   * Reassigned on each getView call; it holds the entry currently being bound.
   */
  private LogisticaMsgEntity item;

  public LogisticsAdapter(Context context) {
    // Resource id 0 is passed because getView inflates the row itself.
    super(context, 0);
    this.context = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    item = getItem(position);
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.logistical_item, parent, false);
    }
    if (item != null) {
      TextView tv_logisticslook_time = (TextView) ViewFinder.get(convertView, R.id.tv_logisticslook_time);
      AutoPhoneTextView tv_logisticslook_detail = (AutoPhoneTextView) ViewFinder.get(convertView, R.id.tv_logisticslook_detail);

      ImageView iv_logisticslook_pointimg = (ImageView) ViewFinder.get(convertView, R.id.iv_logisticslook_pointimg);
      View view_singleline = ViewFinder.get(convertView, R.id.view_singleline);

      tv_logisticslook_time.setText(item.getOrderTrackTime());
      tv_logisticslook_detail.setText(item.getOrderTrackContent());

      if (!TextUtils.isEmpty(item.getOrderTrackContent())) {
        // With three entries, rows 0 and 1 show the line and row 2 hides it; a single entry keeps
        // it visible, and empty content leaves the visibility as the recycled row had it.
        if (getCount() > 1 && position == getCount() - 1) {
          view_singleline.setVisibility(View.GONE);
        } else {
          view_singleline.setVisibility(View.VISIBLE);
        }
      }

      // Colors and the dot are set for every position, so recycled rows never keep the first row's
      // highlight.
      if (position == 0) {
        tv_logisticslook_time.setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorscheme));
        tv_logisticslook_detail.setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorscheme));

        iv_logisticslook_pointimg.setImageResource(R.drawable.icon_dot_brown);

      } else {
        tv_logisticslook_time.setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorblack6));
        tv_logisticslook_detail.setTextColor(context.getResources().getColor(com.dalsaza.sdk.pay.R.color.color_global_colorblack6));
        iv_logisticslook_pointimg.setImageResource(R.drawable.icon_dot_gray);

      }
    }
    return convertView;
  }
}
