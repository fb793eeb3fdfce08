/*
 * Drives the order-confirmation screen: the caller passes the goods list, the order type and the
 * expected goods total, and every onResume re-queries the order-confirm API through the shared
 * requestlistener. Each response goes to parseProductData, which stores it in mOrderConfrimEntity
 * and then fills the address header, the goods groups in the list, and the footer's pay types,
 * discounts, remarks, coupon and invoice rows. Submitting first checks the consignee fields and
 * the pay type, then either sends an identity-number check or the create-order request. The
 * create-order request is built from the last response plus the user's address, invoice and device
 * data. Later steps depend on that response being stored, and on goodsAddress (picked by the user)
 * taking precedence over information (the server's default address).
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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

import app.order.adapter.SaleObjectAdapter;
import app.constants.ApiEndpoints;
import app.cart.ShopCartManager;
import app.constants2.AppConstants;
import ui.dialog.CustomDialog;
import event.EventBus;
import app.http.HttpCallback;
import app.http.HttpHelper;
import app.utils.Logger;
import pay.PayContext;
import routing.IntentBus;
import routing.RoutedIntent;

import com.dalsaza.sdk.pay.bean.PayParams;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AesCipher2;
import com.jalviria.qianheshengyun.app.common.utils.ClickThrottle;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import app.launcher.IntentLauncher;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.MaskUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.NumberFormatUtil;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.StringUtils;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.InputModelLayout;
import com.jalviria.qianheshengyun.app.entity.BillInfoOrderCreateEntity;
import com.jalviria.qianheshengyun.app.entity.BillInfoVo;
import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.entity.CouponInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfirmEndRequestEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfirmRequestEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfirmResultEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfrimResponseEntity;
import com.jalviria.qianheshengyun.app.entity.OrderSort;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.RequestusableCouponsEntity;
import com.jalviria.qianheshengyun.app.entity.SaleObject;
import com.jalviria.qianheshengyun.app.entity.SkuCodeEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.request.OrderConfirmIdentityInfoRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.AddressInformationResponseEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.module.address.ui.activity.AddressActivity;
import com.jalviria.qianheshengyun.app.module.coupon.ui.activity.UseCouponActivity;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the address header, no-network layout, coupon row,
 * invoice row and submit button; onClick tells them apart by view id.
 */
