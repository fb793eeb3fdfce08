/*
 * Drives the order-confirmation screen, from the goods passed in by the caller to an
 * order-creation request. onCreate copies the goods and the expected total from the Intent and
 * builds the list with its header (consignee) and footer (coupons, invoice, payment, money). Each
 * onResume posts an order-confirm query; parseProductData turns a confirm response into
 * mOrderConfrimEntity and refreshes the views and adapter from it. Sub-screens for address, coupon
 * and invoice return through onActivityResult and update goodsAddress, mNativeUseCouponInfoEntity
 * or mBillInfoVo, which the next query or submission reads. sendOrderListRequest builds the
 * create-order request from the latest confirm response and the getter fields.
 */
package com.jalviria.qianheshengyun.app.module.order;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dialog.AlertDialogBuilder;
import adapter.OrderGoodsAdapter;
import log.Logger;
import config.ApiConfig;
import http.ApiClient;
import http.HttpResponseHandler;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.ClickUtil;
import com.jalviria.qianheshengyun.app.common.util.BillActivityLauncher;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.ImageLoaderHelper;
import com.jalviria.qianheshengyun.app.common.util.JsonParser;
import com.jalviria.qianheshengyun.app.common.util.JsonUtil;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.LoginUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.PriceFormatUtils;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.InputModelLayout;
import com.jalviria.qianheshengyun.app.entity.BillInfoOrderCreateEntity;
import com.jalviria.qianheshengyun.app.entity.BillInfoVo;
import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfirmEndRequestEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfirmQuerryRequestEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfrimEntity;
import com.jalviria.qianheshengyun.app.entity.OrderSort;
import com.jalviria.qianheshengyun.app.entity.RequestusableCouponsEntity;
import com.jalviria.qianheshengyun.app.entity.SkuCodeEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.AddressInformationResponseEntity;
import com.jalviria.qianheshengyun.app.module.address.AddressActivity;
import com.jalviria.qianheshengyun.app.module.coupon.UseCouponActivity;
import com.jalviria.qianheshengyun.app.module.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends SwipeBackActivity
		implements View.OnClickListener {

	static final String TAG = OrderConfirmActivity.class.getSimpleName();
	/**
	 * Static and not final, so every instance of this activity shares one mutable value.
	 */
	static int POLL_NUM = 5;

	/**
	 * Created in initData and filled by parseProductData, grouped by order split when the response
	 * holds more than one order.
	 */
	private OrderGoodsAdapter adapter;

	private ListView orderList;
	LinearLayout aboutAnyMoney;
	private LinearLayout orderConfirmActivityMoneyLayout;
	LinearLayout ll_order_confirm_mark;
	private TextView order_confirm_marks;
	Button orderConfirm;

	RelativeLayout order_paymoney;

	private RelativeLayout mRlCoupon;// 我的优惠券
	private TextView mTvCouponNum; // 优惠券数量
	private TextView mTvCouponMoney; // 优惠券金额

	/**
	 * Copy of the goods list from the launching Intent; it is sent with each confirm query, while
	 * submission rebuilds its goods from the server response instead.
	 */
	private List<SkuCodeEntity> skuCodeEntities;
	/**
	 * Address picked on the address screen; when non-null it wins over the server-provided
	 * information in the header, the area code of queries and the address code and id of the
	 * created order.
	 */
	private Consignee goodsAddress;

	private RelativeLayout noNetLayout;
	private TextView noNetWarn;

	private InputModelLayout inputModelLayout;
	private View headView;
	private View footView;


	/*********************************
	* 获取物品的收货信息
	**********************************/
	private LinearLayout hasAddressLayout;
	private RelativeLayout noAddressLayout;
	private TextView getThingNameTextView;
	private TextView getThingPhoneTextView;
	private TextView getThingAddressTextView;
	private LinearLayout getThingHeadLayout;

	/**
	 * Consignee name, phone and street as last shown in the header; onClick refuses to submit
	 * unless all three are non-empty.
	 */
	private String getterName = "";
	private String getterPhoneNumber = "";
	private String getterAddress = "";

	/*********************************
	* 支付的类型选择
	**********************************/
	// 付款类型
	String payTypeId = "";
	/**
	 * Not read or written by any method of this class.
	 */
	String result = "";
	// 支付宝
	private static final String PAY_TYPE_ZHIFUBAO = "449716200001";
	// 货到付款
	private static final String PAY_TYPE_HUODAOFUKUAN = "449716200002";

	private RadioGroup mPayTypeSelected;

	private TextView actualMoney;		//计算后的最后的价格
	private TextView countMoney;		//合计
	private TextView carrigageMoney;	// 配送费
	private TextView returnMoney;		// 返现

	private HttpResponseHandler orderConfirmHttpResHandler;
	private HttpResponseHandler orderCreatHttpreshandler;

	//加载框
	ProgressDialog mDialog;
	//提交订单框
	ProgressDialog mOrderDialog;

	private AddressInformationResponseEntity information;//服务器返回的收货信息
	/**
	 * Latest parsed confirm response; null until parseProductData succeeds, and most click
	 * handlers check it before acting.
	 */
	OrderConfrimEntity mOrderConfrimEntity;
	private String orderType;
	/**
	 * Expected goods total from the launching Intent (0 when absent); parseProductData compares
	 * the server's cost_money against it to detect price changes.
	 */
	private double total_price;

	// 请求码
	private static final int LOGIN_REQUEST_CODE = 102;// 登陆请求码
	private static final int ADDRESS_REQUEST_CODE = 103;// 收货地址
	private static final int USE_COUPON_REQUEST_CODE = 104;

	// 优惠劵
	private CouponInfoEntity mNativeUseCouponInfoEntity;
	/**
	 * Coupons the server applied in the last confirm response; useCoupon passes the first one's
	 * code as the current selection.
	 */
	private List<CouponInfoEntity> coupons;
	// 发票信息
	private BillInfoVo mBillInfoVo = new BillInfoVo();
	/**
	 * mBillInfoVo starts as an empty BillInfoVo and is replaced wholesale by the invoice screen's
	 * result; parseProductData only overwrites its bills list.
	 */
	private RelativeLayout mBillLayout;
	private TextView billTitleTextView;
	private TextView billDetailTextView;
	/**
	 * Lets the server-provided address id pre-select an entry on the address screen only on the
	 * first header tap; after that, an empty local pick opens the address screen with no
	 * preselection.
	 */
	private boolean isFirst = true;	// 是否第一次选择地址

	/**
	 * Handler whose message handling lives in OrderConfirmHandler, constructed with this activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new OrderConfirmHandler(this);

	/**
	 * The order of the init calls matters: initView inflates headView and footView, which
	 * initHeadView and initFootView search, and listeners and updateBillInfoUI need the views
	 * those two bind.
	 */
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.order_confirm_dailogfragment);
		try {
			// A missing extras Bundle or a wrong type lands in the catch, leaving skuCodeEntities
			// null, so the confirm query then carries null goods.
			List<SkuCodeEntity> list = (List<SkuCodeEntity>) getIntent().getExtras().get("goods");
			if(list != null) {
				//复制一份
				skuCodeEntities = new ArrayList<SkuCodeEntity>(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		orderType = getIntent().getStringExtra("order_type");
		total_price = getIntent().getDoubleExtra("total_price", 0);

		// The loading dialog is built once and reused by every confirm query.
		if (mDialog == null) {
			mDialog = DialogUtil.createProgressDialog("加载中..", this, false);
		}
		setHeadTiltil(R.id.order_detail, 0, "订单确认", this);
		initView();
		initHeadView();
		initFootView();
		initData();
		initEngine();
		initListenner();
		updateBillInfoUI();
	}

	/**
	 * Uses the application context for the adapter; setting it after initView means the header and
	 * footer views are already attached to the list.
	 */
	private void initData(){
		adapter = new OrderGoodsAdapter(getApplicationContext());

		orderList.setAdapter(adapter);

	}

	/**
	 * Every clickable view is routed to onClick; the scroll listener pauses image loading while
	 * the list scrolls or flings.
	 */
	private void initListenner(){
		getThingHeadLayout.setOnClickListener(this);
		noNetLayout.setOnClickListener(this);
		mRlCoupon.setOnClickListener(this);
		mBillLayout.setOnClickListener(this);
		orderConfirm.setOnClickListener(this);
		mPayTypeSelected.setOnCheckedChangeListener(new PayTypeCheckListener(this));
		inputModelLayout
				.setOnSizeChangedListenner(new InputSizeChangedListener(this));
		orderList
				.setOnScrollListener(new PauseOnScrollListener(ImageLoaderHelper.getImageLoader(), true, true));
	}

	/*******************************************************************************
	 * @功能:初始化网络请求，设置相应处理
	 *******************************************************************************/
	private void initEngine() {
		// Both handlers get this activity and the application context; getOrderConfirmQuerry uses
		// the first, sendOrderListRequest the second.
		orderConfirmHttpResHandler = new ConfirmResponseHandler(
				this,
				getApplicationContext());

		orderCreatHttpreshandler = new CreateOrderResponseHandler(
				this,
				getApplicationContext()
		);
	}
	/*******************************************************************************
	 * @功能:初始化顶部信息的处理
	 *******************************************************************************/
	private void initHeadView(){
		// All lookups search headView, which initView inflated and added as the list header, so
		// this must run after initView.
		getThingNameTextView = (TextView) headView.findViewById(R.id.order_confirm_head_name);
		getThingPhoneTextView = (TextView) headView.findViewById(R.id.order_confirm_head_telephone);
		getThingAddressTextView = (TextView) headView.findViewById(R.id.order_confirm_head_address);
		getThingHeadLayout = (LinearLayout) headView.findViewById(R.id.order_confirm_head_addressinfo);

		hasAddressLayout = (LinearLayout)headView.findViewById(R.id.order_confirm_hasaddress);
		noAddressLayout = (RelativeLayout)headView.findViewById(R.id.order_confirm_noaddress);
	}


	/*******************************************************************************
	 * @功能:根据收货地址更新头部信息
	 *******************************************************************************/
	final void updateAddressHeaderView(Consignee consignee) {
		// An address counts only when name, mobile and street are all non-empty; otherwise the "no
		// address" layout shows and name and phone are cleared. getterAddress is updated only in
		// the valid branch, so after an invalid address it keeps its old street, but the blank
		// name and phone still block submission in onClick.
		if (consignee != null && !TextUtils.isEmpty(consignee.getName()) &&
			!TextUtils.isEmpty(consignee.getMobile()) && !TextUtils.isEmpty(consignee.getStreet())) {
			hasAddressLayout.setVisibility(View.VISIBLE);
			noAddressLayout.setVisibility(View.GONE);
			getThingNameTextView.setText(consignee.getName());
			getThingPhoneTextView.setText(consignee.getMobile());
			getThingAddressTextView.setText(consignee.getProvinces()+
				consignee.getStreet());
			getterAddress = consignee.getStreet();
		} else {
			hasAddressLayout.setVisibility(View.GONE);
			noAddressLayout.setVisibility(View.VISIBLE);
			getThingNameTextView.setText("");
			getThingPhoneTextView.setText("");
			getThingAddressTextView.setText("");
		}
		getterName = getThingNameTextView.getText().toString();
		getterPhoneNumber = getThingPhoneTextView.getText().toString();
	}



	/**
	 * Selects the first payment radio and hides the second; setViewState later reveals it only
	 * when the server's pay_type matches. payTypeId is given the default that matches the checked
	 * radio.
	 */
	private void initFootView() {
		mRlCoupon = (RelativeLayout) footView.findViewById(R.id.rl_coupon_order_confirm);
		mBillLayout = (RelativeLayout) footView.findViewById(R.id.bill_layout);
		mTvCouponNum = (TextView) footView.findViewById(R.id.tv_coupon_num);
		mTvCouponMoney = (TextView) footView.findViewById(R.id.tv_coupon_money);
		mPayTypeSelected = (RadioGroup) footView.findViewById(R.id.oder_confirm_paytypeselected);
		mPayTypeSelected.check(R.id.order_confrim_payzhifubao);
		//默认隐藏第二个支付选项
		View hiddenView = mPayTypeSelected.getChildAt(1);
		// Child index 1 is assumed to be the second payment option; GONE here, while setViewState
		// later uses INVISIBLE, which keeps its space.
		hiddenView.setVisibility(View.GONE);

		aboutAnyMoney = (LinearLayout)footView.findViewById(R.id.order_confirm_foot_money);
		orderConfirmActivityMoneyLayout = (LinearLayout) footView.findViewById(R.id.ll_order_confirm_activitymoney);
		ll_order_confirm_mark = (LinearLayout) footView.findViewById(R.id.ll_order_confirm_mark);

		countMoney = (TextView)footView.findViewById(R.id.order_confirm_foot_countmoney);
		order_confirm_marks = (TextView) footView.findViewById(R.id.order_confirm_marks);


		carrigageMoney = (TextView)footView.findViewById(R.id.order_confirm_foot_trancemoney);

		billTitleTextView = (TextView) footView.findViewById(R.id.textview_bill_type);
		billDetailTextView = (TextView) footView.findViewById(R.id.textview_bill_detail);
		//初始化支付类型为支付宝
		payTypeId = PAY_TYPE_ZHIFUBAO;
	}


	/**
	 * Writes the four money fields through formatPrice, e.g. cost_money 12.5 becomes "￥ 12.50".
	 * Header precedence: a locally picked goodsAddress, then the server information unless
	 * sourceFlag is "1", then the empty state. getterName and getterPhoneNumber are then re-read
	 * from the text views so they match what is shown.
	 */
	private void setViewState(OrderConfrimEntity orderConfirmEntity){

		countMoney.setText("￥ " + formatPrice("" + orderConfirmEntity.getCost_money()));
		carrigageMoney.setText("￥ " + formatPrice("" + orderConfirmEntity.getSent_money()));
		actualMoney.setText(formatPrice("" + orderConfirmEntity.getPay_money()));
		returnMoney.setText("购买立返: ￥" + formatPrice("" + orderConfirmEntity.getCash_back()));
		//支持货到付款时显示第二个支付选项
		if("449716200002".equals(orderConfirmEntity.getPay_type())) {
			// Same code as PAY_TYPE_HUODAOFUKUAN, compared as a literal; any other pay_type hides
			// the option but keeps its layout space.
			View hiddenView = mPayTypeSelected.getChildAt(1);
			hiddenView.setVisibility(View.VISIBLE);
		} else {
			View hiddenView = mPayTypeSelected.getChildAt(1);
			hiddenView.setVisibility(View.INVISIBLE);
		}
		// Kept in a field because sendOrderListRequest falls back to it for the address code and
		// id when no local address was picked.
		information = orderConfirmEntity.getInformation();
		if (null != goodsAddress) {
			updateAddressHeaderView(goodsAddress);
		} else if(!"1".equals(mOrderConfrimEntity.getSourceFlag()) && null != information &&
			!TextUtils.isEmpty(information.getAddress_name()) &&
			!TextUtils.isEmpty(information.getAddress_mobile()) &&
			!TextUtils.isEmpty(information.getAddress_street())) {
			hasAddressLayout.setVisibility(View.VISIBLE);
			noAddressLayout.setVisibility(View.GONE);
			getThingNameTextView.setText(information.getAddress_name());
			getThingPhoneTextView.setText(information.getAddress_mobile());
			getThingAddressTextView.setText(information.getAddress_province()+
				information.getAddress_street());
			getterAddress = information.getAddress_street();
		} else {
			hasAddressLayout.setVisibility(View.GONE);
			noAddressLayout.setVisibility(View.VISIBLE);
		}
		getterName = getThingNameTextView.getText().toString();
		getterPhoneNumber = getThingPhoneTextView.getText().toString();

		// Clears the old discount rows first so that repeated confirm responses do not stack
		// duplicates; one inflated row is added per entry in disList.
		orderConfirmActivityMoneyLayout.removeAllViews();
		if (null != orderConfirmEntity.getDisList() && orderConfirmEntity.getDisList().size() > 0) {
			for (int i = 0; i < orderConfirmEntity.getDisList().size(); i++) {
				RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).
						inflate(R.layout.order_detail_foot_item, null);
				TextView tv_name = (TextView) rl.findViewById(R.id.tv_name);
				TextView tv_money = (TextView) rl.findViewById(R.id.tv_money);
				TextView tv_chart = (TextView) rl.findViewById(R.id.tv_chart);
				tv_name.setText(orderConfirmEntity.getDisList().get(i).getDis_name() + ":");
				tv_money.setText("￥ " + orderConfirmEntity.getDisList().get(i).getDis_price());
				tv_chart.setText(orderConfirmEntity.getDisList().get(i).getDis_type());
				orderConfirmActivityMoneyLayout.addView(rl);
			}
		}
		//商品备注
		if (null != orderConfirmEntity.getDisRemarks() && orderConfirmEntity.getDisRemarks().size() > 0) {
			// Non-null remarks are joined with ";" and no separator follows the final element,
			// e.g. ["a","b"] gives "a;b".
			ll_order_confirm_mark.setVisibility(View.VISIBLE);
			StringBuilder montionBuilder = new StringBuilder();
			for (int j = 0; j < orderConfirmEntity.getDisRemarks().size(); j++) {
				if (null != orderConfirmEntity.getDisRemarks().get(j)) {
					if (j == orderConfirmEntity.getDisRemarks().size() - 1) {
						montionBuilder.append(orderConfirmEntity.getDisRemarks().get(j));
					} else {
						montionBuilder.append(orderConfirmEntity.getDisRemarks().get(j)).append(";");
					}
				}
			}
			order_confirm_marks.setText(montionBuilder);
		} else {
			ll_order_confirm_mark.setVisibility(View.GONE);
		}
	}

	/*******************************************************************************
	 * @功能:初始化视图
	 *******************************************************************************/

	private void initView(){

		inputModelLayout = (InputModelLayout)findViewById(R.id.order_confirm_parent);
		actualMoney = (TextView)findViewById(R.id.order_confirm_acturmoney);
		returnMoney = (TextView) findViewById(R.id.order_confirm_fanxian);
		orderConfirm = (Button)findViewById(R.id.order_gopay);
		headView = LayoutInflater.from(this).inflate(R.layout.order_confrim_headitem, null);
		footView = LayoutInflater.from(this).inflate(R.layout.order_confirm_footitem, null);
		order_paymoney = (RelativeLayout) findViewById(R.id.order_paymoney);
		orderList = (ListView)findViewById(R.id.order_detail_list);
		orderList.addHeaderView(headView);
		orderList.addFooterView(footView);
		noNetLayout = (RelativeLayout)findViewById(R.id.in_order_detail_nonte);
		noNetWarn = (TextView)noNetLayout.findViewById(R.id.tv_nonet_text);
		SharedPreferences settings = getSharedPreferences("my_pref",
				Context.MODE_PRIVATE);
		settings.edit().putInt("noteVisiable", View.GONE).commit();
	}

	/**
	 * 请求订单确认信息
	 */
	final void getOrderConfirmQuerry() {
		// Shows mDialog before posting; dismissing it is left to the response side. With no
		// network, only a toast appears and no request goes out.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil2.show(
					getApplicationContext(),
					getResources().getString(R.string.net_exception));
		} else {
			mDialog.show();
			OrderConfirmQuerryRequestEntity requestEntity = new OrderConfirmQuerryRequestEntity();
			// The area code is sent only once an address has been picked locally; before that,
			// only goods, buyer code, order type and coupon codes are sent.
			if(goodsAddress != null){
				requestEntity.setArea_code(goodsAddress.getAreaCode());
			}
			requestEntity.setGoods(skuCodeEntities);
			requestEntity.setBuyer_code(LoginUtil.getUserInfo(getApplicationContext()).getMem_code());
			requestEntity.setOrder_type(orderType);

			//选中的优惠券
			ArrayList<String> codes = new ArrayList<String>();
			// At most one coupon code is sent: the one returned by the coupon screen, and only if
			// it is still marked checked. An empty list is sent when there is none.
			if(null != mNativeUseCouponInfoEntity && mNativeUseCouponInfoEntity.isChecked()){
				codes.add(mNativeUseCouponInfoEntity.getCouponCode());
			}
			requestEntity.setCoupon_codes(codes);//选中的优惠券

			com.loopj.android.http.RequestParams paramsConfirm = ApiClient
					.buildParams(
							"com_cmall_sharpei_api_APiOrderConfirm",
							JsonUtil.toJson(requestEntity)
							, getApplicationContext());
			Logger.debug(TAG, "params=" + paramsConfirm.toString());
			// The same endpoint name is used for building the params and for the URL;
			// orderConfirmHttpResHandler receives the response.
			ApiClient.post(ApiConfig.BASE_URL + "com_cmall_sharpei_api_APiOrderConfirm",
					paramsConfirm, orderConfirmHttpResHandler);
		}
	}

	/**
	 * 提交订单
	 */
	final void sendOrderListRequest(double pay_money) {
		// pay_money is sent as check_pay_money so the server can compare it with its own total.
		// Goods come from the server's resultGoodsInfo, not the launch list, since this local list
		// shadows the skuCodeEntities field. The order progress dialog is built here without being
		// shown in this method.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil2.show(
					getApplicationContext(),
					getResources().getString(R.string.net_exception));
		}else{
			mOrderDialog = DialogUtil.createProgressDialog("正在提交订单...", this, false);
			OrderConfirmEndRequestEntity orderConfirmEndRequestEntity = new OrderConfirmEndRequestEntity();

			List<SkuCodeEntity> skuCodeEntities = new ArrayList<SkuCodeEntity>();
			//以重新请求订单确认的Skolist进行提交
			if(null != mOrderConfrimEntity) {
				// Each server goods entry becomes a SkuCodeEntity with its area, product and sku
				// codes and its count as a string, e.g. sku_num 3 becomes "3".
				List<SkuGoodsInfoEntity> skuGoodsInfoEntities =  mOrderConfrimEntity.getResultGoodsInfo();
				if(null != skuGoodsInfoEntities && skuGoodsInfoEntities.size() > 0) {
					for (int i = 0; i < skuGoodsInfoEntities.size(); i++) {
						SkuCodeEntity skuCodeEntity = new SkuCodeEntity();
						skuCodeEntity.setArea_code(skuGoodsInfoEntities.get(i).getArea_code());
						skuCodeEntity.setProduct_code(skuGoodsInfoEntities.get(i).getProduct_code());
						LogUtil.getInstance().error("getSku_num： " + skuGoodsInfoEntities.get(i).getSku_num());
						skuCodeEntity.setSku_code(skuGoodsInfoEntities.get(i).getSku_code());
						skuCodeEntity.setSku_num(skuGoodsInfoEntities.get(i).getSku_num() + "");
						skuCodeEntities.add(skuCodeEntity);
					}
				}
			}
			//版本
			orderConfirmEndRequestEntity.setApp_vision(getAppVersion());
			//购买人地址
			orderConfirmEndRequestEntity.setBuyer_address(PriceFormatUtils.format(getterAddress));
			//购买人编码
			orderConfirmEndRequestEntity.setBuyer_code(LoginUtil.getUserInfo(this).getMem_code());
			//购买人手机号
			orderConfirmEndRequestEntity.setBuyer_mobile(PriceFormatUtils.format(getterPhoneNumber));
			//接收人名称
			orderConfirmEndRequestEntity.setBuyer_name(PriceFormatUtils.format(getterName));
			//客户端
			orderConfirmEndRequestEntity.setOrder_souce("449715190002");
			//订单的类型
			if("1".equals(mOrderConfrimEntity.getSourceFlag())) {
				// When the confirm response's sourceFlag is "1", a fixed order type replaces the
				// one received from the Intent.
				orderConfirmEndRequestEntity.setOrder_type("449715200007");
			} else {
				orderConfirmEndRequestEntity.setOrder_type(orderType);
			}

			// Prefers the address picked on the address screen; otherwise it reads the address
			// code and id from the information of the last confirm response.
			if (null != goodsAddress) {
				Logger.debug(TAG, "goodsAddress.getId()=" + goodsAddress.getId());
				orderConfirmEndRequestEntity
						.setBuyer_address_code(goodsAddress.getAreaCode());
				orderConfirmEndRequestEntity.setBuyer_address_id(goodsAddress
						.getId());
			} else {
				Logger.debug(TAG, "information.getAddress_id()="
						+ information.getAddress_id());
				orderConfirmEndRequestEntity
						.setBuyer_address_code(information.getArea_code());

				orderConfirmEndRequestEntity.setBuyer_address_id(information
						.getAddress_id());
			}
			// 支付类型
			orderConfirmEndRequestEntity.setPay_type(payTypeId);
			//发票
			BillInfoOrderCreateEntity billInfoOrderCreateEntity = new BillInfoOrderCreateEntity();
			billInfoOrderCreateEntity.setBill_title(PriceFormatUtils.format(mBillInfoVo.bill_title));
			billInfoOrderCreateEntity.setBill_Type(mBillInfoVo.bill_Type);
			billInfoOrderCreateEntity.setBill_detail(PriceFormatUtils.format(mBillInfoVo.bill_detail));

			//优惠券
			ArrayList<String> couponCodes = new ArrayList<String>();
			// Every coupon the server applied in the last confirm response is sent, not only the
			// locally chosen one.
			List<CouponInfoEntity> coupons = mOrderConfrimEntity.getCoupons();
			if(coupons != null && coupons.size() > 0){
				for(CouponInfoEntity coupon :coupons){
					couponCodes.add(coupon.getCouponCode());
				}
			}
			orderConfirmEndRequestEntity.setCoupon_codes(couponCodes);

			//组装发票数据
			orderConfirmEndRequestEntity.setBillInfo(billInfoOrderCreateEntity);
			//商品
			orderConfirmEndRequestEntity.setGoods(skuCodeEntities);
			// 校验支付金额
			orderConfirmEndRequestEntity.setCheck_pay_money(pay_money);
			//设备信息
			orderConfirmEndRequestEntity.setModel(DialogUtil.getModel());
			// Device details are collected through DialogUtil and sent with the order.
			orderConfirmEndRequestEntity.setUniqid(DialogUtil.getUniqueId(this));
			orderConfirmEndRequestEntity.setMac(DialogUtil.getMacAddress(this));
			orderConfirmEndRequestEntity.setOs(DialogUtil.getOs());
			orderConfirmEndRequestEntity.setOs_info(DialogUtil.getOsInfo());
			orderConfirmEndRequestEntity.setFrom(DialogUtil.getFrom(this));
			orderConfirmEndRequestEntity.setScreen(DialogUtil.getScreenSize(this));
			orderConfirmEndRequestEntity.setOp(DialogUtil.getOperator(this));
			orderConfirmEndRequestEntity.setProduct(DialogUtil.getProduct());
			orderConfirmEndRequestEntity.setNet_type(DialogUtil.getNetType(this));
			Logger.debug(TAG, "Erp 订单确认tojson: " + JsonUtil.toJson(orderConfirmEndRequestEntity));
			com.loopj.android.http.RequestParams paramsConfirm = ApiClient.buildParams(
					"com_cmall_familyhas_api_APiCreateOrder", JsonUtil
							.toJson(orderConfirmEndRequestEntity),
							getApplicationContext());
			Logger.debug(TAG, "生成订单 params=" + paramsConfirm.toString());
			// orderCreatHttpreshandler, built in initEngine, receives the create-order response.
			ApiClient
					.post(
							ApiConfig.BASE_URL
									+ "com_cmall_familyhas_api_APiCreateOrder",
							paramsConfirm, orderCreatHttpreshandler);
		}

	}

	/**
	 * @param value
	 * @不同状态处理
	 */
	final void notifyChange(int index, String value) {
		// Maps a result code to a dialog or toast; codes without a case show the server message as
		// a toast. The value is the message text, except for isGoTowithDialog cases, where
		// showConfrimCompleteDialog parses it as an amount.
		switch (index) {
		// 跳到登陆页面
		case 969905919:
			showLoginDialog(value);
			break;
		case 2:
			showToast("提交订单失败,请重试");
			break;
		case 916401118:
			showToast("提交订单失败,请重试");
			break;
		case 916401113:
			showToast("创建订单失败,请重试");
			break;
		case 916401128:
			showToast(value);
			break;
		case 916401131:
			showConfrimCompleteDialog(value, false, true, false, "取消",
					"确定");
			break;
		case 916401132:
			showConfrimCompleteDialog(value, false, true, false, "取消",
					"确定");
			break;
		// 123456 is the code parseProductData passes itself when the confirmed cost differs from
		// the expected total; it allows cancelling and offers "继续购买".
		case 123456:
			showConfrimCompleteDialog(value, true, true, false, "放弃",
					"继续购买");
			break;
		case 939302101: //余额不足
			showOverbalanceDialog(value);
			break;
		case 939302102:
			showOverbalanceDialog(value);
			break;
		// The only case that passes isGoTowithDialog true, so value must be numeric. An unparsable
		// value becomes 0 in formatStringToDoubel.
		case 916401133:
			showConfrimCompleteDialog(value, true, true, true, "放弃",
					"继续结算");
			break;
		case 916421248:
			showInsideOrderDialog(value);
			break;
		default:
			showToast(value);
			break;
		}
	}


	/**
	 * @功能:内部订单对话框
	 */
	private void showInsideOrderDialog(String content){
		// A single non-cancelable button; RefreshOrderListener receives the builder so it can
		// close the dialog itself.
		final AlertDialogBuilder builder = new AlertDialogBuilder(this, null, false);
		builder.setMessage(content);
		builder.setCancelable(false);
		builder.setLeftButton("立即刷新",
				new RefreshOrderListener(this, builder)).show();
	}

	/**
	 * @功能:余额不足的对话框
	 */
	private void showOverbalanceDialog(String content) {
		final AlertDialogBuilder builder = new AlertDialogBuilder(this,
				null, false);
		builder.setMessage(content);
		builder.setCancelable(false);
		builder.setLeftButton("确定",
				new OverBalanceListener(this, builder)).show();
	}

	/**
	 * @功能:登陆对话框
	 * @param message
	 */
	private void showLoginDialog(String message) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.common_dailog_layout1, null);
		TextView commonBtn = (TextView) view
				.findViewById(R.id.textv_content);
		final AlertDialogBuilder builder = new AlertDialogBuilder(this,
				null, false);
		builder.setMessage(message);
		builder.setCancelable(false)
				.setLeftButton("确定",
						new LoginDialogListener(this, builder)).show();
	}

	/*
	 * 显示有网
	 */
	final void showHaveNet() {
		orderList.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * @功能:显示无网
	 *
	 *********/
	private void showNoNet() {
		orderList.setVisibility(View.INVISIBLE);
		noNetLayout.setVisibility(View.VISIBLE);
		noNetWarn.setText(getResources().getString(R.string.connectCanot));
	}

	/*
	 * 解析订单详情信息
	 *
	 * @param jsonStr
	 */
	final void parseProductData(String jsonStr) {
		// A null parse result skips everything. A result code other than 1 goes to notifyChange,
		// and then only the coupon summary at the end is refreshed, not the goods, prices or
		// address.
		Logger.debug(TAG, "jsonStr=" + jsonStr);

		mOrderConfrimEntity = JsonParser.fromJson(
				jsonStr, OrderConfrimEntity.class);
		if (null != mOrderConfrimEntity) {
			if(mOrderConfrimEntity.getResultCode() != 1) {
				notifyChange(mOrderConfrimEntity.getResultCode(),
						mOrderConfrimEntity.getResultMessage());
			} else {
				if (mOrderConfrimEntity.getCost_money() != total_price) {
					// Compares whole units only: 99.5 against an expected 99.9 truncates to 99 for
					// both, so no dialog appears, and since the exact values differ the prompt
					// check further down is skipped too. For 98.0 against 100.0 the message
					// reports a drop of 2.0.
					if ((int) mOrderConfrimEntity.getCost_money() < (int) total_price) {
						notifyChange(
								123456,
								"商品总价减少了"
										+ (total_price - mOrderConfrimEntity
												.getCost_money()) + "元，是否继续购买?");
					} else if ((int) mOrderConfrimEntity.getCost_money() > (int) total_price) {
						notifyChange(
								123456,
								"商品总价增加了"
										+ (mOrderConfrimEntity.getCost_money() - total_price)
										+ "元，是否继续购买?");
					}
				}
				// Saved before setViewState so useCoupon can later read the applied coupons.
				coupons = mOrderConfrimEntity.getCoupons();
				setViewState(mOrderConfrimEntity);
				// 发票
				if (mOrderConfrimEntity.getBills() != null && mOrderConfrimEntity.getBills().size() > 0) {
					mBillInfoVo.bills = mOrderConfrimEntity.getBills();
				} else {
					mBillInfoVo.bills = new ArrayList<>();
				}
				//将按列表显示的订单数据，重新组装，按一级分类的编号划分。请确保接口传输的商品顺序
				if(mOrderConfrimEntity.getResultGoodsInfo() != null && mOrderConfrimEntity.getResultGoodsInfo().size() > 0) {
					adapter.clearData();
					// With more than one order split, each OrderSort becomes its own adapter group
					// with its own transport money; otherwise all goods form one group, passed -1.
					if(mOrderConfrimEntity.getOrders() != null && mOrderConfrimEntity.getOrders().size() > 1) {
						for (OrderSort orderSort : mOrderConfrimEntity.getOrders()) {
							List<SkuGoodsInfoEntity> categoryList = findCateGorySkuGoods(mOrderConfrimEntity.getResultGoodsInfo(),
									orderSort.getSkuCodes());
							adapter.addData(categoryList, orderSort.getTranMoney());
						}
					} else {
						adapter.addData(mOrderConfrimEntity.getResultGoodsInfo(), -1);
					}
					adapter.notifyDataSetChanged();
				}
				// The server prompt is shown only when the exact cost equals the expected total,
				// so it never appears alongside the price-change dialog.
				if (mOrderConfrimEntity.getCost_money() == total_price) {
					showDiffrentActivityNote();
				}
			}

			// With applied coupons, their surplus amounts are summed and shown as the amount
			// deducted, e.g. 10 and 5.5 show "已抵15.5元"; unparsable amounts are skipped. Without
			// applied coupons, the usable count decides between "无可用" and "N张可用".
			if(mOrderConfrimEntity.getCoupons() != null && mOrderConfrimEntity.getCoupons().size() > 0) {
				double money = 0;
				for(CouponInfoEntity coupon :mOrderConfrimEntity.getCoupons()){
					try {
						money +=Double.parseDouble(coupon.getSurplusMoney()) ;
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				mTvCouponNum.setVisibility(View.GONE);
				mTvCouponMoney.setText("已抵" + money + "元");
			}else{
				if(mOrderConfrimEntity.getCouponAbleNum() == 0){
					mTvCouponNum.setVisibility(View.GONE);
					mTvCouponMoney.setText("无可用");
				} else {
					mTvCouponNum.setVisibility(View.VISIBLE);
					mTvCouponNum.setText(mOrderConfrimEntity.getCouponAbleNum() +"张可用");
					mTvCouponMoney.setText("未使用");
				}
			}
		}
	}

	/**
	 * 将购物商品按照一级分类的Code进行重新组装
	 *
	 * @param skuGoodsInfoEntities
	 * @param skuCodesSet
	 * @return
	 */
	private List<SkuGoodsInfoEntity> findCateGorySkuGoods(List<SkuGoodsInfoEntity> skuGoodsInfoEntities, List<String> skuCodesSet) {
		// Output order follows skuCodesSet, not the goods list; a code with no match adds nothing,
		// and a goods entry listed twice is added twice. A null code set yields an empty list.
		List<SkuGoodsInfoEntity> list = new ArrayList<SkuGoodsInfoEntity>();
		if(null != skuCodesSet) {
			for(String code : skuCodesSet) {
				for(SkuGoodsInfoEntity skuGoodsInfoEntity: skuGoodsInfoEntities) {
					LogUtil.getInstance().debug("------>>>需要拆分的code:" + code);
					LogUtil.getInstance().debug("------>>>找到的code:" +skuGoodsInfoEntity.getSku_code());
					if(code.equals(skuGoodsInfoEntity.getSku_code()))
						list.add(skuGoodsInfoEntity);
				}
			}
		}
		return list;
	}


	/**
	 * @功能:实时查询异常的提示
	 *********/
	final void showDiffrentActivityNote(){
		// Shows only for a successful response with a non-empty prompt; "放弃" and "继续结算" each get
		// their own listener, which also receives the builder.
		if (mOrderConfrimEntity.getResultCode() == 1
				&& mOrderConfrimEntity.getPrompt() != null
				&& !"".equals(mOrderConfrimEntity.getPrompt())) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this, null,
					false);
			builder.setMessage(
					mOrderConfrimEntity.getPrompt());
			builder
					.setLeftButton("放弃",
							new AbandonOrderListener(this, builder))
					.setRightButton("继续结算",
							new ContinueCheckoutListener(this, builder)).show();
		}

	}


	/**
	 * AlipayThread is started as a separate thread with the signed string, so this call returns
	 * immediately.
	 */
	final void alipay(String sign) {
		new AlipayThread(this, sign).start();
	}


	/**
	 * @功能:支付完成操作
	 */
	protected void showPayCompleteDialog(String content) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.common_dailog_layout1, null);
		TextView commonBtn = (TextView) view
				.findViewById(R.id.textv_content);
		final AlertDialogBuilder builder = new AlertDialogBuilder(this,
				null, false);
		builder.setMessage(content);
		builder.setCancelable(false)
				.setLeftButton("确定",
						new PayCompleteClickListener(this, builder))
				.show();
	}

	/**
	 * @功能 :订单确定验证完成之后
	 *
	 *	@param content 提示的内容
	 *	@param isNeedCancel
	 *	@param isNeedGoTo
	 *	@param isGoTowithDialog
	 *	@param cancelBtn
	 *	@param goBtn
	 */
	private void showConfrimCompleteDialog(String content, boolean isNeedCancel, boolean isNeedGoTo,
			boolean isGoTowithDialog, String cancelBtn, String goBtn) {
		// With isGoTowithDialog, content is the amount the server checked: 105 against a pay_money
		// of 100 gives "商品总价增加了5.0元，是否继续结算?"; equal amounts leave the message empty. Otherwise the
		// message is content itself. The confirm listener receives the raw content and both flags.
		String note = "";
		if (isGoTowithDialog && mOrderConfrimEntity != null) {
			double hasCheckedMoney = formatStringToDoubel(content);
			if (hasCheckedMoney < mOrderConfrimEntity.getPay_money()) {
				note = "商品总价减少了"
						+ (mOrderConfrimEntity.getPay_money() - hasCheckedMoney)
						+ "元，是否继续结算?";
			} else if (hasCheckedMoney > mOrderConfrimEntity.getPay_money()) {
				note = "商品总价增加了"
						+ (hasCheckedMoney - mOrderConfrimEntity.getPay_money())
						+ "元，是否继续结算?";
			}
		} else {
			note = content;
		}
		final AlertDialogBuilder builder = new AlertDialogBuilder(this,
				null, false);
		builder.setMessage(note);
		builder.setCancelable(isNeedCancel).setLeftButton(
				cancelBtn,
				new CompleteCancelListener(this, builder));
		builder.setRightButton(goBtn,new CompleteConfirmListener(this,isGoTowithDialog,content,isNeedCancel, builder)).show();
	}


	/**
	 * @功能:String 转换成double
	 * @param str
	 * @return
	 */
	final double formatStringToDoubel(String str) {
		// Returns 0 instead of throwing when the text is not a number.
		double get = 0;
		try {
			get = Double.parseDouble(str);
		} catch (NumberFormatException e) {
		}
		return get;
	}

	/*******************************************************************************
	 * @功能:生命周期的开始
	 *******************************************************************************/
	@Override
	public void onResume() {
		// Runs on every return to the screen, including after the address, coupon or invoice
		// screens, so the confirm data is re-queried with the latest selections.
		super.onResume();
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showNoNet();
		} else {
			getOrderConfirmQuerry();
		}
		StatisticsUtil.onPageStart(this, "1018");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, using the same page id.
		StatisticsUtil.onPageEnd(this,"1018");
	}

	/**
	 * A null BillInfoVo or an empty bill_Type means no invoice: only "不开发票" is shown and the
	 * detail line is hidden.
	 */
	private void updateBillInfoUI() {

		if (mBillInfoVo == null || mBillInfoVo.bill_Type.equals("")) {
			billTitleTextView.setText("不开发票");
			billDetailTextView.setVisibility(View.GONE);
		} else {
			billDetailTextView.setVisibility(View.VISIBLE);
			billTitleTextView.setText(mBillInfoVo.bill_title);
			billDetailTextView.setText(mBillInfoVo.bill_detail);
		}
	}

	/*******************************************************************************
	 * @功能:页面的跳转
	 *******************************************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request-code switch and the result-code switch run one after the other, so one
		// result can hit both. Android delivers this before onResume, so a coupon picked here is
		// already in place when onResume re-queries.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LOGIN_REQUEST_CODE:
			if (NetworkUtil.isNetworkAvailable(this)) {
				getOrderConfirmQuerry();
			} else {
				showNoNet();
			}
			break;
		case ADDRESS_REQUEST_CODE:
			if(data != null) {
				String previousCode = "";
				// A locally picked address's area code overrides the server one, so the comparison
				// is against whatever area the last query used. E.g. previous "A", new pick "B":
				// re-query; picking another address in area "A" skips it.
				if(null != information && null != information.getArea_code()) {
					previousCode = information.getArea_code();
				}
				if(null != goodsAddress && null != goodsAddress.getAreaCode()) {
					previousCode = goodsAddress.getAreaCode();
				}
				goodsAddress = (Consignee) data.getSerializableExtra("get_consignee");
				updateAddressHeaderView(goodsAddress);
				//地址栏变化，重新请求订单验证
				if(null != goodsAddress && null != goodsAddress.getAreaCode() && !goodsAddress.getAreaCode().equals(previousCode)) {
					getOrderConfirmQuerry();
				}
			}
			break;

		default:
			break;
		}
		// 201 carries the coupon picked on the coupon screen and 202 the invoice info; these match
		// on result code whatever the request code was, e.g. the invoice screen is started with
		// 2658.
		switch (resultCode) {
			case 201:
				mNativeUseCouponInfoEntity = (CouponInfoEntity) data.getSerializableExtra("checkedCouponCode");
				break;
			case 202:
				mBillInfoVo = (BillInfoVo) data
						.getSerializableExtra("bill_info_intent");
				updateBillInfoUI();
				break;
			default:
				break;
		}
	}

	/*******************************************************************************
	 * @功能:生命周期的销毁
	 *******************************************************************************/
	@Override
	protected void onDestroy() {
		//关闭弹出框
		DialogUtil.dismissDialog(mOrderDialog);
		DialogUtil.dismissDialog(mDialog);
		super.onDestroy();
	}


	/*******************************************************************************
	 * @功能:具体的功能的页面跳转
	 *******************************************************************************/
	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped, which keeps one tap from submitting an order twice.
		if(ClickUtil.isFastClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.order_gopay:
			// 收货人信息完整才能下单
			if (!TextUtils.isEmpty(getterName)
					&& !TextUtils.isEmpty(getterPhoneNumber)
					&& !TextUtils.isEmpty(getterAddress)) {
				if(!TextUtils.isEmpty(payTypeId)) {
					StatisticsUtil.onEvent(getApplicationContext(),
							"1072");
					//确定下单完成
					if (null != mOrderConfrimEntity) {
						sendOrderListRequest(mOrderConfrimEntity.getPay_money());
					}
				} else {
					ToastUtil2.show(getApplicationContext(),
							"请选择支付方式");
				}
			} else {
				ToastUtil2.show(getApplicationContext(),
						"请填写收货人信息");
			}
			break;
			case R.id.bill_layout:
				StatisticsUtil.onEvent(getApplicationContext(), "1136");
				// Passes the current invoice info; the edited copy comes back through result code
				// 202.
				BillActivityLauncher.start(this, mBillInfoVo, 2658);
				break;

			case R.id.rl_coupon_order_confirm:
				// Needs a confirm response whose coupon list is non-null (it may be empty) before
				// the coupon screen opens.
				if (mOrderConfrimEntity == null || mOrderConfrimEntity.getCoupons() == null) {
					showToast(getResources().getString(R.string.order_info_nocopu));
				} else {
					StatisticsUtil.onEvent(this,"1358");
					useCoupon();
				}
				break;
		case R.id.order_confirm_head_addressinfo:
			StatisticsUtil.onEvent(getApplicationContext(),
					"1071");
			Intent address = new Intent(this, AddressActivity.class);
			if(null != mOrderConfrimEntity) {
				String addressId = "";
				// Priority for preselection: a local pick with an id, then the server address id
				// on the first tap only.
				if(null != goodsAddress && !TextUtils.isEmpty(goodsAddress.getId())) {
					addressId = goodsAddress.getId();
				} else if(null != information && isFirst)
				{
					addressId = information.getAddress_id();
					isFirst = false;
				}
				// Status 3 when sourceFlag is "1", 0 with no address id to preselect, and 1
				// together with the id otherwise.
				if ("1".equals(mOrderConfrimEntity.getSourceFlag())) {
					address.putExtra("status", 3);
				} else if (TextUtils.isEmpty(addressId)) {
					address.putExtra("status", 0);
				} else {
					address.putExtra("status", 1);
					address.putExtra("get_consignee_id", addressId);
				}
				startActivityForResult(address, ADDRESS_REQUEST_CODE);
			}
			break;
		}
	}

	/**
	 * Builds the goods list from the server response the same way sendOrderListRequest does, and
	 * reads getCoupons without a null check, relying on onClick's guard.
	 */
	private void useCoupon() {
		List<SkuCodeEntity> skuCodeEntities = new ArrayList<SkuCodeEntity>();
		//以重新请求订单确认的Skolist进行提交
		if(null != mOrderConfrimEntity) {
			List<SkuGoodsInfoEntity> skuGoodsInfoEntities =  mOrderConfrimEntity.getResultGoodsInfo();
			if(null != skuGoodsInfoEntities && skuGoodsInfoEntities.size() > 0) {
				for (SkuGoodsInfoEntity skuGoodsInfoEntity : skuGoodsInfoEntities) {
					SkuCodeEntity skuCodeEntity = new SkuCodeEntity();
					skuCodeEntity.setArea_code(skuGoodsInfoEntity.getArea_code());
					skuCodeEntity.setProduct_code(skuGoodsInfoEntity.getProduct_code());
					skuCodeEntity.setSku_code(skuGoodsInfoEntity.getSku_code());
					skuCodeEntity.setSku_num(skuGoodsInfoEntity.getSku_num() + "");
					skuCodeEntities.add(skuCodeEntity);
				}
			}
		}
		RequestusableCouponsEntity requestusable = new RequestusableCouponsEntity();
		requestusable.setGoods(skuCodeEntities);
		// Adds the applied coupons' surplus back onto pay_money, e.g. 80 payable with a 20 coupon
		// gives shouldPay 100, the amount before those coupons.
		double sum= 0d;
		for( CouponInfoEntity coupon : mOrderConfrimEntity.getCoupons()){
			try {
				sum = sum + Double.parseDouble(coupon.getSurplusMoney());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		requestusable.setShouldPay(mOrderConfrimEntity.getPay_money()+sum);

		//已选中的优惠券
		String couponCode="";
		// Only the first applied coupon is passed as the current selection; none gives an empty
		// code.
		if(coupons != null && coupons.size() > 0){
			couponCode = coupons.get(0).getCouponCode();
		}

		Intent intent = new Intent();
		intent.setClass(this, UseCouponActivity.class);

		intent.putExtra("goodsEntity", requestusable);
		intent.putExtra("useCouponCode", couponCode);
		startActivityForResult(intent, USE_COUPON_REQUEST_CODE);
	}




	/**
	 * Returning true, together with onBackPressed, routes both swipe-back and the back key to the
	 * confirm dialog instead of closing the screen.
	 */
	@Override
	protected boolean onActivityBack() {
		showConfirmDialog();
		return true;
	}

	/**
	 * The builder is created with true here, unlike the other dialogs in this class; each button's
	 * listener gets the builder to act on.
	 */
	private boolean showConfirmDialog(){
		final AlertDialogBuilder builder = new AlertDialogBuilder(this, null, true);
		builder.setMessage("动作慢，商品可能会被抢走哦 ~");
		builder.setTitle("提示");
		builder.setLeftButton("取消订单", new CancelOrderListener(this, builder)).setRightButton("继续买", new ContinueBuyListener(this, builder)).show();
		return true;
	}

	@Override
	public void onBackPressed() {
		StatisticsUtil.onEvent(getApplicationContext(), "1074");
		showConfirmDialog();
	}


	/**
	 * Resets the flag on GoodsDetailActivity on every exit path, because all of them go through
	 * finish.
	 */
	@Override
	public void finish() {
		GoodsDetailActivity.IS_PUSH = false;
		super.finish();
	}

	/**
	 * 将价格格式化字符串为xx.xx样式。
	 * 
	 * @param str
	 *            里面只有开销 数值
	 */
	protected String formatPrice(String str) {
		// Pads to two decimals from the text form: "12" becomes "12.00", "12.5" becomes "12.50",
		// and "12.345" is left unchanged, since only a single decimal digit gets padded.
		if (str.indexOf(".") == -1) {
			str = str + ".00";
		} else if (str.substring(str.indexOf(".") + 1, str.length()).length() == 1) {
			str += "0";
		}
		return str;
	}
}
