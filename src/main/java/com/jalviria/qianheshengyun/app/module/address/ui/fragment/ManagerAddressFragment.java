/*
 * Shows the user's address list in one of two modes. In selection mode (1) a tap returns the
 * tapped consignee to the calling activity. In management mode (2) a tap opens EditAddressFragment
 * and a long press offers deletion. The starting mode comes from the "status" argument and stays
 * in status, while mode holds the current one: the manager button switches selection to
 * management, and goBack switches it back before the page can close. Loading plays one round of
 * the loading animation and then posts a runnable, and results arrive through onAddressResult from
 * the AddressCache listener registered in onViewCreated.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.Consignee;

import java.util.ArrayList;
import java.util.List;

import app.address.AddressCache;
import app.address.AddressListener;
import address.adapter.AddressListAdapter;
import ui.dialog.CustomDialog;

public class ManagerAddressFragment extends AddressBaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, AddressListener {

	private ImageView ivBack;
	private TextView tvTitle;
	private TextView tvManager;
	private ListView lvAddress;
	private RelativeLayout rlAdd;
	private TextView tvEmptyLab;
	private TextView tvNetworkError;
	private AddressListAdapter addressAdapter;
	private List<Consignee> consignees = new ArrayList<Consignee>();
	/**
	 * Holds the mode the page was opened in, read from the arguments, and defaults to 2 when there
	 * are none; goBack compares it with mode.
	 */
	private int status = 2;
	/**
	 * Holds the current mode, -1 until arguments are read; it picks the analytics ids, the adapter
	 * selection style and what a tap does.
	 */
	private int mode = -1;
	/**
	 * Read only in onViewCreated, so setAutoLoad has an effect only if called before the view is
	 * created.
	 */
	private boolean autoLoad = true;
	/**
	 * Kept across view recreation so initViews can show the empty label before any new result
	 * arrives.
	 */
	private boolean hasData = true;
	/**
	 * Holds the id of the consignee the caller had chosen; it is handed to the adapter and used by
	 * goBack to find the selected row.
	 */
	private String consigneeId;
	CustomDialog deleteDialog;
	/**
	 * Set by a long press and cleared by the next status 0 result; while it is set, that result
	 * triggers a fresh fetch instead of being shown.
	 */
	Consignee pendingDelete;
	/**
	 * 正在加载...
	 */
	private View loadingView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_address_manager, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();
		if (null != bundle) {
			// Only with arguments does mode leave -1; without them status stays 2 but mode stays
			// -1.
			status = bundle.getInt("status", 2);
			consigneeId = bundle.getString("get_consignee_id");
			mode = status;
		}
		AddressCache.getInstance().addListener(this);
		initViews(view);
		updateTitle(status);
		if (autoLoad) {
			loadAddresses();
		}
	}

	@Override
	public void onResume() {
		// Mode 1 reports page 1025 and any other mode reports 1022; the manager button and goBack
		// swap these ids by hand when mode changes while the page is open.
		if (mode == 1) {
			AnalyticsUtil.onPageStart(getActivity(), "1025");
		} else {
			AnalyticsUtil.onPageStart(getActivity(), "1022");
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (mode == 1) {
			AnalyticsUtil.onPageEnd(getActivity(), "1025");
		} else {
			AnalyticsUtil.onPageEnd(getActivity(), "1022");
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		AddressCache.getInstance().removeListener(this);
		// Dismissed here so the dialog does not stay on screen after the fragment is gone.
		if (deleteDialog != null) {
			deleteDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			goBack();
			break;
		case R.id.tv_network_error_lab:
			// Rapid repeat taps are dropped by isRepeatClick; otherwise the label hides itself and
			// loading starts again.
			if (!isRepeatClick(v)) {
				tvNetworkError.setVisibility(View.GONE);
				loadAddresses();
			}
			break;

		case R.id.tv_manager:
			AnalyticsUtil.onPageEnd(getActivity(), "1025");
			AnalyticsUtil.onPageStart(getActivity(), "1022");
			// This switch only goes to management, and goBack turns it back to selection when the
			// page was opened in selection mode.
			mode = 2;
			addressAdapter.updateSelection(mode);
			updateTitle(mode);
			break;

		case R.id.rl_add:
			// At 20 or more listed addresses the add page is not opened; for example, 20 rows give
			// the too-many toast.
			if (consignees != null && consignees.size() >= 20) {
				ToastUtil.showToast(getActivity(), R.string.consignee_too_much);
				break;
			}
			// 点击过快
			if (!isRepeatClick(v)) {
				// 添加收货地址
				if (mode == 2) {
					AnalyticsUtil.onEvent(getActivity(), "1120");
				}
				// 增加了选择收货人地址时的添加功能
				else {
					AnalyticsUtil.onEvent(getActivity(), "1132");
				}
				// 打开添加页面
				openEditPage(0, null);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * 初始化界面
	 * 
	 * @param v
	 *            根View
	 */
	private void initViews(View v) {
		ivBack = (ImageView) v.findViewById(R.id.iv_back);
		tvTitle = (TextView) v.findViewById(R.id.tv_name);
		tvManager = (TextView) v.findViewById(R.id.tv_manager);
		lvAddress = (ListView) v.findViewById(R.id.lv_address);
		rlAdd = (RelativeLayout) v.findViewById(R.id.rl_add);
		tvEmptyLab = (TextView) v.findViewById(R.id.tv_consignee_address_empty_lab);
		tvNetworkError = (TextView) v.findViewById(R.id.tv_network_error_lab);
		loadingView = v.findViewById(R.id.manageraddress_loading);
		ivBack.setOnClickListener(this);
		tvManager.setOnClickListener(this);
		rlAdd.setOnClickListener(this);

		tvNetworkError.setOnClickListener(this);
		lvAddress.setOnItemClickListener(this);
		lvAddress.setOnItemLongClickListener(this);
		lvAddress.setDivider(null);
		// The adapter is built over consignees, which showConsignees refills in place, and over
		// mode as read from the arguments.
		addressAdapter = new AddressListAdapter(getActivity(), consignees, consigneeId, mode);
		lvAddress.setAdapter(addressAdapter);
		if (hasData) {
			tvEmptyLab.setVisibility(View.GONE);
		} else {
			tvEmptyLab.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新标题和控件的显示状态
	 * 
	 * @param status
	 */
	private void updateTitle(int status) {
		switch (status) {
		case 1:
			tvTitle.setText(R.string.address_select);
			tvManager.setVisibility(View.VISIBLE);
			break;
		case 2:
			tvTitle.setText(R.string.address_manager);
			tvManager.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

	/**
	 * 加载用户地址
	 */
	private void loadAddresses() {
		// With no network the error label appears at once and nothing is scheduled; otherwise
		// showLoading schedules the load after the animation.
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			showError();
		} else {
			showLoading();
		}
	}

	/**
	 * 进行按钮回退或者点击回退按钮的回退
	 */
	public void goBack() {
		// Opened in selection and now managing (status 1, mode 2), back only returns to selection.
		// In selection mode the page closes with a result: row 0 if the adapter reports no
		// selection, else the row whose id equals consigneeId, and null when the list is empty or
		// no id matches. In management mode it just finishes.
		if (status == 1 && status != mode) {
			mode = status;
			addressAdapter.updateSelection(mode);
			AnalyticsUtil.onPageStart(getActivity(), "1025");
			AnalyticsUtil.onPageEnd(getActivity(), "1022");
			updateTitle(mode);
		} else {
			if (mode == 1) {
				Intent data = new Intent();
				Consignee conlist = null;
				if (consignees != null && !consignees.isEmpty()) {
					if (!addressAdapter.hasSelectedConsignee(mode)) {
						conlist = consignees.get(0);
					} else {
						for (Consignee consignee1 : consignees) {
							if (consignee1 != null && consigneeId.equals(consignee1.getId())) {
								conlist = consignee1;
								break;
							}
						}
					}
				}
				data.putExtra("get_consignee", conlist);
				getActivity().setResult(204, data);
			}
			getActivity().finish();
		}
	}

	/**
	 * 长按事件，提示删除
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		boolean ret;
		// In selection mode the long press is not consumed and no delete is offered.
		if (mode == 1) {
			ret = false;
		} else {
			AnalyticsUtil.onEvent(getActivity(), "1122");
			pendingDelete = (Consignee) addressAdapter.getItem(position);
			showDeleteDialog();
			ret = true;
		}
		return ret;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Consignee consignee = (Consignee) addressAdapter.getItem(position);
		// Mode -1 falls to default, so taps do nothing until a mode has been set.
		switch (mode) {
		// 地址选择
		case 1:

			AnalyticsUtil.onEvent(getActivity(), "1130");
			Intent data = new Intent();
			data.putExtra("get_consignee", consignee);
			getActivity().setResult(204, data);
			getActivity().finish();
			break;
		// 地址管理
		case 2:
			AnalyticsUtil.onEvent(getActivity(), "1121");
			openEditPage(1, consignee);
			break;
		default:
			break;
		}
	}

	@Override
	public void onAddressResult(int status, String msg, List<Consignee> addresses) {
		switch (status) {
		case 0:
			// A success while a delete is pending is taken as the delete's outcome: the marker is
			// cleared and the list is fetched again, and the following success shows that list.
			if (pendingDelete != null) {
				pendingDelete = null;
				AddressCache.getInstance().fetchAddresses(getActivity());
			} else {
				progressDialog.dismiss();
				hideLoading();
				showConsignees(addresses);
			}
			break;
		case 1:
			// Both error statuses show the retry label and stop both progress indicators; status 2
			// also toasts the message if the fragment is attached.
			showError();
			progressDialog.dismiss();
			hideLoading();
			break;
		case 2:
			showError();
			progressDialog.dismiss();
			hideLoading();
			if (getActivity() != null) {
				ToastUtil.showToast(getActivity(), msg);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 列表数据赋值
	 * 
	 * @param addresses
	 */
	private void showConsignees(List<Consignee> addresses) {
		// 设置控件显示
		tvNetworkError.setVisibility(View.GONE);
		lvAddress.setVisibility(View.VISIBLE);
		rlAdd.setVisibility(View.VISIBLE);
		// Cleared before refilling, so a null or empty result leaves an empty list and shows the
		// empty label.
		consignees.clear();
		if (addresses != null && !addresses.isEmpty()) {
			hasData = true;
			tvEmptyLab.setVisibility(View.GONE);
			consignees.addAll(addresses);
			addressAdapter.updateSelection(mode);
		} else {
			hasData = false;
			tvEmptyLab.setVisibility(View.VISIBLE);
			addressAdapter.updateSelection(mode);
		}
	}

	/**
	 * 打开添加或修改页面
	 * 
	 * @param flag
	 *            0 为添加，1 为修改
	 * @param address
	 *            地址信息
	 */
	public void openEditPage(int flag, Consignee address) {
		if (getActivity() != null) {
			FragmentTransaction fragmentTransaction1 = getActivity().getSupportFragmentManager().beginTransaction();
			fragmentTransaction1.setCustomAnimations(R.anim.fragment_push_left_in, R.anim.fragment_push_left_out,
					R.anim.fragment_back_left_in, R.anim.fragment_back_right_out);
			EditAddressFragment editAddressFragment = new EditAddressFragment();
			Bundle args = new Bundle();
			args.putInt("flag", flag);

			// Adding (flag 0) passes no consignee, and editing passes a clone under the class-name
			// key; the transaction goes on the back stack, so back returns to this list.
			if (flag == 1 && address != null) {
				Consignee confirmConsignee = address.clone();
				args.putSerializable(Consignee.class.getName(), confirmConsignee);
			}
			editAddressFragment.setArguments(args);
			fragmentTransaction1.replace(R.id.fl_content_shop, editAddressFragment, "editAddressFragment");
			fragmentTransaction1.addToBackStack(null);
			fragmentTransaction1.commit();
		}

	}

	/**
	 * 显示删除地址对话框
	 */
	private void showDeleteDialog() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			deleteDialog = new CustomDialog(getActivity(), null, true);
			deleteDialog.setSecondContent(getString(R.string.confirm_delete_address));
			// The confirm-button slot carries the cancel text with
			// ManagerAddressCancelClickListener, and the close-button slot carries the confirm
			// text with ManagerAddressConfirmClickListener, so keep each text with its listener
			// when changing them.
			deleteDialog.setConfirmButton(getString(R.string.cancel), new ManagerAddressCancelClickListener(this))
					.setCloseButton(getString(R.string.confirm), new ManagerAddressConfirmClickListener(this, activity))
					.show();
		}
	}

	/**
	 * 显示错误
	 */
	private void showError() {
		tvNetworkError.setVisibility(View.VISIBLE);
		lvAddress.setVisibility(View.GONE);
		// 按钮显示
		rlAdd.setVisibility(View.GONE);
		tvEmptyLab.setVisibility(View.GONE);
	}

	private void showLoading() {
		rlAdd.setVisibility(View.GONE);
		tvEmptyLab.setVisibility(View.GONE);
		tvNetworkError.setVisibility(View.GONE);
		lvAddress.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		ImageView loadview = (ImageView) loadingView.findViewById(R.id.pull_loading);
		// delay becomes the sum of all frame durations; for example, 8 frames of 100 ms give 800
		// ms before ManagerAddressLoadRunnable runs.
		int delay = 0;
		loadview.setBackgroundResource(R.anim.pullrefreshloading);
		AnimationDrawable animationDrawable = (AnimationDrawable) loadview.getBackground();
		animationDrawable.start();
		int n = animationDrawable.getNumberOfFrames();
		// 等待一轮动画播放完后再加载
		for (int i = 0; i < n; i++) {
			delay += animationDrawable.getDuration(i);

		}
		// The Handler takes the calling thread's looper, so the runnable runs on that same thread.
		new Handler().postDelayed(new ManagerAddressLoadRunnable(this), delay);
	}

	private void hideLoading() {
		// Only the loading view is hidden here; the callers set the other views themselves.
		loadingView.setVisibility(View.GONE);
	}
}
