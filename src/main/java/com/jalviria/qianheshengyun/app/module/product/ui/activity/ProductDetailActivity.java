/*
 * Shows a product's detail page: a carousel header with position dots, a list of detail sections,
 * a hover tab bar, and bottom buttons for cart, buy or flash-sale purchase. onCreate reads the
 * product code and source from the intent, builds the views through FadingHelper, then either
 * shows the no-network layout or starts the loading animation, which posts a RefreshRunnable once
 * the animation has run. Response callbacks held in fields call back into setters such as
 * setViewPagerData, setShareDate, setDownSaleText and setFootButton. The bottom buttons open a
 * reused pop view inside mGoodsDetailDialog; the pop view's callbacks add to ShopCartManager or
 * post an order task on EventBus. Protected getters for request URLs and params let subclasses
 * point the page at other endpoints.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.ApplicationSettingController;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.CartFlyAnimator;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.GoodsLogUtil;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.common.view.ProductDetailSeckillPopView;
import com.jalviria.qianheshengyun.app.common.view.SeckillButton;
import com.jalviria.qianheshengyun.app.common.view.comment.ProductCommentView;
import com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager.FullScreeViewPagerView;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;
import com.jalviria.qianheshengyun.app.common.view.faddingview.FadingHelper;
import com.jalviria.qianheshengyun.app.common.view.faddingview.FadingView;
import com.jalviria.qianheshengyun.app.entity.City;
import com.jalviria.qianheshengyun.app.entity.DefaultMessage;
import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;
import com.jalviria.qianheshengyun.app.entity.PicInfo;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.ShareEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.request.GoodsDetailCollectEntity;
import com.jalviria.qianheshengyun.app.entity.request.GoodsDetailRequestEntity;
import com.jalviria.qianheshengyun.app.entity.request.ScekillRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.response.SeckillResult;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.view.NotSaleView;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity.ShopTrolleyActivity;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

import app.utils.Logger;
import app.constants.ApiEndpoints;
import app.constants2.AppConstants;
import app.http.HttpCallback;
import app.http.HttpHelper;
import app.http.RequestConfig;
import app.share.ShareController;
import app.cart.ShopCartManager;
import app.launcher.IntentLauncher;
import app.db.store.AppDbHelper;
import app.db.store.GoodsDao;
import app.product.detail.SeckillSkuBuilder;
import app.product.detail.BottomDialog;
import productdetail.GoodsDetailAdapter;
import productdetail.GoodsImagePagerAdapter;
import pay.PayCallbackTask;
import pay.PayOrderInfo;
import routing.RoutedIntent;
import toast.ToastUtil;
import event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for its own views, collect listener for the adapter, pop-view listener
 * for the SKU popup, and fading-view item and height listener for FadingHelper, so most user
 * events route through methods on this one instance.
 */
