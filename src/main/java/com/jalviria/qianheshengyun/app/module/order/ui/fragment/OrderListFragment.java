/*
 * Shows one order-state tab of the buyer's orders as a paged pull-down list. A refresh resets to
 * page 1 and first requests store orders; SellerOrderCallback keeps them in sellerOrderList, and
 * its onRetry then starts the O2O request. OrderListCallback merges each O2O page with the
 * remaining store orders by creation time and fills the adapter. Loading, empty and error pages
 * are switched through an ExpandBasicView that wraps the list. Adapter actions and detail-screen
 * results remove rows, refresh the list or broadcast the action locally.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.fragment;

import app.order.adapter.OrderListAdapter;
import app.constants.ApiEndpoints;
import app.http.HttpHelper;
import app.utils.Logger;
import routing.IntentBus;
import routing.RoutedIntent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.libs.core.view.basicview.ExpandBasicView;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderListEntity;
import com.jalviria.qianheshengyun.app.entity.OrderListRequestEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.RequestStoreParams;
import com.jalviria.qianheshengyun.app.entity.request.OrderDeleteRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseDialogFragment;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderCommentActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderDetailActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.StoreOrderDetailActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.TakeApartOrdersDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OrderListFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener, OrderListAdapter.OrderActionListener, PullDownView.OnPullDownListener {
	//下拉刷新listview  
		PullDownView pullDownView;
		// 数据List
		ListView listView;
		Context context;
		OrderListAdapter orderAdapter;
		private View contentView;
		private ExpandBasicView stateView;
		/**
		 * Set at the end of onCreate, so onLazyLoad does nothing before the list views exist.
		 */
		private boolean viewReady;
		
		/**
		 * The last O2O page response; OrderListCallback.onFailure treats a non-null value as proof
		 * that something was already loaded.
		 */
		OrderListEntity orderListEntity;
		//loading view
		AnimationDrawable loadingAnimation;
		View loadingView;
		ImageView loadingImage;
		
		private OrderInfoEntity selectedOrder;
		boolean refreshing = false;
		/**
		 * Cleared once a first response fills the adapter, or when loading more. It decides
		 * whether the loading screen, empty view and error view are used.
		 */
		boolean firstLoad = true;//true:首次加载列表页面
		/**
		 * A 1-based page number sent as nextPage. onRefresh resets it to 1, and only
		 * onLoadMoreRequest increases it.
		 */
		int currentPage = 1;
		String orderState = "";
		/**
		 * False from the start of an O2O list request until OrderListCallback.onRetry runs; while
		 * false, onLazyLoad skips loading.
		 */
		boolean networkOk = true;
		/**
		 * Set by a 102 result so that the next successful page scrolls the list to row 0; it is
		 * cleared afterwards.
		 */
		boolean scrollToTop = false;
		@SuppressLint("HandlerLeak")
		private Handler networkErrorHandler = new NetworkErrorHandler(this);
		Message loadingMessage = null;
		Handler loadingHandler = new LoadingStateHandler(this);
		
		/**
		 * Store orders not yet merged. mergeOrders removes each order it places, so leftovers
		 * carry over to later pages.
		 */
		List<OrderInfoEntity> sellerOrderList = new ArrayList<>();


	/**
	 * 创建Fragment实例的时候使用
	 */
	public static OrderListFragment newInstance(String orderState) {
		OrderListFragment fragment = new OrderListFragment();
		Bundle args = new Bundle();
		args.putString("orderState", orderState);
		fragment.setArguments(args);
		return fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStateViews();
		orderState = getArguments().getString("orderState");
		refreshing = false;
		context = getActivity();
		// The content view is inflated once here with no parent, so every onCreateView can wrap
		// the same view again instead of rebuilding the list.
		contentView = LayoutInflater.from(context).inflate( R.layout.fragment_order_orderlist, null );
		contentView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		pullDownView=(PullDownView) contentView.findViewById( R.id.ddlv_order_orderlist );
		listView = pullDownView.getListView();
		listView.setDividerHeight( DensityUtils.dip2px(context, 10.0F));
		pullDownView.setOnPullDownListener(this);
		orderAdapter = new OrderListAdapter(getActivity() ,this);
		listView.setAdapter( orderAdapter );  
		listView.setOnItemClickListener( this );
		pullDownView.setHasMore(true, 1);
		viewReady = true;
		// The pager marks its current page visible before creating it, so that page loads here.
		onLazyLoad();
	}

	/*
	 * 初始化各个状态页面
	 */
	private void initStateViews(){
		stateView = new ExpandBasicView(getActivity());
		loadingView=View.inflate(getActivity(), R.layout.pulldown_loding,  null) ;
		View errorView=View.inflate(getActivity(), R.layout.empty_and_error_page, null);
		((ImageView)errorView.findViewById(R.id.tv_account_icon)).setImageResource(R.drawable.img_nonet);
		((TextView)errorView.findViewById(R.id.tv_nonet_text)).setText(getResources().getString(R.string.connectCanot));
		View emptyView=View.inflate(getActivity(), R.layout.empty_and_error_page, null);
		((ImageView)emptyView.findViewById(R.id.tv_account_icon)).setImageResource(R.drawable.img_nodata_default);
		((TextView)emptyView.findViewById(R.id.tv_nonet_text)).setText(getResources().getString(R.string.order_nosuchorder));
		stateView.setLoadingView(loadingView);
		stateView.setErrorView(errorView);
		stateView.setEmptyView(emptyView);
	}

	@Override
	protected void onLazyLoad() {
		// All three gates must hold: the page is visible, the views are built, and no O2O request
		// is waiting for its retry.
		if(visibleToUser && viewReady && networkOk){
			if( NetworkUtils.isNetworkAvailable(getActivity())){
				TagLogger.getSecondLogger().error("checkNetWork");
				onRefresh();
			}else{
				// Without a network only the first load shows the error page; later calls keep the
				// existing rows.
				if(firstLoad){
					showErrorView();
				}
			}
			
			//五个活动埋点
			if("4497153900010001".equals(orderState)){
				AnalyticsUtil.onEvent(context , "1091");
			}else if("4497153900010002".equals(orderState)){
				AnalyticsUtil.onEvent(context , "1092");
			}else if("4497153900010003".equals(orderState)){
				AnalyticsUtil.onEvent(context , "1093");
			}else if("4497153900010005".equals(orderState)){
				AnalyticsUtil.onEvent(context , "1094");
			}else if("".equals(orderState)){
				AnalyticsUtil.onEvent(context , "1090");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);
		// The cached content view may still sit in a parent from an earlier view. All views are
		// removed from that parent before the content view is placed in stateView again.
		ViewGroup parent = (ViewGroup)contentView.getParent();
		if(parent != null){
			parent.removeAllViewsInLayout();
		}
		stateView.setContentView(contentView);
		return stateView;
	}

	/** 显示空数据页面*/
	final void showEmptyView(){
		stateView.showEmpty(null);
	}
	/** 显示错误页面*/
	final void showErrorView(){
		// The retry button on the error page calls onRefresh through RetryClickListener.
		stateView.showError(new RetryClickListener(this));
	}
	/** 显示Content界面*/
	final void stopLoading(){
		stateView.showContent();
		pullDownView.finishLoading();
		stopLoadingAnimation();
	}
	/**
	 * Starts the frame animation and schedules LoadingHideTask after one full pass. For example,
	 * three frames of 100, 120 and 80 ms give a delay of 300 ms.
	 */
	private void playLoadingAnimation() {
		loadingAnimation.start();
		int duration = 0;
		for (int i = 0; i < loadingAnimation.getNumberOfFrames(); i++) {
			duration += loadingAnimation.getDuration(i);
		}
		new Handler().postDelayed(new LoadingHideTask(this), duration);
	}
	/**
	 * Hides the loading view at once, even if LoadingHideTask has not fired yet. It expects
	 * loadingImage to have been set by startLoading, and it skips stop when the animation has
	 * already ended.
	 */
	public void stopLoadingAnimation() {
		AnimationDrawable frameAnim = (AnimationDrawable) (loadingImage).getBackground();
		if (frameAnim.isRunning()) {
			frameAnim.stop();
		}
		loadingView.setVisibility(View.GONE);
	}
	private void startLoading(){
		stateView.showLoading();
		loadingImage = (ImageView) loadingView.findViewById(R.id.pull_loading);
		loadingImage.setBackgroundResource(R.anim.pullrefreshloading);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		playLoadingAnimation();
	}

	/**
	 * 发送网络请求获取数据
	 * @param orderState 订单状态
	 */
	void loadOrderList(String orderState) {
		// With a known activity and no network, only a toast is shown and no request is sent; a
		// null activity skips this check.
		if (getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
			ToastUtil.showToast(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.net_exception));
		} else {
			if (firstLoad) {
				startLoading();
			}
			OrderListRequestEntity requestPostEntity = new OrderListRequestEntity();
			requestPostEntity.setNextPage(currentPage + "");
			requestPostEntity.setBuyer_code(LoginStore.loadLogin(getActivity()).getMem_code());
			requestPostEntity.setOrder_status(orderState);

			RequestParams requestParams=RequestHelper.buildRequestParams(getActivity(), requestPostEntity, "com_cmall_sharpei_api_ApiGetOrderList");
			HttpHelper httpHelper=new HttpHelper(getActivity());
			httpHelper.request(ApiEndpoints.BASE_URL+"com_cmall_sharpei_api_ApiGetOrderList", requestParams, OrderListEntity.class ,new OrderListCallback(this));
		}
	}

	/*
	 * 加载商圈订单
	 */
	private void loadSellerOrders() {
		// Sends the same page, buyer and state as the O2O request, but to the store server.
		// SellerOrderCallback keeps the result, and its onRetry then calls loadOrderList.
		OrderListRequestEntity requestPostEntity = new OrderListRequestEntity();
		requestPostEntity.setNextPage(currentPage + "");
		requestPostEntity.setBuyer_code(LoginStore.loadLogin(getActivity()).getMem_code());
		requestPostEntity.setOrder_status(orderState);
		RequestStoreParams requestParams = RequestHelper.buildRequestStoreParams(getActivity(), requestPostEntity, "order/order-list");
		HttpHelper helper = new HttpHelper(getActivity());
		helper.request(ApiEndpoints.storeRootUrl + "order/order-list", requestParams, OrderListEntity.class, new SellerOrderCallback(this));
	}
	
	/**
	 * Tags every store order with orderSourceType 1, which onItemClick uses to open the store
	 * detail screen; a null or empty list is left alone.
	 */
	void markStoreOrders(List<OrderInfoEntity> sellerOrderList) {
		if ((sellerOrderList == null) || (sellerOrderList.size() == 0)) {
			return;
		} else {
			Iterator<OrderInfoEntity> ite = sellerOrderList.iterator();
			while (ite.hasNext()) {
				ite.next().orderSourceType = 1;
			}
		}
	}
	
	@Override
	public void onRefresh() {
		// The refresh event is logged only after the first load, so the initial automatic load is
		// not counted.
		if(!firstLoad){
			AnalyticsUtil.onEvent(getActivity(), "1041");
		}
		refreshing = true;
		// Refresh always restarts at page 1, and because refreshing is true the response replaces
		// the list.
		currentPage = 1;
		Logger.logInfo("txc", "orderState="+orderState);
		loadSellerOrders(); //先获取商圈订单，在获取O2O订单
	}

	@Override
	public void onLoadMoreRequest() {
		AnalyticsUtil.onEvent(getActivity(), "1042");
		refreshing = false;
		firstLoad = false;
		// The page advances only when the network is up or the activity is gone. Offline, the
		// footer is finished and loadOrderList then shows its no-network toast.
		if (getActivity() == null || NetworkUtils.isNetworkAvailable(getActivity())) {
			currentPage++;
		} else {
			pullDownView.finishLoading();
		}
		// Load-more requests only the O2O list; store orders left in sellerOrderList since the
		// last refresh are merged into these later pages.
		loadOrderList(orderState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedOrder = (OrderInfoEntity) parent.getItemAtPosition( position );
		if(selectedOrder != null){    
			AnalyticsUtil.onEvent(getActivity(), "1102");
			//点击订单时的跳转逻辑放在这里了
			if(selectedOrder.getIsSeparateOrder() !=null && selectedOrder.getIsSeparateOrder().endsWith("0")){
				Intent takeApartOrderDailogIntent = new Intent(getActivity(),TakeApartOrdersDetailActivity.class);
				takeApartOrderDailogIntent.putExtra("ordercode", selectedOrder.getOrder_code());
				takeApartOrderDailogIntent.putExtra("ser_obj", selectedOrder);
				RoutedIntent routIntent = new RoutedIntent(OrderListFragment.class.getName() , takeApartOrderDailogIntent , selectedOrder.getOrder_code());
				IntentBus.getInstance().startFragmentRouteForResult(this, routIntent, 469);
			} else {
				Intent intent;
				if (selectedOrder.orderSourceType == 1) { //商圈订单
					intent = new Intent(getActivity(), StoreOrderDetailActivity.class);
				} else {
					intent = new Intent(getActivity() , OrderDetailActivity.class);
				}
				intent.putExtra("ordercode", selectedOrder.getOrder_code());
				intent.putExtra("ser_obj", selectedOrder);
				RoutedIntent routIntent = new RoutedIntent(OrderListFragment.class.getName() , intent , selectedOrder.getOrder_code());
				IntentBus.getInstance().startFragmentRouteForResult(this, routIntent, 469);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logInfo("txc", "OrderDailogFragment onActivityResult requestCode=" + requestCode + " resultCode= " + resultCode);
		if (data != null) {
			if (requestCode == 469 && resultCode == 964) {
				if (data.getBooleanExtra("needFresh", false)) {
					// 刷新订单列表
					onLazyLoad();
				}
			}
		}
		// The result-code checks below ignore the request code and each one runs on its own, not
		// as alternatives.
		if(102 == resultCode){
			scrollToTop = true;
			onLazyLoad();
		}
		if(1 == resultCode){
			// Result 1 removes the order that was last opened from the list, without calling the
			// server.
			removeOrder(selectedOrder);
		}
		
		if (resultCode == 100) {
			onRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void removeOrder(OrderInfoEntity info){
		if(info != null){
			orderAdapter.remove(info);
			orderAdapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onOrderAction(String action , OrderInfoEntity orderInfo) {
		// Broadcast locally with the action com.action.orderoption. The option extra copies the
		// action only for cancel, payment success and receipt confirmation; any other action is
		// sent without it.
		Intent intent = new Intent("com.action.orderoption");
		if( "取消订单".equals(action) ) {
		    intent.putExtra("option" , "取消订单");
			// A cancelled order is dropped from the list at once, then onLazyLoad reloads when its
			// gates allow.
			orderAdapter.remove(orderInfo);
			orderAdapter.notifyDataSetChanged();
			onLazyLoad();
		} else if ("支付成功".equals(action)) {
		    intent.putExtra("option" , "支付成功");
		} else if ("确认收货".equals(action)) {
		    intent.putExtra("option" , "确认收货");
		}
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
	}

	
	@Override
	public void onOrderSelected(OrderInfoEntity orderInfo) {
		// The row is removed only after DeleteOrderCallback sees result code 1 from the server.
		deleteOrder(orderInfo);
	}

	private void deleteOrder(OrderInfoEntity orderInfo) {
		HttpHelper httpHelper = new HttpHelper(getActivity());
		OrderDeleteRequestEntity request = new OrderDeleteRequestEntity();
		request.setOrderCode(orderInfo.getOrder_code());
		RequestParams requestParams = RequestHelper.buildRequestParams(getActivity(), request, "com_cmall_familyhas_api_ApiForOrderDelete");
		httpHelper.request(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiForOrderDelete", requestParams, BaseResponse.class, new DeleteOrderCallback(this, orderInfo));
	}


	@Override
	public void onOrderDetail(OrderInfoEntity orderInfo) {
		Intent intent = new Intent(context , OrderCommentActivity.class);
		intent.putExtra("ser_obj", orderInfo);
		RoutedIntent routedIntent = new RoutedIntent(getClass().getSimpleName() , intent , null);
		// Opens the comment screen for a result; a returned result code 100 triggers onRefresh in
		// onActivityResult.
		IntentBus.getInstance().startFragmentRouteForResult(this, routedIntent, 100);
	}

	
	/**
	 * 第一次请求商圈订单成功后，获取到的商圈订单List
	 * @param tempGoodServiceOrderList O2O全部订单列表
	 * @param countPage 总共几页
	 */
	List<OrderInfoEntity> mergeOrders(List<OrderInfoEntity> tempGoodServiceOrderList, int countPage) {
		// With no pending store orders the O2O page is returned as is. With an empty page the
		// pending store list itself is returned, so the adapter receives that same list object.
		if (sellerOrderList == null || sellerOrderList.size() == 0) {
			return tempGoodServiceOrderList;
		}
		if (tempGoodServiceOrderList == null || tempGoodServiceOrderList.size() == 0) {
			tempGoodServiceOrderList = sellerOrderList;
			return tempGoodServiceOrderList;
		}
		// Walks the O2O list by index while it grows. At each position, the first pending store
		// order whose time is at or after that O2O order's time is inserted before it and removed
		// from sellerOrderList. Example: O2O times [300, 100] and store [200]: at i=0, 200<300; at
		// i=1, 200>=100, giving [300, 200, 100].
		for (int i = 0; i < tempGoodServiceOrderList.size(); i++) {
			int goodServiceOrderListSize = tempGoodServiceOrderList.size();
			loop_sellerOrder: for (int j = 0; j < sellerOrderList.size(); j++) {
				OrderInfoEntity o2oOrder = tempGoodServiceOrderList.get(i);
				OrderInfoEntity sOrder = sellerOrderList.get(j);
				long tempCreateTime = parseCreateTime(o2oOrder.getCreate_time());
				// Store times are parsed as plain numbers, while O2O times are date strings that
				// parseCreateTime turns into seconds.
				long tempCurrentSellerCreateTime = Long.parseLong(sOrder.getCreate_time());
				if (tempCurrentSellerCreateTime >= tempCreateTime) {
					tempGoodServiceOrderList.add(i, sOrder);
					sellerOrderList.remove(sOrder);
					break loop_sellerOrder;
				} else {
					// Only on the last page (countPage equals currentPage) and at the last
					// position counted at the start of this pass are store orders older than that
					// O2O order appended at the end. Setting j to -1 restarts the scan, because
					// the removal shifted the list.
					if (i == goodServiceOrderListSize - 1 && countPage == currentPage) {
						Logger.logDebug("ihesen", sOrder.getOrder_code());
						tempGoodServiceOrderList.add(sOrder);
						sellerOrderList.remove(sOrder);
						j = -1;
					}
				}
			}
		}
		return tempGoodServiceOrderList;
	}
	
	/**
	 * 将字符串类型的时间转换为秒数
	 * @param input 2014-12-16 18:27:21
	 * @return 秒数，解析失败时为0
	 */
	private long parseCreateTime(String input) {
		long time = 0;
		//注意format的格式要与日期String的格式相匹配
		SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			time = dataFormat.parse(input).getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	
}
