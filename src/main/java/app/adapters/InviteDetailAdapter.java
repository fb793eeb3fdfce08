/*
 * Lists invited users as rows of masked phone number and status: createView inflates the row
 * layout and bindView fills it through bindItem, which picks the label and color from the status
 * code.
 */
package app.adapters;

import app.utils.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.MaskUtils;
import com.jalviria.qianheshengyun.app.entity.ApiGetRecommendListResultModel;

import java.util.List;

import ui.adapter.BaseListAdapter;

/**
 * 邀请详情Adapter
 */
public class InviteDetailAdapter extends BaseListAdapter<ApiGetRecommendListResultModel> {

  private List<ApiGetRecommendListResultModel> models;
  private Context context;
  /**
   * Status codes are compared with equals on these constants, so a null status matches neither.
   */
  private final String orderStatus = "BH1002";//订单
  private final String registerStatus = "BH1001";//注册

  public InviteDetailAdapter(Context context, List<ApiGetRecommendListResultModel> lists) {
    super(context, lists);
    this.context = context;
    this.models = lists;
  }


  private void bindItem(ApiGetRecommendListResultModel model, View convertView) {
    TextView tv_phonenumber = (TextView) ViewFinder.find(convertView, R.id.tv_phone_number);
    TextView tv_status = (TextView) ViewFinder.find(convertView, R.id.tv_status);
    // The mobile value is trimmed and then masked by MaskUtils before display.
    tv_phonenumber.setText(MaskUtils.mask(model.getMobile().toString().trim()));
    // Any status other than the two constants leaves the text and color the view already had.
    if(orderStatus.equals(model.getStatus())){
      tv_status.setText(context.getResources().getString(R.string.welfare_invite_detail_order));
      tv_status.setTextColor(context.getResources().getColor(R.color.common_color8));
    }else if(registerStatus.equals(model.getStatus())){
      tv_status.setText(context.getResources().getString(R.string.welfare_invite_detail_register));
      tv_status.setTextColor(context.getResources().getColor(R.color.welfare_register_text_color));
    }
  }

  @Override
  protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
    View convertView = inflater.inflate(R.layout.invite_detail_listview_item, parent, false);
    return convertView;

  }

  @Override
  protected void bindView(int position, ApiGetRecommendListResultModel model, View convertView) {
    // Reads the model by position from the list given to the constructor instead of using the
    // model argument.
    bindItem(models.get(position), convertView);
  }

}
