/*
 * Adapter that shows each order-detail goods entry as a composite row: an optional promotion
 * title, then a body with one row for the goods item followed by one row per gift. getView reuses
 * the outer view, but bindItem clears the body and inflates fresh rows through createRowLayout on
 * every bind. buildRow fills a row by the runtime type of its argument. It relies on two divider
 * fields that bindItem resets just before, so the divider rule reaches the first row only.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import app.utils.ViewFinder;
import com.jalviria.qianheshengyun.app.entity.OrderDetailGiftEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderGoodsProperty;

import java.util.List;

/**
 * 订单明细(商品列表专用)
 */
public class OrderDetailGoodsAdapter extends ArrayAdapter<OrderDetailGoodsInfoEntity> {
	
	Context context;
	private ImageLoadingListener imageListener = new DefaultImageListener();
	
	
	public OrderDetailGoodsAdapter(Context context) {
		super(context, 0);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null)
			v = View.inflate(context, R.layout.order_detail_item, null);
		bindItem(v, position);
		return v;
	}

	//是否展示分割线(线展示一次之后就不再展示)
	private boolean isDivider;
	/**
	 * Visibility the first row's divider gets; isDivider stays true until that first row has used
	 * it, so later gift rows keep the divider state of their inflated layout.
	 */
	private int isDividerVisable;
	
	private void bindItem(View v, int position){
		isDividerVisable = View.GONE;
		isDivider = true;
		OrderDetailGoodsInfoEntity item = getItem(position);
		LinearLayout llBody = (LinearLayout) ViewFinder.find(v, R.id.ll_body);
		TextView tvOrderName = (TextView) ViewFinder.find(v, R.id.tv_orderlistitem_ordername);//促销类型
		TextView tvOrderState = (TextView) ViewFinder.find(v, R.id.tv_orderlistietm_orderstatus);//促销描述
		RelativeLayout rlTittle = (RelativeLayout) ViewFinder.find(v, R.id.rl_orderlistitem_tittle);
		
		
		// A null, empty or literal "null" promotion type counts as no promotion, so the title bar
		// and the first row's divider stay hidden; any other value shows both, with the type and
		// its description.
		if (item.getPromotionType() == null || "".equals(item.getPromotionType()) || "null".equals(item.getPromotionType())) {
			isDividerVisable = View.GONE;
			rlTittle.setVisibility(View.GONE);
		} else {
			isDividerVisable = View.VISIBLE;
			rlTittle.setVisibility(View.VISIBLE);
			tvOrderName.setText(item.getPromotionType());
			tvOrderState.setText(item.getPromotionDescribe());
		}
		
		if(llBody != null){
			// Clearing is needed because a reused view still holds the rows of the item it showed
			// before; the goods row is added first so that it is the row that takes the divider
			// setting.
			llBody.removeAllViews();
			llBody.addView(buildRow(getItem(position)));
			
			List<OrderDetailGiftEntity> gifts = item.getDetailsList();
			if(gifts != null && gifts.size() > 0){
				for(int i = 0, il = gifts.size(); i < il; i++){
					llBody.addView(buildRow(gifts.get(i)));
				}
			}
		}
	}
	
	/**
	 * 生成一条
	 */
	private LinearLayout buildRow(Object item){
		LinearLayout ll = createRowLayout();
		ImageView ivImage =  (ImageView) ll.findViewById(R.id.iv_orderlistitem_goodsicon);//图标
		//跨境购标记
		ImageView ivOverseas =  (ImageView) ll.findViewById(R.id.iv_orderlistitem_overseas_purchase);
		TextView tvName =  (TextView) ll.findViewById(R.id.tv_orderlistitem_goodsname);//商品名称
		TextView tvTag =  (TextView) ll.findViewById(R.id.order_giftlabel);//标签
		View vLine = ll.findViewById(R.id.dividerline);
		TextView tvPrice = (TextView) ll.findViewById(R.id.tv_orderlistitem_goodsprice);//现售价
		TextView tvNumber = (TextView) ll.findViewById(R.id.order_tv_number);//数量
		ImageView img_noPassCustom = (ImageView) ll.findViewById(R.id.img_noPassCustom);
		
		// Only the first buildRow call after bindItem arrives here with isDivider true; for a
		// goods item with two gifts, the goods row gets the divider setting and both gift rows are
		// left untouched.
		if(isDivider){
			 vLine.setVisibility(isDividerVisable);
			 isDivider = false;
		}
		
		if(item instanceof OrderDetailGoodsInfoEntity){
			final OrderDetailGoodsInfoEntity entity = (OrderDetailGoodsInfoEntity) item;
			tvTag.setVisibility(View.GONE);
			
			//商品点击查看商品详情
			ll.setOnClickListener(new GoodsClickListener(this, entity));
			
			if(entity.getMainpicUrl() != null && !"".equals(entity.getMainpicUrl())){
				ImageLoader2.displayImage(entity.getMainpicUrl(), ivImage, imageListener);
			} else {
				ivImage.setImageResource(R.drawable.img_default);
			}
			//是否跨境购标签
			FlagSeaHelper.showFlag(ivOverseas, entity.getFlagTheSea(), "1");
			
			tvName.setText(entity.getProductName());
			tvPrice.setText(formatPrice(entity.getPrice()) + "");
			tvNumber.setText(entity.getNumber() + "");//商品数量
			
			bindProperties(ll, entity.getStandardAndStyleList());
			
			if ("1".equals(entity.getNoPassCustom())) {
				img_noPassCustom.setVisibility(View.VISIBLE);
			} else {
				img_noPassCustom.setVisibility(View.GONE);
			}
		}
		
		// Gift rows show the tag and set only name and count, get no click listener and leave the
		// price view as inflated; an object of any other type leaves the row unfilled.
		if(item instanceof OrderDetailGiftEntity){
			tvTag.setVisibility(View.VISIBLE);
			
			OrderDetailGiftEntity entity = (OrderDetailGiftEntity)item;
			if(entity.getPictureUrl() != null && !"".equals(entity.getPictureUrl())){
				ImageLoader2.displayImage(entity.getPictureUrl(), ivImage, imageListener);
			} else {
				ivImage.setImageResource(R.drawable.img_default);
			}
			
			tvName.setText(entity.getDetailsName());
			tvNumber.setText(entity.getDetailsNumber() + "");
			
		}
		
		return ll;
	}
	
	/**
	 * 价格格式化(补足两位小数)
	 * @param price
	 * @return
	 */
	protected String formatPrice(String price){
		// Pads to two decimals: "12" becomes "12.00" and "12.5" becomes "12.50", while "12.50" and
		// "12.345" come back unchanged; price must be non-null, since indexOf on null throws
		// NullPointerException.
		if(price.indexOf(".") == -1){
			price += ".00";
		}else{
			String pstr =  price.substring(price.indexOf(".") + 1, price.length());
			if(pstr.length() == 1)
				price += "0";
		}
		return price;
	}

	//获取商品详情的动作
	protected String getDetailAction(){
		return "OPEN_GOODS_DETAIL";
	}
	
	/**
	 * 生成一条数据的布局
	 */
	protected LinearLayout createRowLayout(){
		return (LinearLayout) View.inflate(context, R.layout.order_item, null);
	}
	
	/**
	 * 绑定型号
	 * @param ll
	 * @param styles
	 */
	protected void bindProperties(LinearLayout ll, List<OrderGoodsProperty> styles){
		TextView tvStype = (TextView) ll.findViewById(R.id.order_tv_style);//规格
		TextView tvSize = (TextView) ll.findViewById(R.id.order_tv_size);//尺寸
		if(styles != null && styles.size() > 0){
			for(int j = 0, jl = styles.size(); j < jl; j++){
				// The first property goes to the style view and each later one overwrites the size
				// view, so with three properties the size view ends up showing the third; a null
				// or empty list leaves both views as inflated.
				if(j == 0)
					tvStype.setText(styles.get(j).getStandardAndStyleKey() + " : " + styles.get(j).getStandardAndStyleValue());
				else
					tvSize.setText(styles.get(j).getStandardAndStyleKey() + " : " + styles.get(j).getStandardAndStyleValue());
			}
		}
	}
	
}
