/*
 * Loads one order's details from the server into a list screen and offers actions for that order
 * depending on its status. onCreate wires the list with an inflated header and footer, and only
 * when the network is up does it show the progress dialog and call sendRequest. parseProductData
 * takes the JSON response, keeps it in orderDetailEntity, fills the header and footer through
 * setViewState, and appends each goods item to the adapter. setViewState ends in
 * setFootButtonView, which picks the bottom buttons from the displayed status text. The response
 * handlers and click listeners built here each receive this activity and can reach the
 * package-visible final methods. setLogisticInfomation fills logisticaMsgResponseEntity, which
 * startLogictisAcitivity later passes on.
 */
package com.jalviria.qianheshengyun.app.module.order;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.AddressCache;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.ImageLoaderHelper;
import com.jalviria.qianheshengyun.app.common.util.JsonParser;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.LoginUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.OrderStatusTextUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.TitleBarView;
import com.jalviria.qianheshengyun.app.entity.LogisticaMsgEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailRequestEntity;
import com.jalviria.qianheshengyun.app.entity.OrderOptionRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.LogisticaMsgResponseEntity;
import com.jalviria.qianheshengyun.app.module.personalcenter.LogisticsLookActivity;

import java.util.List;

import logging.Logger;
import alert.AlertDialogBuilder;
import adapter.OrderDetailGoodsAdapter;
import config.ApiConfig;
import network.ApiClient;

/**
 * 订单详情
 */
public class OrderDetailFragment extends SwipeBackActivity implements TitleBarView.OnItemClickListener{
	/**
	 * Used as the log tag when an order operation request is sent.
	 */
	protected static final String TAG = OrderDetailFragment.class.getSimpleName();//标识
	// 头部购买的商品
	OrderDetailGoodsAdapter adapter;
	// 请求服务器的shade
	ProgressDialog dialog;

	// 特别说明和替换商品
	private LinearLayout ll_order_detail_mark;
	private TextView order_detail_marks;
	//支付方式
	private TextView payMethod;
	private TextView orderNumber;//订单号
	private TextView orderTime;//下单时间
	private TextView orderState;//订单状态
	private TextView orderMoney;//实付款
	private TextView countMoney; //商品金额 
	private TextView carrigageMoney;  //运费
	private TextView getThingName;//收货姓名
	private TextView getThingPhone;//收货电话
	private TextView getThingAddress;//收货地址
	// 超时提示
	private TextView outTimeNote;
	//超时提示layout
	private RelativeLayout outTimeNoteLayout;
	// 优惠
	private LinearLayout orderDetailActivityMoneyLayout;
	//订单处理
	private Button cancelOrder,logistOrder,optionOrder;
	//无网络时布局
	private TextView noNetWarn;
	//无网络布局
	private RelativeLayout noNetLayout;
	//ListView
	private ListView orderList;
	//head ,foot
	private View headView;
	private View footView;
	private RelativeLayout relativeLayout;//支付、取消，物流按钮的背景容器
	//获取物流消息实体
	private LogisticaMsgResponseEntity logisticaMsgResponseEntity;

