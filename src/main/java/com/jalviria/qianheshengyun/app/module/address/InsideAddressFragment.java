/*
 * Lets the user pick one in-house purchase address from a loaded list, enter a consignee name and
 * phone, and return the combined Consignee to the calling activity. onViewCreated registers the
 * fragment with ConsigneeEventHub, fills the name and phone fields from ConsigneeCache, and asks
 * the hub to load consignees. onLoadResult then builds the list and preselects the entry whose
 * address matches the cached street. resultConsignee is shared state: street, province and area
 * code come from load results or item clicks, while name and mobile are added only in
 * saveConsignee. A successful save writes these values back to ConsigneeCache, so the next visit
 * starts from them.
 */
package com.jalviria.qianheshengyun.app.module.address;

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

import adapter.InsideAddressAdapter;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.InputValidator;
import com.jalviria.qianheshengyun.app.common.util.PhoneValidator;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.entity.Consignee;

import java.util.List;

/**
 * @Desc 内购地址编辑页
 */

public class InsideAddressFragment extends AddressBaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, AddressLoadListener {

    private LinearLayout addressLayout;
    private TextView networkErrorLabel;
    private ImageView backButton;
    private TextView saveButton;
    private EditText nameEdit;
    private EditText phoneEdit;
    private ListView addressList;
    private InsideAddressAdapter addressAdapter;

    /**
     * Set only by a successful, non-empty load; the adapter's select call receives it on each item
     * click.
     */
    private List<Consignee> consignees;
    /**
     * Most recently tapped list entry; its address, province name and area code are copied into
     * resultConsignee.
     */
    private Consignee clickedConsignee;

    /**
     * Obtained in onAttach; hideKeyboard does nothing while it is null.
     */
    private InputMethodManager inputMethodManager = null;

    /**
     * Accumulates the result returned on save: location fields from onLoadResult or onItemClick,
     * name and mobile from saveConsignee.
     */
    private Consignee resultConsignee = new Consignee();

    /**
     * Row the adapter highlights when it is created; stays 0 unless the cached street matches an
     * entry.
     */
    private int selectedIndex = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        inputMethodManager = (InputMethodManager)
                activity.getSystemService(activity.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_address_inside, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered before loadData starts a load, so this fragment is already a listener when
        // the result is delivered; onDestroy undoes the registration.
        ConsigneeEventHub.getInstance().register(this);
        initViews(view);
        setListeners();
        loadData();
    }

    @Override
    public void onResume() {
        // Begins the timed statistics event that onPause ends with the same code.
        StatisticsUtil.recordEvent(getActivity(), "1034");
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsUtil.recordEndEvent(getActivity(), "1034");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ConsigneeEventHub.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initViews(View view) {
        addressLayout = (LinearLayout) view.findViewById(R.id.layout_insideaddress);
        networkErrorLabel = (TextView) view.findViewById(R.id.tv_network_error_lab);
        backButton = (ImageView) view.findViewById(R.id.img_back);
        saveButton = (TextView) view.findViewById(R.id.tv_save);
        nameEdit = (EditText) view.findViewById(R.id.edit_consignee_name);
        phoneEdit = (EditText) view.findViewById(R.id.edit_consignee_phone);
        addressList = (ListView) view.findViewById(R.id.listview_address);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        networkErrorLabel.setOnClickListener(this);
        addressList.setOnItemClickListener(this);
    }

    private void loadData() {
        // Dismissed in onLoadResult: on codes 1 and 2, and on code 0 whether or not the list is
        // empty.
        progressDialog.show();

        // 设置收货人信息
        String name = ConsigneeCache.getSavedName(getActivity());
        String phone = ConsigneeCache.getSavedPhone(getActivity());
        // Only non-empty cached values overwrite the fields, and the cursor is placed at the end
        // of the restored name.
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }

        // The outcome is handled in onLoadResult, which also dismisses the progress dialog.
        ConsigneeEventHub.getInstance().loadConsignees(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:// 保存
                StatisticsUtil.recordEvent((Context) getActivity(), "1391");
                saveConsignee();
                break;
            case R.id.img_back:// 返回
                closeWithHideKeyboard();
                break;
            // The error label is the retry control: tapping it repeats the whole loadData
            // sequence, including re-reading the cache.
            case R.id.tv_network_error_lab:// 加载失败，重新加载
                loadData();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StatisticsUtil.recordEvent((Context) getActivity(), "1392");
        // Copies only the location fields; name and mobile are read from the text fields at save
        // time, so a click never discards typed input.
        clickedConsignee = (Consignee) addressAdapter.getItem(position);
        resultConsignee.setStreet(clickedConsignee.getAddress());
        resultConsignee.setProvinces(clickedConsignee.getProv_name());
        resultConsignee.setAreaCode(clickedConsignee.getArea_code());
        // The adapter receives the full list and the tapped position so it can move its highlight.
        addressAdapter.select(getActivity(), consignees, position);
    }

    private void saveConsignee() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();

        // A trimmed name of 0 or 1 characters fails before InputValidator is consulted. An empty
        // name gets a prompt to fill it in, and every other failure gets the 2-10 character
        // message. Example: "A" has length 1, so it shows the length message.
        if (name.length() <= 1 || !InputValidator.isValidName(name)) {
            if (name.length() == 0) {
                ToastUtil2
                        .show(getActivity().getApplicationContext(), "请填写收货人姓名");
            } else {
                ToastUtil2.show(getActivity().getApplicationContext(),
                        "收货人姓名2-10个字");
            }
        } else if (!PhoneValidator.isValidPhone(phone)) {
            // Reached only when the name has passed; an empty phone gets a fill-in prompt, and any
            // other rejected number gets the invalid-number message.
            if (phone.length() == 0) {
                ToastUtil2
                        .show(getActivity().getApplicationContext(), "请填写手机号");
            } else {
                ToastUtil2.show(getActivity().getApplicationContext(), "手机号码填写不正确");
            }
        } else {

            // The street already in resultConsignee is the preselected or last clicked address;
            // caching it makes the next load preselect the same row.
            resultConsignee.setName(name);
            resultConsignee.setMobile(phone);

            ConsigneeCache.saveName(getActivity(), name);
            ConsigneeCache.savePhone(getActivity(), phone);
            ConsigneeCache.saveStreet(getActivity(), resultConsignee.getStreet());

            Intent data = new Intent();
            data.putExtra("get_consignee", resultConsignee);
            // Result code 204 with the extra "get_consignee" is the same pair
            // ManagerAddressFragment uses to hand back a consignee.
            getActivity().setResult(204, data);
            getActivity().finish();

            // Runs after finish; hideKeyboard checks for a null activity and for a focused view
            // with a window token.
            hideKeyboard();
        }

    }

