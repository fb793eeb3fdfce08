/*
 * Hosts the address screens in the single container R.id.fl_content_shop and picks the first one
 * from the STATUS extra, but only on a fresh start. responseIntent maps STATUS_INSIDE, STATUS_ADD,
 * STATUS_SELECT/STATUS_MANAGER and STATUS_UPDATE to showInsideAddress, showEditAddress or
 * showManagerAddress. Each show method builds a new fragment, replaces the container and pushes a
 * back-stack entry, so the first screen is always back-stack entry 1. onKeyDown depends on that
 * count, and on the "managerAddressFragment" tag, to decide between popping, letting the list go
 * back, or finishing. The source extra is kept in from for the fragments, and the static
 * AddressCache is reset when the activity is destroyed.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import app.address.AddressCache;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.module.address.ui.fragment.EditAddressFragment;
import com.jalviria.qianheshengyun.app.module.address.ui.fragment.InsideAddressFragment;
import com.jalviria.qianheshengyun.app.module.address.ui.fragment.ManagerAddressFragment;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;

/**
 * description 地址Activity, 管理 ManagerAddressFragment, EditAddressFragment, InsideAddressFragment
 * 保存管理数据 
 * 
 */
public class AddressActivity extends SwipeBackActivity {

	public static final String GET_CONSIGNEE_ID_LAB = "get_consignee_id";
	public static final String GET_CONSIGNEE_LAB = "get_consignee";
	/**
	 * Key for the serialized Consignee read when STATUS is STATUS_UPDATE.
	 */
	public static final String GET_CONSIGNEE_ENTITY = "get_consignee_entity";// edit
	/**
	 * Int extra passed to EditAddressFragment.setOverseasMode; it reads as 0 when absent, and 1
	 * makes an ID number mandatory.
	 */
	public static final String GET_ISVERIFYIDNUMBER = "getisVerifyIdNumber"; //是否填写身份证

	/**
	 * Read from the intent in responseIntent and also copied into the list fragment's arguments
	 * under the same key.
	 */
	public static final String STATUS = "status";
	public static final String FROM_WHERE_TO_ADDRESS = "FROM_WHERE_TO_ADDRESS";// 来源
	public static final String FROM_ORDER_TO_ADDRESS = "FROM_ORDER_TO_ADDRESS";// 订单
	public static final String FROM_CENTER_TO_ADDRESS = "FROM_CENTER_TO_ADDRESS";// 个人中心
	/**
	 * Also the default when the STATUS extra is missing, so an intent without it opens the add
	 * form.
	 */
	public static final int STATUS_ADD = 0;// 新增地址
	public static final int STATUS_SELECT = 1;// 选择地址
	public static final int STATUS_MANAGER = 2;// 管理地址
	public static final int STATUS_INSIDE = 3;// 内部
	public static final int STATUS_UPDATE = 4;// 修改
	/** 来源 */
	private String from;