	//物流布局
	private LinearLayout ll_logistical;
	//物流状态 
	private TextView logticsDetail;
	//物流时间
	private TextView logticsTime;
	//物流图片
	private ImageView logticsImg;
	/**
	 * Order matters here: initView inflates headView and footView before initHeadView and
	 * initFootView look up their children, and those views must exist before they are attached to
	 * the list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_dailogfragment);

		// Shown only when onCreate starts the first request, and dismissed in onDestroy.
		dialog = DialogUtil.createProgressDialog("加载中..", OrderDetailFragment.this, false);

		// 初始化view
		initView();

		// 初始化头部view
		initHeadView();

		// 初始化脚部view
		initFootView();

		adapter = new OrderDetailGoodsAdapter(this);
		// Header and footer are added before setAdapter, which older ListView versions require;
		// the goods rows sit between them.
		orderList.addHeaderView(headView);
		orderList.addFooterView(footView);
		orderList.setAdapter(adapter);
		//加载图片时让ListView滑动时暂停加载
		orderList.setOnScrollListener(new PauseOnScrollListener(ImageLoaderHelper.getImageLoader(), true, true));
		//无网络时有关控件的设置
		noNetLayout = (RelativeLayout)findViewById(R.id.in_order_detail_nonte);
		// The warning text lives inside the included no-network layout, so it is found from that
		// layout rather than from the activity.
		noNetWarn = (TextView)noNetLayout.findViewById(R.id.tv_nonet_text);
		noNetLayout.setOnClickListener(new NoNetClickListener(OrderDetailFragment.this));
		getSharedPreferences("isLogin", MODE_PRIVATE);
		setHeadTiltil(R.id.order_detail, 0, "订单详情", OrderDetailFragment.this);
		// Without a network no request is made and the no-network layout is shown; tapping it is
		// handled by NoNetClickListener.
		if(NetworkUtil.isNetworkAvailable(this)) 
		{
			dialog.show();
			sendRequest();
		}else{
			showNoNet();
		}
	}
	/**
	 * 物流
	 * @param orderDetailEntity
	 */
	private void setLogisticInfomation(OrderDetailEntity orderDetailEntity) {
		// Status codes are compared through their display text, so these branches depend on the
		// exact labels OrderStatusTextUtil returns.
		String orderStatus = OrderStatusTextUtil.getDisplayText(orderDetailEntity.getOrder_status());
		List<LogisticaMsgEntity> list = orderDetailEntity.getApiHomeOrderTrackingListResult();
		if("等待收货".equals(orderStatus)||"交易成功".equals(orderStatus)){//等待收货，交易成功,显示物流的布局文件
			ll_logistical.setVisibility(View.VISIBLE);
			logticsTime.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
			logticsDetail.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
			logticsImg.setImageResource(R.drawable.dot_red_follow_adds);
			ll_logistical.setOnClickListener(new LogisticsClickListener(this, orderDetailEntity));
		// Only the first tracking entry is shown. The entity passed to the logistics page is built
		// only when such an entry exists, so it stays null for an order without tracking data.
		if(list!=null&&list.size()>0&&list.get(0)!= null){
			logisticaMsgResponseEntity = new LogisticaMsgResponseEntity();
			logisticaMsgResponseEntity.setYc_delivergoods_user_name(orderDetailEntity.getYc_delivergoods_user_name());
			logisticaMsgResponseEntity.setYc_express_num(orderDetailEntity.getYc_express_num());
			logisticaMsgResponseEntity.setApiHomeOrderTrackingListResult(list);
			logticsDetail.setText(list.get(0).getOrderTrackContent());
			logticsTime.setText(list.get(0).getOrderTrackTime());
		}else{
			logticsDetail.setText("暂无物流信息");
			logticsTime.setText("");
		}
		}else{
			ll_logistical.setVisibility(View.GONE);
		}
	}

	/**
	 * 订单详情 -- 优惠活动信息
	 * 
	 * @param orderDetailEntity
	 */
	@SuppressLint("InflateParams")
	private void setLableInfomation(OrderDetailEntity orderDetailEntity) {
		// Cleared first so that calling this again does not stack duplicate discount rows.
		orderDetailActivityMoneyLayout.removeAllViews();
		// With a null or empty activity list the section is left empty.
		if(orderDetailEntity.getOrderActivityDetailsResult() == null || orderDetailEntity.getOrderActivityDetailsResult().size() <= 0){
			return;
		}
		for (int i = 0; i < orderDetailEntity.getOrderActivityDetailsResult()
				.size(); i++) {
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
					.inflate(R.layout.order_detail_foot_item, null);
			TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
			TextView tv_money = (TextView) layout.findViewById(R.id.tv_money);
			TextView tv_chart = (TextView) layout.findViewById(R.id.tv_chart);
			tv_name.setText(orderDetailEntity.getOrderActivityDetailsResult()
					.get(i).getActivityType() + ":");
			tv_name.setTextColor(getResources().getColor(R.color.color_global_colorblack6));
			// Each row shows the amount through formatPrice, for example "5" becomes "￥ 5.00",
			// with the server's plus or minus sign in its own view.
			tv_money.setText("￥ "+formatPrice(orderDetailEntity
					.getOrderActivityDetailsResult().get(i).getPreferentialMoney()));
			tv_chart.setText(orderDetailEntity
					.getOrderActivityDetailsResult().get(i).getPlusOrMinus());//加减号
			orderDetailActivityMoneyLayout.addView(layout);
		}
	}

