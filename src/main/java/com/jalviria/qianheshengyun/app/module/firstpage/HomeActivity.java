/*
 * Shows the main screen: a tab bar that swaps fragments into the main content area, a shopping
 * cart count badge, and routing of launch extras to goods, web or coupon screens. onCreate finds
 * the views, builds the reusable fragments, then routes push extras through startWhich(int,
 * String) and "dalsaza_key"/"dalsaza_value" extras through swtichActivity, in that order. Tab
 * changes from the action bar menu, onNewIntent and onResume go through startWhich(int), which
 * replaces the fragment and syncs the tab selection and menu icons. A CartManager listener is
 * registered in onCreate and removed in onDestroy, and onResume refreshes the badge from
 * CartManager's count.
 */
package com.jalviria.qianheshengyun.app.module.firstpage;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.sdk.agent.CollectAgentHelper;
import com.dalsaza.sdk.handler.EventController;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ActionBarUtil;
import com.jalviria.qianheshengyun.app.common.util.AnimateFirstDisplayListener;
import com.jalviria.qianheshengyun.app.common.util.BillActivityLauncher;
import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.common.util.LoginUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.JYTabHostView;
import com.jalviria.qianheshengyun.app.common.view.ShoppingCartView;
import com.jalviria.qianheshengyun.app.entity.Login;
import com.jalviria.qianheshengyun.app.module.BaseActivity;
import com.jalviria.qianheshengyun.app.module.address.ConsigneeEventHub;
import com.jalviria.qianheshengyun.app.module.coupon.MyCouponActivity;
import com.jalviria.qianheshengyun.app.module.goods.GoodsDetailActivity;
import com.jalviria.qianheshengyun.app.module.minicommune.MiniCommuneFragment;
import com.jalviria.qianheshengyun.app.module.personalcenter.UserCenterFragment;
import com.jalviria.qianheshengyun.app.module.shoptrolley.CartManager;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ShopTrolleyFragment;

import log.Logger;

/**
 * 首页界面
 */
public class HomeActivity extends BaseActivity {

	protected static final String TAG = HomeActivity.class.getSimpleName();

