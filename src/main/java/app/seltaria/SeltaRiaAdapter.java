/*
 * Binds a list of goods to list rows using the view-holder pattern. Each row shows an image, the
 * name, the discount and two prices. It then shows either an alarm button, whose click listener
 * toggles the item's alarm through the owning dialog fragment, or a remaining-count bar. The
 * offset set here is read by that listener at click time and subtracted from each start time
 * before the broadcast.
 */
package app.seltaria;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.view.ProgressWithText;
import com.jalviria.qianheshengyun.app.entity.SeltaRiaGoodsEntity;
import com.jalviria.qianheshengyun.app.module.seltaria.ui.fragment.SeltaRiaDialogFragment;

import java.util.ArrayList;

public class SeltaRiaAdapter extends BaseAdapter {

	static final String TAG = SeltaRiaAdapter.class.getSimpleName();

	/**
	 * May be null, in which case getCount reports 0 rows. It is replaced by setGoods and read
	 * directly by AlarmClickListener.
	 */
	ArrayList<SeltaRiaGoodsEntity> goods;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * 时间偏移量，从开始时间中减去
	 */
	long serverOffset;
	SeltaRiaDialogFragment fragment;
	
	public SeltaRiaAdapter(Context context, SeltaRiaDialogFragment dialog,  ArrayList<SeltaRiaGoodsEntity> List) {
		this.context = context;
		this.fragment = dialog;
		this.goods = List;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so the same id can point at a different item after setGoods.
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means there is no row to recycle, so one is inflated and its child
		// views are cached in a holder stored as the tag. Otherwise the cached holder is reused
		// and findViewById is skipped.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_flash_sales_content, null);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_flash_sales_im_goods_pic);
			holder.name = (TextView) convertView.findViewById(R.id.item_flash_sales_tv_goods_name);
			holder.discount = (TextView) convertView.findViewById(R.id.item_flash_sales_tv_discount);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.item_flash_sales_tv_original_price);
			holder.currentPrice = (TextView) convertView.findViewById(R.id.item_flash_sales_tv_current_price);
			holder.remainBar = (ProgressWithText) convertView.findViewById(R.id.item_flash_sales_remain_num);
			holder.alarmButton = (Button) convertView.findViewById(R.id.item_flash_sales_bt_alarm_clock);
			// 不让父控件拦截触摸事件，并让按钮获取焦点
			holder.alarmButton.getParent().requestDisallowInterceptTouchEvent(true);
			holder.alarmButton.requestFocus();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 显示商品图片
		ImageLoader2.displayImage(goods.get(position).getImg_url(), holder.image, new DefaultImageListener(), R.drawable.bg_loading_index);
		//显示商品名称
		holder.name.setText(goods.get(position).getSku_name());
		//显示商品减价
		holder.discount.setText(goods.get(position).getDiscount());
		//显示商品原价
		holder.originalPrice.setText("￥" + goods.get(position).getSell_price());
		//显示商品现价
		holder.currentPrice.setText("￥" + goods.get(position).getVip_price());

		// Both widgets get their visibility set on every bind, because a recycled row keeps the
		// state of the item it showed last.
		if(goods.get(position).isNeedAlarmClock()){
			// 显示 闹钟按钮
			holder.alarmButton.setVisibility(View.VISIBLE);
			holder.remainBar.setVisibility(View.GONE);
			// A new listener on every bind ties the recycled button to this row's position.
			holder.alarmButton.setOnClickListener(new AlarmClickListener(this, position));
		}else{
			// 显示 剩余量控件
			holder.alarmButton.setVisibility(View.GONE);
			holder.remainBar.setVisibility(View.VISIBLE);
			
			int current = goods.get(position).getSell_count();
			// Clears any yellow left from a sold-out item that this recycled row showed before.
			holder.remainBar.resetColors();
			// The sell count is shown against a fixed total of 100. E.g. 40 gives 剩余40/100 and
			// setProgressRatio(40, 100). At 100 or more the bar turns yellow and reads 已抢光.
			holder.remainBar.setText("剩余" + current + "/" + 100);
			holder.remainBar.setProgressRatio(current,100);
			if (current >= 100) {
				holder.remainBar.setAllColor(Color.YELLOW);
				holder.remainBar.setText("已抢光");
			}
		}
		
		return convertView;
	}
	
	//获取偏移量
	public long getOffset() {
		return serverOffset;
	}

	/**
	 * AlarmClickListener reads this at click time, so a new offset applies to later clicks without
	 * rebinding.
	 */
	public void setOffset(long serverOffset) {
		this.serverOffset = serverOffset;
	}
	
	/**
	 * Only swaps the reference; rows refresh after notifyDataSetChanged.
	 */
	public void setGoods(ArrayList<SeltaRiaGoodsEntity> goods) {
		this.goods = goods;
	}

	// 列表项视图缓存
	class ViewHolder {
		public ImageView image;
		public TextView name;
		public TextView discount;
		public TextView originalPrice;
		public TextView currentPrice;
		public ProgressWithText remainBar;
 		public Button alarmButton;								
	}
}
