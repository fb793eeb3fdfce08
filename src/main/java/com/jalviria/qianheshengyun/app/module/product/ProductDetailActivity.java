/*
 * Runs the product detail screen. It reads a product code from the launching intent, plays a
 * loading animation, then posts LoadingFinishRunnable once the animation's total frame time has
 * passed. Product, collect and comment requests all report to one requestListener, and product
 * data fills a header image carousel, a list body and a bottom bar with buy, cart and call
 * buttons. A second view in the same layout shows paged comments by grade. isCommentPage switches
 * between the two views and changes the analytics ids, back-key handling and swipe-back. Static
 * mDetail and isBuy are shared by all instances, and isBuy carries an unfinished purchase across a
 * login to onResume.
 */
package com.jalviria.qianheshengyun.app.module.product;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.CommentListAdapter;
import adapter.GoodsDetailAdapter;
import adapter.PicPagerAdapter;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.ApplicationSettingController;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.util.ApiRequestBuilder;
import com.jalviria.qianheshengyun.app.common.util.AddCartAnimUtil;
import com.jalviria.qianheshengyun.app.common.util.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.util.BuyerTypeUtil;
import com.jalviria.qianheshengyun.app.common.util.CommonUtil;
import com.jalviria.qianheshengyun.app.common.util.DensityUtil;
import com.jalviria.qianheshengyun.app.common.util.ImageLoader;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.PhoneNumberUtil;
import com.jalviria.qianheshengyun.app.common.util.PhoneRefundUtil;
import com.jalviria.qianheshengyun.app.common.util.ScreenUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil;
import com.jalviria.qianheshengyun.app.common.util.UserInfoUtil;
import com.jalviria.qianheshengyun.app.common.view.GoodsdetailPopView;
import com.jalviria.qianheshengyun.app.common.view.IconButtonView;
import com.jalviria.qianheshengyun.app.common.view.faddingview.FadingViewHelper;
import com.jalviria.qianheshengyun.app.common.view.faddingview.FadingViewListener;
import com.jalviria.qianheshengyun.app.common.view.fullscreenviewpager.FullScreeViewPagerView;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;
import com.jalviria.qianheshengyun.app.entity.CdogProductComment;
import com.jalviria.qianheshengyun.app.entity.Goods;
import com.jalviria.qianheshengyun.app.entity.PicInfo;
import com.jalviria.qianheshengyun.app.entity.ProductSkuInfoForApi;
import com.jalviria.qianheshengyun.app.entity.Propertyinfo;
import com.jalviria.qianheshengyun.app.entity.ShareEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.GoodsDetailCollectEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.GoodsDetailRequestEntity;
import com.jalviria.qianheshengyun.app.entity.requestentity.PageOption;
import com.jalviria.qianheshengyun.app.entity.requestentity.ProductCommentRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.responseentity.ProduceCommentResponseEntity;
import com.jalviria.qianheshengyun.app.module.account.LoginManager;
import com.jalviria.qianheshengyun.app.module.account.LoginWebViewActivity;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ShopCarManager;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ShopTrolleyActivity;

