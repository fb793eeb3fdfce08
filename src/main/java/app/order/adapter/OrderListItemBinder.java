/*
 * Binds one order in the order list as a header, one goods row per entry of the order's seller
 * list, and a footer. getCount gives the number of goods rows. The order is fixed at construction,
 * so each binder serves a single order. Footer buttons are picked from the order's state text and
 * wired to small listener classes that call back into this binder or into the list's
 * actionListener. Server actions go through requestOption, and payment is posted on the EventBus
 * instead of opening a screen directly.
 */
package app.order.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.FlagSeaHelper;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.OrderStateTransform;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import app.utils.ViewFinder;
import com.jalviria.qianheshengyun.app.common.view.CommonView;
import com.jalviria.qianheshengyun.app.common.view.OnOrderViewListener;
import com.jalviria.qianheshengyun.app.entity.OrderCancelEntity;
import com.jalviria.qianheshengyun.app.entity.OrderGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderGoodsProperty;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderOptionRequestEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.LogisticsLookActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.TakeApartLogisticsLookActivity;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import app.utils.Logger;
import pay.PayContext;
import routing.RoutedIntent;
import ui.dialog.CustomDialog;
import event.EventBus;

import java.util.List;

/**
 * 订单列表item的实现者<br>
 * 生成及处理Header, Goods, Footer
 *
 */
public class OrderListItemBinder implements CommonView.ActionListener, OnOrderViewListener {
	private static final String TAG = OrderListItemBinder.class.getSimpleName();
	protected Activity activity;
	OrderListAdapter.OrderActionListener actionListener;
	OrderCancelEntity cancelEntity;
	
	private OrderInfoEntity orderInfo;
	
	private ImageLoadingListener imageListener = new DefaultImageListener();
	
	public OrderListItemBinder(Activity context, OrderListAdapter.OrderActionListener actionListener, OrderInfoEntity orderInfo) {
		this.activity = context;
		this.actionListener = actionListener;
		this.orderInfo = orderInfo;
	}
	
	private boolean loading = false;
	
	private final int refreshWhat = 100;
	/**
	 * Messages it gets with what 100 and an OrderInfoEntity in obj come back here as
	 * launchOnlinePay.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderListHandler(this);
	
	/**
	 * Posts payment under "ONLINEPAY_MANAGER" instead of starting a screen: the intent carries due
	 * money, order code and default pay type, the RoutedIntent names this class and the order
	 * code, and orderSourceType travels as the PayContext state.
	 */
	final void launchOnlinePay(OrderInfoEntity entity) {
		Intent extra = new Intent();
		extra.putExtra("price", entity.getDue_money());
		extra.putExtra("orderCode", entity.getOrder_code());
		extra.putExtra("defultType", entity.getDefault_Pay_type());
		extra.putExtra("from", "");
		
		RoutedIntent routedIntent = new RoutedIntent(OrderListItemBinder.class.getName(), extra, entity.getOrder_code());
		
		PayContext payContext = new PayContext("ONLINEPAY_MANAGER", "ORDER_LIST_OPEN_PAY_LIST", activity, null);
		payContext.setOrder(routedIntent);
		payContext.state = entity.orderSourceType;
		EventBus.getInstance().post("ONLINEPAY_MANAGER", payContext);
	}
	
	@Override
	public int getCount() {
		// Number of goods rows: the seller list's size, or 0 when the order or its list is null or
		// empty.
		return orderInfo != null && orderInfo.getApiSellerList() != null && orderInfo.getApiSellerList().size() > 0 ? orderInfo.getApiSellerList().size() : 0;
	}

	/**
	 * Header
	 * 绑定订单号及状态
	 */
	@Override
	public View bindHeader(Context context, View view) {		
		View v = view;
		if(v == null)
			v = View.inflate(context, R.layout.item_orderlist_head, null);
		TextView tvOrderNumoer = (TextView) ViewFinder.find(v, R.id.tv_orderlistitem_ordernum);
		TextView tvOrderState = (TextView) ViewFinder.find(v, R.id.tv_orderlistietm_orderstatus);
		if (orderInfo != null) {
			setTextSafe(tvOrderNumoer, orderInfo.getOrder_code());
			setTextSafe(tvOrderState, OrderStateTransform.getOrderStateText(orderInfo.getOrder_status()));
		}
		return v;
	}