    /**
     * Back leaves without setting a result and without caching the typed name or phone.
     */
    private void closeWithHideKeyboard() {
        hideKeyboard();
        getActivity().finish();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        Activity activity = getActivity();

        // Each condition guards the lookup in the next one: a missing service, an inactive input
        // method, a detached activity, no focused view, or a focus without a window token all skip
        // the call. HIDE_NOT_ALWAYS leaves open a keyboard the user opened explicitly.
        if (inputMethodManager != null && inputMethodManager.isActive() && activity != null
                && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Code 0 is success, 1 a load exception shown as the retry label, and 2 a data error that also
     * toasts the server message. Any other code changes nothing, including the progress dialog.
     */
    @Override
    public void onLoadResult(int resultCode, String message, List<Consignee> consignees) {
        switch (resultCode) {
            case 0:// 加载成功
                networkErrorLabel.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);

                // An empty result keeps the layout visible but hides save and creates no adapter,
                // so nothing can be selected or saved.
                if (!consignees.isEmpty()) {
                    saveButton.setVisibility(View.VISIBLE);

                    this.consignees = consignees;

                    // 根据保存的地址信息查找索引
                    String street = ConsigneeCache.getSavedStreet(getActivity());
                    // Loop trace: with the cached street equal to entry 2's address, passes 0 and
                    // 1 write entry 0's fields, then pass 2 overwrites them with entry 2's and
                    // breaks, leaving selectedIndex at 2. With no match, every pass writes entry
                    // 0, so the result defaults to the first address and selectedIndex keeps its
                    // value.
                    if (!TextUtils.isEmpty(street)) {
                        for (int i = 0; i < this.consignees.size(); i++) {
                            if (street.equals(this.consignees.get(i).getAddress())) {
                                selectedIndex = i;
                                resultConsignee.setStreet(this.consignees.get(i).getAddress());
                                resultConsignee.setProvinces(this.consignees.get(i).getProv_name());
                                resultConsignee.setAreaCode(this.consignees.get(i).getArea_code());
                                break;
                            } else {
                                resultConsignee.setStreet(this.consignees.get(0).getAddress());
                                resultConsignee.setProvinces(this.consignees.get(0).getProv_name());
                                resultConsignee.setAreaCode(this.consignees.get(0).getArea_code());
                            }
                        }
                    } else {
                        resultConsignee.setStreet(this.consignees.get(0).getAddress());
                        resultConsignee.setProvinces(this.consignees.get(0).getProv_name());
                        resultConsignee.setAreaCode(this.consignees.get(0).getArea_code());
                    }

                    // A new adapter is created on every successful non-empty load, including after
                    // a retry.
                    addressAdapter =
                            new InsideAddressAdapter(getActivity(), consignees, selectedIndex);
                    addressList.setAdapter(addressAdapter);
                    progressDialog.dismiss();
                } else {
                    saveButton.setVisibility(View.GONE);
                    progressDialog.dismiss();
                    ToastUtil2.show(getActivity(), "内购地址为空");
                }
                break;
            case 1:// 加载异常
                saveButton.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                networkErrorLabel.setVisibility(View.VISIBLE);

                progressDialog.dismiss();
                break;
            case 2:// 数据错误，提示返回的信息
                saveButton.setVisibility(View.GONE);
                addressLayout.setVisibility(View.GONE);
                networkErrorLabel.setVisibility(View.VISIBLE);

                progressDialog.dismiss();
                // The activity may be gone by the time the result arrives, in which case the toast
                // is skipped.
                if (getActivity() != null) {
                    ToastUtil2.show(getActivity(), message);
                }
                break;
            default:
                break;
        }
    }
}