	/**
	 * Page codes are switch labels, not indexes into mFragments: PERSON_PAGE 3 shows mFragments[2]
	 * and tab position 2, and MINI_PAGE 4 selects tab position 3. A code with no case, such as
	 * FLASH_PAGE, falls to the home branch of startWhich(int).
	 */
	private static final int HOME_PAGE = 0; // 主页
	private static final int SHOPPINGCAT_PAGE = 1; // 购物车
	private static final int PERSON_PAGE = 3; // 个人中心
	private static final int MINI_PAGE = 4; // 小区
	private static  final int FLASH_PAGE = 5; //闪购
	private View bottomLayout;
	private MenuItem menuItemHomePage;
	private MenuItem menuItemMini;
	private MenuItem menuItemSearch;
	private JYTabHostView mTabHostView;
	/**
	 * Built once by initFragments and reused on every switch; the mini commune fragment is instead
	 * created anew each time it is shown.
	 */
	private Fragment[] mFragments;
	private FragmentTransaction fragmentTransaction;
	private TextView shoppingCartCountTextView;
	private ShoppingCartView shoppingCart;
	private SharedPreferences sp;
	private boolean isLogin;
	private ImageView mini_moneynote;
	private Login loginer;
	private SharedPreferences sharedata;
	Handler handler;
	private final String GOODS_DETAIL_TYPE = "1";//"1":商品详情---value:商品id
	private final String SPECIAL_TYEP = "2";//"2":专题详情---value:专题url
	private final String OTHER_TYPE = "3";//"3":其它----------value:其它对应的值：1：首页 2：使用教程 3：优惠券管理
	/**
	 * Of the OTHER_TYPE values, only MANAGER_COUPON_VALUE is acted on, in swtichActivity and
	 * onCreateOptionsMenu.
	 */
	private final String HOME_PAGE_VALUE = "1";
	private final String USE_CENTER_VALUE = "2";
	private final String MANAGER_COUPON_VALUE = "3";
	/**
	 * Kept as fields because onCreateOptionsMenu, which runs after onCreate, reads mValue again to
	 * fix the menu icons.
	 */
	private String mKey = null;
	private String mValue = null;
	private String result = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so the inflated layout uses
		// it.
		if(DialogUtil.isNewStyle()){
			setTheme(R.style.MeiXTheme);
		}
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_homefragment);
		// Both must run before the routing below, which reads mTabHostView, bottomLayout and
		// mFragments.
		intView();
		initFragments();
		
		if(DialogUtil.isNewStyle()){
			bottomLayout.setVisibility(View.GONE);
			initSmartBar(getActionBar());
		} else {
			bottomLayout.setVisibility(View.VISIBLE);
		}

		// 地址事件中心注册
		ConsigneeEventHub.getInstance().register(this);

		// isLogin is read once here; onResume rereads it only while it is still false.
		sp = getSharedPreferences("isLogin", 0);
		isLogin = sp.getBoolean("isLogin", false);
		//首页启动页面
		initMainContent();
		// With no push extras the key defaults to 0, which takes the default branch and leaves the
		// home tab selected.
		startWhich(getPushKey(), getPushValue());
		if(null!=getIntent()){
			mKey = getIntent().getStringExtra("dalsaza_key");
			mValue = getIntent().getStringExtra("dalsaza_value");
			// Both extras must be non-empty; otherwise no jump is made.
			if(!TextUtils.isEmpty(mKey) && !TextUtils.isEmpty(mValue)){
				swtichActivity(mKey,mValue);
			}
		}
		handler = new HomeHandler(this);
		 Logger.log("dev", "首页注册事件通知");
		// Paired with removeChangeListener in onDestroy.
		CartManager.getInstance().addChangeListener(mShopCarEventListener);
	}
	
	
	/**
	 * 选择映射模块
	 * @param key 模块类型
	 * @param value 映射类型对应的值
	 */
	private void swtichActivity(String key, String value){
		if(GOODS_DETAIL_TYPE.equals(key)){//商品详情
			Intent intent = new Intent(this, GoodsDetailActivity.class);
			intent.putExtra("goodsNum", value);
			startActivity(intent);
		} else if(SPECIAL_TYEP.equals(key)){//专题详情
			Intent intent = new Intent(this, AdWebViewActivity.class);
			intent.putExtra("url", value);
			startActivity(intent);
		} else if(OTHER_TYPE.equals(key)){//其它
			// Example: key "1" with value "123" opens GoodsDetailActivity with goodsNum "123"; key
			// "3" with value "3" opens MyCouponActivity when logged in and otherwise switches to
			// the person tab. Other OTHER_TYPE values and unknown keys start nothing.
			if(MANAGER_COUPON_VALUE.equals(value)){
				boolean islog = LoginUtil.isLoggedIn(getApplicationContext());
				if(islog){
					Intent intent = new Intent(this, MyCouponActivity.class);
					startActivity(intent);
				} else {
					startWhich(PERSON_PAGE);
				}
			}
		}
	}

	/**
	 * Index order matters: startWhich uses 0 for home, 1 for the cart and 2 for the user center.
	 * The null guard keeps the same instances across calls.
	 */
	private void initFragments() {
		if (mFragments == null) {
			ShopTrolleyFragment shopTrolleyFragment = new ShopTrolleyFragment();
			shopTrolleyFragment.setShowBack(false);
			mFragments = new Fragment[] { new NewHomeFragment(), shopTrolleyFragment, new UserCenterFragment() };
		}
	}

	private void initSmartBar(ActionBar actionBar) {
		if (actionBar != null) {
			ActionBarUtil
					.setNavigationIcon(actionBar, getResources().getDrawable(R.drawable.xia1_arrow2));
			ActionBarUtil.setShowHomeEnabled(actionBar, true);
			// Passing 0 clears every display option flag, so only what ActionBarUtil sets around
			// it applies.
			actionBar.setDisplayOptions(0);
			ActionBarUtil.setHomeButtonEnabled(actionBar, true);
		}
	}

	// 初始控件
	private void intView() {

		shoppingCart = (ShoppingCartView) findViewById(R.id.scv_home_shoppingcaricon);
		mini_moneynote = (ImageView) findViewById(R.id.mini_moneynote);
		mTabHostView = (JYTabHostView) findViewById(R.id.view_tabhost);
		bottomLayout = findViewById(R.id.view_bottom);

		shoppingCartCountTextView = (TextView) findViewById(R.id.textview_shopping_count);
	}

	/**
	 * 清除sharedata
	 */
	private void clearShar_P() {
		// Does nothing while sharedata is null; commit writes the cleared file synchronously.
		if (sharedata != null) {
			sharedata.edit().clear().commit();
		}

	}

	/**
	 * 获取商品详情页key
	 * @return
	 */
	private int getPushKey(){
		// Returns 0 when the extra is absent, which startWhich(int, String) treats as home.
		return getIntent().getIntExtra("dalsaza_push_key", 0);
	}
	
	/**
	 * 获取商品详情页value
	 * @return
	 */
	private String getPushValue(){
		// May be null; the parse in startWhich(int, String) catches that and falls back to 0.
		return getIntent().getStringExtra("dalsaza_push_value");
	}
	private boolean isPushGoodsNum = false;
	/**
	 * A key above 10000 switches nothing and only sets isPushGoodsNum, so the next onResume calls
	 * startWhich(0) and returns to home. Example: 20001 sets the flag; 3 clears it and shows the
	 * user center.
	 */
	final void startWhich(int ckey) {
		if (ckey > 10000) {
			isPushGoodsNum = true;
		} else {
			isPushGoodsNum = false;
			switch (ckey) {
			case HOME_PAGE:// 我的首页
				// 数据统计
				StatisticsUtil.recordEvent(getApplicationContext(), "1001");
				startFragment(mFragments[0]);
				setImagRes(R.drawable.xia1_sy2, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
				mTabHostView.setSelectPosition(0);
				break;
			case SHOPPINGCAT_PAGE:// 购物车
				// 数据统计
				StatisticsUtil.recordEvent(getApplicationContext(), "1347");
				startFragment(mFragments[1]);
				setImagRes(R.drawable.xia1_sy1, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
				mTabHostView.setSelectPosition(1);
				break;
			case PERSON_PAGE:// 个人中心
				// 数据统计
				StatisticsUtil.recordEvent(getApplicationContext(), "1003");
				startFragment(mFragments[2]);
				setImagRes(R.drawable.xia1_sy1, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
				mTabHostView.setSelectPosition(2);
				break;
			case MINI_PAGE:// mini
				// 数据统计
				StatisticsUtil.recordEvent(getApplicationContext(), "1004");
				mini_moneynote.getVisibility();
				isLogin=sp.getBoolean(
						"isLogin", false);
				// Choosing the mini tab always hides the mini_moneynote image, and a fresh
				// MiniCommuneFragment replaces the content.
				mini_moneynote.setVisibility(ImageView.GONE);
				startFragment(new MiniCommuneFragment());
				setImagRes(R.drawable.xia1_sy1, R.drawable.xia1_sp1,R.drawable.xia1_gr2);
				mTabHostView.setSelectPosition(3);
				break;
			default:// 首页
				startFragment(mFragments[0]);
				setImagRes(R.drawable.xia1_sy2, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
				mTabHostView.setSelectPosition(0);
				break;
			}
		}

	}

	/**
	 * 判断从什么Activity调用
	 */
	private void startWhich(int key,String value) {
		clearShar_P();  
		// The home fragment is always shown first; onCreate calls this before the coupon jump, so
		// the tab that jump chooses is kept.
		startFragment(mFragments[0]);
		setImagRes(R.drawable.xia1_sy2, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
		// A key above 10000 is taken as a goods number: 20001 becomes goodsNum "20001", marked
		// FROM_PUSH, and is opened through BillActivityLauncher.
		if (key > 10000) {
			Intent intent = new Intent(this, GoodsDetailActivity.class);
			intent.putExtra("goodsNum", new StringBuilder(String.valueOf(key))
					.toString());
			intent.putExtra("intent_from",
					GoodsDetailActivity.FROM_PUSH);
			BillActivityLauncher.launch(this, intent);
		} else {
			switch (key) {
			case 1:// 根据key值返回不同页面，value是跳转页面的次级跳转
				int value_push_commodity = 0;
				try{
					 // A null or non-numeric value such as "12a" throws, and the catch turns it
					 // into 0, the home page.
					 value_push_commodity = Integer.parseInt(value);
				}catch(Exception e){
					value_push_commodity = 0;
				}
				switch (value_push_commodity) {
				case HOME_PAGE:// 我的首页
					startFragment(mFragments[0]);
					setImagRes(R.drawable.xia1_sy2, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
					mTabHostView.setSelectPosition(0);
					break;
				case SHOPPINGCAT_PAGE:// 购物车
					startFragment(mFragments[1]);
					setImagRes(R.drawable.xia1_sy1, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
					mTabHostView.setSelectPosition(1);
					break;
				case PERSON_PAGE:// 个人中心
					startFragment(mFragments[2]);
					setImagRes(R.drawable.xia1_sy1, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
					mTabHostView.setSelectPosition(2);
					break;
				case MINI_PAGE:// mini
					mini_moneynote.getVisibility();
					isLogin=sp.getBoolean(
							"isLogin", false);
					mini_moneynote.setVisibility(ImageView.GONE);
					startFragment(new MiniCommuneFragment());
					setImagRes(R.drawable.xia1_sy1, R.drawable.xia1_sp1,R.drawable.xia1_gr2);
					mTabHostView.setSelectPosition(3);
					break;
				// An unknown page code, such as 5, keeps the home fragment shown above but does
				// not call setSelectPosition.
				default:
					break;
				}
				break;
			case 2:// 启动url
				BillActivityLauncher.launch(this, value);
				break;
			default:// 首页
				startFragment(mFragments[0]);
				setImagRes(R.drawable.xia1_sy2, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
				mTabHostView.setSelectPosition(0);
				break;
			}
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause(); // Always call the superclass method first
		StatisticsUtil.onPagePause(this);
		// Clears sharedata on every pause as well as in startWhich(int, String) and onDestroy.
		clearShar_P();
	}

	@Override
	protected void onResume() {
		super.onResume(); // Always call the superclass method first

		StatisticsUtil.onPageResume(this);
		// Once true, isLogin stays true here; only the mini branches of startWhich refresh it
		// unconditionally.
		if (!isLogin) {
			isLogin = sp.getBoolean("isLogin", false);
		} 
			// Consumes the flag set by startWhich(int) for keys above 10000; startWhich(0) resets
			// it to false.
			if (isPushGoodsNum) {
				startWhich(0);
			} 
		Logger.log(TAG, "onResume count" + CartManager.getInstance().getCount());
		// The badge is refreshed from CartManager each time the activity comes to the front.
		setShoppingCartCount(CartManager.getInstance().getCount());
	}

	public void startFragment(Fragment fragment) {
		// Every switch starts a new transaction, so each tab change replaces the content and
		// pushes a back stack entry named by the fragment class.
		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.maincontent, fragment,
				fragment.getClass().getName().toString());
		fragmentTransaction.addToBackStack(fragment.getClass().toString());
		fragmentTransaction.commit();
	}

	void initMainContent() {
		shoppingCart.setOnClickListener(new ShoppingCartClickListener(this));
		// Four buttons, so the tab positions run 0 to 3, matching the setSelectPosition values
		// used in startWhich.
		int[] bottomBtnIds = { R.drawable.homebutton_selecter,
				R.drawable.tvbutton_selecter, R.drawable.orderbutton_selecter,
				R.drawable.useraccountbutton_selecter };
		View[] buttons = new View[bottomBtnIds.length];
		for (int i = 0; i < bottomBtnIds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(bottomBtnIds[i]);
			buttons[i] = imageView;
		}
		mTabHostView.setTabs(buttons, new TabSelectListener(this));

	};

	/**
	 * Created with the activity, registered in onCreate and set to null in onDestroy after it is
	 * removed.
	 */
	CartManager.ChangeListener mShopCarEventListener = new ShopCarListener(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and handled by exit; all other keys go to the superclass.
		if( keyCode == KeyEvent.KEYCODE_BACK){
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private long exitTime = 0;

	private void exit() {
		// Example: with exitTime 0, a press at 5000 ms shows the toast and stores 5000; a press at
		// 6500 ms is 1500 ms later, so the end event is posted and the activity finishes. A press
		// more than 2000 ms later shows the toast again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastUtil2.show(HomeActivity.this, "再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			CollectAgentHelper.instance().postEvent(EventController.SendMode.END, "terminate");
			finish();
		}


	}

	@Override
	protected void onDestroy() {
		Logger.log("dev", " 首页 onDestroy");
		// Removed before the field is nulled so CartManager no longer holds the listener.
		CartManager.getInstance().removeChangeListener(mShopCarEventListener);
		mShopCarEventListener = null;
		clearShar_P();
		// loadedImages is a static collection, so clearing it here affects every user of
		// AnimateFirstDisplayListener.
		AnimateFirstDisplayListener.loadedImages.clear();
		CollectAgentHelper.instance().destory();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing flag yields -1 and nothing happens. Flags 60, 65 and 66 go to home; 70 reads
		// "ckey", and a missing ckey of -1 hits the default home branch of startWhich(int).
		// getIntent still returns the launch intent, since setIntent is not called.
		int flag = intent.getIntExtra("flag", -1);
		if (flag == 60 || flag == 65 || flag == 66) {
			startWhich(0);
		}
		if (flag == 70) {
			int ckey = intent.getIntExtra("ckey", -1);
			startWhich(ckey);
		}
		return;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Only the new style inflates the menu, whose items replace the hidden bottom bar as tabs.
		if(DialogUtil.isNewStyle()){
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.action_bar_list_menu, menu);
			menuItemHomePage = menu.findItem(R.id.menu_bottom_firstpage);
			menuItemMini = menu.findItem(R.id.menu_bottom_mini);
			
			if(!TextUtils.isEmpty(mValue)){
				// A coupon entry while logged out switched to the person tab in onCreate, before
				// the menu items existed, so the icons are set again here.
				if(MANAGER_COUPON_VALUE.equals(mValue)){//点击优惠券跳转进来
					boolean islog = LoginUtil.isLoggedIn(getApplicationContext());
					if(!islog){
						setImagRes(R.drawable.xia1_sy1, R.drawable.xia1_sp1,R.drawable.xia1_gr1);
					}
				}
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
			// Menu items map to page codes: first page 0, mini 4, center 3 and shopping cart 1.
			case R.id.menu_bottom_firstpage:
				startWhich(0);
				break;
			case R.id.menu_bottom_mini:
				startWhich(4);
				break;
			case R.id.menu_bottom_center:
				startWhich(3);
				break;
			case R.id.menu_bottom_shoppingcat:
				startWhich(1);
				break;
			default:
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	private void setImagRes(int firstRes,int searchRed,int miniRes){
		// Does nothing in the old style. The null checks are needed because startWhich runs in
		// onCreate, before onCreateOptionsMenu has found the items.
		if(DialogUtil.isNewStyle()){
			
			if(null != menuItemHomePage ){
				menuItemHomePage.setIcon(firstRes);
			}
			
			if(null != menuItemSearch){
				menuItemSearch.setIcon(searchRed);
			}
			
			if(null != menuItemMini){
				menuItemMini.setIcon(miniRes);
			}
		}
	}

	@SuppressLint("NewApi") final void setShoppingCartCount(int count) {
		// Example: 0 or below hides the badge; 7 shows "7" on the circle background; 42 shows "42"
		// on the wider background; 150 shows "99+".
		if (count <= 0) {
			shoppingCartCountTextView
					.setVisibility(ShoppingCartView.INVISIBLE);
			shoppingCartCountTextView.setText("");
		} else if (count <= 99) {
			shoppingCartCountTextView.setVisibility(ShoppingCartView.VISIBLE);
			shoppingCartCountTextView
					.setText(new StringBuilder(String.valueOf(count))
							.toString());
			if (count < 10) {
				shoppingCartCountTextView
						.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.xia_cart_bg_reddot_circle));
			} else {
				shoppingCartCountTextView.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.xia_cart_bg_reddot));
			}
		} else {
			shoppingCartCountTextView.setBackground(getResources().getDrawable(
					R.drawable.xia_cart_bg_reddot));
			shoppingCartCountTextView.setVisibility(ShoppingCartView.VISIBLE);
			shoppingCartCountTextView.setText("99+");
		}
	}
}
