/*
 * Form for adding or editing one consignee address, with a mode held in flag. onViewCreated reads
 * the mode from the arguments, fills the fields via showConsignee for an update, and registers
 * with AddressCache for results. The location row opens SelectLocationFragment, which reports back
 * through onLocationSelected. Saving runs validateInput, which on success also fills requestEntity
 * (add) or mutates consignee (update or default) via saveConsignee, then sends the request through
 * AddressCache and shows the progress dialog. onAddressResult then closes the form on code 0 or
 * shows an error toast. closeAddress either finishes the activity with result 204 or pops back to
 * the list.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.app.Activity;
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

import app.address.AddressCache;
import app.address.AddressListener;
import ui.dialog.CustomDialog;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AesCipher2;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.InputValidator;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.Consignee;
import com.jalviria.qianheshengyun.app.entity.ConsigneeRequestEntity;
import com.jalviria.qianheshengyun.app.module.address.ui.activity.AddressActivity;

import java.util.List;

/**
 * description 收货地址修改/新增界面
 *
 */
public class EditAddressFragment extends AddressBaseFragment implements View.OnClickListener, AddressListener,SelectLocationFragment.LocationSelectListener {

    /**
     * Holds the literal "flag", which onViewCreated uses directly, so the two must stay equal.
     */
    public static final String FLAG_KEY = "flag";
    public static final int FLAG_ADD = 0;
    public static final int FLAG_UPDATE = 1;
    /**
     * FLAG_DEFAULT only comes from showConsignee for a default address; FLAG_INSIDE is only
     * compared against in closeAddress and onAddressResult.
     */
    public static final int FLAG_DEFAULT = 2;
    public static final int FLAG_INSIDE = 3;

    private ImageView backImage;
    private TextView titleView, saveView;
    private EditText nameEdit, phoneEdit, detailEdit;
    private TextView locationView;;
    private TextView deleteView;


    private RelativeLayout defaultLayout;

    /**
     * Copy of the mode taken after setup; when flag is FLAG_INSIDE, onAddressResult restores flag
     * from it after a failed request.
     */
    private int savedFlag;
    private String province;// 省
    private String city;// 市
    private String district;// 区
    /**
     * Set by onLocationSelected; sent with new addresses and applied to updates only when it
     * parses as a positive integer.
     */
    private String areaCode; //区域编码

