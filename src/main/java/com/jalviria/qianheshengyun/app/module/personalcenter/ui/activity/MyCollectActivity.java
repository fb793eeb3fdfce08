/*
 * Shows the user's followed products in a paged grid, lets them multi-select and delete items in
 * an edit mode, and opens a product's detail page from normal mode. onCreate builds the views,
 * wires the listeners and then asks for the first page. While isFirst is set, a request first
 * plays a loading animation, and MyCollectRefreshTask is posted after one full pass of it; other
 * requests go straight to sendMycollectRequest. Server replies and load-more events arrive in
 * separate callback classes that hold this activity, which is why several members here are not
 * private. The fields state and isEdit always change together, and so do sellectList and the
 * adapter's selected positions.
 */
package com.jalviria.qianheshengyun.app.module.personalcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapters.CollectAdapter;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.common.view.AutoLoadScrollListener;
import com.jalviria.qianheshengyun.app.common.view.GridViewWithHeaderAndFooter;
import app.constants.ApiEndpoints;
import app.constants2.AppConstants;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.CollectionPageEntry;
import com.jalviria.qianheshengyun.app.entity.request.GoodsDetailCollectEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.response.CollectProduct;
import com.jalviria.qianheshengyun.app.entity.response.CollectProductResponse;
import app.http.HttpHelper;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import routing.IntentBus;
import routing.RoutedIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 *
 */