	/**
	 * Goods
	 * 绑定商品信息
	 */
	@Override
	public View bindGoodsItem(Context context,
			int position, View view) {
		View v = view;
		if(v == null)
			v = View.inflate(context, R.layout.order_item, null);
		
		if (orderInfo != null && orderInfo.getApiSellerList() != null && orderInfo.getApiSellerList().size() > 0) {
			// position indexes the seller list directly, so it must be below getCount(); each
			// entry is cast to OrderGoodsInfoEntity, which throws ClassCastException for any other
			// element type.
			OrderGoodsInfoEntity item = (OrderGoodsInfoEntity) orderInfo.getApiSellerList().get(position);
			
			ImageView ivImage =  (ImageView) ViewFinder.find(v, R.id.iv_orderlistitem_goodsicon);
			//跨境购标记
			ImageView ivOverseas =  (ImageView) ViewFinder.find(v, R.id.iv_orderlistitem_overseas_purchase);
			TextView tvName =  (TextView) ViewFinder.find(v, R.id.tv_orderlistitem_goodsname);
			TextView tvPrice = (TextView) ViewFinder.find(v, R.id.tv_orderlistitem_goodsprice);
			TextView tvNumber = (TextView) ViewFinder.find(v, R.id.order_tv_number);
			TextView tv_Style = (TextView) ViewFinder.find(v, R.id.order_tv_style);
			TextView tv_Lable = (TextView) ViewFinder.find(v, R.id.order_tv_size);
			ImageView img_noPassCustom = (ImageView) ViewFinder.find(v, R.id.img_noPassCustom);
			
			if (item != null) {
				//商品图标
				ImageLoader2.displayImage(item.getMainpic_url(), ivImage, imageListener);
			} else {
				//默认图标
				ivImage.setImageResource(R.drawable.img_default);
				// For a null entry only the default image is set before returning, so the name,
				// price, count and style views keep whatever a reused view showed last.
				return v;
			}
			
			//是否跨境购标签
			FlagSeaHelper.showFlag(ivOverseas, item.getFlagTheSea(), "");
			
			//商品名称
			tvName.setText(item.getProduct_name());
			//商品现售价
			tvPrice.setText(item.getSell_price() + "");
			//商品数量
			tvNumber.setText(item.getProduct_number() + "");
			//尺寸，颜色
			List<OrderGoodsProperty> styles = item.getStandardAndStyleList();
			
			// Here key and value are joined with no separator; the first property fills the style
			// view and each later one overwrites the size view, so the last property is the one
			// shown there.
			if(item != null && styles != null && styles.size() > 0){
				for(int j = 0, jl = styles.size(); j < jl; j++){
					if(j == 0)
						tv_Style.setText(styles.get(j).getStandardAndStyleKey() + "" + styles.get(j).getStandardAndStyleValue());
					else
						tv_Lable.setText(styles.get(j).getStandardAndStyleKey() + "" + styles.get(j).getStandardAndStyleValue());
				}
			}
			
			if ("".equals(item.getNoPassCustom())) {
				img_noPassCustom.setVisibility(View.VISIBLE);
				tvName.setTextColor(context.getResources().getColor(R.color.common_color2));
				tvPrice.setTextColor(context.getResources().getColor(R.color.common_color3));
				
			} else {
				img_noPassCustom.setVisibility(View.GONE);
				tvName.setTextColor(context.getResources().getColor(R.color.common_color1));
				tvPrice.setTextColor(context.getResources().getColor(R.color.common_color1));
			}
			
		}
		
		return v;
	}

	/**
	 * Footer
	 * 绑定订单的商品数和按钮等
	 */
	@Override
	public View bindFooter(Context context, View view) {
		
		View v = view;
		if(v == null)
			v = View.inflate(context, R.layout.item_orderlist_footer, null);
		
		Button btnCancel = (Button) ViewFinder.find(v, R.id.order_cancel);//取消订单
		Button btnLogis = (Button) ViewFinder.find(v, R.id.order_logislook);//查看物流
		Button btnSate = (Button) ViewFinder.find(v, R.id.order_optionorder);//订单状态
		TextView tvNumoer = (TextView) ViewFinder.find(v, R.id.order_number2);//订单商品数量
		TextView tvPrice = (TextView) ViewFinder.find(v,R.id.order_tv_paymoney);//订单总价格
		LinearLayout llLay = (LinearLayout) v.findViewById(R.id.rl_order_list_buttonstate);
		
		// The state text is written into btnSate before bindButtons runs, because bindButtons
		// reads the state name back from that button's text to choose the buttons.
		if (orderInfo != null) {
			setTextSafe(tvNumoer, orderInfo.getOrderStatusNumber() + "");
			setTextSafe(btnSate, OrderStateTransform.getOrderStateText(orderInfo.getOrder_status()) + "");
			setTextSafe(tvPrice , orderInfo.getDue_money() + "");

			bindButtons(orderInfo, llLay, btnSate, btnCancel, btnLogis);
		}
		
		return v;
	}

