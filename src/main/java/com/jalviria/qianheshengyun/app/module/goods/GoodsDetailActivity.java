/*
 * Shows one product: onCreate reads the goods number from the intent and builds a header image
 * pager and a detail ListView, which FadingHelper wraps into the view in mContainerLayout. When
 * online it requests SKU info and shows a loading animation meanwhile. Package-visible methods and
 * fields (setViewPagerData, configOclockBtn, isSale, addReadHistory, stopAnimation,
 * showConnectionNetView, goodsList) can be reached by the callback and listener objects built with
 * this activity. Buy and add-to-cart clicks store the action in `type`, then open a spec popup
 * whose OK button routes by that value. Actions that need a login resume through the static isBuy
 * flag in onResume or through onActivityResult.
 */
package com.jalviria.qianheshengyun.app.module.goods;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import adapter.ImagePagerAdapter;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.UserSession;
import com.jalviria.qianheshengyun.app.common.utils.CartFlyAnimator;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import app.utils.JsonUtil;
import com.jalviria.qianheshengyun.app.common.utils.LocalGoodsCache;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import toast.ToastUtil;
import app.share.ShareController;
import com.jalviria.qianheshengyun.app.common.view.GoodsdetailPopView;
import com.jalviria.qianheshengyun.app.common.view.IconButtonView;
import com.jalviria.qianheshengyun.app.common.view.faddingview.FadingView;
import com.jalviria.qianheshengyun.app.common.view.faddingview.FadingHelper;
import com.jalviria.qianheshengyun.app.common.view.myviewpager.AutoScrollViewPager;
import com.jalviria.qianheshengyun.app.entity.Goods;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.entity.PicInfo;
import com.jalviria.qianheshengyun.app.entity.Propertyinfo;
import com.jalviria.qianheshengyun.app.entity.ShareEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.request.GoodsDetailCollectEntity;
import com.jalviria.qianheshengyun.app.entity.request.GoodsDetailRequestEntity;
import com.jalviria.qianheshengyun.app.entity.request.VipCall;
import app.launcher.IntentLauncher;
import com.jalviria.qianheshengyun.app.module.Login.ui.activity.LoginWebViewActivity;
import app.cart.ShopCartManager;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity.ShopTrolleyActivity;

import app.constants.ApiEndpoints;
import app.constants2.AppConstants;
import app.db.store.GoodsDao;
import app.db.store.AppDbHelper;
import http.ApiClient;
import app.http.HttpHelper;
import app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GoodsDetailActivity
 * @Description: 商品详情页
 */