public class MyCollectActivity extends SwipeBackActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	Activity mActivity;
	CollectAdapter mAdapter;
	private FrameLayout mFrameLayout;
	/**
	 * Grid that supports a footer; the footer added in initView shows the "loading complete" text
	 * and starts hidden.
	 */
	private GridViewWithHeaderAndFooter mGridview;
	View mGridViewFooterView;
	/**
	 * Scroll listener that calls the load-more callback; it is reset whenever the edit mode is
	 * toggled or a delete is attempted.
	 */
	private AutoLoadScrollListener autoLoadListener;
	View mNoNetView;
	private View mNoGoodsView;
	private TextView mGoText;
	private LinearLayout mDeleteText;
	private TextView mEditText;
	private View mLoadingView;
	/**最上、左、右、下的间距,底部55*/
	private int sizeLeftAndRight,sizeTop,sizeBottom;
	/**统计最后查看页面用的*/
	private String mPager="1031";
	/**默认访问第一页*/
	int currentPage=1;
	/**总页数*/
	int mTotalPage = 1;
	/**默认进来是正常状态*/
	private int state = STATE_NORMAL;             
	/**编辑状态*/
	public static final int STATE_EDIT = 1;                   
	/**正常状态*/
	public static final int STATE_NORMAL = 2;                 
	/**关注商品列表*/
	List<CollectProduct> productList = new ArrayList<CollectProduct>();      
	/**选中的商品*/
	private List<CollectProduct> sellectList = new ArrayList<CollectProduct>(); 
	/**商品详情页返回需要删除选中的那个商品*/
	private CollectProduct selectProduct = new CollectProduct();         
	/**是否为首次请求*/
	boolean isFirst = true;
	/**编辑和完成切换*/
	private boolean isEdit = true;
	/**是否为加载更多*/
	boolean isMore = false;
	/**加载更多回调*/
	AutoLoadScrollListener.LoadMoreCallback callback = new MyCollectLoadMoreListener(this);  
	
	/**
	 * Runs initView before registerListener because the listeners attach to views that initView
	 * looks up; initData runs last so the first request starts only once the UI is ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect);
		initView();
		registerListener();
		initData();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Starts analytics timing for page id mPager; onPause ends the same page, so the two calls
		// stay paired.
		AnalyticsUtil.onPageStart(MyCollectActivity.this,mPager); 
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AnalyticsUtil.onPageEnd(MyCollectActivity.this,mPager); 
	}
	
	private void initView(){
		mActivity = this;
		setHeadTiltilAndVisibility(R.id.mycollect_titlebar, View.VISIBLE, getResources().getString(R.string.usercenter_mycollect), this,getResources().getString(R.string.edit));
		mFrameLayout = (FrameLayout) findViewById(R.id.mycollect_framelayout);
		mGridview = (GridViewWithHeaderAndFooter) findViewById(R.id.mycollect_gridview);
		mGridViewFooterView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pulldown_footer, null);
		((TextView)mGridViewFooterView.findViewById(R.id.pulldown_footer_text)).setText(getResources().getString(R.string.loading_complete));
		mGridview.addFooterView(mGridViewFooterView);
		mGridViewFooterView.setVisibility(View.GONE);
		mNoGoodsView = findViewById(R.id.mycollect_nogoods_layout);
		// The adapter is created only once, over productList, and is then attached to the grid.
		if(null==mAdapter)
			mAdapter = new CollectAdapter(mActivity,productList);
		mGridview.setAdapter(mAdapter);
		// The callback field is created with the instance, before onCreate, so it already exists
		// when the listener is built here.
		autoLoadListener = new AutoLoadScrollListener(mActivity, callback);
		mNoNetView = findViewById(R.id.mycollect_nonet_layout);
		mGoText = (TextView) mNoGoodsView.findViewById(R.id.go);
		mDeleteText = (LinearLayout) findViewById(R.id.ll_delete);
		mEditText = (TextView) findViewById(R.id.title_save);
		mLoadingView = findViewById(R.id.mycollect_loading);
		// Padding in pixels: sizeBottom is the bottom padding used in edit mode, and sizeTop is
		// reused as the bottom padding in normal mode.
		sizeBottom = DensityUtils.dip2px(mActivity,55);
		sizeLeftAndRight = DensityUtils.dip2px(mActivity,11);
		sizeTop = DensityUtils.dip2px(mActivity,5);
	}
	
	private void registerListener(){
		mGoText.setOnClickListener(this);
		mGridview.setOnItemClickListener(this);
		mEditText.setOnClickListener(this);
		mDeleteText.setOnClickListener(this);
		mNoNetView.setOnClickListener(this);
		mGridview.setOnScrollListener(autoLoadListener);
	}
	
	private void initData(){
		// Without a network the first page is never requested and the no-network view is shown;
		// tapping that view retries through sendRequest.
		if(NetworkUtils.isNetworkAvailable(mActivity)){
			sendRequest();
		}else{
			showNoNet();
		}
	}
	
	/**
	 *  发起请求
	 */
	final void sendRequest() {
		// Checks the network again because this is also reached from the retry tap, long after
		// initData ran.
		if(!NetworkUtils.isNetworkAvailable(this)){
			ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.connectTimeOut));
		}else{
			if(isFirst)
				showLoadingAndRequest();
			else
				sendMycollectRequest();
		}
	}
	
	/**
	 * 发送获取我的关注商品清单请求
	 */
	public void sendMycollectRequest(){
		// Asks for page currentPage and adds the buyer type only when the session holds a
		// non-null, non-empty value.
		CollectionPageEntry request = new CollectionPageEntry();
		request.setPageNum(currentPage);
		if(UserSession.getInstance().getBuyerType()!=null && !"".equals(UserSession.getInstance().getBuyerType())){
			request.setBuyerType(UserSession.getInstance().getBuyerType());
		}
		RequestParams params = RequestHelper.buildRequestParams(getApplicationContext(), request, "com_cmall_sharpei_api_APiGetMyCollectionProduct");
		HttpHelper hh = new HttpHelper(mActivity);
		// The reply is parsed as CollectProductResponse and handed to CollectProductListCallback.
		hh.request(ApiEndpoints.BASE_URL+"com_cmall_sharpei_api_APiGetMyCollectionProduct", params, CollectProductResponse.class, new CollectProductListCallback(this));
	}
	
	/**
	 * 显示无网结果
	 */
	private void showNoNet() {
		mNoNetView.setVisibility(View.VISIBLE);
		// Empties the product list so that resetEditText below sees an empty list and disables the
		// edit button.
		if(productList!=null && productList.size()>0){
			productList.clear();
		}
		resetEditText();
	}
	
	/**
	 *	显示无商品
	 */
	final void checkIsShowNoGoodsView() {
		// Decides from the adapter's count, not from productList.
		if(mAdapter.getCount()==0){
			mNoGoodsView.setVisibility(View.VISIBLE);
		}else{
			mNoGoodsView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 根据商品列表是否为空，恢复界面数据
	 */
	final void resetEditText(){
		// With no products the edit button is greyed out, labelled "edit" again, made unclickable,
		// and the delete bar is hidden.
		if(productList.isEmpty()){
			mEditText.setTextColor(getResources().getColor(R.color.color_global_border));
			mEditText.setText(getResources().getString(R.string.edit));
			mDeleteText.setVisibility(View.GONE);
			mEditText.setClickable(false);
		}else{
			mEditText.setClickable(true);
			mEditText.setTextColor(getResources().getColor(R.color.color_global_colorblack3));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_save://编辑按钮，切换编辑和完成状态
			autoLoadListener.reset();
			// isEdit true means this tap enters edit mode. The first tap sets STATE_EDIT, the
			// label "complete" and the larger bottom padding; the second tap sets STATE_NORMAL,
			// clears both selection stores and restores sizeTop as the bottom padding.
			if(isEdit){
				AnalyticsUtil.onEvent(MyCollectActivity.this,"1376");
				state = STATE_EDIT;
				mDeleteText.setVisibility(View.VISIBLE);
				mEditText.setText(getResources().getString(R.string.complete));
				mGridview.setPadding(sizeLeftAndRight, sizeTop, sizeLeftAndRight, sizeBottom);
				isEdit = false;
			}else{
				AnalyticsUtil.onEvent(MyCollectActivity.this,"1378");
				state = STATE_NORMAL;
				mDeleteText.setVisibility(View.GONE);
				mAdapter.clearSelected();
				sellectList.clear();
				mEditText.setText(getResources().getString(R.string.edit));
				mGridview.setPadding(sizeLeftAndRight, sizeTop, sizeLeftAndRight, sizeTop);
				isEdit = true;
			}
			// The adapter learns the new mode and redraws every cell.
			mAdapter.setEditMode(state);
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.go://前往首页按钮
			AnalyticsUtil.onEvent(MyCollectActivity.this,"1381");
			Intent intent = new Intent(mActivity, HomeActivity.class);
			// With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task is brought
			// forward, the activities above it are finished, and it receives the intent with its
			// extra instead of being recreated.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("flag", 65);
			startActivity(intent);
			break;
		case R.id.ll_delete://删除关注商品
			autoLoadListener.reset();
			// Deleting with nothing selected only shows a toast.
			if(sellectList.isEmpty()){
				ToastUtil.showToast(mActivity, getResources().getString(R.string.mycollect_delete_please_choose_goods));
				return;
			}
			if(NetworkUtils.isNetworkAvailable(mActivity)){
				AnalyticsUtil.onEvent(MyCollectActivity.this,"1377");
				sendDeleteGoodsRequest();
			}else
				ToastUtil.showToast(mActivity, getResources().getString(R.string.connectTimeOut));
			break;
		case R.id.mycollect_nonet_layout:
			sendRequest();
			break;
		default:
			break;
		}
	}

	
	/**
	 * 点击item：编辑模式下切换选中状态，非编辑模式下前往商品详情页
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The adapter tracks selection by position as a string, while sellectList holds the
		// product objects; both are updated in the same branch.
		CollectProduct collect = mAdapter.getProduct(position);
		String productCode = collect.getProductCode();
		switch (state) {
		case STATE_EDIT://编辑状态
			CollectAdapter.ViewHolder holder = (CollectAdapter.ViewHolder) view.getTag();
			if(mAdapter.getSelectedIds().contains(position+"")){
				AnalyticsUtil.onEvent(MyCollectActivity.this,"1380");
				holder.checkView.setVisibility(View.VISIBLE);
				holder.checkView.setImageResource(R.drawable.icon_collection_unselected);
				mAdapter.removeSelected(position+"");
				// List.remove(Object) finds the entry by equals, so the product object fetched for
				// this position must match the one added earlier.
				sellectList.remove(mAdapter.getProduct(position));
			}else{
				AnalyticsUtil.onEvent(MyCollectActivity.this,"1379");
				holder.checkView.setVisibility(View.VISIBLE);
				holder.checkView.setImageResource(R.drawable.icon_collection_selected);
				mAdapter.addSelected(position+"");
				sellectList.add(mAdapter.getProduct(position));
			}
			break;
		case STATE_NORMAL://非编辑状态
			// Only the two listed product status values allow the detail page to open; any other
			// status shows a "goods no longer exists" toast.
			if(!("4497153900060002".equals(collect.getProductStatus())||"4497471600050002".equals(collect.getProductStatus()))){
				ToastUtil.showToast(mActivity, getResources().getString(R.string.mycollect_goods_unexist));
				return;
			}
			AnalyticsUtil.onEvent(MyCollectActivity.this,"1375");
			// 点击进入商品详情
			Intent intent = new Intent(mActivity, ProductDetailActivity.class);
			intent.putExtra("goodsNum", productCode);
			intent.putExtra( AppConstants.FROM_KEY,AppConstants.COLLECT_SOURCE);
			// The product is remembered so that a matching activity result can remove it from the
			// grid.
			selectProduct = mAdapter.getProduct(position);
			 /**路由跳转*/ 
			RoutedIntent routedIntent	= new RoutedIntent(MyCollectActivity.class.getName(),intent,productCode);
			// Request code 1003 is the one that onActivityResult checks.
			IntentBus.getInstance().startRouteForResult(this, routedIntent,1003);
			break;
		}
	}
	
	
	
	 /**
     *	发起删除关注商品请求
     */
    private void sendDeleteGoodsRequest(){
    	// Uses a different toast message from the network check in onClick.
    	if(!NetworkUtils.isNetworkAvailable(this)){
    		ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.net_exception));
    		return;
    	}else{
    		GoodsDetailCollectEntity request = new GoodsDetailCollectEntity();
    		// Sends operate type "0" with the product codes of every selected item; the reply goes
    		// to DeleteGoodsCallback.
    		request.setOperateType(String.valueOf(0));
    		request.setProductCode(getProductCodeList());
    		RequestParams params = RequestHelper.buildRequestParams(getApplicationContext(), request, "com_cmall_familyhas_api_APiCollectionProduct");
    		HttpHelper hh = new HttpHelper(mActivity);
    		hh.request(ApiEndpoints.BASE_URL+"com_cmall_familyhas_api_APiCollectionProduct", params, BaseResponse.class, new DeleteGoodsCallback(this));
    	}
    }
    
    /**
     * 删除成功后执行
     */
    final void deleteSelectGoods(){
    	// Removes the products first so that resetEditText and the empty-view check see the
    	// shortened list, then clears both selection stores; the screen stays in edit mode.
    	mAdapter.removeProducts(sellectList);
		resetEditText();
		checkIsShowNoGoodsView();
		sellectList.clear();
		mAdapter.clearSelected();
		ToastUtil.showToast(mActivity, getResources().getString(R.string.mycollect_delete_success));
    }
    
    /**
     * 从商品详情回来，删除选中的那个商品
     */
    private void deleteGood(){
    	// After removal, selectProduct is replaced with a blank product so a later result cannot
    	// remove the same item twice.
    	mAdapter.removeProduct(selectProduct);
    	selectProduct = new CollectProduct();
    	resetEditText();
		checkIsShowNoGoodsView();
    }
	
	/**
	 * 组装productCodeList
	 */
	private List<String> getProductCodeList(){
		// The codes come out in the order the items were selected.
		List<String> productCodeList = new ArrayList<String>();
		for(CollectProduct product : sellectList){
			productCodeList.add(product.getProductCode());
		}
		return productCodeList;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1004 returned for request 1003 removes the product; every other result
		// just passes through to super.
		if(requestCode==1003&&resultCode==1004){
			deleteGood();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 显示长时间等待
	 */
	private void showLoadingAndRequest(){
		// Blocks the edit button and hides the content while the loading animation plays.
		mEditText.setClickable(false);
		mFrameLayout.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		ImageView loadImg = (ImageView) mLoadingView.findViewById(R.id.pull_loading);
		loadImg.setBackgroundResource(R.anim.pullrefreshloading); 
		// The animation resource is set as the background and then cast to AnimationDrawable, so
		// R.anim.pullrefreshloading must be a frame animation.
		AnimationDrawable anim = (AnimationDrawable) loadImg.getBackground();
		anim.start();
		// Adds up every frame's duration. For example, 8 frames of 100 ms give 800 ms, so the
		// refresh task runs after one full pass of the animation.
		int duration = 0; 
		for(int i = 0; i <anim.getNumberOfFrames(); i++){ 
			duration += anim.getDuration(i); 
		}
		new Handler().postDelayed(new MyCollectRefreshTask(this), duration); 
	}
	
	/**
	 * 长时间等待消失
	 */
	final void dismissLoading(){
		// Reverses showLoadingAndRequest's visibility change but does not make the edit button
		// clickable again.
		mLoadingView.setVisibility(View.GONE);
		mFrameLayout.setVisibility(View.VISIBLE);
	}
}
