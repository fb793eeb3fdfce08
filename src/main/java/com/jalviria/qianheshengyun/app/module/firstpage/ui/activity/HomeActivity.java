/*
 * Hosts four tab fragments (home, classify, shopping cart, user center) in one container and
 * switches between them on tab clicks, menu items, push extras and new intents. onCreate binds
 * views, builds the fragments and the bottom tabs, then routes the launch intent's push key and
 * value through startWhich(int, String) and any serialized JumpRules through handleJump. Every tab
 * switch goes through startFragment plus setImagRes and mTabHostView.setSelectPosition, so the
 * shown page, the menu icons and the bottom bar highlight stay in step. A ShopCartManager listener
 * is registered in onCreate and removed in onDestroy, and onResume refreshes the cart badge from
 * the manager's total quantity.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.address.AddressCache;
import app.cart.ShopCartManager;
import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ActionBarUtils;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DefaultImageListener;
import com.jalviria.qianheshengyun.app.common.utils.DeviceUtils;
import app.launcher.IntentLauncher;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.JYTabHostView;
import com.jalviria.qianheshengyun.app.entity.home.HomeRowContentEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.activity.BaseActivity;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment.HomeFragment;
import com.jalviria.qianheshengyun.app.module.personalcenter.ui.fragment.UserCenterFragment;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.search.ui.fragment.ClassifyFragment;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment.ShopTrolleyFragment;
import com.jalviria.qianheshengyun.app.module.splash.ui.activity.JumpRules;
import app.constants2.AppConstants;
import app.jump.JumpRouter;
import app.utils.Logger;

/**
 * 描述：相当于一个容器，管理着主页的四个Fragment<br>
 * 
 */
public class HomeActivity extends BaseActivity
{
	protected static final String TAG = HomeActivity.class.getSimpleName();
	/**
	 * These tab constants double as the index into mFragments and the position passed to
	 * setSelectPosition, so their order must match the fragment array built in initFragments.
	 */
	private static final int HOME_PAGE = 0;
	private static final int ALL_PAGE = 1;
	private static final int SHOPPINGCAT_PAGE = 2;
	private static final int PERSON_PAGE = 3;

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first press
	 * always shows the toast.
	 */
	private long         exitTime = 0;
	private MenuItem     menuItemHomePage;
	private MenuItem     menuItemSearch;
	private MenuItem     menuItemShorCar;
	private MenuItem     menuItemMy;
	private View         bottomLayout;
	private TextView     shoppingCartCountTextView;
	private SharedPreferences sharedata;
	private SharedPreferences sp;
	private boolean           isLogin;
	private JYTabHostView     mTabHostView;

	private Fragment[] mFragments;
	private FragmentTransaction fragmentTransaction;

	LinearLayout mLayoutNotification;
	private TextView     mTextTitle;
	private TextView     mTextContent;
	private LinearLayout mLayoutBg;

	Handler handler;

	/**
	 * Set when startWhich(int) receives a key above 10000; onResume then forces the home tab.
	 */
	private boolean isPushGoodsNum = false;

	@Override
	public void onCreate(Bundle state) {
		// setTheme runs before super.onCreate so the theme applies before any view is created.
		if (DeviceUtils.hasSmartBar ()) { // 带SmartBar的设备使用专用主题
			setTheme (R.style.MeiXTheme);
		}
		super.onCreate (state);
		setContentView (R.layout.activity_homefragment);
		// Views must be bound before the fragments and tabs are used: initMainContent needs
		// mTabHostView and startWhich needs mFragments.
		intView ();
		initFragments ();
		if (DeviceUtils.hasSmartBar ()) {
			// SmartBar设备隐藏底部导航
			bottomLayout.setVisibility (View.GONE);
			ActionBar actionBar = getActionBar ();
			initSmartBar (actionBar);
		} else {
			// 其他设备显示底部导航
			bottomLayout.setVisibility (View.VISIBLE);
		}

		AddressCache.getInstance ().syncDefaultAddress (this);

		// 查询是否登录
		sp = getSharedPreferences ("isLogin", MODE_PRIVATE);
		// The stored flag defaults to false when it has never been written.
		isLogin = sp.getBoolean ("isLogin", false);

		// 初始化底部导航按钮
		initMainContent ();

		// This always commits the home fragment first; with no push extras the key is 0, so the
		// home tab stays selected unless a jump rule below switches tabs.
		startWhich (getPushKey (), getPushValue ());

		// 跳转规则解析
		if (getIntent () != null) {
			// A missing extra yields null, which is skipped below.
			JumpRules rules = (JumpRules)getIntent ().getSerializableExtra ("jumpRules");
			if (rules != null) {
				handleJump (rules);
			}
		}

		// Created after the initial tab switch and jump handling.
		handler = new HomeMessageHandler (this);

		Logger.logInfo ("txc", "首页注册事件通知");
		// 监听购物车变化
		ShopCartManager.getInstance ().addListener (mShopCarEventListener);
	}