public class GoodsDetailActivity extends SwipeBackActivity implements View.OnClickListener,
		GoodsDetailAdapter.ActionListener, GoodsdetailPopView.PopClickListener, FadingView.FadingItemCallback,
		FadingView.HeightChangeListener, GoodsDetailDialog.CallBack {
	/**
	 * Checked with Build.MODEL.contains in getContainerHeight; a matching model does not subtract
	 * the hover tag bar height.
	 */
	private final String PHONE_MODEL = "HM NOTE";
	/** 购物车图标 **/
	private ImageView mShopCarImageView;
	/** 购买 **/
	private Button mBuyButton;
	/** 放入购物车 **/
	Button mPutInCarButton;
	/** 主页面头部 **/
	private View mHeadView;
	/** listview页面 **/
	private View mBodyView;
	/** 复制 **/
	private View mCopyView;
	/** 头部viewpager里所展示的多个视图 **/
	private List<View> mViewPagerList;
	/** 弹出窗体 **/
	private GoodsDetailDialog mGoodsDetailDialog;
	/** 适配器 **/
	GoodsDetailAdapter mAdapter;
	/** 导航栏高度 **/
	private int mNavigationBarHeight;
	/** 标题栏状态栏高度 **/
	private int mStateBarHeight;
	/** 窗口高度 **/
	private int mWindowHeight;
	/** 悬浮标签栏 **/
	private RelativeLayout mHoverTagLayout;
	/** 商品信息Tag **/
	private TextView mGoodsInfoTextView;
	/** 商品规格Tag **/
	private TextView mGoodsFormatTextView;
	/** 选中商品信息时下划线 **/
	private View mGoodsInfoLine;
	/** 选中商品规格时下划线 **/
	private View mGoodsFormatLine;
	/** 加入购物车动画 **/
	ImageView mStartPutInShoppingCarImg;
	/** 没有网络布局 **/
	private RelativeLayout mNoNetLayout;
	/** 没有网络时提示语 **/
	private TextView mNoNetTipTextView;
	/** 头部图片轮播 **/
	AutoScrollViewPager mTurnPlayViewPager;
	/** 图片轮播指示标签 **/
	LinearLayout mPointsLayout;
	/** 顶部标题栏 **/
	RelativeLayout mTitleBarLayout;
	/** 内容布局容器 **/
	FrameLayout mContainerLayout;
	/** 加载视图 **/
	View mLoadingView;
	/** 分享图片 **/
	ImageView mShareImageView;
	/** loading动画对象 **/
	AnimationDrawable animationDrawable;
	/** 友盟分享 **/
	ShareController mUmengShare;
	/** 中间浮动View处理帮助类 **/
	FadingHelper helper;
	/** 底部layout **/
	LinearLayout bottomLayout;
	/** 商品图片保存列表 **/
	private ArrayList<String> mScrollImages;
	/** 电话按钮 **/
	private IconButtonView mCallIconButton;
	/** GoodsController对象 **/
	private GoodsController mGoodsController;
	/** 页面访问类型埋点 **/
	public static String FROM_TAG = "intent_from";
	/**
	 * Compared with the "intent_from" extra held in mFromWhere. FROM_PUSH sets IS_PUSH and
	 * switches the page analytics key from "1005" to "1033". FROM_COLLECT makes collectGoods set
	 * result code 0.
	 */
	public static String FROM_PUSH = "push";
	public static String FROM_FLASH = "flash";
	public static String FROM_COLLECT = "collect";
	/** 监听事件 **/
	private FadingView.FadingTouchHandler mTouchListener;
	/** log标志 **/
	protected static final String TAG = GoodsDetailActivity.class.getSimpleName();
	/** 是否推送所跳转过来 **/
	public static boolean IS_PUSH = false;
	/** 统计来源 **/
	String mFromWhere = null;
	/** view页面的index **/
	int mCurrentIndex = 0;
	/** 是否整点抢购 **/
	private boolean isOclock = false;
	/** 是否正在收藏商品 **/
	boolean isCollectting = false;
	/** sku编码 **/
	String mGoodsSkuCode;
	/** 在售 **/
	private final String IS_SALE = "4497153900060002";
	/** 判断商品是否为整点抢购的商品 **/
	private final int IS_OCLOCK = 1;
	/** 商品分类Tag对象 **/
	private final int TAGSLAY = 0;
	/** 加入购物车 **/
	private final int PUTINCARTBUTTON = 1;
	/** 购买 **/
	private final int BUYBUTTON = 2;
	/** 交互显示类型类型 用于popWindow的点击事件 **/
	int type = 0;
	/** 商品列表 **/
	private ListView mGoodsListView;
	/** shareEntity **/
	ShareEntity shareEntity = new ShareEntity();
	/** 记录位置 **/
	int oldPosition = 0;
	/** goodsList列表 **/
	List<Goods> goodsList;
	/** propertyInfo信息列表 **/
	List<Propertyinfo> propertyList;
	/** Goods entity **/
	Goods mGoods = null;
	/** loginMsg entity **/
	private Login loginMsg;
	/**
	 * Buy intent built by buyAction. It is kept so onResume can start it after a login triggered
	 * by an unlogged purchase.
	 */
	private Intent intent;
	/**
	 * Request code used when a collect click needs a login; onActivityResult matches it to send
	 * the collect request.
	 */
	private final int LOGIN_RESULT_CODE = 199;
	/**
	 * Request code of the login screen opened by startActivityCallBack(2); its result leads back
	 * into gotoShare.
	 */
	private final int LOGIN_RESULT_SHARE = 1001;
	/**
	 * Set to true on either login result; reset to false only when the collect login did not
	 * succeed.
	 */
	boolean isFromLoginWeb;
	/** 是否加入购物车 **/
	boolean isAddCar = false;
	/** 定点时间段的 商品是否是站内的 **/
	boolean isInside = false;
	/** 是否是在售的 **/
	boolean isSale;
	/** 是否立即购买 **/
	public static boolean isBuy = false;
	/**
	 * Rebuilt by initPopWIndowView on every showPopWindow call, so it always reflects the current
	 * `type`.
	 */
	GoodsdetailPopView popItemView;
	Message message = null;
	/**
	 * Static and assigned in init, so it points to the most recently created instance of this
	 * screen.
	 */
	public static GoodsDetailActivity mDetail;
	Activity mActivity;

	private Handler handler = new GoodsDetailHandler(this);

	/**
	 * Extras are read before init so that mGoodsSkuCode and mFromWhere are set before any listener
	 * or request can use them. The cart listener registered here is removed in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_goodsdetail);
		mActivity = this;
		if (getIntent() != null) {
			// The goods number is written to external storage here and overwritten with an empty
			// string in onDestroy. Both steps are skipped when LocalGoodsCache.isExternalStorageWritable() is false.
			mGoodsSkuCode = getIntent().getStringExtra("goodsNum");
			AnalyticsUtil.onEventWithValue(mActivity, "1390", mGoodsSkuCode);
			saveGoodsNumInFile(mGoodsSkuCode);
			mFromWhere = getIntent().getStringExtra("intent_from");
			// IS_PUSH is static, so it stays true for other code until onDestroy or finish resets
			// it.
			try {
				if (null != mFromWhere && FROM_PUSH.equals(mFromWhere)) {
					IS_PUSH = true;
					AnalyticsUtil.onEventWithValue(mActivity, "1033", mGoodsSkuCode);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		init();
		ShopCartManager.getInstance().addListener(mShopCarEventListener);
		boolean isNet = NetworkUtils.isNetworkAvailable(getApplicationContext());
		showBody(isNet);
	}

	/**
	 * Writes to a fixed path under the external storage root. The value goes to
	 * LocalGoodsCache.writeText as it is, even when the extra was missing.
	 */
	private void saveGoodsNumInFile(String goodsNum) {
		// 不可读 不可写 跳过
		if (!LocalGoodsCache.isExternalStorageWritable()) {
			return;
		}
		LocalGoodsCache.writeText(goodsNum, Environment.getExternalStorageDirectory() + "/jalviria/goods.txt");
	}

	/**
	 * Empties the same file with an empty string instead of deleting it.
	 */
	private void clearGoodNumInFile() {
		// 不可读 不可写 跳过
		if (!LocalGoodsCache.isExternalStorageWritable()) {
			return;
		}
		LocalGoodsCache.writeText("", Environment.getExternalStorageDirectory() + "/jalviria/goods.txt");
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Order matters here. The window and bar heights are measured first, and the title bar,
		// hover bar and bottom layout must be found before the adapter is built, because
		// getContainerHeight reads their layout params. getContainerHeight also assigns
		// bottomLayout, which setLoadingAnimation needs later.
		mDetail = this;
		mWindowHeight = this.getWindowHeight();
		mNavigationBarHeight = this.getNavigationBarHeight();
		mStateBarHeight = this.getStateBarHeight();
		mBackImageView = (ImageView) this.findViewById(R.id.iv_back);
		mShopCarImageView = (ImageView) this.findViewById(R.id.iv_shopcar);
		mShareImageView = (ImageView) this.findViewById(R.id.iv_share);
		mShareImageView.setEnabled(false);
		mTitleBarLayout = (RelativeLayout) findViewById(R.id.layout_title_bar);
		mLoadingView = (RelativeLayout) findViewById(R.id.in_animation);
		mCopyView = new View(this);
		mGoodsDetailDialog = new GoodsDetailDialog(this);
		mGoodsDetailDialog.setCallBack(this);
		// Both are inflated with the application context and handed to FadingHelper, which
		// combines them into the view added to mContainerLayout below.
		mHeadView = View.inflate(getApplicationContext(), R.layout.goodsdetailheaderviewpager, null);
		mBodyView = View.inflate(getApplicationContext(), R.layout.goodsdetail_listview, null);
		mTurnPlayViewPager = (AutoScrollViewPager) mHeadView.findViewById(R.id.asvp_goodsdetail_header);
		mPointsLayout = (LinearLayout) mHeadView.findViewById(R.id.ll_goodsdetail_points);

		mUmengShare = new ShareController(this);
		mGoodsController = GoodsController.getInstance();
		loginMsg = PrefsStore.readLogin(getApplicationContext());
		goodsList = new ArrayList<Goods>();
		propertyList = new ArrayList<Propertyinfo>();
		mTouchListener = new FadingTouchListener(this);

		mCallIconButton = (IconButtonView) findViewById(R.id.iconbutton_call);
		mCallIconButton.setIcons(R.drawable.icon_tel_24h_normal, R.drawable.icon_tel_24h_pressed);
		// A stored order phone wins; when it is null or empty, the string resource is shown
		// instead.
		String phone = PrefsStore.getOrderPhone(getApplicationContext());
		if (TextUtils.isEmpty(phone)) {
			phone = getString(R.string.call_phone);
		}
		mCallIconButton.setLabel(phone, R.color.color_global_colorblack3, R.color.color_global_colorscheme);
		mBuyButton = (Button) findViewById(R.id.btn_buy);
		mPutInCarButton = (Button) findViewById(R.id.btn_putincar);

		mHoverTagLayout = (RelativeLayout) this.findViewById(R.id.layout_hover_tag);
		mGoodsInfoTextView = (TextView) this.findViewById(R.id.tv_goodsdetail_info);
		mGoodsFormatTextView = (TextView) this.findViewById(R.id.tv_goodsdetail_format);
		mGoodsInfoLine = this.findViewById(R.id.view_goodsdetail_info_line);
		mGoodsFormatLine = this.findViewById(R.id.view_goodsdetail_format_line);

		// Passes the adapter the same tab text views and underlines that onClick recolours and
		// toggles.
		List<View> mStatusChangeList = new ArrayList<View>();
		mStatusChangeList.add(mGoodsInfoTextView);
		mStatusChangeList.add(mGoodsFormatTextView);
		mStatusChangeList.add(mGoodsInfoLine);
		mStatusChangeList.add(mGoodsFormatLine);

		mStartPutInShoppingCarImg = (ImageView) findViewById(R.id.cart_anim_icon);
		mNoNetLayout = (RelativeLayout) findViewById(R.id.in_goodsdetail_nonte);
		mNoNetTipTextView = (TextView) findViewById(R.id.tv_nonet_text);
		mContainerLayout = (FrameLayout) findViewById(R.id.fl_goodsdetail_container);
		mGoodsListView = (ListView) mBodyView.findViewById(android.R.id.list);
		mGoodsListView.setSelected(false);
		// The adapter receives the goodsList and propertyList instances themselves, so later
		// changes to these lists reach the adapter without a new adapter being built.
		mAdapter = new GoodsDetailAdapter(getApplicationContext(), goodsList, propertyList,
				LayoutInflater.from(this), mStatusChangeList, this.getContainerHeight());
		// The cast is needed because the chained setters are typed to return a more general type
		// than FadingHelper.
		helper = (FadingHelper) new FadingHelper().setActionBarBackground(R.drawable.bg_top_details).setHeaderView(mHeadView)
				.setContentLayout(mBodyView);
		helper.initActionBar(this, mTitleBarLayout);
		helper.setHoverEnabled(true);
		// Read from layout params, so the title bar needs a fixed height in XML; a match_parent or
		// wrap_content constant would give a negative number.
		helper.setTitleBarHeight(mTitleBarLayout.getLayoutParams().height);
		helper.setTouchListener(mTouchListener);
		helper.setItemCallback((FadingView.FadingItemCallback) this);
		helper.setHeightChangeListener((FadingView.HeightChangeListener) this);
		View view = helper.createView(getApplicationContext());
		mContainerLayout.addView(view);
		// The adapter is attached only after the helper has created the wrapper view, and
		// listeners are set last, once every view field is assigned.
		mGoodsListView.setAdapter(mAdapter);
		setListener();
	}

	/**
	 * setLoadingAnimation:设置加载动画
	 */
	protected void setLoadingAnimation() {
		// Hides the whole content, including bottomLayout, which is set only by getContainerHeight
		// during init. The loading image is looked up again on each call.
		mTitleBarLayout.setVisibility(View.GONE);
		mContainerLayout.setVisibility(View.GONE);
		mShareImageView.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		mAniImageView = (ImageView) mLoadingView.findViewById(R.id.pull_loading);
		mAniImageView.setBackgroundResource(R.anim.pullrefreshloading);
		animationDrawable = (AnimationDrawable) mAniImageView.getBackground();
		startAnimation();
	}

	/**
	 * startAnimation:开始动画
	 */
	private void startAnimation() {
		animationDrawable.start();
	}

	/**
	 * stopAnimation:结束动画
	 */
	public void stopAnimation() {
		// Reads the drawable back from mAniImageView, so setLoadingAnimation must have run first.
		// This reverses every visibility change it made and drops the drawable reference.
		AnimationDrawable ani = (AnimationDrawable) mAniImageView.getBackground();
		ani.stop();
		mLoadingView.setVisibility(View.GONE);
		mTitleBarLayout.setVisibility(View.VISIBLE);
		mContainerLayout.setVisibility(View.VISIBLE);
		mShareImageView.setVisibility(View.VISIBLE);
		bottomLayout.setVisibility(View.VISIBLE);
		animationDrawable = null;
	}

	/**
	 * getContainerHeight:获取中间View的高度
	 * 
	 * @return int
	 */
	private int getContainerHeight() {
		// Example: window 1920, status bar 72, title bar 144, hover bar 120, bottom 150. Without a
		// permanent menu key: 1920-72-144-120-150 = 1434. With one, the 144 navigation bar is also
		// removed: 1290. On a PHONE_MODEL device the hover bar stays, giving 1554.
		bottomLayout = (LinearLayout) findViewById(R.id.rl_goodsdetail_bottom);
		int stateBarHeight = this.getStateBarHeight();
		int hoverHeight = mHoverTagLayout.getLayoutParams().height;
		int bottomHeight = bottomLayout.getLayoutParams().height;
		int containerHeight = 0;
		try {
			if (Build.MODEL.contains(PHONE_MODEL)) {
				if (ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey()) {
					containerHeight = (this.mWindowHeight - stateBarHeight - this.mNavigationBarHeight
							- this.getHeadTitleBarHeight() - bottomHeight);
				} else {
					containerHeight = (this.mWindowHeight - stateBarHeight - this.getHeadTitleBarHeight() - bottomHeight);
				}
			} else {
				if (ViewConfiguration.get(getApplicationContext()).hasPermanentMenuKey()) {
					containerHeight = (this.mWindowHeight - stateBarHeight - this.mNavigationBarHeight
							- this.getHeadTitleBarHeight() - hoverHeight - bottomHeight);
				} else {
					containerHeight = (this.mWindowHeight - stateBarHeight - this.getHeadTitleBarHeight() - hoverHeight - bottomHeight);
				}
			}

		} catch (Exception e) {
			// Any failure here gives a height of 0 for the adapter instead of aborting init.
			containerHeight = 0;
			e.printStackTrace();
		}
		return containerHeight;
	}

	/**
	 * getHeadTitleBarHeight:获取标题栏高度
	 * 
	 * @return int
	 */
	private int getHeadTitleBarHeight() {
		return mTitleBarLayout.getLayoutParams().height;
	}

	/**
	 * getNavigationBarHeight:获取底部导航栏高度
	 * 
	 * @return int
	 */
	private int getNavigationBarHeight() {
		int navigationBarHeight = 0;
		try {
			Resources resources = this.getResources();
			// getIdentifier returns 0 when the system dimen is absent, and then
			// getDimensionPixelSize throws. The catch below then leaves the height at 0.
			int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			navigationBarHeight = resources.getDimensionPixelSize(resourceId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return navigationBarHeight;
	}

	/**
	 * getWindowHeight:获取窗口高度
	 * 
	 * @return int
	 */
	private int getWindowHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * getStateBarHeight:获取状态栏高度
	 * 
	 * @return int
	 */
	private int getStateBarHeight() {
		int stateBarHeight = 0;
		try {
			// Reads the status bar dimen id through reflection on the internal R class. Any
			// failure (class, field, parse or lookup) leaves the result at 0.
			Class<?> localClass = Class.forName("com.android.internal.R$dimen");
			Object localObject = localClass.newInstance();
			int dimenId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
			stateBarHeight = getResources().getDimensionPixelSize(dimenId);
		} catch (Exception localClassNotFoundException) {
			localClassNotFoundException.printStackTrace();
		}
		return stateBarHeight;
	}

	/**
	 * 设置事件
	 */
	private void setListener() {
		// Every view click goes to the single onClick switch. Collect, call and adapter actions
		// get their own listener objects instead.
		mAdapter.setCollectListener(new CollectListener(this));
		// 电话监听
		mCallIconButton.setListener(new CallPhoneListener(this));
		mNoNetLayout.setOnClickListener(this);
		mBackImageView.setOnClickListener(this);
		mShareImageView.setOnClickListener(this);
		mShopCarImageView.setOnClickListener(this);
		mGoodsInfoTextView.setOnClickListener(this);
		mGoodsFormatTextView.setOnClickListener(this);
		mBuyButton.setOnClickListener(this);
		mPutInCarButton.setOnClickListener(this);
		mAdapter.setActionListener(this);
	}

	ImageView mAniImageView;
	private ImageView mBackImageView;

	/**
	 * 初始化
	 * 
	 * @param isNet
	 */
	private void showBody(boolean isNet) {
		// Offline start: the no-network view replaces the content, and both bottom buttons are
		// disabled. Nothing in showBody turns them back on.
		if (isNet) {
			requestGoodsDetail();
		} else {
			showDisConnectionNetView(R.string.connectCanot);
			setBottomButtonStatus(false);
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown steps: stop the pager timer, close the dialogs, clear the shared
		// GoodsController state, deactivate the helper, reset the static push flag, unregister the
		// cart listener, clear the image cache and empty the goods file.
		if (mAdapter != null) {
			mAdapter.release();
		}

		if (mTurnPlayViewPager != null) {
			mTurnPlayViewPager.stopAutoScroll();
		}
		mGoodsDetailDialog.dismissAll();

		if (null != mGoodsController) {
			mGoodsController.clear();
		}
		if (helper != null) {
			helper.setActive(false);
		}
		IS_PUSH = false;
		super.onDestroy();
		// 取消购物车监听
		ShopCartManager.getInstance().removeListener(mShopCarEventListener);
		ImageLoader2.clearCache();
		clearGoodNumInFile();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the detail each time the user comes back from another screen. This reshows the
		// loading animation.
		requestGoodsDetail();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the same key choice as onResume, so each page start is paired with a matching end.
		if (mFromWhere != null) {
			if (FROM_PUSH.equals(mFromWhere)) {
				AnalyticsUtil.onPageEnd(this, "1033");
			} else {
				AnalyticsUtil.onPageEnd(this, "1005");
			}
		} else {
			AnalyticsUtil.onPageEnd(this, "1005");
		}
		if (helper != null) {
			helper.setActive(false);
		}
		if (mTurnPlayViewPager != null) {
			mTurnPlayViewPager.stopAutoScroll();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mFromWhere != null) {
			if (mFromWhere.equals(FROM_PUSH)) {
				AnalyticsUtil.onPageStart(this, "1033");
			} else {
				AnalyticsUtil.onPageStart(this, "1005");
			}
		} else {
			AnalyticsUtil.onPageStart(this, "1005");
		}
		// isBuy is set by buyAction when the user is not logged in. The stored intent starts with
		// the same request code 555 only if the login succeeded and the network is up. The flag is
		// cleared in every case, so a failed login drops the pending purchase.
		if (isBuy) {
			if (LoginStore.isLoggedIn(getApplicationContext())) {
				if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					if (null != intent) {
						startActivityForResult(intent, 555);
					}
				} else {
					ToastUtil.show(getApplicationContext(), getString(R.string.connectCanotset));
				}
			}
			isBuy = false;
		}
		if (helper != null) {
			helper.setActive(true);
		}
		if (mTurnPlayViewPager != null) {
			mTurnPlayViewPager.startAutoScroll();
		}
	}

	/**
	 * showConnectionNetView:有网络时 显示内容视图
	 */
	final void showConnectionNetView() {
		mNoNetLayout.setVisibility(View.GONE);
		mContainerLayout.setVisibility(View.VISIBLE);
		mShareImageView.setVisibility(View.VISIBLE);
	}

	/**
	 * showDisConnectionNetView:无网络时 显示无网络视图
	 */
	final void showDisConnectionNetView(int resId) {
		mNoNetLayout.setVisibility(View.VISIBLE);
		mContainerLayout.setVisibility(View.GONE);
		mNoNetTipTextView.setText(getResources().getString(resId));
		// The share icon stays visible even when the content is replaced by the offline view.
		mShareImageView.setVisibility(View.VISIBLE);
	}

	/**
	 * setBottomButtonStatus:控制底部点击按钮状态
	 */
	final void setBottomButtonStatus(boolean status) {
		mBuyButton.setEnabled(status);
		mPutInCarButton.setEnabled(status);
	}

	/**
	 * collectGoods:收藏商品
	 */
	private void collectGoods(int operateType) {
		// Operate type 0 collects and 1 uncollects, following onCollectGoodsClick. Offline, only a
		// toast is shown.
		if (!NetworkUtils.isNetworkAvailable(mActivity)) {
			ToastUtil.show(mActivity.getApplicationContext(), mActivity.getResources().getString(R.string.net_exception));
			return;
		}
		// isCollectting is set true before the request. While it stays true, further calls send
		// nothing.
		if (!isCollectting) {
			// Opened from the collect entry, result code 0 is set before the request, whatever the
			// request's outcome.
			if (FROM_COLLECT.equals(mFromWhere)) {
				setResult(0);
			}
			isCollectting = true;
			GoodsDetailCollectEntity goodsDetailCollectEntity = new GoodsDetailCollectEntity();
			goodsDetailCollectEntity.setOperateType(String.valueOf(operateType));
			List<String> productsCodeList = new ArrayList<String>();
			// The request always carries a list with exactly one product code, the current
			// mGoodsSkuCode.
			productsCodeList.add(mGoodsSkuCode);
			goodsDetailCollectEntity.setProductCode(productsCodeList);
			ApiClient apiClient = new ApiClient();
			RequestParams params = apiClient.buildParams("com_cmall_familyhas_api_APiCollectionProduct",
					JsonUtil.toJson(goodsDetailCollectEntity), getApplicationContext());
			CollectGoodsCallback callback = new CollectGoodsCallback(this, this.getApplicationContext(), operateType);
			apiClient.post(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_APiCollectionProduct", params, callback);
			Logger.logInfo(TAG, "params=" + params.toString());
		}
	}

	/**
	 * requestGoodsDetail:网络请求商品详情
	 */
	final void requestGoodsDetail() {
		// Offline, only a toast is shown, and the views currently on screen are left as they are.
		boolean isNet = NetworkUtils.isNetworkAvailable(this);
		if (!isNet) {
			ToastUtil.show(this.getApplicationContext(), this.getResources().getString(R.string.net_exception));
			return;
		}
		// The hover bar is hidden while loading; onHeightChangeListener or onIsHover shows it
		// again.
		mNoNetLayout.setVisibility(View.GONE);
		mHoverTagLayout.setVisibility(View.GONE);
		setLoadingAnimation();
		GoodsDetailRequestEntity goodsRequestEntity = new GoodsDetailRequestEntity();
		goodsRequestEntity.setProductCode(mGoodsSkuCode);
		// The screen width in pixels is sent as the requested picture width.
		goodsRequestEntity.setPicWidth(String.valueOf(DeviceUtils.getScreenWidth(getApplicationContext())));

		// Buyer type is sent only when the session holds a non-empty value.
		if (UserSession.getInstance().getBuyerType() != null
				&& !"".equals(UserSession.getInstance().getBuyerType())) {
			goodsRequestEntity.setBuyerType(UserSession.getInstance().getBuyerType());
		}
		HttpHelper requestTask = new HttpHelper(this);
		requestTask.request(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiGetSkuInfo",
				RequestHelper.buildRequestParams(getApplicationContext(), goodsRequestEntity, "com_cmall_sharpei_api_ApiGetSkuInfo"),
				Goods.class, new GoodsDetailCallback(this));
	}

	/**
	 * addReadHistory:添加最近浏览记录
	 */
	final void addReadHistory(Goods goods) {
		// Inserts the goods into the local history table through a writable database, on the
		// calling thread.
		AppDbHelper dbHelper = AppDbHelper.getInstance(this);
		GoodsDao historyDao = new GoodsDao();
		historyDao.insertGoods(dbHelper.getWritableDatabase(), goods);
	}

	/**
	 * sendHistory:发送打电话历史
	 */
	private void sendHistory() {
		// The phone comes from the freshly read login. The member code comes from loginMsg, which
		// init read once, so it is the value stored when the screen was created.
		boolean isNet = NetworkUtils.isNetworkAvailable(this);
		if (!isNet) {
			ToastUtil.show(this.getApplicationContext(), this.getResources().getString(R.string.net_exception));
			return;
		}

		VipCallLogCallback listener = new VipCallLogCallback(this, getApplicationContext());
		String Num = PrefsStore.readLogin(getApplicationContext()).getUser_phone();
		VipCall vip = new VipCall();
		vip.setGoods_num(mGoodsSkuCode);
		vip.setMobile(Num);
		vip.setVipuser_num(loginMsg.getMem_code());
		String content = JsonUtil.toJson(vip);
		RequestParams params = ApiClient.buildParams(
				"/52yungo/demo/home/VipUserCallLog", content,
				this.getApplicationContext());
		ApiClient.post(ApiEndpoints.BASE_URL + "/52yungo/demo/home/VipUserCallLog", params,
				listener);
	}

	/**
	 * setViewPagerData:设置图片数据
	 * 
	 * @param infos
	 */
	final void setViewPagerData(PicInfo[] infos) {
		// Nothing is rebuilt for a null or empty array. Example: 3 pictures give 3 pages and 3
		// dots; 1 picture gives 1 page. With 2 pictures the loop below adds the views a second
		// time, giving 4 pages but still only 2 dots.
		if (infos != null && infos.length > 0) {
			mScrollImages = new ArrayList<String>();
			mPointsLayout.removeAllViews();
			if (mViewPagerList != null) {
				mViewPagerList.clear();
			} else {
				mViewPagerList = new ArrayList<View>();
			}

			int size = DensityUtils.dip2px(getApplicationContext(), 14.0F);

			for (int j = 0; j < infos.length; j++) {
				mScrollImages.add(infos[j].getPicNewUrl());
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			// The margin is 10 raw pixels, while the dot size is 14 dp converted to pixels.
			params.leftMargin = 10;
			for (int i = 0; i < infos.length; i++) {
				createdImageView(infos, i);
				ImageView pointsView = new ImageView(getApplicationContext());
				pointsView.setBackgroundResource(R.drawable.point_background);
				pointsView.setLayoutParams(params);
				pointsView.setEnabled(false);
				mPointsLayout.addView(pointsView);
			}

			if (infos.length == 2) {
				for (int i = 0, len1 = infos.length; i < len1; i++) {
					createdImageView(infos, i);
				}
			}
			ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(mViewPagerList, getApplicationContext());
			mTurnPlayViewPager.setAdapter(pagerAdapter);
			pagerAdapter.notifyDataSetChanged();
			// Restores the page and dot at oldPosition. The null check covers an oldPosition
			// beyond the new dot count.
			mTurnPlayViewPager.setCurrentItem(oldPosition);
			if (mPointsLayout.getChildAt(oldPosition) != null) {
				mPointsLayout.getChildAt(oldPosition).setEnabled(true);
			}
			mTurnPlayViewPager.setInterval(3000L);
			mTurnPlayViewPager.startAutoScroll();
		}
		// viewpager滚动事件监听
		mTurnPlayViewPager.setOnPageChangeListener(new HeadImagePageChangeListener(this));
	}

	/**
	 * createdImageView:创建ImageView
	 * 
	 * @param infos
	 * @param position
	 */
	private void createdImageView(PicInfo[] infos, int position) {
		// Each image is a square as wide as the screen. Only images with a URL get a click
		// listener, and that click reaches the img_viewpager case in onClick.
		DisplayMetrics dm = DeviceUtils.getDisplayMetrics(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels,
				dm.widthPixels);
		LinearLayout linearLayout = (LinearLayout) View.inflate(getApplicationContext(),
				R.layout.goodsdetail_viewpager, null);
		ImageView imageView = (ImageView) linearLayout.findViewById(R.id.img_viewpager);
		imageView.setLayoutParams(params);
		if (null != infos[position] && null != infos[position].getPicNewUrl()) {
			imageView.setOnClickListener(GoodsDetailActivity.this);
			ImageLoader2.displayImage(infos[position].getPicNewUrl(), imageView,
					R.drawable.defaulticon_big);
		}
		mViewPagerList.add(linearLayout);
	}

	/**
	 * 判断是否是在售商品
	 */
	final boolean isSale(String saleState) {
		// Matches the sale state string exactly; null or any other value gives false.
		return IS_SALE.equals(saleState);
	}

	/**
	 * 判断整点抢购按钮的显示
	 */
	final void configOclockBtn(int isOclock) {
		// isOclock is kept so initPopWIndowView can pass it to the controller when the spec popup
		// is built.
		if (isOclock == IS_OCLOCK) {
			// 抢购, 不显示加入购物车按钮
			mPutInCarButton.setVisibility(View.GONE);
			this.isOclock = true;
		} else {
			mPutInCarButton.setVisibility(View.VISIBLE);
			this.isOclock = false;
		}
	}

	/**
	 * 初始化popWindow的View
	 */
	final void initPopWIndowView(int clickType) {
		// goodsList.get(0) requires that detail data has been loaded into goodsList. With an empty
		// list this throws IndexOutOfBoundsException.
		popItemView = mGoodsController.createPopView(this, goodsList.get(0), isInside, clickType, isOclock, this);

		// 设置对话框的提示内容
		popItemView.getTipsContent();
		popItemView.setOkButtonText();
	}

	/**
	 * 显示popWindow
	 */
	final void showPopWindow(int clickType) {
		initPopWIndowView(clickType);
		mGoodsDetailDialog.showSpecPopup(popItemView);
	}

	@Override
	public void onCancleClick(View v) {
		AnalyticsUtil.onEventWithValue(mActivity, "1115", mGoodsSkuCode);
		mGoodsDetailDialog.dismissSpecPopup();
	}

	/*** 弹窗确定按钮的点击事件 **/
	@Override
	public void onOkClick(View v) {
		// type was set by the button click that opened the popup. TAGSLAY or any other value does
		// nothing.
		switch (type) {
		case PUTINCARTBUTTON:
			AnalyticsUtil.onEventWithValue(mActivity, "1113", mGoodsSkuCode);
			addToShoppingCart();
			break;
		case BUYBUTTON:
			AnalyticsUtil.onEventWithValue(mActivity, "1114", mGoodsSkuCode);
			buyAction();
			break;
		default:
			break;
		}
	}

	/**
	 * ListView的滚动监听事件
	 */
	@Override
	public void onListViewOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only logs the scroll numbers; no state changes.
		int childCount = view.getChildCount();
		Logger.logInfo(TAG, "childCount=" + childCount);
		Logger.logInfo(TAG, "firstVisibleItem=" + firstVisibleItem);
		Logger.logInfo(TAG, "visibleItemCount=" + visibleItemCount);
		Logger.logInfo(TAG, "totalItemCount=" + totalItemCount);
	}

	/** 监听加入购物车动画事件 **/
	ShopCartManager.ShopCartListener mShopCarEventListener = new ShopCarListener(this);

	/**
	 * showAddToShopCartAnim:展示添加到购物车动画
	 *
	 */
	final void showAddToShopCartAnim() {
		// The start point is taken relative to the window, and the end point relative to the
		// screen.
		int[] start_location = new int[2]; // 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		mStartPutInShoppingCarImg.getLocationInWindow(start_location);// 获取按钮在屏幕的坐标

		int[] endLocation = new int[2]; // 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
		mShopCarImageView.getLocationOnScreen(endLocation);

		CartFlyAnimator.startFlyAnimation(getApplicationContext(), mStartPutInShoppingCarImg, start_location, endLocation)
				.setAnimationListener(new CartAnimListener(this));
	}

	/**
	 * addToShoppingCart:加入购物车
	 */
	private void addToShoppingCart() {
		// Only the first selected SKU goes to the cart. With no selection, the button is
		// re-enabled and the list scrolls to the top. After a successful add, this method leaves
		// the button disabled. The cart is synced whenever the user is logged in, added or not.
		mPutInCarButton.setEnabled(false);
		List<SkuGoodsInfoEntity> chooseProperties = mGoodsController
				.getSelectedSkus(this, goodsList.get(0));
		if (chooseProperties != null && chooseProperties.size() > 0) {
			isAddCar = true;
			ShopCartManager.getInstance().addItem(chooseProperties.get(0));
			mGoodsDetailDialog.dismissSpecPopup();
		} else {
			mPutInCarButton.setEnabled(true);
			mGoodsListView.setSelection(0);
		}
		if (LoginStore.isLoggedIn(getApplicationContext())) {
			ShopCartManager.getInstance().syncCart(getApplicationContext());
		}
	}

	/**
	 * buyAction:立即购买
	 */
	private void buyAction() {
		// A null intent means the controller rejected the current selection, so the list scrolls
		// back to the top. If the user is not logged in, isBuy defers the start until onResume
		// after the login screen.
		intent = mGoodsController.getBuyIntent(this, goodsList.get(0), mAdapter.getOrderType());
		if (intent != null) {
			mGoodsDetailDialog.dismissSpecPopup();
			if (LoginStore.isLoggedIn(getApplicationContext())) {
				startActivityForResult(intent, 555);
			} else {
				isBuy = true;

				IntentLauncher.getInstance().configureForLogin(this, 0).start();
			}
		} else {
			mGoodsListView.setSelection(0);
		}
	}

	@Override
	public void openShareCallBack() {
		openShare();
	}

	@Override
	public void startActivityCallBack(int type) {
		// 1 dials customer service: a stored number gets a "tel:" prefix, while the fallback
		// resource string is parsed as it stands. ACTION_CALL needs the CALL_PHONE permission. 2
		// opens the login page for sharing.
		switch (type) {
		case 1:
			String serviceNumber = PrefsStore.getServicePhone(getApplicationContext());
			if (TextUtils.isEmpty(serviceNumber)) {
				serviceNumber = getString(R.string.myorder_consult_phonenumber);
			} else {
				serviceNumber = "tel:" + serviceNumber;
			}
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri
					.parse(serviceNumber));
			startActivity(callIntent);
			break;
		case 2:
			Intent intent = new Intent(this, LoginWebViewActivity.class);
			startActivityForResult(intent, LOGIN_RESULT_SHARE);
			break;
		default:
			break;
		}
	}

	@Override
	public void sendHistoryCallBack() {
		sendHistory();
	}

	@Override
	public void dissMissCallBack() {
		if (null != mGoodsController) {
			mGoodsController.clear();
		}

	}

	@Override
	public void onClick(View view) {
		// The buttons are disabled or made unclickable only for the synchronous showPopWindow
		// call, and re-enabled right after it returns.
		switch (view.getId()) {
		case R.id.iconbutton_call:
			dialBuy();
			break;
		case R.id.btn_putincar:// 加入购物车
			AnalyticsUtil.onEventWithValue(mActivity, "1083", mGoodsSkuCode);
			mPutInCarButton.setClickable(false);
			type = PUTINCARTBUTTON;
			showPopWindow(type);
			mPutInCarButton.setClickable(true);
			break;
		case R.id.btn_buy:// 立即购买
			mBuyButton.setEnabled(false);
			AnalyticsUtil.onEventWithValue(mActivity, "1084", mGoodsSkuCode);
			type = BUYBUTTON;
			showPopWindow(type);
			mBuyButton.setEnabled(true);
			break;
		case R.id.tv_goodsdetail_info:// 图文详情锚点
			AnalyticsUtil.onEventWithValue(mActivity, "1012", mGoodsSkuCode);
			mAdapter.showInfo();
			mGoodsInfoLine.setVisibility(View.VISIBLE);
			mGoodsFormatLine.setVisibility(View.INVISIBLE);
			mGoodsInfoTextView.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
			mGoodsFormatTextView.setTextColor(Color.BLACK);
			break;
		case R.id.tv_goodsdetail_format:// 规格参数锚点
			AnalyticsUtil.onEventWithValue(mActivity, "1013", mGoodsSkuCode);
			mAdapter.showFormat();
			mGoodsInfoLine.setVisibility(View.INVISIBLE);
			mGoodsFormatLine.setVisibility(View.VISIBLE);
			mGoodsFormatTextView.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
			mGoodsInfoTextView.setTextColor(Color.BLACK);
			break;
		case R.id.in_goodsdetail_nonte:
			// Retries the request if the network is back; otherwise the thread waits one second
			// and the offline view stays.
			boolean isnet = NetworkUtils.isNetworkAvailable(this);
			if (isnet) {
				// 访问商品详情
				requestGoodsDetail();
			} else {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_share:
			// 分享
			gotoShare();

			break;
		case R.id.iv_shopcar:// 购物车
			AnalyticsUtil.onEventWithValue(mActivity, "1079", mGoodsSkuCode);
			// When opened from home with "intent_jump_from_home", finishing returns to the
			// previous screen instead of opening a new cart screen.
			if (mFromWhere != null && mFromWhere.equals("intent_jump_from_home")) {
				finish();
			} else {
				Intent intent = new Intent(this, ShopTrolleyActivity.class);
				startActivity(intent);
			}
			break;
		// Passes the current page index and all picture URLs to the full-screen viewer, then falls
		// through to default.
		case R.id.img_viewpager:// viewpager
			Intent intent = new Intent(GoodsDetailActivity.this, ImageShowActivity.class);
			intent.putExtra("currentIndex", mCurrentIndex);
			intent.putStringArrayListExtra("infos", mScrollImages);
			startActivity(intent);
			overridePendingTransition(0, R.anim.imagescroll_enter);

		default:
			break;
		}
	}

	/**
	 * gotoShare:分享
	 */
	private void gotoShare() {
		// Without a login, a dialog asks the user to log in first; its callbacks lead to
		// startActivityCallBack(2) or openShareCallBack.
		AnalyticsUtil.onEventWithValue(mActivity, "1017", mGoodsSkuCode);
		if (!LoginStore.isLoggedIn(GoodsDetailActivity.this.getBaseContext())) {
			mGoodsDetailDialog.showLoginToShareDialog(mGoodsSkuCode);
		} else {
			openShare();
		}
	}

	/**
	 * 打电话
	 */
	final void dialBuy() {
		AnalyticsUtil.onEventWithValue(mActivity, "1014", mGoodsSkuCode);
		mGoodsDetailDialog.showPhoneBuyDialog(mGoodsSkuCode);
	}

	/**
	 * 发起分享
	 */
	private void openShare() {

		// When logged in and the URL is not empty, "?pm=" plus the user's phone is appended. The
		// static isSharing flag is set before the share dialog opens.
		if (shareEntity != null) {
			String shareUrl = shareEntity.getContentUrl();
			if (!TextUtils.isEmpty(shareUrl)
					&& LoginStore.isLoggedIn(getBaseContext())) {
				shareUrl = shareEntity.getContentUrl() + "?pm="
						+ LoginStore.loadLogin(this).getUser_phone();
			}
			AppConstants.isSharing = true;
			mUmengShare.share(shareEntity.getPicUrl(), shareUrl, shareEntity.getShareContent());
			mUmengShare.showDialog();
		}
	}

	/**
	 * 判断悬浮view
	 */
	@Override
	public void onIsHover(boolean bl) {
		if (bl) {
			mHoverTagLayout.setVisibility(View.VISIBLE);
		} else {
			mHoverTagLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open share dialog and consumes the key; otherwise normal back
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && mUmengShare.isDialogShowing()) {
			mUmengShare.dismissDialog();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onHeightChangeListener(int top) {
		// Example: title bar 144 plus status bar 72 gives 216. A top of 200 shows the hover tabs,
		// and a top of 300 hides them.
		int screenHightBar = getHeadTitleBarHeight() + mStateBarHeight;
		Logger.logInfo(TAG, "onHeightChangeListener top=" + top);
		if (top <= screenHightBar) {
			mHoverTagLayout.setVisibility(View.VISIBLE);
		} else {
			mHoverTagLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCartClick(View v) {
		AnalyticsUtil.onEventWithValue(mActivity, "1111", mGoodsSkuCode);
		addToShoppingCart();
	}

	@Override
	public void onBuyClick(View v) {
		AnalyticsUtil.onEventWithValue(mActivity, "1112", mGoodsSkuCode);
		buyAction();
	}

	/**
	 * 收藏商品
	 * 
	 * @param collect
	 */
	@Override
	public void onCollectGoodsClick(int collect) {
		if (LoginStore.isLoggedIn(this.getApplicationContext())) {
			// mGoodsSkuCode is overwritten with the adapter's product code, so later requests,
			// including the reload in onRestart, use this code. A collect value of 1 sends operate
			// type 0, and anything else sends 1.
			mGoodsSkuCode = mAdapter.getProductCode();// 用于收藏
			if (1 == collect) {
				// 收藏
				collectGoods(0);
				AnalyticsUtil.onEventWithValue(mActivity, "1373", mGoodsSkuCode);
			} else {
				// 取消收藏
				collectGoods(1);
				AnalyticsUtil.onEventWithValue(mActivity, "1372", mGoodsSkuCode);
			}
		} else {
			// 需要登录
			IntentLauncher.getInstance().clearResultIntent();
			Intent intent = new Intent(mActivity, LoginWebViewActivity.class);
			mActivity.startActivityForResult(intent, LOGIN_RESULT_CODE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If the login succeeded, a request with operate type 1 is sent for the current
		// mGoodsSkuCode. Otherwise isFromLoginWeb goes back to false.
		if (requestCode == LOGIN_RESULT_CODE) {
			isFromLoginWeb = true;

			if (LoginStore.isLoggedIn(mActivity)) {
				collectGoods(1);
			} else {
				isFromLoginWeb = false;
			}

		}
		// gotoShare runs whatever the result code is. If the user is still not logged in, it shows
		// the login-to-share dialog again.
		if (requestCode == LOGIN_RESULT_SHARE) {
			isFromLoginWeb = true;
			gotoShare();
		}
	}

	@Override
	public void finish() {
		// Resets the static push flag here as well as in onDestroy.
		IS_PUSH = false;
		super.finish();
	}
}
