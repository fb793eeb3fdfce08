/*
 * Shows browsing-history products as list rows: createView inflates the goods list row layout, and
 * bindView hands each entry to bindItem, which fills the picture, overseas flag, status badge,
 * name and the two prices. The base list adapter decides when each is called; this class keeps the
 * context only to read string resources.
 */
package app.adapters;

import app.utils.ViewFinder;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.entity.GetBrowseHistory;

import java.util.List;

import ui.adapter.BaseListAdapter;

/**
 * 浏览历史Adapter
 *
 */
public class BrowseHistoryAdapter extends BaseListAdapter<GetBrowseHistory> {

  private Context context;

	public BrowseHistoryAdapter(Context context, List<GetBrowseHistory> lists) {
		super(context, lists);
    this.context = context;
	}

  private void bindItem(GetBrowseHistory dto, View convertView) {
		ImageView iv_icon = (ImageView) ViewFinder.find(convertView, R.id.iv_goodslistitem_goodsicon);
    ImageView overseas_icon = (ImageView) ViewFinder.find(convertView, R.id.iv_goodslistitem_overseas_purchase);
    ImageView sales_status_icon = (ImageView) ViewFinder.find(convertView, R.id.sales_status);
    TextView sales_status_text = (TextView) ViewFinder.find(convertView, R.id.tv_sales_status);
		TextView tv_name = (TextView) ViewFinder.find(convertView, R.id.tv_goodslist_goodsname);
		TextView tv_marketprice = (TextView) ViewFinder.find(convertView, R.id.tv_goodslistitem_normalprice);
		TextView tv_price = (TextView) ViewFinder.find(convertView, R.id.tv_goodslistitem_vipuserprice);

    // The sales volume view in this shared row layout is hidden on every bind, so history rows
    // never show it.
    View sales_volume = ViewFinder.find(convertView, R.id.tv_sales_volume);
    sales_volume.setVisibility(View.GONE);

    ImageLoader2.displayImage(dto.getMainpicUrl(), iv_icon);
    FlagSeaHelper.showFlag(overseas_icon, dto.getFlagTheSea(), "1");
    // Status is compared as a string, so a null status falls to the else branch: the first code
    // shows the 售罄 badge, the second hides both badge views, and any other value shows 下架.
    if ("4497471600050002".equals(dto.getProductStatus())){
      sales_status_text.setText("售罄");
      sales_status_icon.setVisibility(View.VISIBLE);
      sales_status_text.setVisibility(View.VISIBLE);
    }else if ("4497153900060002".equals(dto.getProductStatus())){
      sales_status_icon.setVisibility(View.GONE);
      sales_status_text.setVisibility(View.GONE);
    }else {
      sales_status_text.setText("下架");
      sales_status_icon.setVisibility(View.VISIBLE);
      sales_status_text.setVisibility(View.VISIBLE);
    }
		tv_name.setText(dto.getProductName());
		// The market price is struck through and formatted with the price_sign string, while the
		// selling price is set exactly as returned.
		tv_marketprice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		tv_marketprice.setText(String.format(context.getResources().getString(R.string.price_sign), dto.getMarketPrice()));
		tv_price.setText(dto.getSellPrice());
	}

	@Override
	protected View createView(int position, LayoutInflater inflater,
                            ViewGroup parent) {
		// Inflated with attachToRoot false so the parent's layout params apply while the list
		// itself adds the row.
		View convertView = inflater.inflate(R.layout.goodslist_item, parent,
				false);

		return convertView;
	}

	@Override
	protected void bindView(int position, GetBrowseHistory dto, View convertView) {
		bindItem(dto, convertView);
	}

}