	/**
	 *  订单详情---特别说明
	 * @param detailEntity
	 */
	private void setMarkInfomation(OrderDetailEntity detailEntity) {
		// The remark section is hidden both when the list is null and when it is empty.
		if(detailEntity.getOrderActivityRemarkDetailsResult() != null ) {
			if(detailEntity.getOrderActivityRemarkDetailsResult().size() > 0){
				ll_order_detail_mark.setVisibility(View.VISIBLE);
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < detailEntity.getOrderActivityRemarkDetailsResult().size(); i++) {
					// Null entries and entries without a remark are skipped rather than printed.
					if(detailEntity.getOrderActivityRemarkDetailsResult().get(i) ==null|| detailEntity.getOrderActivityRemarkDetailsResult().get(i).getRemark()==null){
						continue;
					}
					// Every remark but the last gets a trailing semicolon, so remarks "a", "b",
					// "c" become "a;b;c".
					if( i == (detailEntity.getOrderActivityRemarkDetailsResult().size()-1)){//最后一位不加分号
						builder.append(detailEntity.getOrderActivityRemarkDetailsResult().get(i).getRemark());
					}else{
						builder.append(detailEntity.getOrderActivityRemarkDetailsResult().get(i).getRemark()+";");
					}
				}
				order_detail_marks.setText(builder);//显示
			}else{
				ll_order_detail_mark.setVisibility(View.GONE);
			}
		}else{
			ll_order_detail_mark.setVisibility(View.GONE);
		}

	}

	// 发票信息
	private TextView billTaitou,billContent,billInfo;
	private RelativeLayout layoutTaiTou,layoutContent;
	private void setBillInfomation(OrderDetailEntity orderDetail) {
		// A null or empty invoice title means no invoice: the label says so and the title and
		// content rows are hidden.
		if(orderDetail.getInvoiceInformation().getInvoiceInformationTitle() == null || "".equals(orderDetail.getInvoiceInformation().getInvoiceInformationTitle())) {
			billInfo.setText("不开发票");
			layoutTaiTou.setVisibility(View.GONE);
			layoutContent.setVisibility(View.GONE);
		}else{
			layoutContent.setVisibility(View.VISIBLE);
			layoutTaiTou.setVisibility(View.VISIBLE);
			billTaitou.setText(orderDetail.getInvoiceInformation().getInvoiceInformationTitle());
			billContent.setText(orderDetail.getInvoiceInformation().getInvoiceInformationValue());
			// The invoice type is turned into a label with the same helper used for statuses and
			// pay types.
			billInfo.setText(OrderStatusTextUtil.getDisplayText(orderDetail.getInvoiceInformation().getInvoiceInformationType()));
		}
	}

	/**
	 * 订单详情---收货地址信息(电话，姓名，收货地址)
	 * @param orderDetail
	 */
	private void setAdressInfomation(OrderDetailEntity orderDetail) {
		getThingName.setText(orderDetail.getConsigneeName());
		getThingPhone.setText(orderDetail.getConsigneeTelephone());
		getThingAddress.setText(orderDetail.getConsigneeAddress());	
	}

	/**
	 * 订单状态
	 * @param orderDetail
	 */
	private void setViewState(OrderDetailEntity orderDetail) {
		// Amounts are turned into strings by concatenating "" before formatting, so a value that
		// prints as 12.5 is shown as "￥ 12.50".
		countMoney.setText("￥ "+formatPrice(orderDetail.getDue_money()+""));                        //商品总金额
		carrigageMoney.setText("￥ "+formatPrice(orderDetail.getFreight()+""));  //物流费用
		orderState.setText(OrderStatusTextUtil.getDisplayText(orderDetail.getOrder_status())+"");           //订单状态文本显示
		// The paid amount is formatted the same way but shown without the ￥ prefix.
		orderMoney.setText(formatPrice(orderDetail.getOrder_money()+""));                 //实付款
		payMethod.setText(OrderStatusTextUtil.getDisplayText(orderDetail.getPay_type()));      //付款方式
		setAdressInfomation(orderDetail);                                       //收货地址信息
		// Fills logisticaMsgResponseEntity, which the logistics buttons pass on when they open the
		// tracking page.
		setLogisticInfomation(orderDetail); //物流信息

		//优惠填充
		setLableInfomation(orderDetail);//优惠活动
		setMarkInfomation(orderDetail);//特别说明
		setBillInfomation(orderDetail);//发票
		orderNumber.setText(orderDetail.getOrder_code());//订单号
		orderTime.setText(orderDetail.getCreate_time());//下单时间
		// The payment timeout reminder is only shown while the order is waiting for payment.
		if("待付款".equals(OrderStatusTextUtil.getDisplayText(orderDetail.getOrder_status()))){
			outTimeNote.setText(orderDetail.getFailureTimeReminder());
			outTimeNoteLayout.setVisibility(View.VISIBLE);
		}else{
			outTimeNoteLayout.setVisibility(View.GONE);
		}
		setFootButtonView(orderDetail);
	}


	String result = "";

	String aliSign = "";

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderDetailHandler(OrderDetailFragment.this);

	/**
	 * 请求订单详情
	 */
	final void sendRequest() {

		// The network is checked again so that any caller without a connection gets a toast and no
		// request is sent.
		if(!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil2.showToast(getApplicationContext(), getResources().getString(R.string.net_exception));
			return;
		}
		// The handler receives this activity, so the parsed response can reach parseProductData
		// and the views.
		OrderDetailResponseHandler handler = new OrderDetailResponseHandler(this, getApplicationContext());
		OrderDetailRequestEntity orderDetailRequestEntity = new OrderDetailRequestEntity();//上传服务器的参数实体
		orderDetailRequestEntity.setBuyer_code(LoginUtil.getUserInfo(this).getMem_code());  //买家code
		// The order code comes from the "ordercode" extra of the intent that opened this screen.
		orderDetailRequestEntity.setOrder_code(getIntent().getStringExtra("ordercode"));
		String action = "com_cmall_familyhas_api_ApiOrderDetails";//订单详情Action
		RequestParams requestParams = ApiClient.buildRequestParams(action, JsonUtil
				.toJson(orderDetailRequestEntity), getApplicationContext());
		LogUtil.getInstance().log("订单详情 tojson: "+JsonUtil.toJson(orderDetailRequestEntity));
		// The action name is used twice: inside the request parameters and as the suffix of the
		// request URL.
		String urlmsg = ApiConfig.BASE_URL+action;
		ApiClient.sendRequest(urlmsg, requestParams, handler);
	}

	// 支付方式是否已选
	private boolean mPaymentMethodChecked = false;
	/**
	 * The three bottom buttons are shared by all statuses, so each branch sets their visibility
	 * and listeners anew. Waiting for payment shows cancel and pay, waiting for shipment shows
	 * only phone refund, waiting for receipt shows logistics, refund and confirm, a finished trade
	 * shows after-sale and logistics, and any other status hides the bar.
	 */
	private void setFootButtonView(OrderDetailEntity orderDetail){
		String orderState = OrderStatusTextUtil.getDisplayText(orderDetail.getOrder_status());
		if(orderState.equals("待付款")){//待付款
			relativeLayout.setVisibility(View.VISIBLE);
			cancelOrder.setVisibility(View.VISIBLE);
			logistOrder.setVisibility(View.GONE);
			// The pay button uses the red style; the gray style is used for refund and logistics
			// actions.
			setButtonState(optionOrder, "  付款  ", "#a64d39", R.drawable.btn_tixian_state, new PayClickListener(OrderDetailFragment.this, orderDetail));
			cancelOrder.setOnClickListener(new CancelOrderClickListener(OrderDetailFragment.this, orderDetail));
		}else if(orderState.equals("等待发货")){//等待发货
			relativeLayout.setVisibility(View.VISIBLE);
			cancelOrder.setVisibility(View.GONE);
			logistOrder.setVisibility(View.GONE);
			setButtonState(optionOrder, "  电话退款  ", "#655b58", R.drawable.btn_gray_state, new PhoneRefundClickListener(OrderDetailFragment.this));
		}else if(orderState.equals("等待收货")){//等待收货
			relativeLayout.setVisibility(View.VISIBLE);
			cancelOrder.setVisibility(View.VISIBLE);
			logistOrder.setVisibility(View.VISIBLE);
			setButtonState(logistOrder, "  查看物流  ", "#655b58", R.drawable.btn_gray_state, new ViewLogisticsClickListener(OrderDetailFragment.this, orderDetail));
			// In this status the cancel button is reused as the phone refund button, with new
			// text, colour and listener.
			setButtonState(cancelOrder, "  电话退款  ", "#655b58", R.drawable.btn_gray_state, new PhoneRefundListener(OrderDetailFragment.this));
			setButtonState(optionOrder, "  确认收货  ", "#a64d39", R.drawable.btn_tixian_state, new ConfirmReceiptClickListener(OrderDetailFragment.this, orderDetail));
		}else if(orderState.equals("交易成功")){//交易成功
			relativeLayout.setVisibility(View.VISIBLE);
			cancelOrder.setVisibility(View.VISIBLE);
			logistOrder.setVisibility(View.GONE);
			setButtonState(cancelOrder, "  电话退款/售后  ", "#655b58", R.drawable.btn_gray_state, new AfterSaleClickListener(OrderDetailFragment.this));
			setButtonState(optionOrder, "  查看物流  ", "#655b58", R.drawable.btn_gray_state, new ViewLogisticsListener(OrderDetailFragment.this, orderDetail));
		}else{
			// Any status other than the four above hides the whole button bar.
			relativeLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * 跳转到物流查看界面
	 * @param orderDetailEntity 用于传物流信息 ，直接传过去
	 */
	final void startLogictisAcitivity(OrderDetailEntity orderDetailEntity) {
		// Passes the order code and the tracking entity built by setLogisticInfomation, which is
		// still null when no tracking entry was found.
		Intent toLogisticsLook = new Intent(OrderDetailFragment.this, LogisticsLookActivity.class);
		toLogisticsLook.putExtra("ordercode", orderDetailEntity.getOrder_code());//订单号
		toLogisticsLook.putExtra("logtisentity", logisticaMsgResponseEntity);
		startActivity(toLogisticsLook);
	}

	/**
	 * 显示确认Dialog提示框
	 * @param title    标题
	 * @param text     显示文本
	 * @param orderCode 订单号
	 * @param action   订单取消和确认收货判断
	 */
	final void showConfirmDialog(String title, String truebtn, String falsebtn,final String text, final String action, final String orderCode) {
		// The buttons themselves send nothing; both listeners get the order code, the action and
		// the dialog, and the action decides which order operation follows.
		AlertDialogBuilder dialog = new AlertDialogBuilder(OrderDetailFragment.this, null, true);
		dialog.setMessage(text);
		dialog.setTitle(title);
		dialog.setPositiveButton(truebtn, new ConfirmDialogPositiveListener(OrderDetailFragment.this, orderCode, action, dialog)).setNegativeButton(falsebtn, new ConfirmDialogNegativeListener(OrderDetailFragment.this, orderCode, action, dialog)).show();
	}

	/**
	 * 请求网络 接口
	 * @param code    订单code
	 * @param action 订单确认收货，取消订单标识。相应发起不同action请求
	 */
	final void sendRequest(final String code,final String action) {
		// Same guard as the detail request: without a network only a toast is shown.
		if(!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil2.showToast(getApplicationContext(), getResources().getString(R.string.net_exception));
			return;
		}
		// The action is handed to the response handler so that the reply can be tied to the
		// operation that caused it.
		OrderOptionResponseHandler handler = new OrderOptionResponseHandler(this, this, action);//传递信息，标识是哪一个操作请求
		OrderOptionRequestEntity orderDetailRequestEntity = new OrderOptionRequestEntity();//上传服务器的参数实体
		orderDetailRequestEntity.setBuyer_code(LoginUtil.getUserInfo(this).getMem_code());  //买家code
		orderDetailRequestEntity.setOrder_code(code);
		// The action string is both the API name in the parameters and the end of the URL.
		RequestParams requestParams = ApiClient.buildRequestParams(action, JsonUtil.toJson(orderDetailRequestEntity), OrderDetailFragment.this);
		String urlmsg = ApiConfig.BASE_URL + action;
		ApiClient.sendRequest(urlmsg, requestParams, handler);
		// Logged after the request is handed to the client, with the action and the built
		// parameters.
		Logger.log(TAG, "action=" + action + " params=" + requestParams.toString());
	}
	/**
	 * 设置按钮状态(文本，背景，点击时间)
	 * @param button
	 * @param str
	 * @param color
	 * @param backgrondId
	 * @param listener
	 */
	private void setButtonState(Button button,String str,String color,int backgrondId,View.OnClickListener listener){
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
		// callers pass "#rrggbb" values.
		button.setText(str);
		button.setTextColor(Color.parseColor(color));
		button.setBackgroundResource(backgrondId);
		button.setOnClickListener(listener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same page id must be used in onPause so that the start and end of the page visit
		// match.
		StatisticsUtil.onPageStart(this, "1015");
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtil.onPageEnd(this, "1015");
	}
	/**
	 * 头部view
	 */
	private void initHeadView() {

		// All lookups search headView, so initView must already have inflated it.
		orderDetailActivityMoneyLayout = (LinearLayout) headView.findViewById(R.id.ll_order_detial_activitymoney);
		logticsDetail = (TextView) headView.findViewById(R.id.tv_logisticslook_detail);
		logticsTime = (TextView) headView.findViewById(R.id.tv_logisticslook_time);
		logticsImg = (ImageView) headView.findViewById(R.id.iv_logisticslook_pointimg);
		ll_logistical = (LinearLayout) headView.findViewById(R.id.ll_logistical);
		ll_order_detail_mark = (LinearLayout) headView.findViewById(R.id.ll_order_detail_mark);
		order_detail_marks = (TextView) headView.findViewById(R.id.order_detail_marks);
		orderState = (TextView) headView.findViewById(R.id.order_detail_head_state);
		orderMoney = (TextView) headView.findViewById(R.id.order_detail_pay);
		countMoney = (TextView) headView.findViewById(R.id.order_detail_head_countmoney);
		carrigageMoney = (TextView) headView.findViewById(R.id.order_detail_head_tracemoney);
		getThingName = (TextView) headView.findViewById(R.id.order_detail_head_name);
		getThingPhone = (TextView) headView.findViewById(R.id.order_detail_foot_phonenumber);
		getThingAddress = (TextView) headView.findViewById(R.id.order_detail_head_address);
	}

	/**
	 * 尾部的View
	 */
	private void initFootView() {
		// All lookups search footView, which initView inflates.
		payMethod = (TextView) footView.findViewById(R.id.order_detail_foot_paymethod);
		billInfo = (TextView) footView.findViewById(R.id.order_detail_foot_billinfoname);
		billTaitou = (TextView) footView.findViewById(R.id.order_detail_foot_taitouname);
		billContent = (TextView) footView.findViewById(R.id.order_detail_foot_contname);
		orderNumber = (TextView) footView.findViewById(R.id.order_detail_foot_ordernumber);
		orderTime = (TextView) footView.findViewById(R.id.order_detail_ordertime);
		outTimeNote = (TextView) footView.findViewById(R.id.order_detail_timeout);
		outTimeNoteLayout = (RelativeLayout)footView.findViewById(R.id.order_confirm_note);
		layoutTaiTou = (RelativeLayout) footView.findViewById(R.id.order_detail_rl_taitou);
		layoutContent = (RelativeLayout) footView.findViewById(R.id.order_detail_rl_contname);
	}

	@SuppressLint("InflateParams")
	private void initView() {
		// The button bar, the buttons and the list belong to the activity layout, unlike the
		// header and footer rows.
		relativeLayout = (RelativeLayout) findViewById(R.id.order_paymoney);
		//item头部，底部
		headView = LayoutInflater.from(this).inflate(R.layout.order_detail_dailogfragment_headitem, null);
		// Inflated without a parent because both views are attached later as list header and
		// footer.
		footView = LayoutInflater.from(this).inflate(R.layout.order_detail_dailogfragment_footitem, null);
		//订单处理
		cancelOrder = (Button) findViewById(R.id.order_detail_cancelorder);
		optionOrder = (Button) findViewById(R.id.order_detail_orderoption);
		logistOrder = (Button) findViewById(R.id.order_detail_logislook);
		orderList = (ListView) findViewById(R.id.order_detail_list);
	}

	/**
	 * 显示有网络
	 */
	final void showHaveNet() {
		// Reverse of showNoNet; INVISIBLE keeps the hidden view's space in the layout.
		orderList.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.INVISIBLE);
	}

	private void showNoNet() {
		orderList.setVisibility(View.INVISIBLE);
		noNetLayout.setVisibility(View.VISIBLE);
		noNetWarn.setText(getResources().getString(R.string.connectCanot));
	}
	private OrderDetailEntity orderDetailEntity; //订单详情实体
	final void parseProductData(String response) {
		// The parsed entity is kept in a field; a null result or a missing seller list returns
		// early and leaves the screen as it was.
		orderDetailEntity = JsonParser.fromJson(response, OrderDetailEntity.class);//对请求得到的json解析
		LogUtil.getInstance().log("订单详情 orderDetailEntity： "+orderDetailEntity);
		if(orderDetailEntity==null||orderDetailEntity.getOrderSellerList()==null){
			return;
		}
		setViewState(orderDetailEntity);//设置订单状态等
		LogUtil.getInstance().log("orderDetailEntity.getOrderSellerList().size(): "+orderDetailEntity.getOrderSellerList().size());
		for (int i = 0; i < orderDetailEntity.getOrderSellerList().size(); i++) {
			// Each seller list element is cast to a goods entity and appended. The adapter is not
			// cleared here, so a second call appends the same goods again.
			OrderDetailGoodsInfoEntity goodsentity =  (OrderDetailGoodsInfoEntity) orderDetailEntity.getOrderSellerList().get(i);
			adapter.add(goodsentity);
		}
	}
	/**
	 * 设置跳转回去是否刷新
	 * @param need
	 */
	final void setNeedFresh(boolean need){
		// Sends the needFresh flag back to the opening screen with result code 964.
		Intent intent = new Intent();
		intent.putExtra("needFresh", need);
		setResult(964, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity; false is returned for every key.
		if(keyCode==KeyEvent.KEYCODE_BACK)
			finish();
		return false;
	}

	@Override
	protected void onDestroy() {
		// The progress dialog is dismissed before the activity is torn down so that its window is
		// not left attached.
		DialogUtil.dismissDialog(dialog);
		super.onDestroy();
	}
	@Override
	public void onClick(int position) {
		// Only position 0 of the title bar has an action; every other position is ignored.
		switch (position) {
		case 0:
			String num=AddressCache.getPhoneNumber(getApplicationContext());//获取电话号码
			// 拨号
			String content ="";
			// With no cached number the string resource is used as the whole URI; otherwise a tel:
			// URI is built, e.g. "tel:12345".
			if(TextUtils.isEmpty(num)){
				content = getString(R.string.myorder_consult_phonenumber);
			}else{
				content="tel:"+num;
			}
			// ACTION_CALL starts the call directly instead of opening the dialer, which on Android
			// needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL,  
					Uri.parse(content));  
			startActivity(intent);  
			break;
		default:
			break;
		}
	}
	/**
	 * 将 ******.0转换成 ******.00
	 */
	protected String formatPrice(String price){
		// Pads to two decimals by looking at what follows the first dot: "12" becomes "12.00",
		// "12.5" becomes "12.50", and "12.50" or "12.345" are returned unchanged.
		if(price.indexOf(".") == -1){
			price += ".00";
		}else if(price.substring(price.indexOf(".")+1, price.length()).length() == 1){
			price += "0";
		}
		return price;
	}

}