	/**
	 * Writes only when the view is non-null, so a lookup that found no view is skipped instead of
	 * throwing.
	 */
	private void setTextSafe(TextView textView, String text){
		if(textView != null)
			textView.setText(text);
	} 
	
	private void bindButtons(OrderInfoEntity order, LinearLayout layStates, Button btnState, Button btnCancel, Button btnLogis) {
		// The branch comes from the text bindFooter just put on the state button; comparisons run
		// top to bottom, the first match wins, and the final else hides the whole button row.
		String orderStateName = btnState.getText().toString();
		Logger.logInfo(TAG, "orderStateName=" + orderStateName);
		// Each bind starts with the state button visible so that a reused footer does not keep a
		// GONE left by an earlier order.
		btnState.setVisibility(View.VISIBLE);
		if (orderStateName.equals("")) {
			layStates.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.GONE);
			btnLogis.setVisibility(View.VISIBLE);
			
			setButton(btnState, "", "", R.drawable.btn_tixian_state, new ContactClickListener(this, order));
			setButton(btnLogis, "", "", R.drawable.btn_gray_state, new CancelOrderConfirmClickListener(this, order));
			
		} else if (orderStateName.equals("")) {
			layStates.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.GONE);
			btnLogis.setVisibility(View.GONE);
			
