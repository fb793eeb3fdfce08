/*
 * Form for entering a new consignee or changing an existing one, with the mode taken from the
 * FLAG_KEY argument. Save and set-default validate the fields, copy them into a new
 * ConsigneeRequestParams or into the edited Consignee, show the loading dialog and send the
 * request through ConsigneeEventHub. The reply comes back through onConsigneeResult; the fragment
 * registers for it each time its view is created and unregisters in onDestroy. A successful reply
 * closes the form, either finishing the activity with the consignee as result or popping back to
 * the manager list with a reload. The region is picked on a SelectLocationFragment that replaces
 * this one and reports back through onLocationSelected.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.InputValidator;
import com.jalviria.qianheshengyun.app.common.util.LogUtil;
import com.jalviria.qianheshengyun.app.common.util.PhoneValidator;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.entity.ConsigneeRequestParams;

import dialog.ConfirmDialog;

import java.util.List;

/**
 * 新增或者修改或者设置默认地址Fragment
 * 
 */
public class EditAddressFragment extends AddressBaseFragment implements View.OnClickListener,
        SelectLocationFragment.LocationSelectListener, DisableTrolleyListener {

    public static final String FLAG_KEY = "flag";
    /**
     * 新增
     */
    public static final int FLAG_ADD = 0;
    /**
     * 修改
     */
    public static final int FLAG_UPDATE = 1;

    /**
     * 修改默认地址
     */
    public static final int FLAG_UPDATE_DEFAULT = 2;

    private TextView titleText;
    private ImageView backButton;
    private TextView saveText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private TextView locationText;
    private ImageView locationArrow;
    private EditText detailEdit;
    private TextView deleteText;
    private RelativeLayout defaultLayout;
    /**
     * The region picked last. It is kept in fields because this fragment's view is rebuilt when
     * the picker is popped.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Area code from the picker, as a string; null until a region is picked.
     */
    private String areaCode;
    private InputMethodManager inputManager = null;
    ConfirmDialog deleteDialog;
    /**
     * 正在编辑的地址
     */
    Consignee consignee;

    /**
     * Built by validateForm in add mode only, and sent by saveAddress.
     */
    private ConsigneeRequestParams requestParams;

    /**
     * One of the FLAG_ constants. It decides add versus update and selects the statistics page ID;
     * showConsignee can raise FLAG_UPDATE to FLAG_UPDATE_DEFAULT.
     */
    private int status = FLAG_ADD;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_address_edit, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        if (getArguments() != null) {
            // Only FLAG_UPDATE loads a consignee. Any other value, including a FLAG_UPDATE_DEFAULT
            // passed in directly, is treated as add, so the default flag is reached only through
            // showConsignee.
            status = getArguments().getInt(FLAG_KEY, FLAG_ADD);
            if (status == FLAG_UPDATE) {
                consignee = (Consignee) getArguments().getSerializable(Consignee.class.getName());
                showConsignee(consignee);
            } else {
                status = FLAG_ADD;
            }
        } else {
            status = FLAG_ADD;
        }
        // Runs again when returning from the picker, so a picked region overrides the consignee's
        // stored one. The parts are joined with no separator, so A, B, C shows ABC, and that text
        // is what validateForm sends as the province.
        if (province != null && !province.isEmpty()) {
            locationText.setText(province + city + district);
        }
        ConsigneeEventHub.getInstance().register(this);
    }

    @Override
    public void onResume() {
        // Page timing uses the page ID for the current status; an unknown status gives null.
        StatisticsUtil.recordPageStart(getActivity(), getPageId());
        super.onResume();
    }

    @Override
    public void onPause() {
        StatisticsUtil.recordPageEnd(getActivity(), getPageId());
        super.onPause();
    }

    private String getPageId() {
        String pageId = null;
        switch (status) {
            case FLAG_ADD:
                pageId = "1023";
                break;
            case FLAG_UPDATE:
                pageId = "1019";
                break;
            case FLAG_UPDATE_DEFAULT:
                pageId = "1024";
                break;
            default:
                break;
        }
        return pageId;
    }

    @Override
    public void onDestroy() {
        ConsigneeEventHub.getInstance().unregister(this);
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishEdit(false);
                break;
            case R.id.tv_save:
                dispatchAction("1125", "1078", "1128");
                saveAddress();
                break;
            // The arrow and the location text both open the region picker.
            case R.id.iv_select_location_arrow:
                StatisticsUtil.recordEvent((Context) getActivity(), "1075");
                showSelectLocation();
                break;
            case R.id.tv_location:
                StatisticsUtil.recordEvent((Context) getActivity(), "1075");
                showSelectLocation();
                break;
            case R.id.tv_address_delete:
                dispatchAction(null, "1126", "1129");
                showDeleteDialog();
                break;
            case R.id.rl_default:
                StatisticsUtil.recordEvent((Context) getActivity(), "1127");
                setDefaultAddress();
                break;
            default:
                break;
        }
    }

    private void dispatchAction(String actionID1, String actionID2, String actionID3) {
        switch (status) {
            default:
                return;
        }
    }

    /**
     * 设置为默认地址
     */
    public void setDefaultAddress() {
        // When status is not FLAG_ADD, validateForm has already copied the form into consignee, so
        // the update carries the edited fields together with the default marker.
        if (validateForm()) {
            progressDialog.show();
            consignee.setIsdefault("1");
            ConsigneeEventHub.getInstance().updateConsignee(getActivity(), consignee);
        }
    }

    /**
     * needRefresh is true after a successful request and false when the form is left through the
     * back button.
     */
    private void finishEdit(boolean needRefresh) {
        hideKeyboard();
        FragmentManager manager = null;
        if (getActivity() != null) {
            manager = getActivity().getSupportFragmentManager();
        }
        if (manager != null) {
            EditAddressFragment editAddressFragment = (EditAddressFragment) manager
                    .findFragmentByTag("editAddressFragment");
            // Acts only while this form is the visible fragment under its tag.
            if (editAddressFragment != null && editAddressFragment.isVisible()) {
                // A single entry means the form was the first screen, which AddressActivity opens
                // only for STATUS_ADD. The activity then closes and returns the consignee, which
                // is null unless a successful reply supplied one.
                if (manager.getBackStackEntryCount() == 1) {
                    Intent data = new Intent();
                    data.putExtra(AddressActivity.GET_CONSIGNEE_LAB, consignee);
                    getActivity().setResult(204, data);
                    getActivity().finish();
                } else {
                    ManagerAddressFragment fragment = (ManagerAddressFragment) manager
                            .findFragmentByTag("managerAddressFragment");
                    if (fragment != null) {
                        // Tells the manager list whether to reload when it is shown again.
                        fragment.setAutoLoad(needRefresh);
                    }
                    manager.popBackStack();
                }
            }
        }
    }

    private void saveAddress() {
        if (validateForm()) {
            progressDialog.show();
            // Must come after validateForm, which builds requestParams for add and fills consignee
            // for update.
            if (status == FLAG_ADD) {
                ConsigneeEventHub.getInstance().saveConsignee(getActivity(), requestParams);
            } else {
                ConsigneeEventHub.getInstance().updateConsignee(getActivity(), consignee);
            }
        }
    }

    private boolean validateForm() {
        boolean validateForm = true;
        String name = nameEdit.getText().toString().trim();
        String detail = detailEdit.getText().toString().trim();
        // Checks run in the order name, phone, region, detail; the first failure shows its toast
        // and the rest are skipped. The name is trimmed and must have at least two characters: an
        // empty name gets the fill-in-name toast and a single character gets the length toast. The
        // phone is checked untrimmed.
        if (name.length() > 1 && InputValidator.isValidText(name)) {
            if (PhoneValidator.isValidPhone(phoneEdit.getText().toString())) {
                // Rejects an empty region or the placeholder text 请选择收货地址 that shows before any
                // pick.
                if (locationText.getText().length() <= 0
                        || "请选择收货地址".equals(locationText.getText().toString())) {
                    ToastUtil2.show(getActivity().getApplicationContext(), "请选择所在地区");
                    validateForm = false;
                } else {
                    if (detail.length() > 0) {
                        if (InputValidator.isValidText(detail)) {
                            String phone = phoneEdit.getText().toString();
                            String provinces = locationText.getText().toString();
                            if (status == FLAG_ADD) {
                                requestParams = new ConsigneeRequestParams();
                                requestParams.setName(name);
                                requestParams.setPhone(phone);
                                requestParams.setProvince(provinces);
                                requestParams.setAddress(detail);
                                requestParams.setAreaCode(areaCode);
                            } else {
                                consignee.setName(name);
                                consignee.setMobile(phone);
                                consignee.setProvinces(provinces);
                                consignee.setStreet(detail);
                                LogUtil.getInstance().debug("districtId: " + areaCode);
                                // In update mode the area code is replaced only when it parses to
                                // a positive integer. Null, empty, 0 or non-numeric text leave the
                                // consignee's existing code unchanged, and parse errors are
                                // swallowed.
                                try {
                                    if (!TextUtils.isEmpty(areaCode) && Integer.parseInt(areaCode) > 0) {
                                        consignee.setAreaCode(areaCode);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            hideKeyboard();
                        } else {
                            ToastUtil2.show(getActivity().getApplicationContext(), "详细地址中不可以包含特殊字符哦~");
                            validateForm = false;
                        }
                    } else {
                        ToastUtil2.show(getActivity().getApplicationContext(), "请填写详细地址");
                        validateForm = false;
                    }
                }
            } else {
                ToastUtil2.show(getActivity().getApplicationContext(), "手机号码填写不正确");
                validateForm = false;
            }
        } else {
            if (name.length() == 0) {
                ToastUtil2.show(getActivity().getApplicationContext(), "请填写收货人姓名");
            } else {
                ToastUtil2.show(getActivity().getApplicationContext(), "收货人姓名:2-10个字符限制");
            }
            validateForm = false;
        }
        return validateForm;
    }

    public void hideKeyboard() {
        Activity activity = getActivity();
        if (inputManager != null && inputManager.isActive() && activity != null) {
            View view = activity.getCurrentFocus();
            // Both the focused view and its window token must exist, because hiding the keyboard
            // needs the token.
            if (view != null && view.getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initViews(View view) {
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        titleText = (TextView) view.findViewById(R.id.tv_name);
        saveText = (TextView) view.findViewById(R.id.tv_save);
        nameEdit = (EditText) view.findViewById(R.id.et_consignee_name);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone_number);
        locationText = (TextView) view.findViewById(R.id.tv_location);
        locationArrow = (ImageView) view.findViewById(R.id.iv_select_location_arrow);
        detailEdit = (EditText) view.findViewById(R.id.et_address_detail);
        deleteText = (TextView) view.findViewById(R.id.tv_address_delete);
        defaultLayout = (RelativeLayout) view.findViewById(R.id.rl_default);

        backButton.setOnClickListener(this);
        saveText.setOnClickListener(this);
        locationText.setOnClickListener(this);
        locationArrow.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
    }

    /**
     * A null consignee shows the add title and hides delete and set-default. A consignee marked
     * default with "1" switches status to FLAG_UPDATE_DEFAULT, which changes the title and page
     * ID, and hides the set-default row because it already applies.
     */
    private void showConsignee(Consignee address) {
        if (address == null) {
            titleText.setText(R.string.address_add_lab);
            deleteText.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.GONE);
        } else {
            nameEdit.setText(address.getName());
            phoneEdit.setText(address.getMobile());
            locationText.setText(address.getProvinces());
            detailEdit.setText(address.getStreet());
            deleteText.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.VISIBLE);
            int id = R.string.address_update_lab;
            if ("1".equals(address.getIsdefault())) {
                status = FLAG_UPDATE_DEFAULT;
                id = R.string.address_update_default_lab;
                defaultLayout.setVisibility(View.GONE);
            }
            titleText.setText(id);
        }
    }

    public void showSelectLocation() {
        if (getActivity() != null) {
            hideKeyboard();
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_push_left_in, R.anim.fragment_push_left_out,
                    R.anim.fragment_back_left_in, R.anim.fragment_back_right_out);
            SelectLocationFragment fragment = new SelectLocationFragment();
            fragment.setListener(this);
            // Replaced without a tag, so lookups of editAddressFragment and managerAddressFragment
            // are unaffected. Popping the picker brings this fragment's view back and runs
            // onViewCreated again.
            transaction.replace(R.id.fl_content_shop, fragment);
            transaction.addToBackStack(null);
            // Allows the commit after the activity's state was saved instead of throwing; such a
            // transaction can be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onConsigneeResult(int action, String message, List<Consignee> list) {
        // The dialog is dismissed for every action, before the action is handled.
        progressDialog.dismiss();
        switch (action) {
            case 0:
                // On success the first returned consignee becomes the result; with an empty or
                // null list the current one is kept. Action 1 shows the network error string, and
                // action 2 shows the message from the reply.
                if (list != null && !list.isEmpty()) {
                    consignee = list.get(0);
                }
                finishEdit(true);
                break;
            case 1:
                if (getActivity() != null) {
                    ToastUtil2.show(getActivity(), R.string.error_net);
                }
                break;
            case 2:
                if (getActivity() != null) {
                    ToastUtil2.show(getActivity(), message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationSelected(String province, String city, String district, String areaCode) {
        // Only stores the values; they are shown when onViewCreated runs after the picker is
        // popped.
        this.province = province;
        this.city = city;
        this.district = district;
        this.areaCode = areaCode;
    }

    private void showDeleteDialog() {

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Kept in a field so onDestroy can dismiss it. The confirm listener receives this
            // fragment and the activity.
            deleteDialog = new ConfirmDialog(getActivity(), null, true);
            deleteDialog.setMessage(getString(R.string.confirm_delete_address));
            deleteDialog
                    .setNegativeButton(getString(R.string.cancel), new CancelDeleteListener(this))
                    .setPositiveButton(getString(R.string.confirm), new ConfirmDeleteListener(this, activity)).show();
        }
    }

}