public class ProductDetailActivity extends SwipeBackActivity implements
		View.OnClickListener, GoodsDetailAdapter.CollectListener,
		ProductDetailSeckillPopView.PopViewListener,
		FadingView.FadingItemCallback, FadingView.HeightChangeListener {

	/**
	 * Log tag used by the scroll and height-change callbacks.
	 */
	protected static final String TAG = ProductDetailActivity.class
			.getSimpleName();

	/** 商品详情页 轮播 ViewPage */
	AutoScrollViewPager autoPlayViewPager;
	/**
	 * Full-screen image pager filled in setViewPagerData; the back key hides it and turns
	 * swipe-back on again.
	 */
	FullScreeViewPagerView fullScreeViewPager;
	/** ViewPage 的 小点点 */
	LinearLayout mPointsLayout;
	/** 购物车抛物线效果 图标 */
	ImageView mStartPutInShoppingCarImg;
	/** 活动预热，售卖结束 TextView */
	private TextView downSale;
	/** 用于商品详情的展示 */
	protected GoodsDetailAdapter mAdapter;

	/**
	 * Extra key in the result intent set by addToShoppingCart; its value is price times quantity,
	 * truncated to an int.
	 */
	public static final String ADD_CAR_PRODUCT = "add_car_product";

	/**
	 * Public static reference assigned in init; each new instance overwrites it with itself.
	 */
	public static ProductDetailActivity mDetail;
	/** AnimationDrawable 引用 */
	private AnimationDrawable animationDrawable;
	/** 手机界面的高度 */
	private int mWindowHeight;
	/**
	 * Status bar height in pixels; added to the title bar height to form the hover threshold in
	 * onHeightChangeListener.
	 */
	private int mStateBarHeight;
	/** 商品详情页的入口标识 */
	String mFromWhere = null;
	/** 分享的参数实体 */
	private ShareEntity shareEntity = new ShareEntity();
	/** ViewPage 上次的位置 */
	int oldPosition = 0;

	/**
	 * The same list object is passed to mAdapter's constructor, so the adapter sees whatever the
	 * response callbacks put in it; showPopWindow and addToShoppingCart read only element 0.
	 */
	protected List<GoodsResponseEntity> goodsList;
	/** 商品详情页 请求返回的商品详情实体 保存 */
	GoodsResponseEntity mGoods = null;
	/** 商品 列表 */
	private ListView mGoodsListView;

	/** 商品详情的布局 */
	private View mBodyView;

	/**
	 * Builds the fading title bar over the header and list; set active in onResume and inactive in
	 * onPause and onDestroy.
	 */
	protected FadingHelper helper;

	/**
	 * Touch handler passed to helper in init; created with this activity as its argument.
	 */
	private FadingView.FadingTouchHandler mTouchListener;

	/** 在线客服入口 */
	protected View mKeFuView;

	/** 加入购物车 bt */
	protected Button mPutInCarButton;
	/** 立即购买 bt */
	protected Button mBuyButton;
	/** 秒杀 按钮 */
	protected SeckillButton seckill_bt;
	/** 列表 低部 的布局 容器 */
	protected LinearLayout bottomLayout;
	/** 悬浮显示的布局容器 */
	protected RelativeLayout mHoverTagLayout;
	/** 商品归属 */
	private RelativeLayout mGoodsFAQLayout;
	/** 详情 TextView */
	private TextView mGoodsInfoTextView;
	/** 规格 TextView */
	private TextView mGoodsFormatTextView;
	/** 详情 中 商品 TextView */
	private TextView mGoodsFAQTextView;
	/** 悬浮 详情 textview 底部线 */
	private View mGoodsInfoLine;
	/** 悬浮 规格 textview 底部线 */
	private View mGoodsFormatLine;
	/**
	 * Underline for the FAQ hover tab; its visibility is not changed by the info or format tab
	 * clicks in onClick.
	 */
	private View mGoodsFAQLine;
	/** 标题悬浮 高度调用 */
	private RelativeLayout mTitleBarLayout;

	/** 分享功能 */
	protected ImageView mShareImageView;

	/** 列表界面 头部 ViewPage 容器 布局 */
	private View mHeadView;

	/** 商品详情内容的容器 */
	private FrameLayout mContainerLayout;

	/** 返回按钮 */
	private ImageView mBackImageView;
	/** 商品编号 */
	protected String mFromGoodsNum;

	/** 导航栏高度 */
	private int mNavigationBarHeight;

	/** 底部的 弹出框 */
	protected BottomDialog mGoodsDetailDialog;

	/** SKU 数据 生成 */
	protected SeckillSkuBuilder mGoodsController;
	/** 购物车按钮 */
	protected ImageView mShopCarImageView;
	/** 弹出框 添加到购物车容器 */
	protected ProductDetailSeckillPopView mPopView;

	/** 当没有网络时候 的背景布局 */
	private RelativeLayout mNoNetLayout;
	/** 网络请求错误提示的 TextView */
	private TextView mNoNetTipTextView;
	/** 加载动画 布局层 */
	private View mLoadingView;
	/** 分享接口 */
	private ShareController mUmengShare;
	/** 手机类型 华米 */
	private final String PHONE_MODEL = "HM NOTE";
	/** 商品上架的后台描述 status */
	private final String IS_SALE = "4497153900060002";

	/**
	 * Panel registered with a NotSaleListener; onSelectCityComplete hides it.
	 */
	NotSaleView mNotSaleView;

	/** 商品的 sku data 集合 */
	protected List<SeckillResult> skudata;
	/**
	 * SKU response the pop view is built from; while it is null, showPopWindow returns without
	 * showing anything, and openKeFuPage omits the price.
	 */
	SeckillResult skuDate;
	/** 商品详情 review 界面 */
	ProductCommentView mCommentView;
	/**
	 * Same object as this, kept as an Activity for the helpers and listeners that take one.
	 */
	Activity mActivity;

	/** 收藏操作类型 */
	int operateType;
	/** 快速登录 */
	boolean isFromLoginWeb;
	/** 收藏 登录跳转请求码 */
	private final int LOGIN_RESULT_CODE = 199;
	/** 分享 登录跳转标记位 */
	private final int LOGIN_RESULT_SHARE = 1001;	
	
	/** 是否点击了加入购物车 */
	boolean isAddCar = false;

	/** 是否正在收藏中 */
	boolean isCollectting = false;

	/** 商品详情与商品收藏请求完成监听 */
	HttpCallback requestListener = new CollectionApiCallback(this);

	/**
	 * 监听购物车的变化
	 */
	ShopCartManager.ShopCartListener mShopCarEventListener = new CartMessageListener(
			this);

	/** SKU 请求完成监听 */
	HttpCallback listener = new SkuResponseCallback(this);

	/**
	 * The order of calls matters: getIntentDate must run before init, because init hands
	 * mFromGoodsNum and mFromWhere to the adapter and the comment view. init must run before
	 * initFooter, because bottomLayout is only assigned inside getContainerHeight during init.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdetail);
		mActivity = this;
		// Registered here and removed in onDestroy, so cart changes reach mShopCarEventListener
		// only while this activity exists.
		ShopCartManager.getInstance().addListener(mShopCarEventListener);
		getIntentDate();
		init();// 实例化控件和对象
		initFooter();
		registerListener();
		initData(NetworkUtils.isNetworkAvailable(getApplicationContext()));// 初始化布局，获取数据
	}

	/**
	 * Picks the page id the same way onResume does, so every page start has a matching page end.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The comment view is checked first; while it is showing, the source of the visit does not
		// affect the id.
		if (mCommentView.isCommentVisible()) {
			AnalyticsUtil.onPageEnd(this, "1048");
		} else if (mFromWhere != null) {
			if (AppConstants.FLASH_SOURCE.equals(mFromWhere)) {
				AnalyticsUtil.onPageEnd(this, "1033");
			} else {
				AnalyticsUtil.onPageEnd(this, "1005");
			}
		} else {
			AnalyticsUtil.onPageEnd(this, "1005");
		}
		// Pausing the fading helper and the carousel here stops scroll effects and paging while
		// the page is hidden; onResume starts both again.
		if (helper != null) {
			helper.setActive(false);
		}
		if (autoPlayViewPager != null) {
			autoPlayViewPager.stopAutoScroll();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mCommentView.isCommentVisible()) {
			AnalyticsUtil.onPageStart(this, "1048");
		} else if (mFromWhere != null) {
			if (mFromWhere.equals(AppConstants.FLASH_SOURCE)) {
				AnalyticsUtil.onPageStart(this, "1033");
			} else {
				AnalyticsUtil.onPageStart(this, "1005");
			}
		} else {
			AnalyticsUtil.onPageStart(this, "1005");
		}
		if (helper != null) {
			helper.setActive(true);
		}
		if (autoPlayViewPager != null) {
			autoPlayViewPager.startAutoScroll();
		}
	}

	/**
	 * Delegates to a protected hook so subclasses can change what happens when the user returns to
	 * the page.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		onRestartTodo();
	}

	/**
	 * Reloads only when the comment overlay is closed. Without a network it shows a toast and
	 * leaves the current content on screen; with a network it goes back through the loading
	 * animation.
	 */
	protected void onRestartTodo() {
		if (!mCommentView.isCommentVisible()) {
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showText(getApplicationContext(), getResources()
						.getString(R.string.connectTimeOut));
			} else {
				startLoadingAnimation();
			}
		}
	}

	/**
	 * mGoodsDetailDialog is created in init and never set to null, so release can be called
	 * without a check. The cart listener is removed after super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		if (mAdapter != null) {
			mAdapter.clearTags();
		}
		if (autoPlayViewPager != null) {
			autoPlayViewPager.stopAutoScroll();
		}
		mGoodsDetailDialog.release();
		if (helper != null) {
			helper.setActive(false);
		}
		// Resets the static flag that getIntentDate sets for flash-sale entries; finish resets it
		// as well.
		AppConstants.isDetailFromSpecial = false;
		super.onDestroy();
		ShopCartManager.getInstance().removeListener(mShopCarEventListener);
		ImageLoader2.clearCache();
		GoodsLogUtil.clear();
	}

	/**
	 * 获取从 上个界面传递过来的 goodsNum
	 */
	private void getIntentDate() {
		// Without an intent, mFromGoodsNum and mFromWhere stay null, and later requests are built
		// with a null product code.
		if (getIntent() != null) {
			mFromGoodsNum = getIntent().getStringExtra("goodsNum");
			GoodsLogUtil.log(mFromGoodsNum);
			mFromWhere = getIntent().getStringExtra(AppConstants.FROM_KEY);
			if (mFromWhere != null) {
				// The static flag is raised only when the source equals FLASH_SOURCE; onDestroy
				// and finish clear it.
				if (AppConstants.FLASH_SOURCE.equals(mFromWhere)) {
					AppConstants.isDetailFromSpecial = true;
				}
			}
			// The event is sent even when either extra is missing, in which case the value is
			// null.
			AnalyticsUtil.onEventWithTwoValues(getApplicationContext(), "1390",
					mFromGoodsNum, mFromWhere);
		}
	}

	/**
	 * Finds and wires every view. getContainerHeight, called inside the adapter constructor, also
	 * assigns bottomLayout as a side effect, so nothing that uses bottomLayout may run before this
	 * method.
	 */
	protected void init() {
		skudata = new ArrayList<SeckillResult>();
		mDetail = this;
		mWindowHeight = DeviceUtils.getScreenHeight(this);
		mNavigationBarHeight = getNavigationBarHeight();
		mStateBarHeight = DeviceUtils
				.getStatusBarHeight(getApplicationContext());
		mBackImageView = (ImageView) findViewById(R.id.iv_back);
		mShopCarImageView = (ImageView) findViewById(R.id.iv_shopcar);
		mShareImageView = (ImageView) findViewById(R.id.iv_share);
		// Sharing stays disabled until setShareDate finds a main picture and a product code.
		mShareImageView.setEnabled(false);
		mTitleBarLayout = (RelativeLayout) findViewById(R.id.layout_title_bar);
		mLoadingView = (RelativeLayout) findViewById(R.id.in_animation);
		mGoodsDetailDialog = new BottomDialog(this);
		// The header and body are inflated off-screen and are only attached once helper.createView
		// wraps them and the result is added to mContainerLayout.
		mHeadView = View.inflate(getApplicationContext(),
				R.layout.goodsdetailheaderviewpager, null);
		mBodyView = View.inflate(getApplicationContext(),
				R.layout.goodsdetail_listview, null);
		autoPlayViewPager = (AutoScrollViewPager) mHeadView
				.findViewById(R.id.asvp_goodsdetail_header);
		mPointsLayout = (LinearLayout) mHeadView
				.findViewById(R.id.ll_goodsdetail_points);

		downSale = (TextView) mHeadView.findViewById(R.id.tv_head_downsale);
		mUmengShare = new ShareController(this);
		mGoodsController = SeckillSkuBuilder.getInstance();
		goodsList = new ArrayList<GoodsResponseEntity>();
		mTouchListener = new FadingTouchListener(this);
		mKeFuView = findViewById(R.id.kefu);
		mBuyButton = (Button) findViewById(R.id.btn_buy);
		mPutInCarButton = (Button) findViewById(R.id.btn_putincar);

		seckill_bt = (SeckillButton) findViewById(R.id.btn_seckill);

		mHoverTagLayout = (RelativeLayout) findViewById(R.id.layout_hover_tag);

		mGoodsFAQLayout = (RelativeLayout) findViewById(R.id.rl_goodsdetail_faq);

		mGoodsInfoTextView = (TextView) findViewById(R.id.tv_goodsdetail_info);
		mGoodsFormatTextView = (TextView) findViewById(R.id.tv_goodsdetail_format);
		mGoodsFAQTextView = (TextView) findViewById(R.id.tv_goodsdetail_faq);

		mGoodsInfoLine = findViewById(R.id.view_goodsdetail_info_line);
		mGoodsFormatLine = findViewById(R.id.view_goodsdetail_format_line);
		mGoodsFAQLine = findViewById(R.id.view_goodsdetail_faq_line);

		// The three hover tab labels and their three underlines are handed to the adapter in this
		// order, labels first, then lines.
		List<View> tempList = new ArrayList<View>();
		tempList.add(mGoodsInfoTextView);
		tempList.add(mGoodsFormatTextView);
		tempList.add(mGoodsFAQTextView);
		tempList.add(mGoodsInfoLine);
		tempList.add(mGoodsFormatLine);
		tempList.add(mGoodsFAQLine);

		mStartPutInShoppingCarImg = (ImageView) findViewById(R.id.cart_anim_icon);

		mNoNetLayout = (RelativeLayout) findViewById(R.id.in_goodsdetail_nonte);

		mNoNetTipTextView = (TextView) findViewById(R.id.tv_nonet_text);

		mContainerLayout = (FrameLayout) findViewById(R.id.fl_goodsdetail_container);

		mGoodsListView = (ListView) mBodyView.findViewById(android.R.id.list);
		mGoodsListView.setSelected(false);

		// getContainerHeight runs here, before any layout pass, so it relies on the fixed heights
		// declared in the layout params rather than on measured sizes.
		mAdapter = new GoodsDetailAdapter(getApplicationContext(), goodsList,
				LayoutInflater.from(this), skudata, tempList,
				getContainerHeight(), mFromGoodsNum);
		// The cast is needed because the chained setters return a base type rather than
		// FadingHelper.
		helper = (FadingHelper) new FadingHelper()
				.setActionBarBackground(R.drawable.bg_top_details)
				.setHeaderView(mHeadView).setContentLayout(mBodyView);

		helper.initActionBar(this, mTitleBarLayout);
		helper.setHoverEnabled(true);
		// Reads the height straight from the layout params, which gives pixels only when the
		// layout declares an explicit height and not match_parent or wrap_content.
		helper.setTitleBarHeight(mTitleBarLayout.getLayoutParams().height);
		helper.setTouchListener(mTouchListener);
		helper.setHeightChangeListener((FadingView.HeightChangeListener) this);
		helper.setItemCallback((FadingView.FadingItemCallback) this);
		// Only the view returned by helper.createView goes into the container; mHeadView and
		// mBodyView live inside it.
		View header = helper.createView(getApplicationContext());
		mContainerLayout.addView(header);
		mGoodsListView.setAdapter(mAdapter);

		fullScreeViewPager = (FullScreeViewPagerView) findViewById(R.id.fullscreen_pagerview);
		mCommentView = (ProductCommentView) findViewById(R.id.commentview);
		// ReceiveParams is an inner class, so it needs an existing mCommentView to be created. The
		// comment view is given the container as its bottom layout and the title bar as its
		// overlay.
		ProductCommentView.ReceiveParams receiveParams = mCommentView.new ReceiveParams();
		receiveParams.activity = this;
		receiveParams.bottomLayout = mContainerLayout;
		receiveParams.productCode = mFromGoodsNum;
		receiveParams.sourceType = mFromWhere;
		receiveParams.overlayLayout = this.mTitleBarLayout;
		mCommentView.setReceiveParams(receiveParams);

		mNotSaleView = (NotSaleView) findViewById(R.id.not_sale_view);

	}

	/**
	 * 获取商品详情列表控件的高度
	 * 
	 * @return
	 */
	private int getContainerHeight() {
		// The list height is the window height minus the status bar, the title bar and the bottom
		// bar, minus the navigation bar when a permanent menu key exists, and minus the hover bar
		// except when Build.MODEL contains PHONE_MODEL. Example with window 1920, status bar 72,
		// title 144, hover 120, bottom 150 and no menu key: 1920-72-144-120-150 = 1434; without
		// the hover term it is 1554.
		bottomLayout = (LinearLayout) findViewById(R.id.rl_goodsdetail_bottom);
		int containerHeight = 0;
		int statusBarHeight = DeviceUtils.getStatusBarHeight(getApplicationContext());
		int hoverHeight = mHoverTagLayout.getLayoutParams().height;
		int bottomHeight = bottomLayout.getLayoutParams().height;

		// If any step throws, the stack trace is printed and the method returns 0, the initial
		// value.
		try{
			if (Build.MODEL.contains(PHONE_MODEL)){
				if (ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey()) {
					// mWindowHeight - statusBarHeight (- navigationBarHeight)- titleBarHeight - bottomHeight
					containerHeight = mWindowHeight - statusBarHeight - mNavigationBarHeight - getHeadTitleBarHeight() - bottomHeight;
				}else{
					containerHeight = mWindowHeight - statusBarHeight - getHeadTitleBarHeight() - bottomHeight;
				}
			}else{
				if (ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey()) {
					// mWindowHeight - statusBarHeight (- navigationBarHeight)- titleBarHeight - hoverHeight - bottomHeight
					containerHeight = mWindowHeight - statusBarHeight - mNavigationBarHeight - getHeadTitleBarHeight() - hoverHeight - bottomHeight;
				} else {
					containerHeight = mWindowHeight - statusBarHeight - getHeadTitleBarHeight() - hoverHeight - bottomHeight;
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		return containerHeight;
	}

	/**
	 * 获取标题栏高度
	 * 
	 * @return
	 */
	private int getHeadTitleBarHeight() {
		return mTitleBarLayout.getLayoutParams().height;
	}

	/**
	 * 获取NavigationBarHeight
	 * 
	 * @return
	 */
	private int getNavigationBarHeight() {
		// When the system dimension is missing, getIdentifier returns 0, getDimensionPixelSize
		// throws, and the catch leaves the result at 0.
		int result = 0;

		try {
			Resources res = getResources();
			int resourceId = res.getIdentifier("navigation_bar_height",
					"dimen", "android");
			result = res.getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 初始化底部
	 */
	public void initFooter() {
		// Visibility only; startLoadingAnimation hides the bar again, and showConnectionNetView
		// calls this to bring it back.
		bottomLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置监听
	 */
	private void registerListener() {
		// The adapter's style and comment clicks go to small listener objects that hold this
		// activity; the remaining views share onClick.
		mAdapter.setStyleClickListener(new PurchaseClickListener(this));
		mAdapter.setCommentClickListener(new CommentClickListener(this));
		mNoNetLayout.setOnClickListener(this);
		mBackImageView.setOnClickListener(this);
		mShareImageView.setOnClickListener(this);
		mShopCarImageView.setOnClickListener(this);
		mGoodsInfoTextView.setOnClickListener(this);
		mGoodsFormatTextView.setOnClickListener(this);
		mBuyButton.setOnClickListener(this);
		mPutInCarButton.setOnClickListener(this);
		seckill_bt.setOnClickListener(this);
		this.mAdapter.setCollectListener(this);
		mKeFuView.setOnClickListener(this);
		mNotSaleView.setOnSaleViewCallBack(new NotSaleListener(this));
	}

	/**
	 * 初始化 界面
	 */
	private void initData(boolean isConnectionNet) {

		// The network flag is sampled once, in onCreate; with no network the buy and cart buttons
		// are disabled.
		if (isConnectionNet) {
			// 有网络
			startLoadingAnimation();
		} else {
			// 没有网络
			showDisConnectionNetView(R.string.connectCanot);
			// 把下面的buy组件设置为不可用
			setBottomButtonStatus(false);
		}
	}

	/**
	 * Changes enabled state only, not visibility.
	 */
	private void setBottomButtonStatus(boolean status) {
		mBuyButton.setEnabled(status);
		mPutInCarButton.setEnabled(status);
	}

	/**
	 * Hides every content layer and shows the loading layer, then starts the frame animation. The
	 * runnable is delayed by the sum of all frame durations; for example, 8 frames of 100 ms each
	 * give 800 ms.
	 */
	private void startLoadingAnimation() {
		// 开始加载动画
		mNoNetLayout.setVisibility(View.GONE);
		mHoverTagLayout.setVisibility(View.GONE);
		mContainerLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		mNotSaleView.setVisibility(View.GONE);

		mLoadingView.setVisibility(View.VISIBLE);
		// This field is declared further down in the file; it is reassigned on every call.
		mAniImageView = (ImageView) mLoadingView.findViewById(R.id.pull_loading);
		mAniImageView.setBackgroundResource(R.anim.pullrefreshloading);
		animationDrawable = (AnimationDrawable) mAniImageView.getBackground();
		animationDrawable.start();
		int time = 0;
		for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
			time = time + animationDrawable.getDuration(i);
		}
		// The Handler is created on the calling thread, which here is the main thread, so the
		// runnable runs on the UI thread.
		new Handler().postDelayed(new RefreshRunnable(this), time);
	}

	/**
	 * 取消加载动画
	 */
	private void stopLoadingAnimation() {
		// The null check lets this run even when no animation was started; the reference is
		// dropped so a later call will not stop it twice.
		if (animationDrawable != null) {
			animationDrawable.stop();
			animationDrawable = null;
		}
		mLoadingView.setVisibility(View.GONE);
	}

	/**
	 * Reverses startLoadingAnimation: shows the title bar, the container, the not-sale panel and
	 * the footer, then stops the animation.
	 */
	protected void showConnectionNetView() {
		// 已经连接网络
		mNoNetLayout.setVisibility(View.GONE);
		mTitleBarLayout.setVisibility(View.VISIBLE);
		mContainerLayout.setVisibility(View.VISIBLE);
		mNotSaleView.setVisibility(View.VISIBLE);
		initFooter();
		stopLoadingAnimation();
	}

	/**
	 * tipInt is a string resource id. The footer is left as it is; callers that need the buttons
	 * disabled call setBottomButtonStatus themselves.
	 */
	protected void showDisConnectionNetView(int tipInt) {
		// 没有网络
		mNoNetLayout.setVisibility(View.VISIBLE);
		mContainerLayout.setVisibility(View.GONE);
		String tipTxt = getResources().getString(tipInt);
		mNoNetTipTextView.setText(tipTxt);
		mHoverTagLayout.setVisibility(View.GONE);
		stopLoadingAnimation();
	}

	// 商品详情
	protected void requestGoodsDetail() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtil.showText(getApplicationContext(), getResources()
					.getString(R.string.net_exception));
		} else {
			GoodsDetailRequestEntity goodsDetailRequestEntity = new GoodsDetailRequestEntity();
			goodsDetailRequestEntity.setProductCode(this.mFromGoodsNum);
			goodsDetailRequestEntity.setPicWidth(String.valueOf(DeviceUtils
					.getScreenWidth(getApplicationContext())));
			if (UserSession.getInstance().getBuyerType() != null
					&& !"".equals(UserSession.getInstance().getBuyerType())) {
				goodsDetailRequestEntity.setBuyerType(UserSession.getInstance()
						.getBuyerType());
			}
			RequestParams requestParams = getProductDetailRequestParams(goodsDetailRequestEntity);
			HttpHelper requestHelper = new HttpHelper(this.mActivity);
			ProductDetailRequest request = new ProductDetailRequest(this,
					requestHelper);
			request.request(getProductDetailRequestUrl(), requestParams,
					GoodsResponseEntity.class, requestListener);
		}
	}

	/**
	 * 商品收藏
	 */
	private void requestCollectGoods(int isCollection) {
		// operateType is stored before the network check, so it always holds the most recent
		// requested operation, even when no request is sent.
		operateType = isCollection;

		if (!NetworkUtils.isNetworkAvailable(mActivity)) {
			ToastUtil.showText(mActivity.getApplicationContext(), mActivity
					.getResources().getString(R.string.net_exception));
		} else {
			// While isCollectting is true, further calls send nothing, so rapid taps produce one
			// request; nothing in this method clears the flag again.
			if (!isCollectting) {
				// When the page was opened from the collection source, result code 0 is set for
				// the caller.
				if (AppConstants.COLLECT_SOURCE.equals(mFromWhere)) {
					setResult(0);
				}

				isCollectting = true;

				GoodsDetailCollectEntity goodsDetailCollectEntity = new GoodsDetailCollectEntity();
				goodsDetailCollectEntity.setOperateType(String
						.valueOf(isCollection));
				// The API takes a list of product codes; this page always sends exactly one.
				List<String> products = new ArrayList<String>();
				products.add(mFromGoodsNum);
				goodsDetailCollectEntity.setProductCode(products);

				RequestParams requestParams = RequestHelper
						.buildRequestParams(mActivity,
								goodsDetailCollectEntity,
								"com_cmall_familyhas_api_APiCollectionProduct");
				HttpHelper requestHelper = new HttpHelper(mActivity);
				requestHelper.request(ApiEndpoints.BASE_URL
						+ "com_cmall_familyhas_api_APiCollectionProduct",
						requestParams, BaseResponse.class, requestListener);

			}
		}
	}

	/**
	 * Shows the FAQ hover tab only when isFlagTheSea is true; before mGoods arrives it is hidden.
	 */
	final void setFloatView() {
		if (isFlagTheSea()) {
			mGoodsFAQLayout.setVisibility(View.VISIBLE);
		} else {
			mGoodsFAQLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 判断商品的 flagTheSea 标识是否为 "1"
	 * 
	 * @return
	 */
	private boolean isFlagTheSea() {
		// Returns false until mGoods has been set.
		if (mGoods != null) {
			return "1".equals(mGoods.getFlagTheSea());
		}
		return false;
	}

	/**
	 * 设置 客服入口 上有新消息标示显示
	 */
	@Override
	protected void hasUnreadKeFuMessage() {
		// Shows the unread badge on the service entry; openKeFuPage hides it again.
		mKeFuView.findViewById(R.id.im_unread_msg).setVisibility(View.VISIBLE);
	}

	/**
	 * 设置ViewPagerData
	 */
	final void setViewPagerData(final List<PicInfo> picInfos) {
		// With a null or empty list, no adapter or dots are set and only the page-change listener
		// is attached.
		if (picInfos != null && picInfos.size() > 0) {
			initPiont(picInfos);
			GoodsImagePagerAdapter goodsImagePagerAdapter = new GoodsImagePagerAdapter(
					mActivity);
			goodsImagePagerAdapter.setPicInfos(picInfos);
			goodsImagePagerAdapter.setItemClickListener(new FullScreenPageClickListener(this));
			autoPlayViewPager.setAdapter(goodsImagePagerAdapter);
			// One dot exists per picture, so the dot count is non-zero here. Taking the remainder
			// keeps a position from an earlier data set in range; for example, oldPosition 7 with
			// 5 pictures gives 2.
			oldPosition = oldPosition % mPointsLayout.getChildCount();
			autoPlayViewPager.setCurrentItem(oldPosition
					% mPointsLayout.getChildCount());
			if (mPointsLayout.getChildAt(oldPosition
					% mPointsLayout.getChildCount()) != null) {
				mPointsLayout.getChildAt(
						oldPosition % mPointsLayout.getChildCount())
						.setEnabled(true);
			}
			// The carousel advances every 3000 ms.
			autoPlayViewPager.setInterval(3000L);
			autoPlayViewPager.startAutoScroll();

			// The same pictures feed the full-screen pager, whose callbacks handle tapping a big
			// image and tapping the background.
			fullScreeViewPager.setDate(picInfos);
			fullScreeViewPager
					.setBigImageViewListenter(new FullScreenPagerHandler(this));
			fullScreeViewPager
					.setBackgroundClickListenter(new FullScreenCloseClickListener(
							this));
		}
		// 设置页面改变的监听
		autoPlayViewPager
				.setOnPageChangeListener(new ProductPageChangeListener(this));
	}

	/**
	 * 更新坐标点
	 * 
	 * @param position
	 */
	final void updatePoint(int position) {
		// The pager may report positions past the dot count, so the position is reduced modulo the
		// count; position 12 with 5 dots selects dot 2, and every other dot is disabled. Any
		// exception is printed and ignored.
		try{
			if (mPointsLayout.getChildCount() > 0) {
				int d = position % mPointsLayout.getChildCount();
				for (int i = 0; i < mPointsLayout.getChildCount(); i++) {
					if (i == d) {
						mPointsLayout.getChildAt(i).setEnabled(true);
					} else {
						mPointsLayout.getChildAt(i).setEnabled(false);
					}
				}
			}
		}catch (Exception e){
				e.printStackTrace();
		}

	}

	/**
	 * 初始化坐标点
	 * 
	 * @param picInfos
	 */
	private void initPiont(List<PicInfo> picInfos) {
		// Old dots are removed first, so calling this twice does not double them. Each dot is 14
		// dp square with a left margin of 10 raw pixels and starts disabled; the enabled state
		// marks the current picture.
		mPointsLayout.removeAllViews();
		int dimen = DensityUtils.dip2px(getApplicationContext(), 14.0F);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimen, dimen);
		layoutParams.leftMargin = 10;
		for (int i = 0; i < picInfos.size(); i++) {
			ImageView imageView = new ImageView(mActivity);
			imageView
					.setBackgroundResource(R.drawable.point_background);
			imageView.setLayoutParams(layoutParams);
			imageView.setEnabled(false);
			mPointsLayout.addView(imageView);
		}

	}

	/**
	 * 设置活动预热，售卖结束 Text 状态
	 * 
	 * @param data
	 */
	protected void setDownSaleText(GoodsResponseEntity data,
			SeckillResult seckillResult) {
		// Off-sale status is checked before stock, so an off-sale product with no stock shows the
		// off-sale text.
		if (!isSale(data.getProductStatus())) {
			downSale.setVisibility(View.VISIBLE);
			downSale.setText(getResources().getString(R.string.goodsdownsale));
		} else if (SeckillSkuBuilder.sumLimitStock(seckillResult) == 0) {
			downSale.setVisibility(View.VISIBLE);
			downSale.setText(getResources().getString(R.string.goodsnostock));
		} else {
			downSale.setVisibility(View.GONE);
		}
	}

	/**
	 * 后台 设置 商品在架状态
	 * 
	 * @param status
	 * @return
	 */
	private boolean isSale(String status) {
		// A product counts as on sale only when its status equals IS_SALE exactly; null or any
		// other value is off sale.
		return IS_SALE.equals(status);
	}

	/**
	 * 设置分享
	 * 
	 * @param result
	 */
	final void setShareDate(GoodsResponseEntity result) {

		// Sharing is enabled only when a main picture URL and a product code are present.
		if (result.getMainpicUrl() == null
				|| TextUtils.isEmpty(mGoods.getMainpicUrl().getPicNewUrl())
				|| TextUtils.isEmpty(mGoods.getProductCode())) {
			mShareImageView.setEnabled(false);
		} else {
			mShareImageView.setEnabled(true);
		}

		String myContent = result.getProductName();
		String contentUrl = null;
		// The content URL is chosen by PACK_MODE; in any other mode it stays null, and openShare
		// then shares without the phone parameter.
		if (ApplicationSettingController.PACK_MODE == ApplicationSettingController.PackMode.BETA) {
			contentUrl = "http://beta.share.example/s/p/"
					+ result.getProductCode();
		} else if (ApplicationSettingController.PACK_MODE == ApplicationSettingController.PackMode.PRODUCT) {
			contentUrl = "http://www.share.example/s/p/"
					+ result.getProductCode();
		}

		String picUrl = result.getMainpicUrl() == null ? null : result
				.getMainpicUrl().getPicNewUrl();
		shareEntity.setPicUrl(picUrl);
		shareEntity.setContentUrl(contentUrl);
		shareEntity.setShareContent(myContent);
	}

	/**
	 * 保存商品浏览记录
	 */
	final void addReadHistory(GoodsResponseEntity data) {
		// Inserts the product into the local browsing history on the calling thread through a new
		// GoodsDao each time.
		AppDbHelper appDbHelper = AppDbHelper.getInstance(this);
		GoodsDao dao = new GoodsDao();
		dao.insertGoods(appDbHelper.getWritableDatabase(), data);
	}

	/** 动画 loading 效果 */
	private ImageView mAniImageView;

	/**
	 * Only logs the scroll values; it changes no state.
	 */
	@Override
	public void onListViewOnScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int childCount = view.getChildCount();
		Logger.logInfo(TAG, "childCount=" + childCount);
		Logger.logInfo(TAG, "firstVisibleItem=" + firstVisibleItem);
		Logger.logInfo(TAG, "visibleItemCount=" + visibleItemCount);
		Logger.logInfo(TAG, "totalItemCount=" + totalItemCount);
	}

	/**
	 * Logs a different event depending on inside mode or the comment overlay, then closes the
	 * bottom dialog.
	 */
	@Override
	public void onCancleClick(View v) {
		if (mAdapter.isInsideMode()) {
			AnalyticsUtil.onEventWithValue(mActivity, "1603", mFromGoodsNum);
		} else if (!mCommentView.isCommentVisible()) {
			AnalyticsUtil.onEventWithValue(mActivity, "1115", mFromGoodsNum);
		}
		mGoodsDetailDialog.dismiss();
	}

	@Override
	public void onCartClick(View v) {
		AnalyticsUtil.onEventWithValue(mActivity, "1111", mFromGoodsNum);
		addToShoppingCart();
	}

	/**
	 * The button id only chooses the analytics event; buyAction runs for every id, including ids
	 * not listed.
	 */
	@Override
	public void onBuyClick(View v) {
		switch (v.getId()) {
		case R.id.ib_goodsdetailpopitem_buy:
			if (mAdapter.isInsideMode()) {
				AnalyticsUtil.onEventWithValue(mActivity, "1601", mFromGoodsNum);
			} else {
				AnalyticsUtil.onEventWithValue(mActivity, "1112", mFromGoodsNum);
			}
			break;
		case R.id.btn_goodsdetailpop_ok:
			AnalyticsUtil.onEventWithValue(mActivity, "1602", mFromGoodsNum);
			break;
		}
		buyAction();
	}

	@Override
	public void onStyleClick(View v) {
		if (mAdapter.isInsideMode()) {
			AnalyticsUtil.onEvent((Context) mActivity, "1604");
		} else {
			AnalyticsUtil.onEvent((Context) mActivity, "1080");
		}
	}

	@Override
	public void onNumChangeClick(View v) {
		if (mAdapter.isInsideMode()) {
			AnalyticsUtil.onEvent((Context) mActivity, "1605");
		}
	}

	@Override
	public void onSelectCityComplete(City city) {
		mNotSaleView.hide();
	}

	
	/**
	 * Click dispatch for the views registered in registerListener; the ids not handled here fall
	 * through and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_putincar: // 加入购物车
			if (mCommentView.isCommentVisible()) {
				AnalyticsUtil.onEventWithValue(mActivity, "1442", mFromGoodsNum);
			} else {
				AnalyticsUtil.onEventWithValue(mActivity, "1083", mFromGoodsNum);
			}
			// The button is made unclickable and clickable again within this same call, around the
			// synchronous showPopWindow.
			mPutInCarButton.setClickable(false);
			showPopWindow(0);
			mPutInCarButton.setClickable(true);
			break;

		case R.id.btn_buy: // 立即购买
			mBuyButton.setEnabled(false);
			if (mCommentView.isCommentVisible()) {
				AnalyticsUtil.onEventWithValue(mActivity, "1443", mFromGoodsNum);
			} else if (mAdapter.isInsideMode()) {
				AnalyticsUtil.onEventWithValue(mActivity, "1599", mFromGoodsNum);
			} else {
				AnalyticsUtil.onEventWithValue(mActivity, "1084", mFromGoodsNum);
			}
			// popWindowType selects the pop view mode: 0 for cart, 1 for buy, 3 for flash sale.
			showPopWindow(1);
			mBuyButton.setEnabled(true);
			break;
		case R.id.btn_seckill:
			AnalyticsUtil.onEvent(getApplicationContext(), "1407");
			showPopWindow(3);
			break;
		case R.id.tv_goodsdetail_info: // 点击商品详情
			AnalyticsUtil.onEventWithValue(mActivity, "1012", mFromGoodsNum);
			// Switching tabs tells the adapter which section to show, then moves the underline and
			// the highlight color to the tapped label.
			mAdapter.selectGoodsTab();
			mGoodsInfoLine.setVisibility(View.VISIBLE);
			mGoodsFormatLine.setVisibility(View.INVISIBLE);
			mGoodsInfoTextView.setTextColor(getResources().getColor(
					R.color.color_global_colorscheme));
			mGoodsFormatTextView.setTextColor(Color.BLACK);
			break;
		case R.id.tv_goodsdetail_format: // 点击商品规格
			AnalyticsUtil.onEventWithValue(mActivity, "1013", mFromGoodsNum);
			mAdapter.selectDetailsTab();
			mGoodsInfoLine.setVisibility(View.INVISIBLE);
			mGoodsFormatLine.setVisibility(View.VISIBLE);
			mGoodsFormatTextView.setTextColor(getResources().getColor(
					R.color.color_global_colorscheme));
			mGoodsInfoTextView.setTextColor(Color.BLACK);
			break;
		// Retry from the no-network layer: with a network it restarts the loading cycle, otherwise
		// it shows a toast.
		case R.id.in_goodsdetail_nonte: // 点击刷新网络

			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastUtil.showText(getApplicationContext(), getResources()
						.getString(R.string.connectTimeOut));
			} else {
				startLoadingAnimation();
			}
			break;
		case R.id.kefu:
			openKeFuPage();
			break;
		case R.id.iv_back: // 返回
			finish();
			break;
		case R.id.iv_share: // 分享
			gotoShare();
			break;

		case R.id.iv_shopcar: // 购物车
			AnalyticsUtil.onEventWithValue(mActivity, "1079", mFromGoodsNum);
			// When opened with the source "intent_jump_from_home", the page finishes instead of
			// starting ShopTrolleyActivity.
			if (mFromWhere != null
					&& mFromWhere.equals("intent_jump_from_home")) {
				finish();
			} else {
				startActivity(new Intent(this, ShopTrolleyActivity.class));
			}
			break;
		}
	}

	/**
	 * Does nothing until mGoods is loaded. It builds a product message with code, name, image and
	 * link, adding the price only when skuDate is set, then posts an open-chat task on EventBus
	 * under "KEFU_MANAGER".
	 */
	private void openKeFuPage() {
		if (mGoods != null) {
			AnalyticsUtil.onEvent((Context) mActivity, "1453");
			mKeFuView.findViewById(R.id.im_unread_msg).setVisibility(View.GONE);
			Intent intent = new Intent();

			DefaultMessage defaultMessage = new DefaultMessage();
			defaultMessage.messageType = DefaultMessage.MessageType.PRODUCT_DETAIL;
			defaultMessage.productMessage = defaultMessage.new ProductMessage();
			defaultMessage.productMessage.productCode = mGoods.getProductCode();
			defaultMessage.productMessage.productName = mGoods.getProductName();
			if (skuDate != null) {
				defaultMessage.productMessage.productPrice = skuDate
						.getSellPrice();
			}
			defaultMessage.productMessage.productImg = mGoods.getMainpicUrl() == null ? null
					: mGoods.getMainpicUrl().getPicNewUrl();
			if (ApplicationSettingController.PACK_MODE == ApplicationSettingController.PackMode.BETA) {
				defaultMessage.productMessage.productLinkPage = "http://beta.share.example/s/p/"
						+ mGoods.getProductCode();
			} else if (ApplicationSettingController.PACK_MODE == ApplicationSettingController.PackMode.PRODUCT) {
				defaultMessage.productMessage.productLinkPage = "http://www.share.example/s/p/"
						+ mGoods.getProductCode();
			}
			intent.putExtra("obj_ser", defaultMessage);
			RoutedIntent routed = new RoutedIntent(
					ProductDetailActivity.class.getName(), intent, null);
			PayOrderInfo payOrderInfo = new PayOrderInfo("KEFU_MANAGER",
					"OPEN_KEFU_CHAT_PAGE", this, null);
			payOrderInfo.setOrder(routed);
			EventBus.getInstance().post("KEFU_MANAGER", payOrderInfo);
		}
	}

	/**
	 * 显示弹出框
	 */
	protected void showPopWindow(int popWindowType) {
		// Returns early until both the SKU data and at least one product are present.
		if (skuDate == null || goodsList == null || goodsList.size() == 0) {
			// 数据未返回或商品列表为空时不显示弹出框
			return;
		}
		// The pop view is built and filled with data only on its first use and reused afterwards;
		// buyAction clears mPopView so the next open rebuilds it from current data. The show type
		// and the listener are refreshed on every call.
		if (mPopView == null) {
			mPopView = new ProductDetailSeckillPopView(this, popWindowType);
			mPopView.setDatas(goodsList.get(0));
			mPopView.setSKUDate(skuDate);
		}
		mPopView.setShowType(popWindowType);
		mPopView.setPopViewListener(this);
		mGoodsDetailDialog.showContent(mPopView);
	}

	/**
	 * 分享
	 */
	private void gotoShare() {
		AnalyticsUtil.onEventWithValue(mActivity, "1017", mFromGoodsNum);
		openShare();
	}

	/**
	 * 打开分享
	 */
	private void openShare() {
		// A logged-in user's phone number is appended as the pm query parameter, but only when the
		// content URL is non-empty. The static isSharing flag is raised before the share dialog
		// opens.
		if (shareEntity != null) {
			String contentUrl = shareEntity.getContentUrl();
			if (!TextUtils.isEmpty(contentUrl)) {
				if (LoginStore.isLoggedIn(getBaseContext())) {
					contentUrl = shareEntity.getContentUrl() + "?pm="
							+ LoginStore.loadLogin(this).getUser_phone();
				}
			}
			AppConstants.isSharing = true;
			mUmengShare.share(shareEntity.getPicUrl(), contentUrl,
					shareEntity.getShareContent());
			mUmengShare.showDialog();
		}

	}

	/**
	 * 添加商品到购物车
	 */
	private void addToShoppingCart() {
		// The cart button stays disabled after a successful add; within this method, only the
		// failure path enables it again.
		mPutInCarButton.setEnabled(false);
		List<SkuGoodsInfoEntity> mSkuItems = mGoodsController.buildSkuList(
				this, goodsList.get(0), mPopView);
		if (mSkuItems != null && mSkuItems.size() > 0) {
			isAddCar = true;
			ShopCartManager.getInstance().addItem(mSkuItems.get(0));
			this.mGoodsDetailDialog.dismiss();
			Intent intent = new Intent();
			// The result extra truncates price times quantity to an int; for example, 19.9 × 3 =
			// 59.7 becomes 59. Result code 100 tells the caller an item was added.
			double productPrice = mSkuItems.get(0).getSku_price();
			intent.putExtra(ADD_CAR_PRODUCT,
					(int) (productPrice * mSkuItems.get(0).getSku_num()));
			this.setResult(100, intent);
		} else {
			mPutInCarButton.setEnabled(true);
			mGoodsListView.setSelection(0);
		}

		// The cart is synced for a logged-in user whether or not the add succeeded.
		if (LoginStore.isLoggedIn(getApplicationContext())) {
			ShopCartManager.getInstance().syncCart(getApplicationContext());
		}
	}

	/**
	 * 显示加入购物车的动画效果
	 */
	final void showAddToShopCartAnim() {
		// The start point is taken in window coordinates and the end point in screen coordinates,
		// and both arrays are passed to CartFlyAnimator as they are.
		int[] startLocation = new int[2];
		int[] endLocation = new int[2];
		mStartPutInShoppingCarImg.getLocationInWindow(startLocation);
		mShopCarImageView.getLocationOnScreen(endLocation);
		android.view.animation.Animation animation = CartFlyAnimator
				.startFlyAnimation(this.getApplicationContext(),
						mStartPutInShoppingCarImg, startLocation, endLocation);
		animation
				.setAnimationListener(new AddToCartAnimationListener(this));
	}

	/**
	 * 点击购买
	 */
	private void buyAction() {
		// A null intent means the SKU selection did not produce an order, so the list scrolls back
		// to the top.
		Intent intent = getBuyDataIntent();
		if (intent != null) {
			// A missing MaxBuy extra defaults to -1, so it is treated the same as reaching the
			// purchase limit.
			long maxBuy = intent.getLongExtra("MaxBuy", -1l);
			if (maxBuy <= 0l) {
				showToast("已达到购买上限!");
			} else {
				mGoodsDetailDialog.dismiss();
				RoutedIntent routed = new RoutedIntent(
						ProductDetailActivity.class.getName(), intent, null);
				
				PayCallbackTask payOrderReturnInfo = getOrderParams();
				payOrderReturnInfo.setOrder(routed);
				payOrderReturnInfo.setActivity(mActivity);
				EventBus.getInstance().post("ORDER_MANAGER",
						payOrderReturnInfo);
				// Dropping the pop view makes showPopWindow build a new one with fresh data next
				// time.
				mPopView = null;
			}
		} else {
			mGoodsListView.setSelection(0);
		}
	}

	/**
	 * 跳转到订单确认页面
	 * 
	 * @return
	 */
	protected PayCallbackTask getOrderParams() {
		// Protected so subclasses can send the order to another handler; buyAction sets the routed
		// intent and the activity on the returned task.
		return new PayCallbackTask("ORDER_MANAGER",
				"ORDERMANAGER_ORDEREVENT_ORDERCONFIRM",
				mActivity, null);
	}

	/**
	 * 生成订单
	 * 
	 * @return
	 */
	protected Intent getBuyDataIntent() {
		// The shop id comes from the adapter; the selected SKU comes from mPopView.
		return this.mGoodsController.buildOrderIntent(this,
				mAdapter.getShopId(), mPopView, mFromGoodsNum);
	}

	/** 滑动界面的时候根据 滑动距离设置 悬浮的容器标题出现与否 */
	@Override
	public void onHeightChangeListener(int top) {
		// The hover bar appears once the content top reaches the bottom of the status bar plus the
		// title bar. With 72 and 144 the threshold is 216, so top 200 shows the bar and top 300
		// hides it.
		int faqHeight = mStateBarHeight + getHeadTitleBarHeight();
		Logger.logInfo(TAG, "onHeightChangeListener top=" + top);
		if (top <= faqHeight) {
			mHoverTagLayout.setVisibility(View.VISIBLE);
		} else {
			mHoverTagLayout.setVisibility(View.GONE);
		}
	}

	/** 根据是否悬浮 显示或隐藏悬浮的容器 */
	@Override
	public void onIsHover(boolean isHover) {
		// FadingHelper reports hover state directly; this path sets the same bar as
		// onHeightChangeListener, so the later call wins.
		if (isHover) {
			mHoverTagLayout.setVisibility(View.VISIBLE);
		} else {
			mHoverTagLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is used up by the first open layer found: share dialog, then full-screen image,
		// then comments; only when none is open does the default back handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK && mUmengShare.isDialogShowing()) {

			mUmengShare.dismissDialog();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && fullScreeViewPager.isShowingBigImage()) {
			fullScreeViewPager.hide();
			// 允许滑动返回
			setSwipeBackEnable(true);
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK && mCommentView.isCommentVisible()){
			mCommentView.hideComments();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 收藏 与取消 收藏
	 * 
	 * @param type
	 */
	@Override
	public void onCollectGoodsClick(int type) {
		// The product code is refreshed from the adapter before the request. A type of 1 sends
		// operation 0, and any other type sends 1. When the user is not logged in, the launcher's
		// pending result intent is cleared and login starts for LOGIN_RESULT_CODE.
		if (LoginStore.isLoggedIn(this.getApplicationContext())) {
			this.mFromGoodsNum = this.mAdapter.getProductCode();
			if (1 == type) {
				requestCollectGoods(0);
				AnalyticsUtil.onEventWithValue(mActivity,"1373",mFromGoodsNum);
			} else {
				requestCollectGoods(1);
				AnalyticsUtil.onEventWithValue(mActivity,"1372",mFromGoodsNum);
			}
		} else {
			IntentLauncher.getInstance().clearResultIntent();
			Intent intent = new Intent(mActivity, LoginWebViewActivity.class);
			mActivity.startActivityForResult(intent, LOGIN_RESULT_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; login state alone decides the outcome. After a successful
		// login it always sends operation 1, whatever type was first tapped.
		if (requestCode == LOGIN_RESULT_CODE) {
			isFromLoginWeb = true;
			if (LoginStore.isLoggedIn(mActivity)) {
				requestCollectGoods(1);
			} else {
				isFromLoginWeb = false;
			}
		}

		// On return from the share login, the share flow runs again without checking login state.
		if (requestCode == LOGIN_RESULT_SHARE){
			isFromLoginWeb = true;
			gotoShare();
		}
	}

	@Override
	public void finish() {
		// Clears the static flash-sale flag on every finish, including the back-button and cart
		// paths.
		AppConstants.isDetailFromSpecial = false;
		super.finish();
	}

	/**
	 * 请求 SKU 信息
	 */
	final void SKURequest() {
		// Requests SKU data for mFromGoodsNum with a 25000 ms timeout; the response goes to the
		// listener field, not to requestListener.
		ScekillRequestEntity requestEntity = new ScekillRequestEntity();
		requestEntity.setCode(mFromGoodsNum);
		RequestParams requestParams = getSkuRequestParams(requestEntity);
		HttpHelper httpHelper = new HttpHelper(this);
		RequestConfig config = new RequestConfig();
		config.setTimeout(25000);
		httpHelper.setConfig(config);
		httpHelper.request(getSkuRequestUrl(), requestParams,
				SeckillResult.class, listener);
	}

	/**
	 * 设置商品 控制 底部按钮显示方式
	 * 
	 * @param data
	 */
	protected void setFootButton(GoodsResponseEntity data,
			SeckillResult seckillResult) {
		// buttonControl 1 and 2 show cart and buy, 3 and 4 show buy only, and 5 shows only the
		// flash-sale button. Any other value shows buy and leaves the other two buttons as they
		// were.
		switch (seckillResult.getButtonControl()) {
		case 1:
			mPutInCarButton.setVisibility(View.VISIBLE);
			mBuyButton.setVisibility(View.VISIBLE);
			seckill_bt.setVisibility(View.GONE);
			break;

		case 2:
			mPutInCarButton.setVisibility(View.VISIBLE);
			mBuyButton.setVisibility(View.VISIBLE);
			seckill_bt.setVisibility(View.GONE);
			break;
		case 3:// 显示立即购买按钮
			mPutInCarButton.setVisibility(View.GONE);
			mBuyButton.setVisibility(View.VISIBLE);
			seckill_bt.setVisibility(View.GONE);

			break;
		case 4:
			mPutInCarButton.setVisibility(View.GONE);
			mBuyButton.setVisibility(View.VISIBLE);
			seckill_bt.setVisibility(View.GONE);
			break;
		case 5:// 显示抢购按钮
			mPutInCarButton.setVisibility(View.GONE);
			mBuyButton.setVisibility(View.GONE);
			seckill_bt.setVisibility(View.VISIBLE);
			break;

		default:
			// 显示立即购买按钮
			mBuyButton.setVisibility(View.VISIBLE);

			break;
		}
		// The buyStatus check runs before the sale and stock check below, and that later check
		// sets mBuyButton's enabled state in both branches, so its result is the one that stays.
		if (seckillResult.getBuyStatus() == 1) {
			mBuyButton.setEnabled(true);
		} else {
			mBuyButton.setEnabled(false);
		}

		// Off sale, or a total limit stock of 0, disables both buttons; otherwise both are
		// enabled.
		if (!isSale(data.getProductStatus())
				|| SeckillSkuBuilder.sumLimitStock(seckillResult) == 0) {
			mBuyButton.setEnabled(false);
			mPutInCarButton.setEnabled(false);

		} else {
			mBuyButton.setEnabled(true);
			mPutInCarButton.setEnabled(true);
		}

	}

	/**
	 * 空方法体 可以在子类 定义部分重写 当 2个请求 结束之后调用
	 */
	protected void onDoubleRequestComplete() {

	}

	/**
	 * 重写此 方法可改变商品详情页 请求数据的地址参数
	 *
	 */
	protected RequestParams getProductDetailRequestParams(
			GoodsDetailRequestEntity goodsDetailRequestEntity) {
		// The API name passed here must match the suffix used in getProductDetailRequestUrl; a
		// subclass that overrides one should override both.
		return RequestHelper.buildRequestParams(mActivity,
				goodsDetailRequestEntity,
				"com_cmall_familyhas_api_ApiGetEventSkuInfoNew");

	}

	/**
	 * 重写此 方法可改变商品详情页 请求数据的地址
	 * 
	 * @return
	 */
	protected String getProductDetailRequestUrl() {
		return ApiEndpoints.BASE_URL
				+ "com_cmall_familyhas_api_ApiGetEventSkuInfoNew";
	}

	/**
	 * 重写此 方法可改变商品详情页 请求Sku数据的地址参数
	 *
	 */
	protected RequestParams getSkuRequestParams(
			ScekillRequestEntity scekillRequestEntity) {
		// As with the detail request, the API name here must match the suffix of getSkuRequestUrl.
		return RequestHelper.buildRequestParams(this, scekillRequestEntity,
				"com_srnpr_xmasproduct_api_ApiSkuInfo");

	}

	/**
	 * 重写此 方法可改变商品详情页 请求Sku数据地址
	 * 
	 * @return
	 */
	protected String getSkuRequestUrl() {
		return ApiEndpoints.BASE_URL + "com_srnpr_xmasproduct_api_ApiSkuInfo";
	}

}