    /**
     * Taken from the arguments in update mode and mutated by saveConsignee. In add mode it is set
     * from the first returned record on success, then returned to the caller by closeAddress.
     */
    Consignee consignee;
    private ConsigneeRequestEntity requestEntity;
    private int overseasMode;//是否需要身份信息
    private InputMethodManager inputMethodManager = null;
    /**
     * Drives the request kind, the analytics codes and the close behaviour.
     */
    int flag = FLAG_ADD;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_address_edit,
                container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        
        if (getArguments() != null) {
        	// Any value other than FLAG_UPDATE is normalized to FLAG_ADD, so the arguments can
        	// never set FLAG_DEFAULT directly.
        	flag = getArguments().getInt("flag", FLAG_ADD);
        	if (flag == FLAG_UPDATE) {
        		consignee = (Consignee) getArguments().getSerializable(
        				Consignee.class.getName());
        		// A null consignee gives the add title with delete and default hidden, while flag
        		// stays FLAG_UPDATE.
        		showConsignee(consignee);
        	} else {
        		flag = FLAG_ADD;
        	}
        } else {
        	flag = FLAG_ADD;
        }
        // showConsignee may already have set both to FLAG_DEFAULT, so this reassigns the same
        // value.
        savedFlag = flag;
        // Returning from the location picker rebuilds this view and runs this method again, which
        // is when the chosen province, city and district are joined with no separator into the
        // region text.
        if (province != null && !province.isEmpty())
        	locationView.setText(new StringBuilder(province).append(city)
        			.append(district).toString());
        // 监听
        AddressCache.getInstance().addListener(this);
    }

    @Override
    public void onResume() {
        // The page code comes from flag; it is null for FLAG_INSIDE.
        AnalyticsUtil.onPageStart(getActivity(), getPageCode());
        super.onResume();
    }

    @Override
    public void onPause() {
        AnalyticsUtil.onPageEnd(getActivity(), getPageCode());
        super.onPause();
    }

    private String getPageCode() {
        String pageCode = null;
        switch (flag) {
            case FLAG_ADD:
                pageCode = "1023";
                break;
            case FLAG_UPDATE:
                pageCode = "1019";
                break;
            case FLAG_DEFAULT:
                pageCode = "1024";
                break;
        }
        return pageCode;
    }

    @Override
    public void onDestroy() {
        AddressCache.getInstance().removeListener(this);
        // The delete confirmation may still be open when the fragment goes away.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                AnalyticsUtil.onEvent(getActivity(), "1075");
                openLocationPicker();
                break;
            case R.id.iv_back:
                closeAddress(false);
                break;
            case R.id.tv_save:
                // One of three event codes is logged according to flag; nothing is logged for
                // FLAG_INSIDE.
                logClick("1125", "1078", "1128");
                hideKeyboard();
                submitAddress();
                break;
            case R.id.img_idnumber_clear:
                idNumberEdit.setText("");
                break;
            case R.id.tv_address_delete:
                // In add mode the event code passed is null.
                logClick(null, "1126", "1129");
                showDeleteDialog();
                break;
            case R.id.rl_default:
                AnalyticsUtil.onEvent(getActivity(), "1127");
                setDefaultAddress();
                break;
        }
    }


    private void logClick(String addPageCode, String updatePageCode,
                          String defaultPageCode) {
        switch (flag) {
            case FLAG_ADD:
                AnalyticsUtil.onEvent(getActivity(), addPageCode);
                break;
            case FLAG_UPDATE:
                AnalyticsUtil.onEvent(getActivity(), updatePageCode);
                break;
            case FLAG_DEFAULT:
                AnalyticsUtil.onEvent(getActivity(), defaultPageCode);
                break;
        }
    }


    public void setDefaultAddress() {
        boolean validity = validateInput();
        if (!validity) {
            return;
        }
        progressDialog.show();
        // validateInput has already copied the form values into consignee, so this update sends
        // both the edits and the default mark.
        consignee.setIsdefault("1");
        AddressCache.getInstance().updateAddress(getActivity(), consignee);
    }

    /**
     * Acts only while this form is visible. With one back-stack entry the form was the first
     * screen, so the activity finishes with result 204; otherwise the list is told whether to
     * auto-load and the stack pops back to it.
     */
    private void closeAddress(boolean autoLoad) {
        hideKeyboard();
        FragmentManager fm = null;
        if (getActivity() != null)
            fm = this.getActivity().getSupportFragmentManager();
        if (fm != null) {
            EditAddressFragment addAddress = (EditAddressFragment) fm
                    .findFragmentByTag("editAddressFragment");
            if (addAddress != null && addAddress.isVisible()) {
                if (fm.getBackStackEntryCount() == 1) {// 更新，新增数据
                    Intent intent = new Intent();
                    // The chosen consignee is left out of the result only in FLAG_INSIDE mode.
                    if (flag != FLAG_INSIDE) {
                        intent.putExtra(AddressActivity.GET_CONSIGNEE_LAB, consignee);
                    }
                    getActivity().setResult(204, intent);
                    getActivity().finish();
                } else {
                    ManagerAddressFragment addressFragment = (ManagerAddressFragment) fm
                            .findFragmentByTag("managerAddressFragment");
                    if (addressFragment != null) {
                        addressFragment.setAutoLoad(autoLoad);
                    }
                    fm.popBackStack(); // 返回
                }
            }
        }
    }

    private void submitAddress() {
        boolean validity = validateInput();
        if (!validity) {// 验证
            return;
        }
        progressDialog.show();
        // Add sends the requestEntity built by saveConsignee; update and default both send the
        // mutated consignee.
        if (flag == FLAG_ADD) {
            AddressCache.getInstance().addAddress(getActivity(), requestEntity);
        } else {
            AddressCache.getInstance().updateAddress(getActivity(), consignee);
        }
    }
    
    /**
     * Starts empty and is set on each save: the encrypted ID number, or empty when none is given.
     */
    private String encodedIdNumber = "";

    /**
     * validate address input
     */
    private boolean validateInput() {
        // Checks run in a fixed order: name, phone, region, detail, then ID number. The first
        // failure shows its toast and returns false, and only a full pass reaches saveConsignee,
        // which writes the form into the request objects.
        boolean validity = false;
        String consigneeName = nameEdit.getText().toString().trim();
        String location = detailEdit.getText().toString().trim();
        String consigneeIDcard = idNumberEdit.getText().toString().trim();
        // A name of 0 or 1 characters after trimming is rejected. For example, "" gets the fill-in
        // message and "A" gets the 2-10 character message.
        if (consigneeName.length() <= 1
                || !InputValidator.isValid(consigneeName)) {
            if (consigneeName.length() == 0)
                ToastUtil.show(getActivity().getApplicationContext(),
                        "请填写收货人姓名");
            else
                ToastUtil.show(getActivity().getApplicationContext(),
                        "收货人姓名:2-10个字符限制");
        } else {
            String phone = phoneEdit.getText().toString();
            if (!InputValidator.isValidPhone(phone)) {
                ToastUtil.show(getActivity().getApplicationContext(), "手机号码填写不正确");
            } else {
                // The region must be non-empty and must not still read as the placeholder text.
                if (locationView.getText().length() <= 0
                        || "请选择收货地址".equals(locationView.getText().toString())) {
                    ToastUtil.show(getActivity().getApplicationContext(),
                            "请选择所在地区");
                } else {
                    if (location.length() <= 0) {
                        ToastUtil.show(getActivity().getApplicationContext(),
                                "请填写详细地址");
                    } else if (!InputValidator.isValid(location)) {
                        ToastUtil.show(getActivity().getApplicationContext(),
                                "详细地址中不可以包含特殊字符哦~");
                    } else {
                        //是否填写身份证
                        if (overseasMode == 1) {
                            // With overseasMode 1 an empty ID number is refused; in the other
                            // branch an empty one passes. In both, a non-empty ID must pass
                            // isValidIdNumber.
                            if (TextUtils.isEmpty(consigneeIDcard)) {
                                ToastUtil.show(getActivity(),
                                        "海外购商品需要您的身份证");
                            } else if (InputValidator
                                    .isValidIdNumber(consigneeIDcard)) {
                                validity = saveConsignee(consigneeName, location, consigneeIDcard);
                            } else {
                                ToastUtil.show(getActivity(),
                                        "请核对您的身份证信息");
                            }
                        } else {
                            if (TextUtils.isEmpty(consigneeIDcard)) {
                                validity = saveConsignee(consigneeName, location, consigneeIDcard);
                            } else if (InputValidator
                                    .isValidIdNumber(consigneeIDcard)) {
                                validity = saveConsignee(consigneeName, location, consigneeIDcard);
                            } else {
                                ToastUtil.show(getActivity(),
                                        "请核对您的身份证信息");
                            }
                        }
                    }
                }
            }
        }
        return validity;
    }

    private boolean saveConsignee(String consigneeName, String location,
                                  String consigneeIDcard) {
        // The phone is read untrimmed, as it was when validated.
        String phone = phoneEdit.getText().toString();
        String region = locationView.getText().toString();

        // A non-empty ID is stored encrypted with AesCipher2, and an empty one is stored as "".
        if (!TextUtils.isEmpty(consigneeIDcard)) {
            encodedIdNumber = AesCipher2.encrypt(consigneeIDcard);
        } else {
            encodedIdNumber = "";
        }
        if (flag == FLAG_ADD) {
            requestEntity = new ConsigneeRequestEntity();
            requestEntity.setName(consigneeName);
            requestEntity.setPhone(phone);
            // The whole region text goes into the province field of a new entry; areaCode carries
            // the picked code.
            requestEntity.setProvince(region);
            requestEntity.setAddress(location);
            requestEntity.setAreaCode(areaCode);
            requestEntity.setIdNumber(encodedIdNumber);
        } else {
            consignee.setName(consigneeName);
            consignee.setMobile(phone);
            consignee.setProvinces(region);
            consignee.setStreet(location);
            consignee.setIdNumber(encodedIdNumber);
            // For example, a null, "0" or non-numeric areaCode leaves the consignee's existing
            // code unchanged; a parse failure is only printed.
            try {
                if (!TextUtils.isEmpty(areaCode)
                        && Integer.parseInt(areaCode) > 0) {
                    consignee.setAreaCode(areaCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hideKeyboard();
        // Always true; the pass or fail decision is made by validateInput before this call.
        return true;
    }

    public void hideKeyboard() {
        // The keyboard is hidden only when the input method is active, the fragment is attached
        // and the focused view has a window token.
        Activity activity = this.getActivity();
        // input method manager to hide soft keyboard
        if (inputMethodManager != null && inputMethodManager.isActive()
                && activity != null)
            if (activity.getCurrentFocus() != null) {
                if (activity.getCurrentFocus().getWindowToken() != null)
                    inputMethodManager.hideSoftInputFromWindow(this
                                    .getActivity().getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
    }

    /**
     * Kept in a field so onDestroy can dismiss it.
     */
    CustomDialog deleteDialog;

    /**
     * description 绑定 view
     *
     * @param rootView
     */
    private void bindViews(View rootView) {
        backImage = (ImageView) rootView.findViewById(R.id.iv_back);
        titleView = (TextView) rootView.findViewById(R.id.tv_name);
        saveView = (TextView) rootView.findViewById(R.id.tv_save);
        nameEdit = (EditText) rootView.findViewById(R.id.et_consignee_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone_number);
        locationView = (TextView) rootView.findViewById(R.id.tv_location);
        detailEdit = (EditText) rootView.findViewById(R.id.et_address_detail);

        idNumberEdit = (EditText) rootView.findViewById(R.id.et_consignee_IDnumber);
        idClearImage = (ImageView) rootView.findViewById(R.id.img_idnumber_clear);

        deleteView = (TextView) rootView.findViewById(R.id.tv_address_delete);
        defaultLayout = (RelativeLayout) rootView.findViewById(R.id.rl_default);


        backImage.setOnClickListener(this);
        saveView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        defaultLayout.setOnClickListener(this);
        idClearImage.setOnClickListener(this);

        // set listener
        nameEdit.addTextChangedListener(new ClearInputTextWatcher(this));
        idNumberEdit.addTextChangedListener(new SearchClearVisibilityWatcher(this));
    }

    EditText idNumberEdit;
    ImageView idClearImage;

    /**
     * description 显示对应的地址信息页面
     */
    private void showConsignee(Consignee consignee) {
        // The null case shows the add title and hides delete and set-default.
        if (consignee == null) {
            titleView.setText(R.string.address_add_lab);
            deleteView.setVisibility(View.GONE);
            defaultLayout.setVisibility(View.GONE);
        } else {
            nameEdit.setText(consignee.getName());
            phoneEdit.setText(consignee.getMobile());
            locationView.setText(consignee.getProvinces());
            detailEdit.setText(consignee.getStreet());
            // The stored ID is decrypted for display; saveConsignee encrypts it again on save.
            idNumberEdit.setText(AesCipher2.decrypt(consignee.getIdNumber()));
            deleteView.setVisibility(View.VISIBLE);
            defaultLayout.setVisibility(View.VISIBLE);
            int titleLab = R.string.address_update_lab;
            // A default address switches the mode to FLAG_DEFAULT for analytics and the update
            // path, records it in savedFlag, and hides the set-default row.
            if ("1".equals(consignee.getIsdefault())) {
                flag = FLAG_DEFAULT;
                savedFlag = flag;
                titleLab = R.string.address_update_default_lab;
                defaultLayout.setVisibility(View.GONE);
            }
            titleView.setText(titleLab);
        }
    }

    /**
     * description 打开位置选择
     */
    public void openLocationPicker() {
        // Does nothing once the fragment is detached.
        if (getActivity() == null)
            return;
        hideKeyboard();
        FragmentManager fm = this.getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_push_left_in, R.anim.fragment_push_left_out,
                R.anim.fragment_back_left_in, R.anim.fragment_back_right_out);
        SelectLocationFragment mSelectLocationFragment = new SelectLocationFragment();
        mSelectLocationFragment.setLocationListener(this);
        // Replaced without a tag and added to the back stack; popping it returns here and rebuilds
        // the view, which shows the picked location.
        ft.replace(R.id.fl_content_shop, mSelectLocationFragment);
        ft.addToBackStack(null);
        // Allows the commit even after the activity saved its state, at the risk of losing this
        // transaction if the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAddressResult(int result, String msg, List<Consignee> consignees) {
        // Code 0 is success, 1 shows the network error string, 2 shows msg; any other code only
        // dismisses the dialog.
        progressDialog.dismiss();
        switch (result) {
            case 0:
                // In add mode the first returned record becomes the result sent back to the
                // caller; an empty list leaves consignee unchanged.
                if (flag == FLAG_ADD && !consignees.isEmpty()) {// 新增数据
                    consignee = consignees.get(0);
                }
                // Passing true asks the list to auto-load, unlike the back-key path, which passes
                // false.
                closeAddress(true);
                break;
            case 1:
                if (getActivity() != null)
                    ToastUtil.show(getActivity(), R.string.error_net);
                if (flag == FLAG_INSIDE) {
                    // Only FLAG_INSIDE is reverted on failure; every other mode keeps its flag.
                    flag = savedFlag;
                }
                break;
            case 2:
                if (getActivity() != null)
                    ToastUtil.show(getActivity(), msg);
                if (flag == FLAG_INSIDE) {
                    flag = savedFlag;
                }
                break;
        }
    }


    @Override
    public void onLocationSelected(String province, String city, String district,
                                   String areaCode) {
        // Only stores the values; the region text is set when onViewCreated runs again after the
        // picker pops.
        this.province = province;
        this.city = city;
        this.district = district;
        this.areaCode = areaCode;
    }

    private void showDeleteDialog() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The "confirm"-method button carries the cancel label and only dismisses, while the
            // "close"-method button carries the confirm label and runs the delete listener.
            deleteDialog = new CustomDialog(getActivity(), null, true);
            deleteDialog.setTitle(getString(R.string.confirm_delete_address));
            deleteDialog.setConfirmButton(getString(R.string.cancel),
                    new DismissDialogClickListener(this))
                    .setCloseButton(getString(R.string.confirm),
                            new EditAddressSaveClickListener(this, activity)).show();
        }
    }

    public void setOverseasMode(int overseasMode) {
        // Set by AddressActivity before the fragment is added; 1 makes the ID number mandatory in
        // validateInput.
        this.overseasMode = overseasMode;
    }




}
