/*
 * Lets the user pick a delivery address from the list that AddressCache.fetchStaffAddresses
 * returns, and pair it with a name and phone number. onViewCreated registers the fragment as an
 * AddressListener, fills name and phone from AddressPrefs and starts the fetch. onAddressResult
 * then fills the list and preselects the row whose street matches the saved one. List taps set the
 * street, province and area code of the shared consignee object. Save adds the name and mobile,
 * writes name, phone and street back to AddressPrefs and returns the consignee to the activity;
 * the listener is removed in onDestroy.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.InputValidator;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.Consignee;

import java.util.List;

import app.address.AddressCache;
import app.address.AddressListener;
import app.address.AddressPrefs;
import address.adapter.InsideAddressAdapter;

public class InsideAddressFragment extends AddressBaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, AddressListener {
	// 内购地址的数据
	private List<Consignee> consignees;
	private LinearLayout layoutContent;
	private TextView tvNetworkError;
	private TextView tvSave;
	private ImageView imgBack;
	private EditText editName;
	private EditText editPhone;
	private ListView listAddress;
	private InsideAddressAdapter addressAdapter;
	/**
	 * Holds the row tapped last, and is only read inside onItemClick.
	 */
	private Consignee selectedConsignee;
	private InputMethodManager inputMethodManager = null;
	/**
	 * Holds the result as it is built: street, province and area code come from the chosen row,
	 * name and mobile come from the edit fields at save time, and this object goes into the result
	 * intent.
	 */
	private Consignee consignee = new Consignee();
	/**
	 * Sets the row the adapter highlights when it is built; it stays 0 unless the saved street
	 * matches a later row.
	 */
	private int selectedIndex = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept from onAttach so hideKeyboard can reach the service, and hideKeyboard checks it for
		// null before use.
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_address_inside, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered before loadSavedInfo starts the fetch so the result reaches this fragment
		// through onAddressResult.
		AddressCache.getInstance().addListener(this);
		initViews(view);
		setListeners();
		loadSavedInfo();

	}

	@Override
	public void onResume() {
		// The page timing started here is closed in onPause with the same id.
		AnalyticsUtil.onPageStart(getActivity(), "1034");
		super.onResume();
	}

	@Override
	public void onPause() {
		AnalyticsUtil.onPageEnd(getActivity(), "1034");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		AddressCache.getInstance().removeListener(this);
		super.onDestroy();
	}

	/**
	 * 初始化界面
	 * 
	 * @param v
	 *            根View
	 */
	private void initViews(View v) {
		layoutContent = (LinearLayout) v.findViewById(R.id.layout_insideaddress);
		tvNetworkError = (TextView) v.findViewById(R.id.tv_network_error_lab);
		imgBack = (ImageView) v.findViewById(R.id.img_back);
		tvSave = (TextView) v.findViewById(R.id.tv_save);
		editName = (EditText) v.findViewById(R.id.edit_consignee_name);
		editPhone = (EditText) v.findViewById(R.id.edit_consignee_phone);
		listAddress = (ListView) v.findViewById(R.id.listview_address);
	}

	/**
	 * 设置Listener
	 */
	private void setListeners() {
		imgBack.setOnClickListener(this);
		tvSave.setOnClickListener(this);
		tvNetworkError.setOnClickListener(this);
		listAddress.setOnItemClickListener(this);
	}

	/**
	 * 加载用户已保存的信息
	 */
	private void loadSavedInfo() {
		// onAddressResult dismisses the dialog on any success, on status 1 and on status
		// 2.
		progressDialog.show();
		// These hold what saveConsignee stored on an earlier successful save; empty values leave
		// the fields blank.
		String username = AddressPrefs.getUsername(getActivity());
		String telephone = AddressPrefs.getTelephone(getActivity());
		if (!TextUtils.isEmpty(username)) {
			// 设置用户名，并且将光标移到最后
			editName.setText(username);
			editName.setSelection(username.length());
		}
		if (!TextUtils.isEmpty(telephone)) {
			editPhone.setText(telephone);
		}
		// The result comes back through onAddressResult, which builds the adapter and picks the
		// starting address.
		AddressCache.getInstance().fetchStaffAddresses(getActivity());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 保存收货人
		case R.id.tv_save:
			AnalyticsUtil.onEvent(getActivity(), "1391");
			saveConsignee();
			break;
		// 关闭当前Activity
		case R.id.img_back:
			closeActivity();
			break;
		// 当网络错误的时候，点击来排除
		case R.id.tv_network_error_lab:
			// Retry reruns the whole load: it shows the dialog again and refills name and phone
			// from prefs.
			loadSavedInfo();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AnalyticsUtil.onEvent(getActivity(), "1392");
		// Only street, province and area code are copied, because name and mobile are read from
		// the edit fields at save; update gives the adapter the newly highlighted position.
		selectedConsignee = (Consignee) addressAdapter.getItem(position);
		consignee.setStreet(selectedConsignee.getAddress());
		consignee.setProvinces(selectedConsignee.getProv_name());
		consignee.setAreaCode(selectedConsignee.getArea_code());
		addressAdapter.update(getActivity(), consignees, position);
	}

	/**
	 * 保存收货人
	 */
	private void saveConsignee() {
		// Trimmed so surrounding spaces neither count toward the length test nor get saved.
		String name = editName.getText().toString().trim();
		String phone = editPhone.getText().toString().trim();
		// A name must be longer than one character and pass isValid. An empty name gets its
		// own prompt, and any other rejected name gets the 2-10 character message.
		if (name.length() > 1 && InputValidator.isValid(name)) {
			if (InputValidator.isValidPhone(phone)) {
				consignee.setName(name);
				consignee.setMobile(phone);
				// 保存数据信息
				AddressPrefs.setUsername(getActivity(), name);
				AddressPrefs.setTelephone(getActivity(), phone);
				AddressPrefs.setStreet(getActivity(), consignee.getStreet());
				// 关闭Activity并且回传数据
				Intent data = new Intent();
				data.putExtra("get_consignee", consignee);
				// The consignee goes back under the key get_consignee with result code 204, the
				// same pair ManagerAddressFragment uses.
				getActivity().setResult(204, data);
				getActivity().finish();
				hideKeyboard();
			} else if (phone.length() == 0) {
				ToastUtil.showToast(getActivity().getApplicationContext(), "请填写手机号");
			} else {
				ToastUtil.showToast(getActivity().getApplicationContext(), "手机号码填写不正确");
			}
		} else if (name.length() == 0) {
			ToastUtil.showToast(getActivity().getApplicationContext(), "请填写收货人姓名");
		} else {
			ToastUtil.showToast(getActivity().getApplicationContext(), "收货人姓名2-10个字");
		}
	}

	/**
	 * 关闭Activity
	 */
	private void closeActivity() {
		hideKeyboard();
		getActivity().finish();
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		Activity localActivity = getActivity();
		// Each guard covers a case with nothing to hide: no service, no active input method, a
		// detached fragment, or no focused view with a window token.
		if (inputMethodManager != null && inputMethodManager.isActive() && localActivity != null) {
			View localView = localActivity.getCurrentFocus();
			if (localView != null && localView.getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onAddressResult(int status, String msg, List<Consignee> addresses) {
		switch (status) {
		case 0:
			// 正常情況
			tvNetworkError.setVisibility(View.GONE);
			layoutContent.setVisibility(View.VISIBLE);
			// Save is hidden when the list is empty, so saveConsignee cannot be reached without a
			// street in the consignee.
			if (!addresses.isEmpty()) {
				tvSave.setVisibility(View.VISIBLE);
				consignees = addresses;
				String street = AddressPrefs.getStreet(getActivity());
				if (!TextUtils.isEmpty(street)) {
					// Each non-matching row resets the consignee to row 0, and a match overwrites
					// it and stops the loop. With the saved street at row 2, rows 0 and 1 write
					// row 0, then row 2 is written and selectedIndex becomes 2. With no match the
					// consignee ends as row 0 and selectedIndex keeps its earlier value.
					for (int i = 0; i < consignees.size(); i++) {
						if (street.equals(consignees.get(i).getAddress())) {
							selectedIndex = i;
							consignee.setStreet(consignees.get(i).getAddress());
							consignee.setProvinces(consignees.get(i).getProv_name());
							consignee.setAreaCode(consignees.get(i).getArea_code());
							break;
						} else {
							consignee.setStreet(consignees.get(0).getAddress());
							consignee.setProvinces(consignees.get(0).getProv_name());
							consignee.setAreaCode(consignees.get(0).getArea_code());
						}
					}
				} else {
					consignee.setStreet(consignees.get(0).getAddress());
					consignee.setProvinces(consignees.get(0).getProv_name());
					consignee.setAreaCode(consignees.get(0).getArea_code());
				}
				// A new adapter is built for every non-empty success, so the highlight starts at
				// selectedIndex.
				addressAdapter = new InsideAddressAdapter(getActivity(), addresses, selectedIndex);
				listAddress.setAdapter(addressAdapter);
				progressDialog.dismiss();
			} else {
				tvSave.setVisibility(View.GONE);
				progressDialog.dismiss();
				ToastUtil.showToast(getActivity(), "内购地址为空");
			}
			break;

		case 1:
			// 网络错误
			tvSave.setVisibility(View.GONE);
			layoutContent.setVisibility(View.GONE);
			tvNetworkError.setVisibility(View.VISIBLE);
			progressDialog.dismiss();
			break;
		// 报错
		case 2:
			tvSave.setVisibility(View.GONE);
			layoutContent.setVisibility(View.GONE);
			tvNetworkError.setVisibility(View.VISIBLE);
			progressDialog.dismiss();
			// The server message is only toasted while the fragment is still attached.
			if (getActivity() != null) {
				ToastUtil.showToast(getActivity(), msg);
			}
			break;
		default:
			break;
		}
	}
}