			setButton(btnState, "", "", R.drawable.btn_gray_state, new UnshippedPhoneRefundClickListener(this));
		} else if (orderStateName.equals("")) {
			layStates.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.VISIBLE);
			btnLogis.setVisibility(View.VISIBLE);
			
			setButton(btnLogis, "", "", R.drawable.btn_gray_state, new OrderDetailClickListener(this, order));
			setButton(btnCancel, "", "", R.drawable.btn_gray_state, new UnreceivedPhoneRefundClickListener(this));
			setButton(btnState, "", "", R.drawable.btn_tixian_state, new ConfirmReceiptClickListener(this, order));
			
		} else if (orderStateName.equals("")) {
			layStates.setVisibility(View.VISIBLE);
			btnCancel.setVisibility(View.VISIBLE);
			btnLogis.setVisibility(View.VISIBLE);
			
			setButton(btnCancel, "", "", R.drawable.btn_gray_state, new AfterSalePhoneClickListener(this));
			setButton(btnLogis, "", "", R.drawable.btn_gray_state, new ViewDetailClickListener(this, order));
			setButton(btnState, "", "", R.drawable.btn_tixian_state, new PayClickListener(this, order));
			
			// The state button shows only when is_comment is 0, and the orderSourceType check runs
			// after that, so an order with orderSourceType 1 hides the button even when is_comment
			// is 0.
			if (order.getIs_comment() == 0) {
				//需要评价
				btnState.setVisibility(View.VISIBLE);
			} else {
				//不需要评价
				btnState.setVisibility(View.GONE);
			}

			if (order.orderSourceType == 1) {
				btnState.setVisibility(View.GONE);
			}
		} else if (orderStateName.equals("")) {
			// In this branch the button row shows only for orderSourceType 0, and the state button
			// opens the delete confirmation through CancelClickListener.
			if (order.orderSourceType == 0) {
				layStates.setVisibility(View.VISIBLE);
			} else {
				layStates.setVisibility(View.GONE);
			}
			
			btnCancel.setVisibility(View.GONE);
			btnLogis.setVisibility(View.GONE);
			
			setButton(btnState, "", "", R.drawable.btn_gray_state, new CancelClickListener(this, order));
		} else {
			layStates.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 确认删除订单
	 * @param order
	 */
	final void confirmDelete(final OrderInfoEntity order){
		
		CustomDialog dialog = new CustomDialog(activity,null,true);
		dialog.setTitle(activity.getString(R.string.prompt));
		dialog.setSecondContent(activity.getString(com.dalsaza.sdk.pay.R.string.confirm_delete_order));
		// The confirm string labels the close button, which runs OrderConfirmClickListener, and
		// the cancel string labels the confirm button, which runs CancelDialogClickListener; both
		// listeners receive the dialog.
		dialog.setCloseButton(activity.getString(R.string.confirm), new OrderConfirmClickListener(this, order, dialog))
				.setConfirmButton(activity.getString(R.string.cancel),new CancelDialogClickListener(this, dialog)).show();
		
	}
	
	/**
	 * 查看物流
	 * 
	 * @param order
	 */
	final void openLogistics(OrderInfoEntity order) {
		// createLogisticsIntent chooses the target activity, and the order code is added under
		// "ordercode" whichever one it picks.
		Intent intent = createLogisticsIntent(order);
		intent.putExtra("ordercode", order.getOrder_code());
		activity.startActivity(intent);
	}
	
	/**
	 * 创建物流查看IntEnt
	 * @param order
	 * @return
	 */
	protected Intent createLogisticsIntent(OrderInfoEntity order) {
		if(!TextUtils.isEmpty(order.getIsSeparateOrder()) && order.getIsSeparateOrder().equals("")){
			return new Intent(activity, TakeApartLogisticsLookActivity.class);
		} else {
			return new Intent(activity, LogisticsLookActivity.class);
		}
	}
	
	/**
	 * The text goes through the null-tolerant setTextSafe, but the colour, background and listener
	 * calls dereference btn, so btn must be non-null.
	 */
	private void setButton(Button btn, String text, String color, int bgResId, View.OnClickListener listener){
		setTextSafe(btn, text);
		btn.setTextColor(Color.parseColor(color));
		btn.setBackgroundResource(bgResId);
		btn.setOnClickListener(listener);
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
	
	/** 拨打电话 */
	@Override
	public void onClick(int position) {
		switch (position) {
		case 0:
			// Only position 0 acts: it starts ACTION_CALL on a URI built from the service phone
			// kept in PrefsStore, which on Android needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("" + PrefsStore.getServicePhone(activity)));
			activity.startActivity(intent);
			break;
		}
	}
	
	
	/**
	 * 发起请求
	 * @param entity
	 */
	void requestOption(final OrderInfoEntity entity, final String method){
		
		// When the device is offline the user sees a network-error toast, no request is sent, and
		// the callback never runs.
		if(!NetworkUtils.isNetworkAvailable(activity)){
			ToastUtil.show(activity.getApplicationContext(), activity.getResources().getString(R.string.net_exception));
			return;
		}
		
		OrderOptionRequestEntity params = new OrderOptionRequestEntity();
		// The buyer code comes from the stored login, so a logged-in member is assumed here.
		params.setBuyer_code(LoginStore.loadLogin(activity).getMem_code());
		params.setOrder_code(entity.getOrder_code());
		
		RequestParams rp = buildParams(params, method);
		HttpHelper helper = new HttpHelper(activity);
		// The URL is getOptionApi() with method appended, such as the names getCancelApi or
		// getConfirmReceiveApi return; the reply is parsed as OrderCancelEntity and handed to
		// CancelOrderCallback along with the same method and order.
		helper.request(getOptionApi()+method, rp, OrderCancelEntity.class, new CancelOrderCallback(this, method, entity));
		
	}
	
	/**
	 * 显示操作提示对话框
	 */
	protected void showOptionDialog(String dialogTitle, String positiveText, String nagativeText,String content, final OrderInfoEntity entity, final String method){
		CustomDialog dialog = new CustomDialog(activity,null,true);
		dialog.setSecondContent(content);
		dialog.setTitle(dialogTitle);
		// The positive button runs OrderCancelClickListener and the negative one
		// ReceiveGoodsClickListener; both get the same method and order, so one dialog serves
		// whichever action method names.
		dialog.setConfirmButton(positiveText, new OrderCancelClickListener(this, method, entity, dialog))
				.setCloseButton(nagativeText, new ReceiveGoodsClickListener(this, method, entity, dialog)).show();
	}
	
	/**
	 * 获取相应的接口
	 * @return
	 */
	protected String getOptionApi(){
		return ApiEndpoints.BASE_URL;
	}
	
	/**
	 *@Function 获取取消订单接口
	 *@return
	 */
	protected String getCancelApi() {
		// A method name that requestOption appends to getOptionApi(); overriding either changes
		// the endpoint.
		return "com_cmall_familyhas_api_ApiCancelOrderForFamily";
	}

	/**
	 *@Function  获取确认订单接口
	 *@return
	 */
	protected String getConfirmReceiveApi() {
		return "com_cmall_familyhas_api_ApiConfirmReceiveForFamily";
	}
	
	/**
	 * Overridable hook that by default lets RequestHelper build the request from the activity, the
	 * parameter entity and the method name.
	 */
	protected RequestParams buildParams(OrderOptionRequestEntity params, String method) {
		return RequestHelper.buildRequestParams(activity, params, method);
	}
	
}