	private void handleJump(JumpRules rules) {
		if (rules != null) {
			Logger.logInfo (TAG, "jumpRules=" + rules.toString ());
			// Types 1–4 and 6 are routed; type 5 and any other value fall to default and do
			// nothing.
			switch (rules.type) {
				case 1:// wap
					JumpRouter.openWap (rules, this);
					break;
				case 2:// 详情
					JumpRouter.openGoodsDetail (rules, this);
					break;
				case 3:// 搜索
					JumpRouter.openSearch (rules, this);
					break;
				case 4:// 分类
					JumpRouter.openSearchCategory (rules, this);
					break;
				case 6:// 优惠券
					// Coupons need a logged-in user; otherwise the user center tab is shown
					// instead of the coupon page.
					if (LoginStore.isLoggedIn (getApplicationContext ())) {
						JumpRouter.openCouponManager (rules, this);
					} else {
						startWhich (HomeActivity.PERSON_PAGE);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Shows the notification layout, recolours title and description only when the entity supplies
	 * a colour string, and scales the background in from its centre. Color.parseColor throws
	 * IllegalArgumentException on an unrecognised colour string.
	 */
	public void setNotificationShow(HomeRowContentEntity entity) {
		mLayoutNotification.setVisibility (View.VISIBLE);
		if (!TextUtils.isEmpty (entity.getTitleColor ())) {
			mTextTitle.setTextColor (Color.parseColor (entity.getTitleColor ()));
		}
		if (!TextUtils.isEmpty (entity.getDescriptionColor ())) {
			mTextContent.setTextColor (Color.parseColor (entity.getDescriptionColor ()));
		}
		// Pivot type 1 is relative to the view itself, so 0.5/0.5 grows the background from its
		// centre, from zero to full size.
		ScaleAnimation sa = new ScaleAnimation (0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
		sa.setDuration (500);
		// Fill-after keeps the final full-size state once the 500 ms animation ends.
		sa.setFillAfter (true);
		mLayoutBg.setAnimation (sa);
		mTextTitle.setText (entity.getTitle ());
		mTextContent.setText (entity.getDescription ());

		// Clicks anywhere on the notification layout are handed to HomeNoticeCloseListener.
		mLayoutNotification.setOnClickListener (new HomeNoticeCloseListener (this));
	}

	private void initFragments() {
		// The fragments are created once and the same instances are reused on every tab switch.
		if (mFragments == null) {
			ShopTrolleyFragment shopTrolleyFragment = new ShopTrolleyFragment ();
			// The cart is a top-level tab here, so its back button is hidden.
			shopTrolleyFragment.setShowBackButton (false);
			mFragments = new Fragment[] { new HomeFragment (), new ClassifyFragment (), shopTrolleyFragment, new UserCenterFragment () };
		}
	}


	/**
	 * 初始化SmartBar底部导航
	 *
	 * @param actionBar
	 **/
	private void initSmartBar(ActionBar actionBar) {
		if (null != actionBar) {
			ActionBarUtils.setBackIcon (actionBar, getResources ().getDrawable (R.drawable.icon_homepage_bottombar_arrow));
			ActionBarUtils.setActionBarViewCollapsable (actionBar, true);
			// Passing 0 clears every ActionBar display option, such as title and home icon.
			actionBar.setDisplayOptions (0);
			ActionBarUtils.setActionModeHeaderHidden (actionBar, true);
		}

	}

	private void intView() {
		// 底部导航bar
		this.mTabHostView = (JYTabHostView)findViewById (R.id.view_tabhost);
		this.bottomLayout = findViewById (R.id.view_bottom);
		this.shoppingCartCountTextView = (TextView)findViewById (R.id.textview_shopping_count);
		this.mLayoutNotification = (LinearLayout)findViewById (R.id.notification_dialog_layout);
		this.mTextTitle = (TextView)findViewById (R.id.notification_dialog_title);
		this.mTextContent = (TextView)findViewById (R.id.notification_dialog_content);
		this.mLayoutBg = (LinearLayout)findViewById (R.id.notification_layout_bg);
	}

	private void clearShar_P() {
		// Clears every entry and writes synchronously with commit(); nothing happens while
		// sharedata is null.
		if (sharedata != null) {
			SharedPreferences.Editor e = sharedata.edit ();
			e.clear ();
			e.commit ();
		}
	}

	private int getPushKey() {
		Intent intent = getIntent ();
		// Returns 0 when the extra is absent, which startWhich(int, String) treats as the default
		// home case.
		return intent.getIntExtra ("dalsaza_push_key", 0);
	}

	private String getPushValue() {
		Intent intent = getIntent ();
		// Returns null when absent; the key 1 branch then parses null, which throws and leaves the
		// tab at 0.
		return intent.getStringExtra ("dalsaza_push_value");
	}

	/**
	 * 切换底部标签页，大于10000的值只做标记
	 *
	 * @param key
	 */
	final void startWhich(int key) {
		// A key above 10000 changes no fragment here; only the flag is set and onResume performs
		// the switch to home.
		if (key > 10000) {
			isPushGoodsNum = true;
		} else {
			isPushGoodsNum = false;
			switch (key) {
				case HOME_PAGE:
					// Each tab switch reports its own analytics event id before showing the
					// fragment.
					AnalyticsUtil.onEvent (getApplicationContext (), "1001");
					startFragment (mFragments[0]);
					setImagRes (R.drawable.xia1_sy1_pressed, R.drawable.xia1_sp1, R.drawable.xia1_cart_normal,
							R.drawable.xia1_my_normal);
					mTabHostView.setSelectPosition (0);
					break;
				case ALL_PAGE:
					AnalyticsUtil.onEvent (getApplicationContext (), "1002");
					startFragment (mFragments[1]);
					setImagRes (R.drawable.xia1_sy1, R.drawable.xia1_sp1_pressed, R.drawable.xia1_cart_normal,
							R.drawable.xia1_my_normal);
					mTabHostView.setSelectPosition (1);
					break;
				case SHOPPINGCAT_PAGE:
					AnalyticsUtil.onEvent (getApplicationContext (), "1347");
					startFragment (mFragments[2]);
					setImagRes (R.drawable.xia1_sy1, R.drawable.xia1_sp1, R.drawable.xia1_cart_selected,
							R.drawable.xia1_my_normal);
					mTabHostView.setSelectPosition (2);
					break;
				case PERSON_PAGE:
					AnalyticsUtil.onEvent (getApplicationContext (), "1003");
					startFragment (mFragments[3]);
					setImagRes (R.drawable.xia1_sy1, R.drawable.xia1_sp1, R.drawable.xia1_cart_normal,
							R.drawable.xia1_my_selected);
					mTabHostView.setSelectPosition (3);
					break;
				// Any other key up to 10000, for example -1 from a missing extra in onNewIntent,
				// falls back to the home tab.
				default:
					startFragment (mFragments[0]);
					setImagRes (R.drawable.xia1_sy1_pressed, R.drawable.xia1_sp1, R.drawable.xia1_cart_normal,
							R.drawable.xia1_my_normal);
					mTabHostView.setSelectPosition (0);
					break;
			}
		}
	}

	/**
	 * 处理推送消息过来的数据
	 *
	 * @param key
	 */
	private void startWhich(int key, String value) {
		clearShar_P ();
		// The home fragment is committed first so a page is always shown, even when the push key
		// opens another activity.
		startFragment (mFragments[0]);
		setImagRes (R.drawable.xia1_sy1_pressed, R.drawable.xia1_sp1, R.drawable.xia1_cart_normal,
				R.drawable.xia1_my_normal);

		// A key above 10000 is passed as a string goodsNum to ProductDetailActivity; for example
		// key 20345 becomes "20345", tagged with the push source.
		if (key > 10000) {
			Intent intent = new Intent (this, ProductDetailActivity.class);
			intent.putExtra ("goodsNum", key + "");
			intent.putExtra (AppConstants.FROM_KEY, AppConstants.PUSH_SOURCE);
			IntentLauncher.launch (this, intent);
		} else {
			switch (key) {
				case 1:
					int flag = 0;
					try {
						// Parse failures, including a null value, leave flag at 0, so the home tab
						// is shown; a number outside 0–3 hits the inner default and keeps the home
						// fragment already committed.
						flag = Integer.parseInt (value);
					} catch (Exception e) {

					}
					switch (flag) {
						case HOME_PAGE:// 首页
							startFragment (mFragments[0]);
							setImagRes (R.drawable.xia1_sy1_pressed, R.drawable.xia1_sp1, R.drawable.xia1_cart_normal,
									R.drawable.xia1_my_normal);
							mTabHostView.setSelectPosition (0);
							break;
						case ALL_PAGE:// 全部商品
							startFragment (mFragments[1]);
							setImagRes (R.drawable.xia1_sy1, R.drawable.xia1_sp1_pressed, R.drawable.xia1_cart_normal,
									R.drawable.xia1_my_normal);
							mTabHostView.setSelectPosition (1);
							break;
						case SHOPPINGCAT_PAGE:// 购物车
							startFragment (mFragments[2]);
							setImagRes (R.drawable.xia1_sy1, R.drawable.xia1_sp1, R.drawable.xia1_cart_selected,
									R.drawable.xia1_my_normal);
							mTabHostView.setSelectPosition (2);
							break;
						case PERSON_PAGE:// 个人中心
							startFragment (mFragments[3]);
							setImagRes (R.drawable.xia1_sy1, R.drawable.xia1_sp1, R.drawable.xia1_cart_normal,
									R.drawable.xia1_my_selected);
							mTabHostView.setSelectPosition (3);
							break;
						default:
							break;
					}
					break;
				case 2:
					// Key 2 hands the raw value to IntentLauncher.launchTarget, and the home
					// fragment committed above stays underneath.
					IntentLauncher.launchTarget (this, value);
					break;
				default:
					startFragment (mFragments[0]);
					setImagRes (R.drawable.xia1_sy1_pressed, R.drawable.xia1_sp1, R.drawable.xia1_cart_normal,
							R.drawable.xia1_my_normal);
					mTabHostView.setSelectPosition (0);
					break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause ();
		AnalyticsUtil.onPause (this);
		clearShar_P ();
	}

	@Override
	protected void onResume() {
		super.onResume ();
		AnalyticsUtil.onResume (this);
		// Once login is seen as true it is not re-read for the rest of this activity's life.
		if (!isLogin) {
			isLogin = sp.getBoolean ("isLogin", false);
		}

		// Completes the deferred switch from startWhich(int) with a key above 10000, which can
		// arrive via onNewIntent just before onResume.
		if (isPushGoodsNum) {
			startWhich (HOME_PAGE);
		}

		// 更新购物车数目
		Logger.logInfo (TAG, "onResume count" + ShopCartManager.getInstance ().getTotalQuantity ());
		setShoppingCartCount (ShopCartManager.getInstance ().getTotalQuantity ());
	}

	/*--------------------------------
	 * FragmentManager管理
	 --------------------------------*/

	public void startFragment(Fragment fragment) {
		fragmentTransaction = getSupportFragmentManager ().beginTransaction ();
		// The fragment's class name is used as its tag, so each of the four tabs has its own tag.
		fragmentTransaction.replace (R.id.maincontent, fragment, fragment.getClass ().getName ());
		// Every switch adds a back stack entry, even when the same tab is shown again.
		fragmentTransaction.addToBackStack (fragment.getClass ().toString ());
		fragmentTransaction.commit ();

	}

	/**
	 * 主页的部分
	 */
	void initMainContent() {
		// Builds four tab views in the same order as the tab indices used with setSelectPosition.
		int[] imgIds = new int[] { R.drawable.homebutton_selecter, R.drawable.goodsbutton_selecter,
				R.drawable.tvbutton_selecter, R.drawable.orderbutton_selecter };

		View[] tvs = new View[imgIds.length];
		for (int i = 0; i < imgIds.length; i++) {
			ImageView iv = new ImageView (this);
			iv.setBackgroundResource (imgIds[i]);
			tvs[i] = iv;
		}
		mTabHostView.setTabs (tvs, new HomeItemClickListener (this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is always diverted to exit(), so super.onKeyDown never sees it.
			exit ();
			return false;
		}
		return super.onKeyDown (keyCode, event);
	}

	private void exit() {
		// Two presses within 2000 ms are needed: with a first press at t and a second at t+1500
		// the activity finishes, but a second press at t+2500 only shows the toast again and
		// resets exitTime.
		if ((System.currentTimeMillis () - exitTime) > 2000) {
			ToastUtil.show (this, "再按一次退出程序");
			exitTime = System.currentTimeMillis ();
		} else {
			CollectAgentHelper.instance ().postEvent ("terminate");
			finish ();
		}
	}

	@Override
	protected void onDestroy() {
		Logger.logInfo ("txc", " 首页 onDestroy");
		// The listener is removed before nulling the field so the manager holds no reference to
		// this destroyed activity.
		ShopCartManager.getInstance ().removeListener (mShopCarEventListener);
		mShopCarEventListener = null;
		clearShar_P ();
		// Clears a static collection that would otherwise outlive this activity.
		DefaultImageListener.displayedImages.clear ();
		CollectAgentHelper.instance ().destory ();
		super.onDestroy ();
	};

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent (intent);
		// -1 marks a missing flag, which matches none of the branches below.
		int dalsaza_Key = intent.getIntExtra ("flag", -1);
		if (dalsaza_Key == 60 || dalsaza_Key == 65 || dalsaza_Key == 66) {
			startWhich (HOME_PAGE);
		}
		if (dalsaza_Key == 70) {
			int ckey = intent.getIntExtra ("ckey", -1);
			// A missing ckey is -1 and lands in startWhich's default home case; a ckey above 10000
			// only sets the flag for onResume.
			startWhich (ckey);
		}
	}

	/**
	 * Field initializer, so the listener exists before onCreate registers it and onDestroy removes
	 * it.
	 */
	ShopCartManager.ShopCartListener mShopCarEventListener = new HomeResultListener (this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu items are only inflated and kept when the bottom layout is hidden for these
		// devices; elsewhere they stay null.
		if (DeviceUtils.hasSmartBar ()) {
			MenuInflater inflater = getMenuInflater ();
			inflater.inflate (R.menu.action_bar_list_menu, menu);
			menuItemHomePage = menu.findItem (R.id.menu_bottom_firstpage);
			menuItemSearch = menu.findItem (R.id.menu_bottom_search);
			menuItemShorCar = menu.findItem (R.id.menu_bottom_shoppingcat);
			menuItemMy = menu.findItem (R.id.menu_bottom_center);
		}

		return super.onCreateOptionsMenu (menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId ()) {
			case R.id.menu_bottom_firstpage:
				startWhich (HomeActivity.HOME_PAGE);
				break;
			case R.id.menu_bottom_search:
				startWhich (HomeActivity.ALL_PAGE);
				break;
			case R.id.menu_bottom_shoppingcat:
				startWhich (HomeActivity.SHOPPINGCAT_PAGE);
				break;
			case R.id.menu_bottom_center:
				startWhich (HomeActivity.PERSON_PAGE);
				break;
		}
		// super is called for every item, including the four tab items handled above.
		return super.onOptionsItemSelected (item);
	}

	/*
	 * 点击底部按钮切换图标
	 */
	private void setImagRes(int res1, int res2, int res3, int res4) {
		// Only changes the menu icons on these devices; on other devices the bottom bar highlight
		// comes from setSelectPosition alone.
		if (DeviceUtils.hasSmartBar ()) {
			if (menuItemHomePage != null) {
				menuItemHomePage.setIcon (res1);
			}
			if (menuItemSearch != null) {
				menuItemSearch.setIcon (res2);
			}
			if (menuItemShorCar != null) {
				menuItemShorCar.setIcon (res3);
			}
			if (menuItemMy != null) {
				menuItemMy.setIcon (res4);
			}
		}
	}

	@SuppressLint ("NewApi")
	final void setShoppingCartCount(int count) {
		// Zero or a negative count hides the badge with INVISIBLE, which keeps its layout space,
		// and clears the text.
		if (count <= 0) {
			shoppingCartCountTextView.setVisibility (View.INVISIBLE);
			shoppingCartCountTextView.setText ("");
		} else {
			if (count <= 99) {
				shoppingCartCountTextView.setVisibility (View.VISIBLE);
				shoppingCartCountTextView.setText (count + "");
				// One-digit counts use the circular background and 10–99 the wider one; for
				// example 7 shows "7" on the circle and 42 shows "42" on the wide shape.
				if (count < 10) {
					shoppingCartCountTextView
							.setBackground (getResources ().getDrawable (R.drawable.icon_homepage_shoptrolly_number_bgcircle));
				} else {
					shoppingCartCountTextView
							.setBackground (getResources ().getDrawable (R.drawable.icon_homepage_shoptrolly_number_bg));
				}
			} else {
				// Counts above 99 are capped in the text, so 150 shows "99+" on the wide
				// background.
				shoppingCartCountTextView
						.setBackground (getResources ().getDrawable (R.drawable.icon_homepage_shoptrolly_number_bg));
				shoppingCartCountTextView.setVisibility (View.VISIBLE);
				shoppingCartCountTextView.setText ("99+");
			}
		}
	}

}