public class OrderConfirmActivity extends SwipeBackActivity implements
		android.view.View.OnClickListener {

	static final String TAG = OrderConfirmActivity.class.getSimpleName();

	/**
	 * True until setViewState has auto-checked the first visible pay-type radio once; later
	 * responses leave the user's selection alone.
	 */
	private boolean isFirstLoad = true;

	/**
	 * Request codes for startActivityForResult; the login and address results are handled by
	 * requestCode in onActivityResult, while coupon and invoice results are recognised by
	 * resultCode instead.
	 */
	private static final int LOGIN_REQUEST_CODE = 102;

	private static final int ADDRESS_REQUEST_CODE = 103;

	private static final int USE_COUPON_REQUEST_CODE = 104;

	private InputModelLayout inputModelLayout;

	private View headView;

	private View footView;

	private ListView orderList;

	private RelativeLayout noNetLayout;

	private TextView noNetWarn;

	private TextView getThingNameTextView;

	private TextView getThingPhoneTextView;

	private TextView getThingAddressTextView;

	protected TextView mTextIdNumber;

	private LinearLayout getThingHeadLayout;

	/**
	 * Address returned by AddressActivity; when non-null it wins over the server's information in
	 * setViewState, the confirm query, the create request and the address click.
	 */
	private Consignee goodsAddress;

	/**
	 * Default address from the latest confirm response, replaced on every setViewState call.
	 */
	private AddressInformationResponseEntity information;

	private LinearLayout hasAddressLayout;

	private RelativeLayout noAddressLayout;

	/**
	 * The four getter fields hold the consignee actually submitted; empty strings mean no usable
	 * address, and the submit click refuses to proceed while name, phone or address is empty.
	 */
	private String getterName = "";

	private String getterPhoneNumber = "";

	private String getterAddress = "";

	/**
	 * Holds the decrypted identity number in plain form; sendIdentityInfoRequest encrypts it again
	 * before sending, and an empty value sends the user to the address editor instead.
	 */
	private String getterVerifyId = "";

	protected RadioGroup mPayTypeSelected;

	/**
	 * Coupon returned by UseCouponActivity under resultCode 201; its code goes into the next
	 * confirm query only while isChecked() is true.
	 */
	private CouponInfoEntity mNativeUseCouponInfoEntity;

	private TextView countMoney;

	private TextView carrigageMoney;

	private TextView actualMoney;

	private TextView mRemarkText;

	/**
	 * Pay-type code sent as pay_type on create; initFootView gives it a default and the submit
	 * click refuses an empty value.
	 */
	String choosedPayTypeId = "";

	private TextView mTvCouponNum;

	private TextView mTvCouponMoney;

	protected RelativeLayout mRlCoupon;

	RelativeLayout order_paymoney;

	private SaleObjectAdapter adapter;

	LinearLayout aboutAnyMoney;

	protected RelativeLayout mBillLayout;

	private LinearLayout orderConfirmActivityMoneyLayout;

	protected LinearLayout mOrderRemarkLayout;

	/**
	 * Starts as a default instance so updateBillInfoUI can run in onCreate; replaced by the
	 * invoice page's result (resultCode 202), and its bills and bill_remark are overwritten by
	 * each successful confirm response.
	 */
	private BillInfoVo mBillInfoVo = new BillInfoVo();

	private TextView billTitleTextView;

	private TextView billDetailTextView;

	Button orderConfirm;

	/**
	 * Goods passed in by the caller under "goods" and sent with every confirm query; stays null if
	 * that extra is absent.
	 */
	private List<SkuCodeEntity> skuCodeEntities;

	/**
	 * Backing list shared with the adapter; parseProductData appends groups to it directly and
	 * then notifies the adapter.
	 */
	private List<SaleObject> mListSaleObjeat;

	/**
	 * Flags read in onRestart: if a WeChat payment was started but no callback arrived, payHandler
	 * gets message 2 once.
	 */
	boolean isGetWeiChatCallBack;

	boolean isWeiChatPay;

	/**
	 * Coupons already applied in the latest response; useCoupon passes the first one's code as the
	 * current selection.
	 */
	private List<CouponInfoEntity> coupons;

	/**
	 * Latest confirm response; null until the first one arrives, and most submit, address and
	 * coupon paths dereference it.
	 */
	OrderConfrimResponseEntity mOrderConfrimEntity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.order_confirm_dailogfragment);

		// If the intent has no extras, getExtras() returns null and the resulting exception is
		// caught here, leaving skuCodeEntities null rather than failing onCreate.
		try {
			Object object = getIntent().getExtras().get("goods");
			if (object != null) {
				skuCodeEntities = new ArrayList<SkuCodeEntity>(
						(List<SkuCodeEntity>) object);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		orderType = getIntent().getStringExtra("order_type");
		// Goods total the caller expects; parseProductData compares the server's cost_money
		// against it to detect price changes, and it defaults to 0 when missing.
		total_price = getIntent().getDoubleExtra("total_price", 0);
		// Created once and reused: getOrderConfirmQuerry shows it for every query, and onDestroy
		// dismisses it.
		if (this.mDialog == null) {
			mDialog = DialogUtils.createProgressDialog("加载中..", OrderConfirmActivity.this,
					false);
		}

		setHeadTiltil(R.id.order_detail, 0, "订单确认", this);

		// Order matters: initView inflates the header and footer views that initHeadView and
		// initFootView search, initData needs orderList, and initListenner and updateBillInfoUI
		// need views from all three. The first query is not sent here but from onResume.
		initView();
		initHeadView();
		initFootView();
		initData();
		initListenner();
		updateBillInfoUI();

	}

	/**
	 * The adapter keeps a reference to mListSaleObjeat, so parseProductData can rebuild the list
	 * in place and call notifyDataSetChanged.
	 */
	private void initData() {
		mListSaleObjeat = new ArrayList<SaleObject>();
		adapter = new SaleObjectAdapter(getApplicationContext(),
				mListSaleObjeat);
		orderList.setAdapter(adapter);
	}

	/**
	 * Attaches all view listeners; PauseOnScrollListener with both flags true pauses image loading
	 * while the list is scrolled or flung.
	 */
	private void initListenner() {

		getThingHeadLayout.setOnClickListener(this);
		noNetLayout.setOnClickListener(this);
		mRlCoupon.setOnClickListener(this);

		mBillLayout.setOnClickListener(this);
		orderConfirm.setOnClickListener(this);

		mPayTypeSelected
				.setOnCheckedChangeListener(new PayTypeCheckedListener(this));

		inputModelLayout
				.setOnSizeChangedListenner(new PayMoneyVisibilityListener(this));
		orderList.setOnScrollListener(new PauseOnScrollListener(
				ImageLoader2.getImageLoader(), true, true));
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new OrderConfirmHandler(this);

	/**
	 * One callback receives the responses of all three requests sent here (confirm, identity check
	 * and create order), each parsed into its own response class.
	 */
	HttpCallback requestlistener = new OrderConfirmRequestCallback(this);

	private void initHeadView() {

		getThingNameTextView = (TextView) headView
				.findViewById(R.id.order_confirm_head_name);
		getThingPhoneTextView = (TextView) headView
				.findViewById(R.id.order_confirm_head_telephone);
		getThingAddressTextView = (TextView) headView
				.findViewById(R.id.order_confirm_head_address);

		mTextIdNumber = (TextView) headView
				.findViewById(R.id.order_confirm_head_idnumber);

		getThingHeadLayout = (LinearLayout) headView
				.findViewById(R.id.order_confirm_head_addressinfo);

		hasAddressLayout = (LinearLayout) headView
				.findViewById(R.id.order_confirm_hasaddress);
		noAddressLayout = (RelativeLayout) headView
				.findViewById(R.id.order_confirm_noaddress);
	}

	/**
	 * A consignee missing any of name, mobile or street counts as no address: the empty-address
	 * layout is shown and all four getter fields are cleared, which blocks submit. Otherwise the
	 * header shows province plus street, and the identity number is shown masked while the
	 * decrypted value is kept for the check. For example, a consignee with an empty street shows
	 * noAddressLayout even if its name and mobile are set.
	 */
	final void updateAddressHeaderView(Consignee consignee) {
		if (consignee == null
				|| TextUtils.isEmpty(consignee.getName())
				|| TextUtils.isEmpty(consignee.getMobile())
				|| TextUtils.isEmpty(consignee.getStreet())) {
			hasAddressLayout.setVisibility(View.GONE);
			noAddressLayout.setVisibility(View.VISIBLE);
			getterName = "";
			getterPhoneNumber = "";
			getterAddress = "";
			getterVerifyId = "";
		} else {
			hasAddressLayout.setVisibility(View.VISIBLE);
			noAddressLayout.setVisibility(View.GONE);
			getThingNameTextView.setText(consignee.getName());
			getThingPhoneTextView.setText(consignee.getMobile());
			getThingAddressTextView.setText(consignee.getProvinces()
					+ consignee.getStreet());

			if (!TextUtils.isEmpty(consignee.getIdNumber())) {
				mTextIdNumber.setVisibility(View.VISIBLE);
				String decryptString = AesCipher2.decrypt(consignee
						.getIdNumber());
				mTextIdNumber.setText("身份证："
						+ MaskUtils.maskIdNumber(decryptString));
				getterVerifyId = decryptString;
			} else {
				mTextIdNumber.setVisibility(View.GONE);
				getterVerifyId = "";
			}

			getterName = consignee.getName();
			getterPhoneNumber = consignee.getMobile();
			// Only the street is stored for submission, although the header displays province plus
			// street.
			getterAddress = consignee.getStreet();
		}
	}

	/**
	 * Finds the footer views and sets the default pay radio and code; on the first response
	 * setViewState may check a different radio if this one is hidden.
	 */
	protected void initFootView() {

		mRlCoupon = (RelativeLayout) footView
				.findViewById(R.id.rl_coupon_order_confirm);

		mBillLayout = (RelativeLayout) footView.findViewById(R.id.bill_layout);
		mTvCouponNum = (TextView) footView.findViewById(R.id.tv_coupon_num);
		mTvCouponMoney = (TextView) footView.findViewById(R.id.tv_coupon_money);

		mPayTypeSelected = (RadioGroup) footView
				.findViewById(R.id.oder_confirm_paytypeselected);
		mPayTypeSelected.check(R.id.order_confrim_payzhifubao);

		aboutAnyMoney = (LinearLayout) footView
				.findViewById(R.id.order_confirm_foot_money);

		orderConfirmActivityMoneyLayout = (LinearLayout) footView
				.findViewById(R.id.ll_order_confirm_activitymoney);

		mOrderRemarkLayout = (LinearLayout) footView
				.findViewById(R.id.ll_order_confirm_mark);
		mRemarkText = (TextView) footView.findViewById(R.id.order_confirm_marks);

		countMoney = (TextView) footView
				.findViewById(R.id.order_confirm_foot_countmoney);
		carrigageMoney = (TextView) footView
				.findViewById(R.id.order_confirm_foot_trancemoney);

		billTitleTextView = (TextView) footView
				.findViewById(R.id.textview_bill_type);
		billDetailTextView = (TextView) footView
				.findViewById(R.id.textview_bill_detail);

		// Default pay-type code sent with the order; it is the same literal that setViewState
		// tests as one of the pay_type values.
		choosedPayTypeId = "449746280003";

	}

	/**
	 * Renders one confirm response. The amounts are turned into strings and formatted, the
	 * response's pay_type picks which pay radios show, and the address header is chosen from
	 * goodsAddress, then sourceFlag, then information. The discount rows and remarks are rebuilt
	 * from scratch. It runs on every resume, so each section must replace, not append, its
	 * previous content.
	 */
	protected void setViewState(OrderConfrimResponseEntity entity) {

		countMoney.setText("￥ "
				+ NumberFormatUtil.formatTwoDecimal(entity.getCost_money()
						+ ""));
		carrigageMoney.setText("￥ "
				+ NumberFormatUtil.formatTwoDecimal(entity.getSent_money() + ""));
		actualMoney.setText(NumberFormatUtil.formatTwoDecimal(entity
				.getPay_money() + ""));

		// Each known pay_type shows a fixed subset of the first three radio children; a value
		// matching none leaves their visibility as the previous call set it.
		if ("449716200001".equals(entity.getPay_type())) {

			mPayTypeSelected.getChildAt(0).setVisibility(View.VISIBLE);
			mPayTypeSelected.getChildAt(1).setVisibility(View.VISIBLE);
			mPayTypeSelected.getChildAt(2).setVisibility(View.GONE);

		} else if ("449716200002".equals(entity.getPay_type())) {
			mPayTypeSelected.getChildAt(0).setVisibility(View.VISIBLE);
			mPayTypeSelected.getChildAt(1).setVisibility(View.VISIBLE);
			mPayTypeSelected.getChildAt(2).setVisibility(View.VISIBLE);

		} else if ("449746280003".equals(entity.getPay_type())) {
			mPayTypeSelected.getChildAt(0).setVisibility(View.VISIBLE);
			mPayTypeSelected.getChildAt(1).setVisibility(View.GONE);
			mPayTypeSelected.getChildAt(2).setVisibility(View.GONE);

		} else if ("449746280005".equals(entity.getPay_type())) {
			mPayTypeSelected.getChildAt(0).setVisibility(View.GONE);
			mPayTypeSelected.getChildAt(1).setVisibility(View.VISIBLE);
			mPayTypeSelected.getChildAt(2).setVisibility(View.GONE);

		}

		// on the first load, select the first visible pay type
		if (isFirstLoad && mPayTypeSelected != null) {
			// Takes the first radio left VISIBLE, in child order; after this first pass, later
			// responses do not re-check even if the checked radio becomes hidden.
			for (int i = 0; i < mPayTypeSelected.getChildCount(); i++) {
				if (mPayTypeSelected.getChildAt(i).getVisibility() == View.VISIBLE) {
					mPayTypeSelected.check(mPayTypeSelected.getChildAt(i)
							.getId());
					break;
				}
			}
			isFirstLoad = false;
		}

		information = entity.getInformation();

		// A picked goodsAddress is always shown. Otherwise sourceFlag "1" forces the empty-address
		// state even when the server sent an address, and a server address also needs name, mobile
		// and street to count.
		if (goodsAddress != null) {
			updateAddressHeaderView(goodsAddress);
		} else if ("1".equals(mOrderConfrimEntity.getSourceFlag())
				|| information == null
				|| TextUtils.isEmpty(information.getAddress_name())
				|| TextUtils.isEmpty(information.getAddress_mobile())
				|| TextUtils.isEmpty(information.getAddress_street())) {
			hasAddressLayout.setVisibility(View.GONE);
			noAddressLayout.setVisibility(View.VISIBLE);
			getterName = "";
			getterPhoneNumber = "";
			getterAddress = "";
			getterVerifyId = "";
		} else {
			hasAddressLayout.setVisibility(View.VISIBLE);
			noAddressLayout.setVisibility(View.GONE);
			getThingNameTextView.setText(information.getAddress_name());
			getThingPhoneTextView.setText(information.getAddress_mobile());
			getThingAddressTextView.setText(information.getAddress_province()
					+ information.getAddress_street());

			if (!TextUtils.isEmpty(information.getIdNumber())) {
				mTextIdNumber.setVisibility(View.VISIBLE);
				String decryptString = AesCipher2.decrypt(information
						.getIdNumber());
				mTextIdNumber.setText("身份证："
						+ MaskUtils.maskIdNumber(decryptString));
				getterVerifyId = decryptString;
			} else {
				mTextIdNumber.setVisibility(View.GONE);
				getterVerifyId = "";
			}

			getterName = information.getAddress_name();
			getterPhoneNumber = information.getAddress_mobile();
			getterAddress = information.getAddress_street();
		}

		// Needed because setViewState runs after every query; without clearing, discount rows
		// would pile up on each resume.
		orderConfirmActivityMoneyLayout.removeAllViews();

		// Each discount entry becomes one inflated row showing "name:", "￥ price" and the discount
		// type text, in list order.
		if (entity.getDisList() != null && entity.getDisList().size() > 0) {
			for (int i = 0; i < entity.getDisList().size(); i++) {
				int position = i;
				RelativeLayout view = (RelativeLayout) LayoutInflater.from(
						OrderConfirmActivity.this).inflate(
						R.layout.order_detail_foot_item, null);
				TextView discountName = (TextView) view
						.findViewById(R.id.tv_name);
				TextView disCountMoney = (TextView) view
						.findViewById(R.id.tv_money);
				TextView discountChart = (TextView) view
						.findViewById(R.id.tv_chart);
				discountName.setText(entity.getDisList().get(position)
						.getDis_name() + ":");
				disCountMoney
						.setText("￥ "
								+ entity.getDisList().get(position)
										.getDis_price());
				discountChart.setText(entity.getDisList().get(position)
						.getDis_type());
				orderConfirmActivityMoneyLayout.addView(view);
			}
		}
		// Remarks are joined with ";" between entries and null entries are skipped. For example,
		// ["a", null, "b"] gives "a;b", while ["a", "b", null] gives "a;b;" because the separator
		// choice depends on the index, not on the next non-null entry.
		if (entity.getDisRemarks() != null && entity.getDisRemarks().size() > 0) {
			mOrderRemarkLayout.setVisibility(View.VISIBLE);
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < entity.getDisRemarks().size(); i++) {
				if (entity.getDisRemarks().get(i) != null)
					if (i == entity.getDisRemarks().size() - 1) {
						stringBuilder.append(entity.getDisRemarks().get(i));
					} else {
						stringBuilder.append(entity.getDisRemarks().get(i)
								+ ";");
					}
			}
			mRemarkText.setText(stringBuilder);
		} else {
			mOrderRemarkLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Header and footer are inflated without a parent and added before initData sets the adapter,
	 * which older Android ListView versions require for addHeaderView.
	 */
	private void initView() {
		inputModelLayout = (InputModelLayout) findViewById(R.id.order_confirm_parent);
		actualMoney = (TextView) findViewById(R.id.order_confirm_acturmoney);

		orderConfirm = (Button) findViewById(R.id.order_gopay);
		headView = LayoutInflater.from(this).inflate(
				R.layout.order_confrim_headitem, null);
		footView = LayoutInflater.from(this).inflate(
				R.layout.order_confirm_footitem, null);

		order_paymoney = (RelativeLayout) findViewById(R.id.order_paymoney);

		orderList = (ListView) findViewById(R.id.order_detail_list);
		orderList.addHeaderView(headView);
		orderList.addFooterView(footView);

		noNetLayout = (RelativeLayout) findViewById(R.id.in_order_detail_nonte);
		noNetWarn = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
		// Resets the "noteVisiable" flag in "my_pref" to GONE on every creation; commit() writes
		// synchronously.
		SharedPreferences pref = getSharedPreferences("my_pref", MODE_PRIVATE);
		pref.edit().putInt("noteVisiable", View.GONE).commit();
	}

	/**
	 * Offline, it only shows a toast and no dialog appears. Otherwise it sends the goods, the
	 * buyer code from the stored login and the order type, plus the area code only when the user
	 * has picked an address. The coupon list is always sent, possibly empty. The reply arrives in
	 * requestlistener.
	 */
	final void getOrderConfirmQuerry() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.net_exception));
			return;
		}

		mDialog.show();

		OrderConfirmRequestEntity orderConfirmRequestEntity = new OrderConfirmRequestEntity();
		if (goodsAddress != null) {
			orderConfirmRequestEntity.setArea_code(goodsAddress.getAreaCode());
		}
		orderConfirmRequestEntity.setGoods(skuCodeEntities);
		orderConfirmRequestEntity.setBuyer_code(LoginStore
				.loadLogin(getApplicationContext()).getMem_code());
		orderConfirmRequestEntity.setOrder_type(orderType);

		ArrayList<String> stringslist = new ArrayList<String>();
		// Only a coupon the user picked and left checked is sent; with none, the server receives
		// an empty list.
		if (mNativeUseCouponInfoEntity != null
				&& mNativeUseCouponInfoEntity.isChecked()) {
			stringslist.add(mNativeUseCouponInfoEntity.getCouponCode());
		}
		orderConfirmRequestEntity.setCoupon_codes(stringslist);

		HttpHelper httpHelper = new HttpHelper(getApplicationContext());
		RequestParams requestParams = getOrderConfirmRequestParams(orderConfirmRequestEntity);
		httpHelper.request(getOrderConfirmRequestURL(), requestParams,
				OrderConfrimResponseEntity.class, requestlistener);

	}

	/**
	 * Used when the response demands identity verification. With no identity number on file it
	 * opens the address editor instead. Otherwise it encrypts the number and calls the identity
	 * API with operFlag "CHECK", replacing mOrderDialog with a new progress dialog that onResume
	 * and onDestroy dismiss.
	 */
	private void sendIdentityInfoRequest() {
		if (getterVerifyId.isEmpty()) {
			IntentUpdataAddress();
		} else {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToast(getString(R.string.net_exception));
				return;
			}

			mOrderDialog = DialogUtils.createProgressDialog("正在校验身份证信息...",
					OrderConfirmActivity.this, false);

			OrderConfirmIdentityInfoRequestEntity reqEntity = new OrderConfirmIdentityInfoRequestEntity();

			String encrypt = AesCipher2.encrypt(getterVerifyId);
			reqEntity.setIdNumber(encrypt);
			reqEntity.setOperFlag("CHECK");

			HttpHelper httpHelper = new HttpHelper(getApplicationContext());
			RequestParams requestParams = RequestHelper.buildRequestParams(
					getApplicationContext(), reqEntity,
					"com_cmall_familyhas_api_ApiUserIdentityInfo");
			httpHelper.request(ApiEndpoints.BASE_URL
					+ "com_cmall_familyhas_api_ApiUserIdentityInfo",
					requestParams, BaseResponse.class, requestlistener);
		}
	}

	/**
	 * Pay amount the client expects, kept by sendOrderListRequest and sent as check_pay_money.
	 */
	double payMoney;

	ProgressDialog mDialog;

	ProgressDialog mOrderDialog;

	/**
	 * Builds the create-order request. The goods come from the last confirm response rather than
	 * from the intent, and the consignee from the getter fields. The address ids come from
	 * goodsAddress or information, the coupons from the response, the invoice from mBillInfoVo,
	 * and the rest is device data. It reads mOrderConfrimEntity's sourceFlag and coupons without a
	 * null check, so a confirm response must already be stored.
	 */
	final void sendOrderListRequest(double payMoney) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.net_exception));
			return;
		}

		this.payMoney = payMoney;

		mOrderDialog = DialogUtils.createProgressDialog("正在提交订单...",
				OrderConfirmActivity.this, false);

		OrderConfirmEndRequestEntity orderConfirmEndRequestEntity = new OrderConfirmEndRequestEntity();
		// This local list shadows the skuCodeEntities field, so the intent's goods are never sent
		// here; each item's quantity is re-read from the response.
		List<SkuCodeEntity> skuCodeEntities = new ArrayList<SkuCodeEntity>();
		if (mOrderConfrimEntity != null) {
			List<SkuGoodsInfoEntity> goodsInfoEntities = mOrderConfrimEntity
					.getResultGoodsInfo();
			if (goodsInfoEntities != null && goodsInfoEntities.size() > 0) {
				for (int i = 0; i < goodsInfoEntities.size(); i++) {
					SkuCodeEntity skuCodeEntity = new SkuCodeEntity();
					skuCodeEntity.setArea_code(goodsInfoEntities.get(i)
							.getArea_code());
					skuCodeEntity.setProduct_code(goodsInfoEntities.get(i)
							.getProduct_code());
					TagLogger.getSecondLogger().error(
							"getSku_num： "
									+ goodsInfoEntities.get(i).getSku_num());
					skuCodeEntity.setSku_code(goodsInfoEntities.get(i)
							.getSku_code());
					skuCodeEntity.setSku_num(goodsInfoEntities.get(i)
							.getSku_num() + "");
					skuCodeEntities.add(skuCodeEntity);
				}
			}
		}

		orderConfirmEndRequestEntity.setApp_vision(DeviceUtils
				.getAppVersion(OrderConfirmActivity.this));
		orderConfirmEndRequestEntity.setBuyer_address(StringUtils
				.toUtf8(getterAddress));
		orderConfirmEndRequestEntity.setBuyer_code((LoginStore.loadLogin(this))
				.getMem_code());
		orderConfirmEndRequestEntity.setBuyer_mobile(StringUtils
				.toUtf8(getterPhoneNumber));
		orderConfirmEndRequestEntity.setBuyer_name(StringUtils
				.toUtf8(getterName));
		orderConfirmEndRequestEntity.setOrder_souce("449715190002");
		// sourceFlag "1" replaces the caller's order type with a fixed code; otherwise the
		// intent's order_type is sent.
		if ("1".equals(mOrderConfrimEntity.getSourceFlag())) {
			orderConfirmEndRequestEntity.setOrder_type("449715200007");
		} else {
			orderConfirmEndRequestEntity.setOrder_type(orderType);
		}
		// When reached from the submit click with goodsAddress null, the getter fields can only be
		// filled by setViewState's information branch, so information is non-null there.
		if (goodsAddress != null) {
			Logger.logInfo(TAG, "goodsAddress.getId()=" + goodsAddress.getId());
			orderConfirmEndRequestEntity.setBuyer_address_code(goodsAddress
					.getAreaCode());
			orderConfirmEndRequestEntity.setBuyer_address_id(goodsAddress
					.getId());
		} else {
			Logger.logInfo(TAG, "information.getAddress_id()="
					+ information.getAddress_id());
			orderConfirmEndRequestEntity.setBuyer_address_code(information
					.getArea_code());
			orderConfirmEndRequestEntity.setBuyer_address_id(information
					.getAddress_id());
		}
		orderConfirmEndRequestEntity.setPay_type(choosedPayTypeId);

		BillInfoOrderCreateEntity billInfoOrderCreateEntity = new BillInfoOrderCreateEntity();
		billInfoOrderCreateEntity
				.setBill_title(StringUtils.toUtf8(mBillInfoVo.bill_title));
		billInfoOrderCreateEntity.setBill_Type(mBillInfoVo.bill_Type);
		billInfoOrderCreateEntity.setBill_detail(StringUtils
				.toUtf8(mBillInfoVo.bill_detail));

		// Coupon codes come from the coupons the server applied in the last response, not directly
		// from mNativeUseCouponInfoEntity.
		ArrayList<String> couponCodes = new ArrayList<String>();
		List<CouponInfoEntity> infoEntities = mOrderConfrimEntity.getCoupons();
		if (infoEntities != null && infoEntities.size() > 0) {
			for (CouponInfoEntity couponInfoEntity : infoEntities) {
				couponCodes.add(couponInfoEntity.getCouponCode());
			}
		}

		orderConfirmEndRequestEntity.setCoupon_codes(couponCodes);
		orderConfirmEndRequestEntity.setBillInfo(billInfoOrderCreateEntity);

		orderConfirmEndRequestEntity.setGoods(skuCodeEntities);
		orderConfirmEndRequestEntity.setCheck_pay_money(payMoney);

		orderConfirmEndRequestEntity.setModel(DeviceUtils.getModel());
		orderConfirmEndRequestEntity.setUniqid(DeviceUtils
				.getUniqid(OrderConfirmActivity.this));
		orderConfirmEndRequestEntity.setMac(DeviceUtils.getMac(this));
		orderConfirmEndRequestEntity.setOs(DeviceUtils.getOs());
		orderConfirmEndRequestEntity.setOs_info(DeviceUtils.getOsInfo());
		orderConfirmEndRequestEntity.setFrom(DeviceUtils.getFrom(this));
		orderConfirmEndRequestEntity.setScreen(DeviceUtils.getScreen(this));
		orderConfirmEndRequestEntity.setOp(DeviceUtils.getOp(this));
		orderConfirmEndRequestEntity.setProduct(DeviceUtils.getProduct());
		orderConfirmEndRequestEntity.setNet_type(DeviceUtils.getNetType(this));
		HttpHelper httpHelper = new HttpHelper(getApplicationContext());
		RequestParams requestParams = getOrderCreateRequestParams(orderConfirmEndRequestEntity);
		httpHelper.request(getOrderCreateRequestURL(), requestParams,
				OrderConfirmResultEntity.class, requestlistener);

	}

	/**
	 * Only when the argument equals the shopping-cart entry-source constant are the cart's checked
	 * items moved to the removed set and the cart synced; any other value does nothing.
	 */
	final void shoppingCartOperate(String all) {

		if (AppConstants.SHOPPING_CART_ENTRY_SOURCE.equals(all)) {
			ShopCartManager.getInstance().moveCheckedToRemoved();
			ShopCartManager.getInstance().syncCart(getApplicationContext());
		}

	}

	/**
	 * Always shows the identity-number toast, then opens AddressActivity with status 4 and
	 * getisVerifyIdNumber set to 1 only when the response says "1". The editor is prefilled from
	 * goodsAddress when it has an id, else from information marked as default; with neither, an
	 * empty Consignee is passed. The result comes back under ADDRESS_REQUEST_CODE.
	 */
	final void IntentUpdataAddress() {

		ToastUtil.showToast(getApplicationContext(), "海外购商品需要您的身份证");

		Intent intent = new Intent(OrderConfirmActivity.this,
				AddressActivity.class);
		intent.putExtra("FROM_WHERE_TO_ADDRESS", "FROM_ORDER_TO_ADDRESS");
		intent.putExtra("status", 4);

		if (!TextUtils.isEmpty(mOrderConfrimEntity.getIsVerifyIdNumber())
				&& mOrderConfrimEntity.getIsVerifyIdNumber().equals("1")) {
			intent.putExtra("getisVerifyIdNumber", 1);
		} else {
			intent.putExtra("getisVerifyIdNumber", 0);
		}

		Consignee consignee = new Consignee();
		if (goodsAddress != null && !TextUtils.isEmpty(goodsAddress.getId())) {

			consignee.setStreet(goodsAddress.getStreet());
			consignee.setName(goodsAddress.getName());
			consignee.setProvinces(goodsAddress.getProvinces());
			consignee.setMobile(goodsAddress.getMobile());
			consignee.setId(goodsAddress.getId());
			consignee.setAreaCode(goodsAddress.getAreaCode());
			consignee.setIdNumber(goodsAddress.getIdNumber());
			consignee.setIsdefault(goodsAddress.getIsdefault());
		} else if (information != null) {
			consignee.setStreet(information.getAddress_street());
			consignee.setName(information.getAddress_name());
			consignee.setProvinces(information.getAddress_province());
			consignee.setMobile(information.getAddress_mobile());
			consignee.setId(information.getAddress_id());
			consignee.setAreaCode(information.getArea_code());
			consignee.setIdNumber(information.getIdNumber());
			consignee.setIsdefault("1");
		}
		intent.putExtra("get_consignee_entity", consignee);
		startActivityForResult(intent, ADDRESS_REQUEST_CODE);
	}

	/**
	 * Maps a result code to a dialog or toast; 123456 is the local code parseProductData uses for
	 * price changes. Only 916401133 passes checkPayMoney=true, which makes the message be read as
	 * a new pay amount. Any unlisted code gets the same error dialog as 916401128.
	 */
	final void notifyChange(int code, String message) {
		switch (code) {
		case 123456:
			this.showConfrimCompleteDialog(message, true, true, false,
					"放弃", "继续购买");
			break;
		case 916401131:
			this.showConfrimCompleteDialog(message, false, true, false,
					"取消", "确定");
			break;
		case 916401132:
			this.showConfrimCompleteDialog(message, false, true, false,
					"取消", "确定");
			break;
		case 939302101:
			showOverbalanceDialog(message);
			break;
		case 939302102:
			showOverbalanceDialog(message);
			break;
		case 916401133:
			this.showConfrimCompleteDialog(message, true, true, true,
					"放弃", "继续结算");
			break;
		case 916401118:
			showToast("提交订单失败,请重试");
			break;
		case 2:
			showToast("提交订单失败,请重试");
			break;
		case 916401113:
			showToast("创建订单失败,请重试");
			break;
		case 963904005:
			showToast(message);
			break;
		case 969905919:
			showLoginDialog(message);
			break;
		case 916401128:
			showCreateOrderErrorDialog(message);
			break;
		case 916421248:
			showInsideOrderDialog(message);
			break;
		default:
			showCreateOrderErrorDialog(message);
			break;
		}
	}

	/**
	 * Single-button dialog with the close button hidden; the confirm listener receives the dialog
	 * so it can dismiss it.
	 */
	private void showCreateOrderErrorDialog(String message) {

		final CustomDialog order_Overbalance = new CustomDialog(
				OrderConfirmActivity.this, null, false);
		order_Overbalance.setCloseButtonVisible(false);
		order_Overbalance.setSecondContent(message);
		order_Overbalance.setConfirmButton("确定",
				new ConfirmFinishClickListener(this, order_Overbalance)).show();
	}

	/**
	 * Carried in the PayContext built by onlinePay; onRestart also sends it message 2 when the
	 * WeChat-pay flags say no callback arrived.
	 */
	private Handler payHandler = new OrderPayResultHandler(this);

	/**
	 * Packs the activity, payHandler, selected pay type and params into a PayContext and posts it
	 * on the EventBus under "ONLINEPAY_MANAGER"; nothing here waits for the result.
	 */
	final void onlinePay(PayParams payParams, String selectPayType) {
		PayContext context = new PayContext(
				"ONLINEPAY_MANAGER",
				"STIR_UP_ONLINE",
				OrderConfirmActivity.this, null);
		context.setActivity(this);
		context.setHandler(payHandler);
		context.setPayResult(selectPayType);
		context.setPayParams(payParams);
		EventBus.getInstance().post("ONLINEPAY_MANAGER", context);

	}

	private void showInsideOrderDialog(String message) {
		final CustomDialog order_Overbalance = new CustomDialog(
				OrderConfirmActivity.this, null, false);
		order_Overbalance.setSecondContent(message);
		order_Overbalance.setCloseButtonVisible(false);
		order_Overbalance.setConfirmButton("立即刷新",
				new AddressChangeClickListener(this, order_Overbalance)).show();
	}

	private void showOverbalanceDialog(String message) {
		final CustomDialog order_Overbalance = new CustomDialog(
				OrderConfirmActivity.this, null, false);
		order_Overbalance.setSecondContent(message);
		order_Overbalance.setCloseButtonVisible(false);
		order_Overbalance.setConfirmButton("确定",
				new AccountCheckClickListener(this, order_Overbalance)).show();
	}

	private void showLoginDialog(String message) {
		final CustomDialog order_Overbalance = new CustomDialog(
				OrderConfirmActivity.this, null, false);
		order_Overbalance.setSecondContent(message);
		order_Overbalance.setCloseButtonVisible(false).setConfirmButton("确定",
				new LoginRedirectClickListener(this, order_Overbalance)).show();
	}

	/**
	 * INVISIBLE rather than GONE keeps the hidden view's space in the layout.
	 */
	final void showHaveNet() {

		orderList.setVisibility(View.VISIBLE);
		noNetLayout.setVisibility(View.INVISIBLE);

	}

	private void showNoNet() {

		orderList.setVisibility(View.INVISIBLE);
		noNetLayout.setVisibility(View.VISIBLE);
		noNetWarn.setText(this.getString(R.string.connectCanot));
	}

	/**
	 * toString returns the code, which jumpMyOrderActivity sends as the "jumpId" extra.
	 */
	public enum OrderTabType {

		DAI_FU_KUAN("1"), DAI_FA_HUO("2");

		private String code;

		private OrderTabType(String code) {
			this.code = code;
		}

		@Override
		public String toString() {
			return String.valueOf(code);
		}

	}

	/**
	 * Stores the response first, because setViewState, notifyChange and showDiffrentActivityNote
	 * all read mOrderConfrimEntity. A result code other than 1 goes to notifyChange and skips the
	 * view update, though the coupon row below still refreshes. The price check compares integer
	 * parts: with total_price 100.0 and cost_money 100.7, both cast to 100 and no dialog appears.
	 * Because the two differ, the prompt at the end is also skipped.
	 */
	final void parseProductData(
			OrderConfrimResponseEntity orderConfrimResponseEntity) {
		mOrderConfrimEntity = orderConfrimResponseEntity;
		if (mOrderConfrimEntity != null) {
			if (mOrderConfrimEntity.getResultCode() != 1) {
				notifyChange(mOrderConfrimEntity.getResultCode(),
						mOrderConfrimEntity.getResultMessage());
			} else {
				if (mOrderConfrimEntity.getCost_money() != total_price) {
					if (((int) mOrderConfrimEntity.getCost_money()) < ((int) total_price)) {
						notifyChange(
								123456,
								"商品总价减少了"
										+ (total_price - mOrderConfrimEntity
												.getCost_money()) + "元，是否继续购买?");
					} else if (((int) mOrderConfrimEntity.getCost_money()) > ((int) total_price)) {
						notifyChange(
								123456,
								"商品总价增加了"
										+ (mOrderConfrimEntity.getCost_money() - total_price)
										+ "元，是否继续购买?");
					}
				}

				// Saved for useCoupon before the views are updated.
				coupons = mOrderConfrimEntity.getCoupons();
				setViewState(mOrderConfrimEntity);

				if (mOrderConfrimEntity.getBills() != null
						&& mOrderConfrimEntity.getBills().size() > 0) {
					mBillInfoVo.bills = mOrderConfrimEntity.getBills();
				} else {
					mBillInfoVo.bills = new ArrayList<>();
				}
				if (!TextUtils.isEmpty(mOrderConfrimEntity.getBillRemark())) {
					mBillInfoVo.bill_remark = mOrderConfrimEntity
							.getBillRemark();
				} else {
					mBillInfoVo.bill_remark = "";
				}

				// The list is rebuilt only when the response has goods. With zero or one
				// OrderSort, all goods form one group with freight -1; otherwise each sort becomes
				// a group of the goods whose sku codes it lists, with its own freight.
				if (mOrderConfrimEntity.getResultGoodsInfo() != null
						&& mOrderConfrimEntity.getResultGoodsInfo().size() > 0) {
					adapter.clear();
					if (mOrderConfrimEntity.getOrders() == null || mOrderConfrimEntity.getOrders().size() <= 1) {
						SaleObject saleObject = new SaleObject();
						saleObject.setFreight(-1);
						saleObject.setList(mOrderConfrimEntity
								.getResultGoodsInfo());
						mListSaleObjeat.add(saleObject);
					} else {
						for (OrderSort sort : mOrderConfrimEntity.getOrders()) {			
							List<SkuGoodsInfoEntity> goodsInfoEntities = findCateGorySkuGoods(mOrderConfrimEntity.getResultGoodsInfo(), sort.getSkuCodes());
							SaleObject saleObject = new SaleObject();
							saleObject.setFreight(sort.getTranMoney());
							saleObject.setList(goodsInfoEntities);
							mListSaleObjeat.add(saleObject);
						}
					}

					adapter.notifyDataSetChanged();
				}

				// The activity prompt is shown only when the server total exactly equals the
				// caller's total, so it never stacks on a price-change dialog.
				if (mOrderConfrimEntity.getCost_money() == total_price) {
					showDiffrentActivityNote();
				}

			}
			// The applied coupons' surplus amounts are summed, and unparsable values are skipped:
			// "5" and "3.5" give "已抵8.5元". With no applied coupons, the row shows either the count
			// of usable coupons or "无可用" when that count is 0.
			if (mOrderConfrimEntity.getCoupons() != null
					&& mOrderConfrimEntity.getCoupons().size() > 0) {
				double couponsMoney = 0.00;
				for (CouponInfoEntity couponInfoEntity : mOrderConfrimEntity
						.getCoupons()) {
					try {
						couponsMoney = couponsMoney
								+ Double.parseDouble(couponInfoEntity
										.getSurplusMoney());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				mTvCouponNum.setVisibility(View.GONE);
				mTvCouponMoney.setText("已抵" + couponsMoney + "元");
			} else {
				if (mOrderConfrimEntity.getCouponAbleNum() == 0) {
					mTvCouponNum.setVisibility(View.GONE);
					mTvCouponMoney.setText("无可用");
				} else {
					mTvCouponNum.setVisibility(View.VISIBLE);
					mTvCouponNum.setText(mOrderConfrimEntity.getCouponAbleNum()
							+ "张可用");
					mTvCouponMoney.setText("未使用");
				}
			}

		}
	}

	/**
	 * Returns goods in the order of skuCodes; a code listed twice adds its goods twice, and
	 * several goods sharing one sku code are all added. Null skuCodes gives an empty list.
	 */
	private List<SkuGoodsInfoEntity> findCateGorySkuGoods(
			List<SkuGoodsInfoEntity> skuGoodsInfoEntities, List<String> skuCodes) {
		List<SkuGoodsInfoEntity> checkedList = new ArrayList<SkuGoodsInfoEntity>();
		if (skuCodes != null) {
			for (String skuCode : skuCodes) {
				for (SkuGoodsInfoEntity skuGoodsInfoEntity : skuGoodsInfoEntities) {
					TagLogger.getSecondLogger().debug("------>>>需要拆分的code:" + skuCode);
					TagLogger.getSecondLogger().debug("------>>>找到的code:" + skuGoodsInfoEntity.getSku_code());
					if ( skuCode.equals(skuGoodsInfoEntity.getSku_code()) ) {
						checkedList.add(skuGoodsInfoEntity);
					}
				}
			}
			return checkedList;
		} else {
			return checkedList;
		}

	}

	/**
	 * Shown only for a result code of 1 with a non-empty prompt; the confirm button's listener
	 * receives the dialog and the activity, and the close button's listener receives the dialog.
	 */
	final void showDiffrentActivityNote() {
		if (mOrderConfrimEntity.getResultCode() == 1
				&& mOrderConfrimEntity.getPrompt() != null
				&& !"".equals(mOrderConfrimEntity.getPrompt())) {
			final CustomDialog order_Overbalance = new CustomDialog(
					OrderConfirmActivity.this, null, false);
			order_Overbalance.setSecondContent(mOrderConfrimEntity.getPrompt());
			order_Overbalance
					.setConfirmButton("放弃",
							new DismissAndFinishListener(this,
									order_Overbalance))
					.setCloseButton("继续结算",
							new DismissListener(this, order_Overbalance))
					.show();
		}
	}

	/**
	 * Single-button dialog with the close button hidden, whose confirm listener receives this
	 * activity and the dialog.
	 */
	protected void showPayCompleteDialog(String message) {
		final CustomDialog order_Overbalance = new CustomDialog(
				OrderConfirmActivity.this, null, false);
		order_Overbalance.setSecondContent(message);
		order_Overbalance.setCloseButtonVisible(false)
				.setConfirmButton("确定",
						new PendingShipListener(this, order_Overbalance)).show();
	}

	/**
	 * Makes the submit button unclickable so it cannot fire again before finish takes effect; the
	 * intent is routed through IntentBus, tagged with this class name as source.
	 */
	final void jumpMyOrderActivity(OrderTabType orderTabType) {
		orderConfirm.setClickable(false);
		Intent intent = new Intent(OrderConfirmActivity.this,
				MyOrderActivity.class);
		intent.putExtra("jumpId", orderTabType.toString());
		RoutedIntent routedIntent = new RoutedIntent(
				OrderConfirmActivity.class.getName(), intent, null);
		IntentBus.getInstance()
				.startRoute(OrderConfirmActivity.this, routedIntent);
		finish();
	}

	/**
	 * When checkPayMoney is set, the message is parsed as the new pay amount and compared with the
	 * response's pay_money: "90" against 100.0 gives "商品总价减少了10.0元，是否继续结算?". Equal amounts leave
	 * the text empty, and an unparsable message counts as 0. The close listener gets the original
	 * message, not the built text.
	 */
	private void showConfrimCompleteDialog(String message,
			boolean closeVisible, boolean confirmVisible, boolean checkPayMoney,
			String confirmText, String closeText) {
		String msg = "";
		if (checkPayMoney && mOrderConfrimEntity != null) {
			double money = formatStringToDoubel(message);
			if (money < mOrderConfrimEntity.getPay_money()) {
				msg = "商品总价减少了"
						+ (mOrderConfrimEntity.getPay_money() - money) + "元，是否继续结算?";
			} else if (money > mOrderConfrimEntity.getPay_money()) {
				msg = "商品总价增加了" + (money - mOrderConfrimEntity.getPay_money())
						+ "元，是否继续结算?";
			} else {
				msg = "";
			}
		} else {
			msg = message;
		}
		final CustomDialog dialog = new CustomDialog(
				OrderConfirmActivity.this, null, false);
		dialog.setSecondContent(msg);
		dialog.setCloseButtonVisible(closeVisible)
				.setConfirmButton(confirmText,
						new DismissAndCloseListener(this, dialog))
				.setCloseButton(closeText,
						new PayDialogActionListener(this, checkPayMoney,
								message, closeVisible, dialog)).show();
	}

	/**
	 * Text that Double.parseDouble rejects with NumberFormatException yields 0.00 instead of an
	 * error.
	 */
	final double formatStringToDoubel(String string) {
		double money;
		try {
			money = Double.parseDouble(string);
		} catch (NumberFormatException e) {
			money = 0.00;
		}
		return money;
	}

	private double total_price;

	/**
	 * Re-queries on every resume, including the return from the address, coupon and invoice pages,
	 * so a new area code or chosen coupon is applied. It also re-enables the submit button that
	 * jumpMyOrderActivity disabled and dismisses any leftover order dialog.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showNoNet();
		} else {
			getOrderConfirmQuerry();
		}
		if (orderConfirm != null) {
			orderConfirm.setEnabled(true);
			orderConfirm.setClickable(true);
		}
		DialogUtils.dismissDialog(mOrderDialog);
		AnalyticsUtil.onPageStart(OrderConfirmActivity.this, "1018");
	}

	@Override
	protected void onRestart() {
		Logger.logInfo(TAG, "onRestart");
		// returned from WeChat pay without receiving its callback
		if (isWeiChatPay && !isGetWeiChatCallBack) {
			isWeiChatPay = false;
			payHandler.sendEmptyMessage(2);
		}
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPageEnd(OrderConfirmActivity.this, "1018");
	}

	/**
	 * An empty bill_Type means no invoice and hides the detail line; bill_Type must be non-null
	 * for this check.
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

	/**
	 * Both switches always run: the first acts on requestCode, the second on resultCode whatever
	 * page returned. Android calls this before onResume, so a coupon stored here is included in
	 * the re-query that onResume sends.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case LOGIN_REQUEST_CODE:
			if (NetworkUtils.isNetworkAvailable(this)) {
				getOrderConfirmQuerry();
			} else {
				showNoNet();
			}
			break;

		case ADDRESS_REQUEST_CODE:
			if (data != null) {
				goodsAddress = (Consignee) data.getSerializableExtra("get_consignee");
				updateAddressHeaderView(goodsAddress);
			}
			break;

		default:
			break;
		}

		switch (resultCode) {
		// a coupon was chosen
		case 201:
			// Stores the chosen coupon only; getOrderConfirmQuerry sends it and the re-query
			// reprices the order.
			mNativeUseCouponInfoEntity = (CouponInfoEntity) data.getSerializableExtra("checkedCouponCode");
			break;
		// invoice info was edited
		case 202:
			mBillInfoVo = (BillInfoVo) data.getSerializableExtra("bill_info_intent");
			updateBillInfoUI();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		DialogUtils.dismissDialog(mOrderDialog);
		DialogUtils.dismissDialog(mDialog);
		super.onDestroy();
	}

	/**
	 * The API name string serves both as the URL suffix and as the parameter name given to
	 * RequestHelper; the four getters are protected so a subclass can point them elsewhere.
	 */
	protected String getOrderCreateRequestURL() {
		return ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_APiCreateOrder";
	}

	protected String getOrderConfirmRequestURL() {
		return ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_APiOrderConfirm";
	}

	protected RequestParams getOrderCreateRequestParams(
			OrderConfirmEndRequestEntity requestEntity) {

		return RequestHelper.buildRequestParams(getApplicationContext(),
				requestEntity, "com_cmall_familyhas_api_APiCreateOrder");
	}

	protected RequestParams getOrderConfirmRequestParams(
			OrderConfirmRequestEntity requestEntity) {

		return RequestHelper.buildRequestParams(getApplicationContext(),
				requestEntity, "com_cmall_sharpei_api_APiOrderConfirm");
	}

	private String orderType;

	/**
	 * ClickThrottle.isRapidClickLong drops clicks that come too close together. The address click
	 * does nothing until a response exists, and then sets status 3 for sourceFlag "1", 0 when no
	 * address id is known, or 1 with that id. Submit checks the consignee, then the pay type, then
	 * sends either the identity check or the create request with the response's pay_money.
	 */
	@Override
	public void onClick(View v) {
		if (ClickThrottle.isRapidClickLong()) {
			return;
		} else {
			switch (v.getId()) {
			case R.id.order_confirm_head_addressinfo:
				AnalyticsUtil.onEvent(getApplicationContext(), "1071");
				Intent intent = new Intent(OrderConfirmActivity.this,
						AddressActivity.class);
				intent.putExtra("FROM_WHERE_TO_ADDRESS", "FROM_ORDER_TO_ADDRESS");
				String id = "";
				if (mOrderConfrimEntity != null) {
					if (goodsAddress != null
							&& !TextUtils.isEmpty(goodsAddress.getId())) {
						id = goodsAddress.getId();
					} else if (information != null) {
						id = information.getAddress_id();
					}
					
					if ("1".equals(mOrderConfrimEntity.getSourceFlag())) {
						intent.putExtra("status", 3);
					} else if (TextUtils.isEmpty(id)) {
						intent.putExtra("status", 0);
						if (!TextUtils
								.isEmpty(mOrderConfrimEntity.getIsVerifyIdNumber())
								&& mOrderConfrimEntity.getIsVerifyIdNumber().equals(
										"1")) {
							intent.putExtra("getisVerifyIdNumber", 1);
						} else {
							intent.putExtra("getisVerifyIdNumber", 0);
						}
					} else {
						intent.putExtra("status", 1);
						intent.putExtra("get_consignee_id", id);
					}
					startActivityForResult(intent, ADDRESS_REQUEST_CODE);
				}

				break;
			case R.id.order_gopay:

				AnalyticsUtil.onEvent(getApplicationContext(), "1072");

				if (TextUtils.isEmpty(getterName)
						|| TextUtils.isEmpty(getterPhoneNumber)
						|| TextUtils.isEmpty(getterAddress)) {
					showToast("请填写收货人信息");
				} else if (TextUtils.isEmpty(choosedPayTypeId)) {
					showToast("请选择支付方式");
				} else {
					if (mOrderConfrimEntity != null) {
						if ("1".equals(mOrderConfrimEntity.getIsVerifyIdNumber()))
							sendIdentityInfoRequest();
						else
							sendOrderListRequest(mOrderConfrimEntity
									.getPay_money());
					}
				}

				break;

			case R.id.bill_layout:
				AnalyticsUtil.onEvent(getApplicationContext(), "1136");
				// The invoice page is started with request code 2658; its result is recognised by
				// resultCode 202 in onActivityResult.
				IntentLauncher.startBillInfoActivity(this, mBillInfoVo, 2658);
				break;

			case R.id.rl_coupon_order_confirm:
				// A response with an empty but non-null coupons list still opens the coupon page.
				if (mOrderConfrimEntity != null
						&& mOrderConfrimEntity.getCoupons() != null) {

					AnalyticsUtil.onEvent(this, "1358");
					useCoupon();
				} else {
					showToast(getString(R.string.order_info_nocopu));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Sends the response's goods and shouldPay, which is pay_money plus the surplus of the
	 * already-applied coupons, i.e. the amount before any coupon: pay_money 80 with one applied
	 * coupon of "20" gives 100. The first applied coupon's code is sent as the current selection.
	 */
	private void useCoupon() {
		List<SkuCodeEntity> goodsSkuCodeEntities = new ArrayList<SkuCodeEntity>();

		if (mOrderConfrimEntity != null) {
			List<SkuGoodsInfoEntity> goodsInfoEntities = mOrderConfrimEntity
					.getResultGoodsInfo();
			if (goodsInfoEntities != null && goodsInfoEntities.size() > 0) {
				for (SkuGoodsInfoEntity skuGoodsInfoEntity : goodsInfoEntities) {
					SkuCodeEntity skuCodeEntity = new SkuCodeEntity();
					skuCodeEntity.setArea_code(skuGoodsInfoEntity
							.getArea_code());
					skuCodeEntity.setProduct_code(skuGoodsInfoEntity
							.getProduct_code());
					skuCodeEntity.setSku_code(skuGoodsInfoEntity.getSku_code());
					skuCodeEntity.setSku_num(skuGoodsInfoEntity.getSku_num()
							+ "");
					goodsSkuCodeEntities.add(skuCodeEntity);
				}
			}
		}
		RequestusableCouponsEntity requestusableCouponsEntity = new RequestusableCouponsEntity();
		requestusableCouponsEntity.setGoods(goodsSkuCodeEntities);
		double couponsTotalMoney = 0.00;
		for (CouponInfoEntity couponInfoEntity : mOrderConfrimEntity
				.getCoupons()) {
			try {
				couponsTotalMoney = couponsTotalMoney
						+ Double.parseDouble(couponInfoEntity.getSurplusMoney());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		requestusableCouponsEntity.setShouldPay(mOrderConfrimEntity
				.getPay_money() + couponsTotalMoney);
		String couponCode = "";
		if (coupons != null && coupons.size() > 0) {
			couponCode = coupons.get(0).getCouponCode();
		}

		Intent intent = new Intent();
		intent.setClass(this, UseCouponActivity.class);
		intent.putExtra("goodsEntity", requestusableCouponsEntity);
		intent.putExtra("useCouponCode", couponCode);
		startActivityForResult(intent, USE_COUPON_REQUEST_CODE);
	}

	/**
	 * Returns true after showing the dialog, so the swipe-back gesture leaves the activity open
	 * until the user chooses.
	 */
	@Override
	protected boolean onActivityBack() {
		return showConfirmDialog();
	}

	private boolean showConfirmDialog() {

		final CustomDialog backDialog = new CustomDialog(
				OrderConfirmActivity.this, null, true);
		backDialog.setSecondContent("动作慢，商品可能会被抢走哦 ~");
		backDialog.setTitle("提示");
		backDialog
				.setConfirmButton("取消订单",
						new LogDismissAndFinishListener(this, backDialog))
				.setCloseButton("继续买", new LogDismissListener(this, backDialog)).show();
		return true;
	}

	/**
	 * super.onBackPressed is not called, so Back only logs and shows the leave-confirmation
	 * dialog.
	 */
	@Override
	public void onBackPressed() {
		AnalyticsUtil.onEvent(getApplicationContext(), "1074");
		showConfirmDialog();
	}

	/**
	 * Every path out of the activity goes through here, so AppConstants.orderConfirmActive is
	 * always reset to false.
	 */
	@Override
	public void finish() {
		AppConstants.orderConfirmActive = false;
		super.finish();
	}

}