	/** 管理地址 */
	private ManagerAddressFragment managerAddressFragment;
	/** 新增/修改地址 */
	private EditAddressFragment editAddressFragment;
	/**userInfo 层级的地址**/
	private InsideAddressFragment insideAddressFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_fragment_layout);
		// On recreation the fragment manager restores the fragments itself, so only from is
		// re-read; calling a show method again would stack a second copy.
		if (savedInstanceState == null)
			responseIntent(getIntent(), savedInstanceState);
		else
			from = getIntent().getStringExtra(FROM_WHERE_TO_ADDRESS);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The fragments register as AddressCache listeners, so the cache's static state is reset
		// once their host is gone.
		AddressCache.reset();
	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandler = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FragmentManager fm = getSupportFragmentManager();
			// One entry means the first screen pushed by responseIntent is showing; popping it
			// would leave an empty container, so the list handles the key itself or the activity
			// closes.
			if (fm.getBackStackEntryCount() == 1) {// 新增修改
				ManagerAddressFragment addressFragment = (ManagerAddressFragment) fm
						.findFragmentByTag("managerAddressFragment");
				if (addressFragment != null)
					addressFragment.goBack();// 返回当前列表
				else
					finish();// 关闭
			} else {
				ManagerAddressFragment addressFragment = (ManagerAddressFragment) fm
						.findFragmentByTag("managerAddressFragment");
				// Back-key navigation passes false here, whereas EditAddressFragment passes true
				// after a successful save.
				if (addressFragment != null)
					addressFragment.setAutoLoad(false);
				fm.popBackStack(); // 返回
			}
			// The back key is always consumed, so the default finish-on-back never runs.
			isHandler = true;
		} else {
			isHandler = super.onKeyDown(keyCode, event);
		}
		return isHandler;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Each fragment's state is stored under a key equal to its tag, and only while it is
		// added.
		if (managerAddressFragment != null && managerAddressFragment.isAdded()) {
			outState.putParcelable("managerAddressFragment", getSupportFragmentManager()
					.saveFragmentInstanceState(managerAddressFragment));
		}
		if (editAddressFragment != null && editAddressFragment.isAdded()) {
			outState.putParcelable("editAddressFragment", getSupportFragmentManager()
					.saveFragmentInstanceState(editAddressFragment));
		}
		if(insideAddressFragment!=null && insideAddressFragment.isAdded()){
			outState.putParcelable("insideAddressFragment", getSupportFragmentManager()
					.saveFragmentInstanceState(insideAddressFragment));
		}
	}

	private void responseIntent(Intent intent, Bundle savedInstanceState) {
		if (intent != null) {
			// Missing STATUS falls back to STATUS_ADD, and a value outside 0 to 4 matches no
			// branch and shows nothing.
			int status = intent.getIntExtra(STATUS, STATUS_ADD);
			from = intent.getStringExtra(FROM_WHERE_TO_ADDRESS);
			if (status ==STATUS_INSIDE) {
				if (insideAddressFragment != null && savedInstanceState != null)
					insideAddressFragment
							.setInitialSavedState((Fragment.SavedState) savedInstanceState
									.getParcelable("insideAddressFragment"));
				else {
					showInsideAddress();// 管理添加或内部
				}
			} else if (status == STATUS_ADD) {
				if (editAddressFragment != null && savedInstanceState != null)
					editAddressFragment
							.setInitialSavedState((Fragment.SavedState) savedInstanceState
									.getParcelable("editAddressFragment"));
				else {
					int getisVerifyIdNumber = intent.getIntExtra(GET_ISVERIFYIDNUMBER,0);
					showEditAddress(EditAddressFragment.FLAG_ADD, null,getisVerifyIdNumber);// 管理添加或内部
				}
			} else if (status == STATUS_SELECT || status == STATUS_MANAGER) {
				// Read from getIntent() rather than the parameter; the only caller passes
				// getIntent(), so both are the same object.
				String consigneeId = getIntent().getStringExtra(GET_CONSIGNEE_ID_LAB);
				if (managerAddressFragment != null && savedInstanceState != null)
					managerAddressFragment
							.setInitialSavedState((Fragment.SavedState) savedInstanceState
									.getParcelable("managerAddressFragment"));
				else {
					showManagerAddress(status, consigneeId);// 显示Address fragment
				}
			} else if (status == STATUS_UPDATE) {
				// The new object is replaced at once by the extra; if the extra is missing the
				// result is null, and showEditAddress then puts no Consignee into the arguments.
				Consignee editConsignee = new Consignee();
				editConsignee = (Consignee) intent.getSerializableExtra(GET_CONSIGNEE_ENTITY);
				int getisVerifyIdNumber = intent.getIntExtra(GET_ISVERIFYIDNUMBER,0);
				showEditAddress(EditAddressFragment.FLAG_UPDATE, editConsignee,getisVerifyIdNumber);
			}
			
		}
	}

	/**
	 * description 显示地址 fragment
	 */
	public void showManagerAddress(int status, String addressId) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Each call builds a fresh fragment and overwrites the field that onSaveInstanceState
		// checks.
		managerAddressFragment = new ManagerAddressFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(STATUS, status); // 选择地址
		bundle.putString(GET_CONSIGNEE_ID_LAB, addressId);
		managerAddressFragment.setArguments(bundle);
		// The tag must stay "managerAddressFragment"; onKeyDown and
		// EditAddressFragment.closeAddress find the list by it.
		ft.replace(R.id.fl_content_shop, managerAddressFragment, "managerAddressFragment");
		// Adding even the first screen to the back stack makes it entry 1, which onKeyDown and
		// closeAddress treat as the directly opened screen.
		ft.addToBackStack(null);
		ft.commit();
	}

	public void showEditAddress(int flag, Consignee consignee,int getisVerifyIdNumber) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Enter, exit, pop-enter and pop-exit animations, in that order.
		ft.setCustomAnimations(R.anim.fragment_push_left_in, R.anim.fragment_push_left_out,
				R.anim.fragment_back_left_in, R.anim.fragment_back_right_out);

		editAddressFragment = new EditAddressFragment();
		// Set on the instance before it is added rather than passed through the arguments.
		editAddressFragment.setOverseasMode(getisVerifyIdNumber);
		Bundle arg = new Bundle();
		arg.putInt(EditAddressFragment.FLAG_KEY, flag);
		if (flag == EditAddressFragment.FLAG_UPDATE && consignee != null) {
			Consignee mAddressConsignee = consignee.clone();
			// The argument key is the Consignee class name, which
			// EditAddressFragment.onViewCreated reads back.
			arg.putSerializable(Consignee.class.getName(), mAddressConsignee);
		}
		editAddressFragment.setArguments(arg);
		ft.replace(R.id.fl_content_shop, editAddressFragment, "editAddressFragment");
		ft.addToBackStack(null);
		ft.commit();
	}
	
	
	public void showInsideAddress() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_push_left_in, R.anim.fragment_push_left_out,
				R.anim.fragment_back_left_in, R.anim.fragment_back_right_out);
		insideAddressFragment = new InsideAddressFragment();
		// No arguments are set; the tag matches the key used in onSaveInstanceState.
		ft.replace(R.id.fl_content_shop, insideAddressFragment, "insideAddressFragment");
		ft.addToBackStack(null);
		ft.commit();
	}
	

	/**
	 * Returns the FROM_WHERE_TO_ADDRESS extra, or null when the caller did not set it.
	 */
	public String getFrom() {
		return from;
	}

}