import config.ApiConfig;
import config.IntentConstants;
import db.BrowseHistoryDao;
import db.BrowseHistoryDbHelper;
import http.HttpRequestHelper;
import http.RequestCallback;
import log.AppLogger;
import share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 */
public class ProductDetailActivity extends SwipeBackActivity implements View.OnClickListener,
		GoodsDetailAdapter.OnActionListener, GoodsdetailPopView.PopViewListener, FadingViewListener.OnScrollListener,
		FadingViewListener.OnHeightListener, GoodsDetailDialog.DialogListener {
	protected static final String TAG = ProductDetailActivity.class.getSimpleName();
	Activity mActivity;
	public static final String ADD_CAR_PRODUCT = "add_car_product";
	/**
	 * Assigned the current instance in init; being static it is shared by all instances, so
	 * opening another detail screen replaces it.
	 */
	public static ProductDetailActivity mDetail;
	/**
	 * Set by buyAction when the user is logged out. onResume launches the saved buy intent if the
	 * user is now logged in, then resets this to false either way, so a cancelled login drops the
	 * purchase.
	 */
	public static boolean isBuy = false;
	/**
	 * Substring checked against Build.MODEL in getContainerHeight; on matching devices the hover
	 * tag height is not subtracted.
	 */
	private final String PHONE_MODEL = "HM NOTE";
	String mFromWhere = null;
	/**
	 * Passed unchanged to createPopView; nothing in this class assigns it, so it stays false.
	 */
	private boolean isOclock = false;

	/**
	 * The one product status that isSale accepts; any other status, null included, blocks buying.
	 */
	private final String IS_SALE = "4497153900060002";
	/**
	 * The productManage value that isInside maps to true.
	 */
	private final String IS_INSIDE = "1";
	/**
	 * Click-type codes stored in type; onOkClick branches only on PUTINCARTBUTTON and BUYBUTTON,
	 * and TAGSLAY is not read in this class.
	 */
	private final int TAGSLAY = 0;
	private final int PUTINCARTBUTTON = 1;
	private final int BUYBUTTON = 2;
	ImageView mShareImageView;
	private ImageView mBackImageView;
	private ImageView mShopCarImageView;
	private RelativeLayout mTitleBarLayout;
	protected Button mPutInCarButton;
	protected Button mBuyButton;
	private ImageView mAniImageView;
	int type = 0;// 底部点击时，标记点击的类型，区分立刻购买和加入购物车
	private TextView mGoodsInfoTextView;
	private TextView mGoodsFormatTextView;
	private View mLoadingView;
	private RelativeLayout mNoNetLayout;
	private TextView mNoNetTipTextView;
	private FrameLayout mContainerLayout;
	private ListView mGoodsListView;
	/**
	 * Composes the fading title bar with the header and list body. onResume calls setPaused(true)
	 * on it, while onPause and onDestroy call setPaused(false).
	 */
	private FadingViewHelper helper;

	private View mBodyView;
	private View mGoodsInfoLine;
	private View mGoodsFormatLine;
	private RelativeLayout mHoverTagLayout;
	private GoodsdetailPopView popItemView;

	/**
	 * Share panel; onKeyDown closes it first when back is pressed.
	 */
	private ShareUtils mUmengShare;
	/**
	 * Filled by setShareDate and read by openShare, so a share before data arrives sends its
	 * initial empty values.
	 */
	private ShareEntity shareEntity = new ShareEntity();
	// 头部图片的控件
	AutoScrollViewPager autoPlayViewPager;
	LinearLayout mPointsLayout;
	/**
	 * Carousel index reused when setViewPagerData rebuilds the adapter; it is reduced modulo the
	 * dot count there, so 5 with 3 images becomes 2.
	 */
	int oldPosition = 0;
	// 全屏轮播
	FullScreeViewPagerView fullScreeViewPager;

	/**
	 * Captured in init. mStateBarHeight feeds the hover threshold in onHeightChangeListener, and
	 * mWindowHeight feeds getContainerHeight.
	 */
	private int mStateBarHeight;
	private int mWindowHeight;
	private TextView downSale;
	private FadingViewListener.TouchListener mTouchListener;

	ImageView mStartPutInShoppingCarImg;
	private int mNavigationBarHeight;

	/**
	 * Shared singleton from GoodsController.getInstance; cleared both in onDestroy and when the
	 * pop view is dismissed.
	 */
	protected GoodsController mGoodsController;
	protected LinearLayout bottomLayout;

	protected GoodsDetailAdapter mAdapter;
	/**
	 * 商品详情对应的skuCode
	 */
	protected String mGoodsSkuCode;

	/**
	 * adapter适配的数据
	 */
	protected List<Goods> goodsList;

	/**
	 * adapter适配的规格
	 */
	List<Propertyinfo> propertyList;

	/**
	 * 头部布局
	 */
	private View mHeadView;

	/**
	 * 底部按钮--联系客服
	 */
	protected IconButtonView mCallIconButton;
	/**
	 * Read by setShareDate; this class never assigns it.
	 */
	Goods mGoods = null;
	protected GoodsDetailDialog mGoodsDetailDialog;
	/**
	 * 检测登录的requestCode
	 */
	private final int LOGIN_RESULT_CODE = 199;
	/**
	 * Request code for the login started by startActivityCallBack case 2; onActivityResult reopens
	 * sharing on return whatever the result.
	 */
	private final int LOGIN_RESULT_SHARE = 1001;
	/**
	 * 是否加过购物车
	 */
	boolean isAddCar = false;
	/**
	 * 标记是否为本商户内部商品
	 */
	boolean isInside = false;
	/**
	 * 是否正在收藏中
	 */
	boolean isCollectting = false;
	/**
	 * 是否从登录页面返回
	 */
	boolean isFromLoginWeb;
	/**
	 * Created once, lazily, by requestCommentList and shown only for first-page requests.
	 */
	ProgressDialog mProgressDialog;
	/**
	 * True while the comment view covers the detail view. It selects analytics event and page ids,
	 * makes back close the comments, and keeps onRestartTodo from reloading.
	 */
	private boolean isCommentPage = false;
	/* ---------------begin 商品评价的控件---------------- */
	private HorizontalScrollView mBtnLayout;
	private Button mAllCommentBtn;
	private Button mGoodCommentBtn;
	private Button mMiddleCommentBtn;
	private Button mBadCommentBtn;
	private ListView mCommentListView;
	private View mNodataView;
	private ImageView mNodataImg;
	private ImageView mCommentback;
	private TextView mNodataText;
	private AnimationDrawable animationDrawable;
	/**
	 * Grade filter sent with each comment request and matched in setCommentNodata; onClick and
	 * VisibleCommentPage set it to one of four literals.
	 */
	private String gradeType = "全部";
	private List<CdogProductComment> commentlist;
	private CommentListAdapter mCommentListViewAdapter;
	/**
	 * Offset sent in the comment PageOption. At 0 the response replaces the list and the progress
	 * dialog is shown; any other value appends.
	 */
	int requestpage = 0;
	/**
	 * 请求结果监听
	 */
	RequestCallback requestListener = new ProductDetailRequestCallback(this);
	/**
	 * Stored by requestCollectGoods before its early returns, so it holds the last requested
	 * operation even when no request was sent.
	 */
	int operateType;

	/**
	 * Order matters. getIntentDate sets mGoodsSkuCode before init gives it to GoodsDetailAdapter,
	 * and init finds the views (bottomLayout is set inside getContainerHeight) before initFooter
	 * and registerListener use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdetail);
		mActivity = this;
		// Removed again in onDestroy, so cart changes reach this screen only while it exists.
		ShopCarManager.getInstance().addListener(mShopCarEventListener);
		getIntentDate();
		init();
		initFooter();
		registerListener();
		initData(NetworkUtil.isNetworkAvailable(getApplicationContext()));

	}

	/**
	 * 监听购物车的添加和删除
	 */
	ShopCarManager.OnChangeListener mShopCarEventListener = new ShopCarEventListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		// Starts the same page id that onPause ends. The comment page id takes priority, then the
		// home-origin id, otherwise the default id.
		if (isCommentPage) {
			AnalyticsUtil.onPageEnd(this, "1048");
		} else if (mFromWhere != null) {
			if (IntentConstants.VALUE_FROM_HOME.equals(mFromWhere)) {
				AnalyticsUtil.onPageEnd(this, "1033");
			} else {
				AnalyticsUtil.onPageEnd(this, "1005");
			}
		} else {
			AnalyticsUtil.onPageEnd(this, "1005");
		}
		// Pauses the fading helper and stops the carousel while the screen is not in the
		// foreground; onResume reverses both.
		if (null != helper) {
			helper.setPaused(false);
		}
		if (autoPlayViewPager != null) {
			autoPlayViewPager.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isCommentPage) {
			AnalyticsUtil.onPageStart(this, "1048");
		} else if (null != mFromWhere) {
			if (mFromWhere.equals(IntentConstants.VALUE_FROM_HOME)) {
				AnalyticsUtil.onPageStart(this, "1033");
			} else {
				AnalyticsUtil.onPageStart(this, "1005");
			}
		} else {
			AnalyticsUtil.onPageStart(this, "1005");
		}
		// 登录后继续未完成的购买
		if (isBuy) {
			// Resumes only for a logged-in user, using the intent that buyAction saved and the
			// same request code 555. Without network it shows a toast and the purchase is dropped.
			if (UserInfoUtil.isLogin(getApplicationContext())) {
				if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					if (null != intent) {
						startActivityForResult(intent, 555);
					}
				} else {
					ToastUtil.show(getApplicationContext(), getString(R.string.connectCanotset));
				}
			}
			isBuy = false;
		}
		if (null != helper) {
			helper.setPaused(true);
		}
		if (autoPlayViewPager != null) {
			autoPlayViewPager.start();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		onRestartTodo();
	}

	/**
	 * Overridable hook. It reruns the loading animation to reload the detail view, but not when
	 * returning to the comment view. Offline it only shows a toast and keeps the current content.
	 */
	protected void onRestartTodo() {
		// 从商品评论页面返回时不重新加载
		if (!isCommentPage) {
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.show(getApplicationContext(), getResources().getString(R.string.connectTimeOut));
			} else {
				startLoadingAnimation();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Releases the adapter, carousel, dialog and controller before super.onDestroy. After
		// super it unregisters the cart listener and clears the static ImageLoader and
		// PhoneRefundUtil state.
		if (null != mAdapter) {
			mAdapter.release();
		}

		if (autoPlayViewPager != null) {
			autoPlayViewPager.stop();
		}
		mGoodsDetailDialog.release();
		if (mGoodsController != null) {
			mGoodsController.clear();
		}
		if (null != helper) {
			helper.setPaused(false);
		}
		// Static flag set in getIntentDate; it is reset here and in finish so later screens do not
		// see it.
		IntentConstants.isFromProductDetail = false;
		super.onDestroy();
		ShopCarManager.getInstance().removeListener(mShopCarEventListener);
		ImageLoader.release();
		PhoneRefundUtil.clear();
	}

	// 获取上一个activity过来的商品skuCode
	private void getIntentDate() {
		if (null != getIntent()) {
			// The goodsNum extra becomes mGoodsSkuCode, and is null when the extra is absent. It
			// is also handed to PhoneRefundUtil and logged with event 1390.
			mGoodsSkuCode = getIntent().getStringExtra("goodsNum");
			PhoneRefundUtil.setGoodsSku(mGoodsSkuCode);
			mFromWhere = getIntent().getStringExtra(IntentConstants.EXTRA_FROM_WHERE);
			// The static flag is raised only when the screen was opened from home.
			if (mFromWhere != null && IntentConstants.VALUE_FROM_HOME.equals(mFromWhere)) {
				IntentConstants.isFromProductDetail = true;
			}
			AnalyticsUtil.onEvent(getApplicationContext(), "1390", mGoodsSkuCode);
		}
	}

	private void init() {
		mDetail = this;
		mWindowHeight = ScreenUtil.getScreenHeight(this);
		mNavigationBarHeight = getNavigationBarHeight();
		mStateBarHeight = ScreenUtil.getStatusBarHeight(getApplicationContext());
		mBackImageView = (ImageView) findViewById(R.id.iv_back);
		mShopCarImageView = (ImageView) findViewById(R.id.iv_shopcar);
		mShareImageView = (ImageView) findViewById(R.id.iv_share);
		// Kept disabled until setShareDate finds a picture URL and a product code.
		mShareImageView.setEnabled(false);
		mTitleBarLayout = (RelativeLayout) findViewById(R.id.layout_title_bar);
		mLoadingView = (RelativeLayout) findViewById(R.id.in_animation);
		mGoodsDetailDialog = new GoodsDetailDialog(this);
		mGoodsDetailDialog.setListener(this);
		mHeadView = View.inflate(getApplicationContext(), R.layout.goodsdetailheaderviewpager, null);
		mBodyView = View.inflate(getApplicationContext(), R.layout.goodsdetail_listview, null);
		autoPlayViewPager = (AutoScrollViewPager) mHeadView.findViewById(R.id.asvp_goodsdetail_header);
		mPointsLayout = (LinearLayout) mHeadView.findViewById(R.id.ll_goodsdetail_points);
		downSale = (TextView) mHeadView.findViewById(R.id.tv_head_downsale);
		mUmengShare = new ShareUtils(this);
		mGoodsController = GoodsController.getInstance();
		goodsList = new ArrayList<Goods>();
		propertyList = new ArrayList<Propertyinfo>();
		mTouchListener = new ProductTouchListener(this);
		mCallIconButton = (IconButtonView) findViewById(R.id.iconbutton_call);
		mCallIconButton.setIcons(R.drawable.icon_productdetail_tel_normal, R.drawable.icon_productdetail_tel_pressed);
		String phone = PhoneNumberUtil.getConsultPhone(getApplicationContext());
		if (TextUtils.isEmpty(phone)) {
			phone = getString(R.string.call_phone);
		}
		mCallIconButton.setLabel(phone, R.color.color_global_colorblack3, R.color.color_global_colorscheme);
		mBuyButton = (Button) findViewById(R.id.btn_buy);
		mPutInCarButton = (Button) findViewById(R.id.btn_putincar);
		mHoverTagLayout = (RelativeLayout) findViewById(R.id.layout_hover_tag);
		mGoodsInfoTextView = (TextView) findViewById(R.id.tv_goodsdetail_info);
		mGoodsFormatTextView = (TextView) findViewById(R.id.tv_goodsdetail_format);
		mGoodsInfoLine = (View) findViewById(R.id.view_goodsdetail_info_line);
		mGoodsFormatLine = (View) findViewById(R.id.view_goodsdetail_format_line);
		// Tab views handed to the adapter in this order: info text, format text, info line, format
		// line.
		List<View> list = new ArrayList<View>();
		list.add(mGoodsInfoTextView);
		list.add(mGoodsFormatTextView);
		list.add(mGoodsInfoLine);
		list.add(mGoodsFormatLine);
		mStartPutInShoppingCarImg = (ImageView) findViewById(R.id.cart_anim_icon);

		mNoNetLayout = (RelativeLayout) findViewById(R.id.in_goodsdetail_nonte);
		mNoNetTipTextView = (TextView) findViewById(R.id.tv_nonet_text);
		mContainerLayout = (FrameLayout) findViewById(R.id.fl_goodsdetail_container);
		mGoodsListView = (ListView) mBodyView.findViewById(android.R.id.list);
		mGoodsListView.setSelected(false);
		// getContainerHeight runs here as an argument, and it reads the layout params of
		// mTitleBarLayout and mHoverTagLayout, so both must be found above this line.
		mAdapter = new GoodsDetailAdapter(getApplicationContext(), goodsList, propertyList, LayoutInflater.from(this),
				list, getContainerHeight(), mGoodsSkuCode);
		// Header and list body are set before attach and build. The built view is the one added to
		// mContainerLayout.
		helper = (FadingViewHelper) new FadingViewHelper().setBackgroundRes(R.drawable.bg_top_details)
				.setHeadView(mHeadView).setBodyView(mBodyView);
		helper.attach(this, mTitleBarLayout);
		helper.setFixed(true);
		helper.setTitleBarHeight(mTitleBarLayout.getLayoutParams().height);
		helper.setTouchListener(mTouchListener);
		helper.setHeightListener(this);
		helper.setScrollListener(this);
		View contentView = helper.build(getApplicationContext());
		mContainerLayout.addView(contentView);
		mGoodsListView.setAdapter(mAdapter);
		fullScreeViewPager = (FullScreeViewPagerView) findViewById(R.id.fullscreen_pagerview);

		mCommentLayout = findViewById(R.id.layout_comment);
		setHeadTiltil(R.id.productcomment_titlebar, 0, getResources().getString(R.string.productcomment), this);
		mCommentback = (ImageView) findViewById(R.id.tittle_back);
		mBtnLayout = (HorizontalScrollView) findViewById(R.id.productcomment_button);
		mAllCommentBtn = (Button) findViewById(R.id.btn_allcomment);
		mGoodCommentBtn = (Button) findViewById(R.id.btn_goodcomment);
		mMiddleCommentBtn = (Button) findViewById(R.id.btn_middlecomment);
		mBadCommentBtn = (Button) findViewById(R.id.btn_badcomment);
		mCommentListView = (ListView) findViewById(R.id.productcomment_listview);
		mNodataView = findViewById(R.id.productcomment_nodata);
		mNodataImg = (ImageView) findViewById(R.id.img_nodata);
		mNodataText = (TextView) findViewById(R.id.tv_nodata);
		// Initial empty list. setCommentdata later passes the response lists to the adapter
		// through setData or addData.
		commentlist = new ArrayList<CdogProductComment>();
		mCommentListViewAdapter = new CommentListAdapter(mActivity, commentlist);
		mCommentListView.setAdapter(mCommentListViewAdapter);

	}

	/**
	 * 获取屏幕可见区域的高度
	 */
	private int getContainerHeight() {
		// Assigning bottomLayout here is a side effect that initFooter and the loading methods
		// depend on.
		bottomLayout = (LinearLayout) findViewById(R.id.rl_goodsdetail_bottom);
		int screenStatusHeight = ScreenUtil.getStatusBarHeight(getApplicationContext());
		int hoverHeight = mHoverTagLayout.getLayoutParams().height;
		int bottomHeight = bottomLayout.getLayoutParams().height;
		int containerHeight = 0;
		try {
			// Height is screen minus status bar, title bar and bottom bar. The navigation bar is
			// also subtracted only when hasPermanentMenuKey is true, and the hover tag only on
			// non-PHONE_MODEL devices. Example with no menu key: 1920-60-144-120-150 = 1446. Any
			// exception leaves 0.
			if (Build.MODEL.contains(PHONE_MODEL)) {
				if (ViewConfiguration.get(this.getApplicationContext()).hasPermanentMenuKey()) {
					containerHeight = mWindowHeight - screenStatusHeight - mNavigationBarHeight - getHeadTitleBarHeight()
							- bottomHeight;
				} else {
					containerHeight = mWindowHeight - screenStatusHeight - getHeadTitleBarHeight() - bottomHeight;
				}
			} else {
				if (ViewConfiguration.get(this.getApplicationContext()).hasPermanentMenuKey()) {
					containerHeight = mWindowHeight - screenStatusHeight - mNavigationBarHeight - getHeadTitleBarHeight()
							- hoverHeight - bottomHeight;
				} else {
					containerHeight = mWindowHeight - screenStatusHeight - getHeadTitleBarHeight() - hoverHeight
							- bottomHeight;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return containerHeight;
	}

	/**
	 * 获取标题栏高度值
	 */
	private int getHeadTitleBarHeight() {
		return mTitleBarLayout.getLayoutParams().height;
	}

	/**
	 * 获取底部导航栏高度值
	 */
	private int getNavigationBarHeight() {
		int navigationBarHeight = 0;
		try {
			Resources resources = getResources();
			// Looks up the platform dimen by name. If it is missing, the id is 0 and
			// getDimensionPixelSize throws, which the catch turns into a height of 0.
			int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			navigationBarHeight = resources.getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return navigationBarHeight;
	}

	public void initFooter() {
		bottomLayout.setVisibility(View.VISIBLE);
	}

	private void registerListener() {
		// Adapter and header callbacks go through small listener classes, while plain view clicks
		// all route to this activity's onClick.
		mAdapter.setHeaderListener(new HeaderItemListener(this));
		mAdapter.setBuyListener(new BuyItemListener(this));
		mCommentListViewAdapter.setListener(new CommentListListener(this));
		mCallIconButton.setListener(new CallButtonListener(this));
		mNoNetLayout.setOnClickListener(this);
		mBackImageView.setOnClickListener(this);
		mShareImageView.setOnClickListener(this);
		mShopCarImageView.setOnClickListener(this);
		mGoodsInfoTextView.setOnClickListener(this);
		mGoodsFormatTextView.setOnClickListener(this);
		mBuyButton.setOnClickListener(this);
		mPutInCarButton.setOnClickListener(this);
		mAdapter.setActionListener(this);
		mCommentback.setOnClickListener(this);
		mAllCommentBtn.setOnClickListener(this);
		mGoodCommentBtn.setOnClickListener(this);
		mMiddleCommentBtn.setOnClickListener(this);
		mBadCommentBtn.setOnClickListener(this);
		mNodataView.setOnClickListener(this);
	}

	/**
	 * @param hasConnected
	 *            是否有网络连接
	 */
	private void initData(boolean hasConnected) {
		// Online it starts the loading cycle. Offline it shows the no-network view and disables
		// buy and cart until a reload succeeds.
		if (hasConnected) {
			startLoadingAnimation();
		} else {
			showDisConnectionNetView(R.string.connectCanot);
			setBottomButtonStatus(false);
		}
	}

	/**
	 * 设置底部按钮监听状态
	 * 
	 * @param status
	 */
	private void setBottomButtonStatus(boolean status) {
		mBuyButton.setEnabled(status);
		mPutInCarButton.setEnabled(status);
	}

	/**
	 * 开始加载动画
	 */
	private void startLoadingAnimation() {
		// Hides everything except the loading view, including the bottom bar that
		// showConnectionNetView brings back. It then sums every frame's duration into the delay
		// for LoadingFinishRunnable, so 8 frames of 100 ms post it after 800 ms.
		mNoNetLayout.setVisibility(View.GONE);
		mHoverTagLayout.setVisibility(View.GONE);
		mTitleBarLayout.setVisibility(View.GONE);
		mContainerLayout.setVisibility(View.GONE);
		mShareImageView.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		int loading_time = 0;
		mAniImageView = (ImageView) mLoadingView.findViewById(R.id.pull_loading);
		mAniImageView.setBackgroundResource(R.anim.pullrefreshloading);
		animationDrawable = (AnimationDrawable) mAniImageView.getBackground();
		animationDrawable.start();
		for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
			loading_time += animationDrawable.getDuration(i);
		}
		new Handler().postDelayed(new LoadingFinishRunnable(this), loading_time);
	}

	/**
	 * 停止加载动画
	 */
	private void stopLoadingAnimation() {
		// The null check makes repeated calls harmless; nulling the field lets the next
		// startLoadingAnimation fetch a fresh drawable.
		if (null != animationDrawable) {
			animationDrawable.stop();
			animationDrawable = null;
		}
		mLoadingView.setVisibility(View.GONE);
	}

	/**
	 * 页面数据请求成功
	 */
	protected void showConnectionNetView() {
		// Shows the content and bottom bar again. The hover tag stays hidden until the scroll
		// callbacks decide to show it.
		mNoNetLayout.setVisibility(View.GONE);
		mTitleBarLayout.setVisibility(View.VISIBLE);
		mContainerLayout.setVisibility(View.VISIBLE);
		mShareImageView.setVisibility(View.VISIBLE);
		initFooter();
		stopLoadingAnimation();
	}

	/**
	 * 显示无网提示页面
	 * 
	 * @param resId
	 *            无网络提示语的资源id
	 */
	protected void showDisConnectionNetView(int resId) {
		// The share icon stays visible, but it remains disabled unless setShareDate enabled it
		// earlier.
		mNoNetLayout.setVisibility(View.VISIBLE);
		mContainerLayout.setVisibility(View.GONE);
		mNoNetTipTextView.setText(getResources().getString(resId));
		mShareImageView.setVisibility(View.VISIBLE);
		mHoverTagLayout.setVisibility(View.GONE);
		stopLoadingAnimation();
	}

	/**
	 * 商品详情请求的接口名，子类可覆盖
	 */
	protected String onGetRequestURL() {
		// Used both as the API name given to buildRequest and as the suffix appended to BASE_URL,
		// so an override must fit both uses.
		return "com_cmall_sharpei_api_ApiGetSkuInfo";
	}

	/**
	 * 商品详情请求
	 */
	final void requestGoodsDetail() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.net_exception));
			return;
		}
		GoodsDetailRequestEntity entity = new GoodsDetailRequestEntity();
		entity.setProductCode(mGoodsSkuCode);
		// Picture width is the screen width in pixels, sent as a string.
		entity.setPicWidth(String.valueOf(ScreenUtil.getScreenWidth(getApplicationContext())));
		// Buyer type is added only when it is neither null nor empty; otherwise the field is left
		// unset.
		if (null != BuyerTypeUtil.getInstance().getBuyerType() && !"".equals(BuyerTypeUtil.getInstance().getBuyerType())) {
			entity.setBuyerType(BuyerTypeUtil.getInstance().getBuyerType());
		}
		RequestParams params = ApiRequestBuilder.buildRequest(mActivity, entity, onGetRequestURL());
		HttpRequestHelper sendRequestHelper = new HttpRequestHelper(mActivity);
		GoodsDetailRequest request = new GoodsDetailRequest(this, sendRequestHelper);
		// The response is parsed as Goods and delivered to the shared requestListener.
		request.sendRequest(ApiConfig.BASE_URL + onGetRequestURL(), params, Goods.class, requestListener);
	}

	/**
	 * 请求收藏去除收藏商品
	 */
	private void requestCollectGoods(int operateType) {
		// onCollectGoodsClick passes 0 to remove an existing collect and 1 to add one.
		// isCollectting blocks overlapping requests. It is set true here and nothing in this class
		// sets it back.
		this.operateType = operateType;
		if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			ToastUtil.show(mActivity.getApplicationContext(), mActivity.getResources().getString(R.string.net_exception));
			return;
		}
		if (isCollectting) {
			return;
		}
		// Sets result code 0 for callers that came from the goods list, before the request is
		// sent.
		if (IntentConstants.FROM_GOODS_LIST.equals(mFromWhere)) {
			setResult(0);
		}
		isCollectting = true;
		GoodsDetailCollectEntity entity = new GoodsDetailCollectEntity();
		entity.setOperateType(String.valueOf(operateType));
		// The API takes a list, so the single product code is wrapped in a one-element list.
		List<String> list = new ArrayList<String>();
		list.add(mGoodsSkuCode);
		entity.setProductCode(list);
		RequestParams params = ApiRequestBuilder.buildRequest(mActivity, entity,
				"com_cmall_familyhas_api_APiCollectionProduct");
		HttpRequestHelper httpRequestHelper = new HttpRequestHelper(mActivity);
		httpRequestHelper.sendRequest(ApiConfig.BASE_URL + "com_cmall_familyhas_api_APiCollectionProduct", params,
				BaseResponse.class, requestListener);
	}

	final void requestCommentList() {
		// Asks for 10 comments at offset requestpage for the current gradeType. Offline it shows a
		// toast and shows the adapter's load-more footer instead of sending.
		if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			ToastUtil.show(mActivity.getApplicationContext(), mActivity.getResources().getString(R.string.net_exception));
			mCommentListViewAdapter.showLoadMore();
			return;
		}
		if (mProgressDialog == null) {
			mProgressDialog = CommonUtil.createProgressDialog(this.getString(R.string.loading), this, true);
		}
		// The blocking dialog appears only for a fresh first page, not when appending further
		// pages.
		if (this.requestpage == 0) {
			mProgressDialog.show();
		}
		ProductCommentRequestEntity entity = new ProductCommentRequestEntity();
		entity.setProductCode(mGoodsSkuCode);
		entity.setGradeType(gradeType);
		PageOption option = new PageOption();
		option.setLimit(10);
		option.setOffset(requestpage);
		entity.setPaging(option);
		RequestParams params = ApiRequestBuilder.buildRequest(mActivity, entity,
				"com_cmall_sharpei_api_ApiGetProductCommentList");
		HttpRequestHelper requestHelper = new HttpRequestHelper(mActivity);
		requestHelper.sendRequest(ApiConfig.BASE_URL + "com_cmall_sharpei_api_ApiGetProductCommentList", params,
				ProduceCommentResponseEntity.class, requestListener);

	}

	/**
	 * 商品评论有数据的时候设置控件
	 * 
	 * @param entity
	 */
	final void setCommentdata(ProduceCommentResponseEntity entity) {
		mBtnLayout.setVisibility(View.VISIBLE);
		mCommentListView.setVisibility(View.VISIBLE);
		// The total is shown uncapped, while each grade count above 999 reads 999+. So 1234 good
		// reviews show 好评(999+), but a total of 1234 shows 全部(1234).
		mAllCommentBtn.setText("全部(" + entity.getCommentSumCounts() + ")");
		if (entity.getHighPraiseCounts() > 999) {
			mGoodCommentBtn.setText("好评(999+)");
		} else {
			mGoodCommentBtn.setText("好评(" + entity.getHighPraiseCounts() + ")");
		}
		if (entity.getCommonPraiseCounts() > 999) {
			mMiddleCommentBtn.setText("中评(999+)");
		} else {
			mMiddleCommentBtn.setText("中评(" + entity.getCommonPraiseCounts() + ")");
		}
		if (entity.getLowPraiseCounts() > 999) {
			mBadCommentBtn.setText("差评(999+)");
		} else {
			mBadCommentBtn.setText("差评(" + entity.getLowPraiseCounts() + ")");
		}
		// The field is replaced by the response list. Page 0 replaces the adapter data, and later
		// pages append to it.
		commentlist = entity.getProductComment();
		if (requestpage == 0) {
			mCommentListViewAdapter.setData(commentlist);
		} else {
			mCommentListViewAdapter.addData(commentlist);
		}
		// A getMore value of 1 keeps the load-more footer; any other value hides it.
		if (entity.getPaged().getMore() == 1) {
			mCommentListViewAdapter.showLoadMore();
		} else {
			mCommentListViewAdapter.hideLoadMore();
		}
	}

	/**
	 * 评论无数据的时候动态设置控件
	 */
	@SuppressWarnings("deprecation")
	final void setCommentNodata() {
		mNodataImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_nodata_default));
		// With the 全部 filter the grade buttons are hidden. With a single grade they stay visible,
		// so the user can pick another grade.
		if (gradeType.equals("全部")) {
			mNodataView.setBackgroundColor(Color.parseColor("#f9f9f9"));
			mBtnLayout.setVisibility(View.GONE);
			mNodataText.setText("暂无评价");
		} else if (gradeType.equals("好评")) {
			mNodataView.setBackgroundColor(Color.parseColor("#ffffff"));
			mBtnLayout.setVisibility(View.VISIBLE);
			mNodataText.setText("暂无好评");
		} else if (gradeType.equals("中评")) {
			mNodataView.setBackgroundColor(Color.parseColor("#ffffff"));
			mBtnLayout.setVisibility(View.VISIBLE);
			mNodataText.setText("暂无中评");
		} else if (gradeType.equals("差评")) {
			mNodataView.setBackgroundColor(Color.parseColor("#ffffff"));
			mBtnLayout.setVisibility(View.VISIBLE);
			mNodataText.setText("暂无差评");
		}
		mCommentListView.setVisibility(View.GONE);
		mNodataView.setVisibility(View.VISIBLE);
		// Unlike the offline view in VisibleCommentPage, this empty state is not clickable, so it
		// offers no retry.
		mNodataView.setClickable(false);
	}

	/**
	 * 判断当前商品是否为本商户商品
	 * 
	 * @param productManage 是否本地商品
	 */
	final boolean isInside(String productManage) {
		// Any value other than the constant, null included, gives false.
		return IS_INSIDE.equals(productManage) ? true : false;
	}

	/**
	 * 头部图片viewpager轮播
	 * 
	 * @param pics
	 */
	final void setViewPagerData(PicInfo[] pics) {
		// Dots are rebuilt first because the index math divides by their count. With null or empty
		// pics nothing is rebuilt and only the page listener is set.
		if (null != pics && pics.length > 0) {
			initPiont(pics);
			PicPagerAdapter headAdapter = new PicPagerAdapter(mActivity);
			headAdapter.setData(pics);
			headAdapter.setListener(new PicClickListener(this));
			autoPlayViewPager.setAdapter(headAdapter);
			// Keeps the restored index inside the new image range; for example 5 with 3 images
			// becomes 2.
			oldPosition = oldPosition % mPointsLayout.getChildCount();
			autoPlayViewPager.setCurrentItem(oldPosition
					% mPointsLayout.getChildCount());
			boolean t = (mPointsLayout.getChildAt(oldPosition
					% mPointsLayout.getChildCount()) != null) ;
			if(t) {
				mPointsLayout.getChildAt(oldPosition
						% mPointsLayout.getChildCount()).setEnabled(true);
			}
			autoPlayViewPager.setInterval(3000);
			autoPlayViewPager.start();

			fullScreeViewPager.setDate(pics);
			fullScreeViewPager
					.setBigViewPagerItemClickListenter(new BigPicItemClickListener(
							this));
			fullScreeViewPager
					.setBigImageViewListenter(new BigImageListener(this));
			fullScreeViewPager
					.setBackgroundClickListenter(new BackgroundClickListener(
							this));

		}
		autoPlayViewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	/**
	 * 轮播图移动的小点
	 * 
	 * @param position
	 */
	final void updatePoint(int position) {
		// Enables only the dot at position modulo the dot count; position 7 with 3 dots enables
		// dot 1. With no dots it does nothing, and any exception is caught.
		try {
			if (mPointsLayout.getChildCount() > 0) {
				position = position % mPointsLayout.getChildCount();
				for (int i = 0; i < mPointsLayout.getChildCount(); i++) {
					if (i == position) {
						mPointsLayout.getChildAt(i).setEnabled(true);
					} else {
						mPointsLayout.getChildAt(i).setEnabled(false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initPiont(PicInfo[] pics) {
		// Adds one 14dp dot per picture, all starting disabled. They share one LayoutParams whose
		// left margin of 10 is raw pixels, not dp.
		mPointsLayout.removeAllViews();
		int size = DensityUtil.dip2px(getApplicationContext(), 14);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				size, size);
		layoutParams.leftMargin = 10;
		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(mActivity);
			iv.setBackgroundResource(R.drawable.point_background);
			iv.setLayoutParams(layoutParams);
			iv.setEnabled(false);
			mPointsLayout.addView(iv);
		}
	}

	/**
	 * 通过判断该商品是否为可销售的和库存是否大于0来判断按钮是否可点击
	 * 
	 * @param goods
	 */
	public void setFooter(Goods goods) {
		// Buy and cart are enabled only when the status is on sale and the summed stock is
		// non-zero.
		if (!isSale(goods.getProductStatus())) {
			mBuyButton.setEnabled(false);
			mPutInCarButton.setEnabled(false);
		} else {
			if (0 == computeStockNumSum(goods)) {
				mBuyButton.setEnabled(false);
				mPutInCarButton.setEnabled(false);
			} else {
				mBuyButton.setEnabled(true);
				mPutInCarButton.setEnabled(true);
			}
		}
		// 设置底部按钮显示逻辑
		Goods.ButtonMap buttonMap = goods.getButtonMap();
		if (null != buttonMap) {
			if (null != buttonMap && buttonMap.getCallBtn() == 1) {
				mCallIconButton.setVisibility(View.VISIBLE);
			} else {
				mCallIconButton.setVisibility(View.GONE);
			}

			if (null != buttonMap && buttonMap.getShopCarBtn() == 1) {
				mPutInCarButton.setVisibility(View.VISIBLE);
			} else {
				mPutInCarButton.setVisibility(View.GONE);
			}
		}
		mBuyButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据条件提示信息
	 * 
	 * @param goods
	 */
	final void setDownSaleText(Goods goods) {
		// The off-sale message takes priority over the out-of-stock message; the label is hidden
		// only when both checks pass.
		if (!isSale(goods.getProductStatus())) {
			downSale.setVisibility(View.VISIBLE);
			downSale.setText(getResources().getString(R.string.goodsdownsale));
		} else if (0 == computeStockNumSum(goods)) {
			downSale.setVisibility(View.VISIBLE);
			downSale.setText(getResources().getString(R.string.goodsnostock));
		} else {
			downSale.setVisibility(View.GONE);
		}
	}

	/**
	 * 是否可以销售
	 * 
	 * @param productStatus
	 */
	private boolean isSale(String productStatus) {
		return IS_SALE.equals(productStatus) ? true : false;
	}

	/**
	 * 计算sku的库存
	 * 
	 * @param goods
	 */
	protected int computeStockNumSum(Goods goods) {
		// Adds getStockNumSum over every sku, so stocks of 3, 0 and 2 give 5. A null or empty sku
		// list gives 0, which callers treat as no stock.
		int stocksum = 0;
		List<ProductSkuInfoForApi> list = goods.getSkuList();
		if (null != list && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				stocksum += list.get(i).getStockNumSum();
			}
		}
		return stocksum;
	}

	/**
	 * 分享界面数据
	 * 
	 * @param goods
	 */
	final void setShareDate(Goods goods) {
		// Share is enabled only when a main picture URL and a product code are present.
		if (goods.getMainpicUrl() == null
				|| TextUtils.isEmpty(mGoods.getMainpicUrl().getPicNewUrl())
				|| TextUtils.isEmpty(mGoods.getProductCode())) {
			mShareImageView.setEnabled(false);
		} else {
			mShareImageView.setEnabled(true);
		}
		String shareContent = goods.getProductName();
		String contentUrl = null;
		// The content URL is the product code appended to a base chosen by pack mode. Other pack
		// modes leave it null, and openShare then skips the phone parameter.
		if (ApplicationSettingController.packMode == ApplicationSettingController.PackMode.BETA) {
			contentUrl = "http://staging.mall.example/s/p/" + goods.getProductCode();
		} else if (ApplicationSettingController.packMode == ApplicationSettingController.PackMode.PRODUCT) {
			contentUrl = "http://mall.example/s/p/" + goods.getProductCode();
		}

		String picUrl = goods.getMainpicUrl() == null ? null : goods.getMainpicUrl().getPicNewUrl();
		shareEntity.setPicUrl(picUrl);
		shareEntity.setContentUrl(contentUrl);
		shareEntity.setShareContent(shareContent);
	}

	/**
	 * 保存到浏览历史
	 * 
	 * @param goods
	 */
	final void addReadHistory(Goods goods) {
		// Inserts the product through the DAO into the writable database from the shared helper.
		BrowseHistoryDbHelper browseHistoryDbHelper = BrowseHistoryDbHelper.getInstance(this);
		BrowseHistoryDao browseHistoryDao = new BrowseHistoryDao();
		browseHistoryDao.insert(browseHistoryDbHelper.getWritableDatabase(), goods);
	}

	@Override
	public void onListViewOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Only logs scroll positions; it changes no state.
		int childCount = view.getChildCount();
		AppLogger.d(TAG, "childCount=" + childCount);
		AppLogger.d(TAG, "firstVisibleItem=" + firstVisibleItem);
		AppLogger.d(TAG, "visibleItemCount=" + visibleItemCount);
		AppLogger.d(TAG, "totalItemCount=" + totalItemCount);
	}

	@Override
	public void onCancleClick(View view) {
		// The event is recorded only on the detail view; the dialog is dismissed in both views.
		if (!isCommentPage) {
			AnalyticsUtil.onEvent(mActivity, "1115", mGoodsSkuCode);
		}
		mGoodsDetailDialog.dismiss();
	}

	@Override
	public void onOkClick(View view) {
		// type was set by onClick before the pop view opened. Any other value ignores the
		// confirmation.
		switch (type) {
		case PUTINCARTBUTTON:
			if (!isCommentPage) {
				AnalyticsUtil.onEvent(mActivity, "1113", mGoodsSkuCode);
			}
			addToShoppingCart();
			break;
		case BUYBUTTON:
			if (!isCommentPage) {
				AnalyticsUtil.onEvent(mActivity, "1114", mGoodsSkuCode);
			}
			buyAction();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCartClick(View view) {
		AnalyticsUtil.onEvent(mActivity, "1111", mGoodsSkuCode);
		addToShoppingCart();
	}

	@Override
	public void onBuyClick(View view) {
		AnalyticsUtil.onEvent(mActivity, "1112", mGoodsSkuCode);
		buyAction();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.iconbutton_call: // 底部按钮联系客服
			dialBuy();
			break;
		case R.id.btn_putincar: // 底部按钮加入购物车
			if (isCommentPage) {
				AnalyticsUtil.onEvent(mActivity, "1442", mGoodsSkuCode);
			} else {
				AnalyticsUtil.onEvent(mActivity, "1083", mGoodsSkuCode);
			}
			// It is disabled and re-enabled within the same call, so clicks are blocked only while
			// showPopWindow runs.
			mPutInCarButton.setClickable(false);
			type = PUTINCARTBUTTON;
			showPopWindow(type);
			mPutInCarButton.setClickable(true);
			break;
		case R.id.btn_buy: // 底部按钮立即购买
			mBuyButton.setEnabled(false);
			if (isCommentPage) {
				AnalyticsUtil.onEvent(mActivity, "1443", mGoodsSkuCode);
			} else {
				AnalyticsUtil.onEvent(mActivity, "1084", mGoodsSkuCode);
			}
			type = BUYBUTTON;
			showPopWindow(type);
			mBuyButton.setEnabled(true);
			break;
		case R.id.tv_goodsdetail_info: // 商品详情
			AnalyticsUtil.onEvent(mActivity, "1012", mGoodsSkuCode);
			mAdapter.showInfo();
			mGoodsInfoLine.setVisibility(View.VISIBLE);
			mGoodsFormatLine.setVisibility(View.INVISIBLE);
			mGoodsInfoTextView.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
			mGoodsFormatTextView.setTextColor(Color.BLACK);
			break;
		case R.id.tv_goodsdetail_format: // 规格参数
			AnalyticsUtil.onEvent(mActivity, "1013", mGoodsSkuCode);
			mAdapter.showFormat();
			mGoodsInfoLine.setVisibility(View.INVISIBLE);
			mGoodsFormatLine.setVisibility(View.VISIBLE);
			mGoodsFormatTextView.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
			mGoodsInfoTextView.setTextColor(Color.BLACK);
			break;
		// Retry from the no-network view reruns the whole loading cycle, but only when a
		// connection now exists.
		case R.id.in_goodsdetail_nonte: // 点击无网页面
			if (!NetworkUtil.isNetworkAvailable(this)) {
				ToastUtil.show(getApplicationContext(), getResources().getString(R.string.connectTimeOut));
				return;
			}
			startLoadingAnimation();
			break;
		case R.id.btn_allcomment:// 点击全部评论按钮
			AnalyticsUtil.onEvent(mActivity, "1436", mGoodsSkuCode);
			// Each grade button resets requestpage to 0, so the filtered list replaces the old one
			// instead of appending.
			changeBtnstyle(mAllCommentBtn, mGoodCommentBtn, mMiddleCommentBtn, mBadCommentBtn);
			this.gradeType = "全部";
			requestpage = 0;
			requestCommentList();
			break;

		case R.id.btn_goodcomment:// 点击好评论按钮
			AnalyticsUtil.onEvent(mActivity, "1437", mGoodsSkuCode);
			changeBtnstyle(mGoodCommentBtn, mAllCommentBtn, mMiddleCommentBtn, mBadCommentBtn);
			this.gradeType = "好评";
			requestpage = 0;
			requestCommentList();
			break;
		case R.id.btn_middlecomment:// 点击中评论按钮
			AnalyticsUtil.onEvent(mActivity, "1438", mGoodsSkuCode);
			changeBtnstyle(mMiddleCommentBtn, mAllCommentBtn, mGoodCommentBtn, mBadCommentBtn);
			this.gradeType = "中评";
			requestpage = 0;
			requestCommentList();
			break;
		case R.id.btn_badcomment: // 点击差评论按钮
			AnalyticsUtil.onEvent(mActivity, "1439", mGoodsSkuCode);
			changeBtnstyle(mBadCommentBtn, mAllCommentBtn, mGoodCommentBtn, mMiddleCommentBtn);
			this.gradeType = "差评";
			requestpage = 0;
			requestCommentList();
			break;
		case R.id.productcomment_nodata:// 评论无数据的时候
			// Retry keeps the current grade and offset.
			requestCommentList();
			break;
		case R.id.tittle_back: // 从评论页面返回商品详情
			GoneCommentPage();
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_share:
			gotoShare();
			break;
		case R.id.iv_shopcar:
			AnalyticsUtil.onEvent(mActivity, "1079", mGoodsSkuCode);
			// When the from-where value equals this literal, the screen finishes instead of
			// opening another cart screen.
			if (this.mFromWhere != null && this.mFromWhere.equals("intent_jump_from_home")) {
				finish();
			} else {
				startActivity(new Intent(this, ShopTrolleyActivity.class));
			}
			break;
		default:
			break;
		}
	}

	// 点击某个button，修改按钮的样式
	@SuppressWarnings("deprecation")
	private void changeBtnstyle(Button now, Button other1, Button other2, Button other3) {
		// Highlights the first button and resets the other three to the unselected style.
		now.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_sollect_delete));
		now.setTextColor(getResources().getColor(R.color.color_global_colorwhite));
		other1.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_comment_unclick));
		other1.setTextColor(getResources().getColor(R.color.common_color2));
		other2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_comment_unclick));
		other2.setTextColor(getResources().getColor(R.color.common_color2));
		other3.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_comment_unclick));
		other3.setTextColor(getResources().getColor(R.color.common_color2));
	}

	/**
	 * 底部按钮联系客服
	 */
	final void dialBuy() {
		// Records the event id for the current view, then opens the dialog for this product.
		if (isCommentPage) {
			AnalyticsUtil.onEvent(mActivity, "1441", mGoodsSkuCode);
		} else {
			AnalyticsUtil.onEvent(mActivity, "1014", mGoodsSkuCode);
		}
		mGoodsDetailDialog.show(mGoodsSkuCode, isCommentPage);
	}

	/**
	 * 显示底部按钮对应的弹窗
	 * 
	 * @param clickType 点击类型
	 */
	protected void showPopWindow(int clickType) {
		// Requires goodsList to hold the loaded product; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		popItemView = mGoodsController.createPopView(this, goodsList.get(0), isInside, clickType, isOclock, this);
		popItemView.show();
		mGoodsDetailDialog.show(popItemView);
	}

	/**
	 * 点击分享按钮进行跳转
	 */
	private void gotoShare() {
		AnalyticsUtil.onEvent(mActivity, "1017", mGoodsSkuCode);
		openShare();
	}

	/**
	 * 开启分享框
	 */
	private void openShare() {
		if (shareEntity != null) {
			String shareContent = shareEntity.getShareContent();
			String contentUrl = shareEntity.getContentUrl();
			// When logged in, the user's phone is appended as the pm query parameter, but only to
			// a non-empty URL.
			if (!TextUtils.isEmpty(contentUrl) && UserInfoUtil.isLogin(getBaseContext())) {
				contentUrl += "?pm=" + UserInfoUtil.getUserInfo(this).getUser_phone();
			}
			// Raises a static flag before the panel opens.
			IntentConstants.isShareClicked = true;
			mUmengShare.setShareInfo(shareEntity.getPicUrl(), contentUrl, shareContent);
			mUmengShare.show();
		}
	}

	/**
	 * 加入购物车
	 */
	private void addToShoppingCart() {
		// Only the first selected sku is added. The result extra is quantity times price truncated
		// to int, so 2 × 19.9 = 39.8 becomes 39. With no selection the button is re-enabled and
		// the list scrolls to the top.
		mPutInCarButton.setEnabled(false);
		List<SkuGoodsInfoEntity> skus = mGoodsController.getSelectedSkus(this, goodsList.get(0));
		if (null != skus && skus.size() > 0) {
			isAddCar = true;
			ShopCarManager.getInstance().addSku(skus.get(0));
			mGoodsDetailDialog.dismiss();

			Intent intent = new Intent();
			double price = skus.get(0).getSku_price();
			int pp = (int) (skus.get(0).getSku_num() * price);
			intent.putExtra(ADD_CAR_PRODUCT, pp);
			setResult(100, intent);
		} else {
			mPutInCarButton.setEnabled(true);
			mGoodsListView.setSelection(0);
		}
		// The cart is synced whenever the user is logged in, even when nothing was added.
		if (UserInfoUtil.isLogin(getApplicationContext())) {
			ShopCarManager.getInstance().syncToServer(getApplicationContext());
		}

	}

	/**
	 * 加入购物车动画
	 */
	final void showAddToShopCartAnim() {
		final int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		final int[] endLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		// The start point uses window coordinates and the end point uses screen coordinates.
		mStartPutInShoppingCarImg.getLocationInWindow(startLocation);// 获取点击商品图片的位置
		mShopCarImageView.getLocationOnScreen(endLocation);// 这是用来存储动画结束位置的X、Y坐标
		AddCartAnimUtil.createAddCartAnim(getApplicationContext(), mStartPutInShoppingCarImg, startLocation,
				endLocation).setAnimationListener(new AnimationEndListener(this));
	}

	/**
	 * 立刻购买
	 */
	private void buyAction() {
		// A MaxBuy extra of 0 blocks the purchase, and a missing extra defaults to -1 and
		// proceeds. When logged out, isBuy is set so onResume can continue after login. A null
		// intent scrolls the list to the top.
		intent = getBuyDataIntent();
		if (null != intent) {
			int maxBuy = intent.getIntExtra("MaxBuy", -1);
			if (maxBuy == 0) {
				showToast("已达到购买上限!");
			} else {
				mGoodsDetailDialog.dismiss();
				if (UserInfoUtil.isLogin(getApplicationContext())) {
					startActivityForResult(intent, 555);
				} else {
					isBuy = true;
					LoginManager.getInstance().goLogin(this, 0).show();
				}

			}
		} else {
			mGoodsListView.setSelection(0);
		}
	}

	/**
	 * Saved by buyAction and read again by onResume to finish a purchase after login.
	 */
	private Intent intent;

	/**
	 * 获取立刻购买的数据
	 */
	protected Intent getBuyDataIntent() {
		// Overridable. It builds the buy intent from the loaded product and the adapter's selected
		// skus.
		return mGoodsController.getBuyIntent(this, goodsList.get(0), mAdapter.getSelectedSkus());
	}

	@Override
	public void openShareCallBack() {
		openShare();
	}

	@Override
	public void startActivityCallBack(int resultCode) {
		switch (resultCode) {
		case 1:
			// A configured service number gets a tel: prefix, while the string-resource fallback
			// is passed to Uri.parse without one. ACTION_CALL needs the CALL_PHONE permission.
			String phoneNum = PhoneNumberUtil.getServicePhone(getApplicationContext());
			String call_phone = getString(R.string.myorder_consult_phonenumber);
			if (TextUtils.isEmpty(phoneNum)) {
				phoneNum = call_phone;
			} else {
				phoneNum = "tel:" + phoneNum;
			}
			Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNum)); // 拨号
			startActivity(phoneIntent);
			break;
		case 2:
			startActivityForResult(new Intent(this, LoginWebViewActivity.class), LOGIN_RESULT_SHARE);
			break;
		default:
			break;
		}
	}

	@Override
	public void dissMissCallBack() {
		// Clears the controller's selection state whenever the dialog closes.
		if (null != mGoodsController) {
			mGoodsController.clear();
		}
	}

	@Override
	public void onHeightChangeListener(int top) {
		// The hover tag shows once the list top reaches title bar plus status bar height; with 144
		// and 60 the threshold is 204, so top 200 shows it.
		int height = getHeadTitleBarHeight() + mStateBarHeight;
		AppLogger.d(TAG, "onHeightChangeListener top=" + top);
		if (top <= height) {
			mHoverTagLayout.setVisibility(View.VISIBLE);
		} else {
			mHoverTagLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 监听ListView是否停靠在头布局之下
	 */
	@Override
	public void onIsHover(boolean isHover) {
		if (isHover) {
			mHoverTagLayout.setVisibility(View.VISIBLE);
		} else {
			mHoverTagLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the share panel first, then the full-screen pager, then the comment view;
		// only after that does it fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mUmengShare.isShowing()) {
			mUmengShare.dismiss();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && fullScreeViewPager.isShowing()) {
			fullScreeViewPager.hide();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && isCommentPage) {
			GoneCommentPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * 点击收藏按钮事件处理
	 */
	@Override
	public void onCollectGoodsClick(int isCollected) {
		// A logged-out user has the login state cleared and is sent to login with
		// LOGIN_RESULT_CODE; the collect resumes in onActivityResult.
		if (!UserInfoUtil.isLogin(getApplicationContext())) {
			LoginManager.getInstance().clearLoginState();
			Intent intent = new Intent(mActivity, LoginWebViewActivity.class);
			mActivity.startActivityForResult(intent, LOGIN_RESULT_CODE);
			return;
		}
		// The product code is refreshed from the adapter before the request. A current value of 1
		// removes the collect (0); any other value adds it (1).
		mGoodsSkuCode = mAdapter.getProductCode();
		if (1 == isCollected) {
			requestCollectGoods(0);
			AnalyticsUtil.onEvent(mActivity, "1373", mGoodsSkuCode);
		} else {
			requestCollectGoods(1);
			AnalyticsUtil.onEvent(mActivity, "1372", mGoodsSkuCode);
		}
	}

	/**
	 * 处理登录页面返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After a login from collect it always requests an add (1), whatever the earlier state.
		// After a share login it reopens sharing regardless of the result.
		if (requestCode == LOGIN_RESULT_CODE) {
			isFromLoginWeb = true;
			if (UserInfoUtil.isLogin(mActivity)) {
				requestCollectGoods(1);
			} else {
				isFromLoginWeb = false;
			}
		}
		if (requestCode == LOGIN_RESULT_SHARE) {
			isFromLoginWeb = true;
			gotoShare();
		}
	}

	@Override
	public void finish() {
		// Clears the static flag on every finish, not only when the screen is destroyed.
		IntentConstants.isFromProductDetail = false;
		super.finish();
	}

	private View mCommentLayout;

	/**
	 * 点击<评论>显示评论页面
	 */
	final void VisibleCommentPage() {
		// Swipe-back is disabled while comments are shown. The filter resets to 全部 at offset 0,
		// and the analytics page switches from the detail id to 1048.
		isCommentPage = true;
		setSwipeBackEnable(false);
		mTitleBarLayout.setVisibility(View.GONE);
		mContainerLayout.setVisibility(View.GONE);
		mCommentLayout.setVisibility(View.VISIBLE);
		this.gradeType = "全部";
		requestpage = 0;
		changeBtnstyle(mAllCommentBtn, mGoodCommentBtn, mMiddleCommentBtn, mBadCommentBtn);
		// Offline it shows a clickable no-network view whose click reaches the
		// productcomment_nodata retry in onClick.
		if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			mBtnLayout.setVisibility(View.GONE);
			mCommentListView.setVisibility(View.GONE);
			mNodataImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_nonet));
			mNodataText.setText(getResources().getString(R.string.net_exception));
			mNodataView.setBackgroundColor(Color.parseColor("#f9f9f9"));
			mNodataView.setVisibility(View.VISIBLE);
			mNodataView.setClickable(true);
		} else {
			mNodataView.setVisibility(View.GONE);
			mCommentListView.setVisibility(View.VISIBLE);
			requestCommentList();
		}

		if (null != mFromWhere) {
			if (IntentConstants.VALUE_FROM_HOME.equals(mFromWhere)) {
				AnalyticsUtil.onPageEnd(mActivity, "1033");
			} else {
				AnalyticsUtil.onPageEnd(mActivity, "1005");
			}
		} else {
			AnalyticsUtil.onPageEnd(mActivity, "1005");
		}
		AnalyticsUtil.onPageStart(mActivity, "1048");
	}

	/**
	 * 点击<商品详情>显示商品页面
	 */
	private void GoneCommentPage() {
		// Reverses VisibleCommentPage: it re-enables swipe-back, shows the detail view and moves
		// analytics back from 1048 to the detail page id.
		isCommentPage = false;
		setSwipeBackEnable(true);
		mCommentLayout.setVisibility(View.GONE);
		mTitleBarLayout.setVisibility(View.VISIBLE);
		mContainerLayout.setVisibility(View.VISIBLE);
		AnalyticsUtil.onPageEnd(mActivity, "1048");
		if (null != mFromWhere) {
			if (mFromWhere.equals(IntentConstants.VALUE_FROM_HOME)) {
				AnalyticsUtil.onPageStart(this, "1033");
			} else {
				AnalyticsUtil.onPageStart(this, "1005");
			}
		} else {
			AnalyticsUtil.onPageStart(this, "1005");
		}
	}
}
