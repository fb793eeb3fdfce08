/*
 * Shows the user's saved delivery addresses in one of two modes. In select mode (1), tapping an
 * entry returns it to the caller; in manage mode (2), tapping opens an edit page and long-pressing
 * offers deletion. The starting mode and the selected consignee id come from the fragment
 * arguments. pageStatus keeps the mode the fragment was opened in, and currentStatus the mode
 * shown, which the manager button and goBack switch between. Load outcomes arrive in onLoadResult
 * through the ConsigneeEventHub registration, which either refills the shared consignees list
 * behind the adapter or shows the error state. Adding and editing replace this fragment with
 * EditAddressFragment on the back stack.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.content.Context;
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

import adapter.ManagerAddressAdapter;
import dialog.ConfirmDialog;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.entity.Consignee;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 收货地址管理
 */

public class ManagerAddressFragment extends AddressBaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, AddressLoadListener {

    // 顶部
    private ImageView backButton;
    private TextView titleText;
    private TextView managerButton;

    // 收货地址列表
    private ListView addressList;
    private RelativeLayout addButtonLayout;

    private ManagerAddressAdapter addressAdapter;

    // 没有收货地址时，显示的文本框
    private TextView emptyLabel;
    // 加载失败时，显示的提示
    private TextView networkErrorLabel;
    private View loadingView;

    /**
     * The same list instance is handed to the adapter in initViews; showAddresses clears and
     * refills it in place instead of assigning a new list.
     */
    private List<Consignee> consignees = new ArrayList<Consignee>();

    // 当前页面状态，默认为管理页（1：选择，2：管理）
    private int pageStatus = 2;
    /**
     * Mode currently shown, and the value that drives both the adapter and updateTitle; it stays
     * -1 until arguments supply a mode.
     */
    private int currentStatus = -1;

    // 当前选中的收货地址ID
    private String consigneeId;

    // 是否自动加载地址信息
    private boolean autoLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_address_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 获取选择收货地址信息
        if (getArguments() != null) {
            // Without arguments, pageStatus stays 2 and currentStatus stays -1.
            pageStatus = getArguments().getInt("status", 2);
            consigneeId = getArguments().getString("get_consignee_id");
            currentStatus = pageStatus;
        }

        // Unregistered in onDestroy.
        ConsigneeEventHub.getInstance().register(this);

        initViews(view);
        updateTitle(pageStatus);

        // setAutoLoad(false) must be called before the view is created to skip this first load.
        if (autoLoad) {
            loadAddresses();
        }
    }

    @Override
    public void onResume() {
        // The timed event follows the current mode. The manager button and goBack switch the
        // running event whenever they change mode, so onPause ends whichever event is open.
        if (currentStatus == 1) {
            StatisticsUtil.recordEvent(getActivity(), "1025");
        } else {
            StatisticsUtil.recordEvent(getActivity(), "1022");
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (currentStatus == 1) {
            StatisticsUtil.recordEndEvent(getActivity(), "1025");
        } else {
            StatisticsUtil.recordEndEvent(getActivity(), "1022");
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        ConsigneeEventHub.getInstance().unregister(this);
        // Dismisses a delete dialog that is still showing, so it does not outlive the fragment.
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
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
                // The label hides itself before reloading, so it does not stay visible during the
                // loading state.
                if (!isRepeatClick(v)) {
                    networkErrorLabel.setVisibility(View.GONE);
                    loadAddresses();
                }
                break;
            case R.id.tv_manager:
                // 取消 选择收货地址页面
                StatisticsUtil.recordEndEvent(getActivity(), "1025");
                StatisticsUtil.recordEvent(getActivity(), "1022");
                // The manager button is visible only in select mode (see updateTitle), so this is
                // the only path from select mode to manage mode.
                currentStatus = 2;
                StatisticsUtil.recordEvent((Context) getActivity(), "1131");
                addressAdapter.setStatus(currentStatus);
                updateTitle(currentStatus);
                break;
            case R.id.rl_add:
                // The limit of 20 is checked before the repeat-click guard, so an over-limit tap
                // always shows the toast. Example: with 20 addresses loaded, the toast shows and
                // no edit page opens.
                if (consignees != null && consignees.size() >= 20) {
                    ToastUtil2.show(getActivity(), R.string.consignee_too_much);
                    return;
                }
                if (!isRepeatClick(v)) {
                    if (currentStatus == 2) {
                        StatisticsUtil.recordEvent((Context) getActivity(), "1120");
                    } else {
                        StatisticsUtil.recordEvent((Context) getActivity(), "1132");
                    }
                    // Type 0 opens the edit page in add mode, with no consignee.
                    openEditPage(0, null);
                }
                break;
            default:
                break;
        }
    }

    private void initViews(View view) {
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        titleText = (TextView) view.findViewById(R.id.tv_name);
        managerButton = (TextView) view.findViewById(R.id.tv_manager);
        addressList = (ListView) view.findViewById(R.id.lv_address);
        addButtonLayout = (RelativeLayout) view.findViewById(R.id.rl_add);
        emptyLabel = (TextView) view.findViewById(R.id.tv_consignee_address_empty_lab);
        networkErrorLabel = (TextView) view.findViewById(R.id.tv_network_error_lab);
        loadingView = (View) view.findViewById(R.id.manageraddress_loading);

        backButton.setOnClickListener(this);
        managerButton.setOnClickListener(this);
        addButtonLayout.setOnClickListener(this);
        networkErrorLabel.setOnClickListener(this);
        addressList.setOnItemClickListener(this);
        addressList.setOnItemLongClickListener(this);
        addressList.setDivider(null);
        // Built before any data arrives, over the still-empty shared list, with the selected id
        // and the mode taken from the arguments.
        addressAdapter =
                new ManagerAddressAdapter(getActivity(), consignees, consigneeId, currentStatus);
        addressList.setAdapter(addressAdapter);
    }

    private void updateTitle(int status) {
        switch (status) {
            case 1:// 选择收货人
                titleText.setText(R.string.address_select);
                managerButton.setVisibility(View.VISIBLE);
                break;
            case 2:// 管理收货地址
                titleText.setText(R.string.address_manager);
                managerButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    private void loadAddresses() {
        // Neither branch asks the hub to load; this only decides between the error state and the
        // loading animation.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            showErrorState();
        } else {
            showLoading();
        }
    }

    public void goBack() {
        // pageStatus does not change after onViewCreated, so this branch applies only when the
        // fragment was opened in select mode and the manager button has switched it to manage. It
        // also swaps the timed statistics event back to the select-mode code.
        if (pageStatus == 1
                && pageStatus != currentStatus) {
            // 以选择模式进入后切换到了管理模式，点击返回时恢复为选择模式。
            currentStatus = pageStatus;
            addressAdapter.setStatus(currentStatus);
            StatisticsUtil.recordEvent(getActivity(), "1025");
            StatisticsUtil.recordEndEvent(getActivity(), "1022");
            updateTitle(currentStatus);
        } else {
            // 返回到选择收货人页面，将选择结果传给选择收货人页面。
            if (currentStatus == 1) {
                // In select mode, the result is the entry whose id equals consigneeId when the
                // adapter reports select mode, and otherwise the first entry. An empty or null
                // list returns a null consignee under code 204. In manage mode, the activity
                // finishes with no result set.
                Intent data = new Intent();
                Consignee consignee = null;
                if (consignees != null && !consignees.isEmpty()) {
                    if (addressAdapter.isSelectMode(currentStatus)) {
                        for (Consignee item : consignees) {
                            if (item != null && consigneeId.equals(item.getId())) {
                                consignee = item;
                                break;
                            }
                        }
                    } else {
                        consignee = consignees.get(0);
                    }
                }
                data.putExtra("get_consignee", consignee);
                getActivity().setResult(204, data);
            }
            getActivity().finish();
        }
    }

    /**
     * Set by a long press and consumed by the next successful load result, which then calls
     * deleteConsignee on the hub instead of redrawing the list.
     */
    Consignee pendingDelete;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 选择收货人页面不支持删除操作
        if (currentStatus == 1) {
            // Returning false leaves the long press unconsumed, so no delete is offered in select
            // mode.
            return false;
        }

        // 长按弹出删除对话框，不进行编辑
        StatisticsUtil.recordEvent((Context) getActivity(), "1122");
        // Held in a field because the confirm and cancel listeners receive only this fragment.
        pendingDelete = (Consignee) addressAdapter.getItem(position);
        showDeleteDialog();
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Consignee consignee = (Consignee) addressAdapter.getItem(position);
        switch (currentStatus) {
            case 1://收货人选择
                // 单击设置当前地址，并返回到选择收货人页面。
                StatisticsUtil.recordEvent((Context) getActivity(), "1130");
                // Same result contract as goBack: code 204, with the tapped consignee under
                // "get_consignee".
                Intent data = new Intent();
                data.putExtra("get_consignee", consignee);
                getActivity().setResult(204, data);
                getActivity().finish();
                break;
            case 2:
                // 单击进入地址编辑页面
                StatisticsUtil.recordEvent((Context) getActivity(), "1121");
                openEditPage(1, consignee);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadResult(int resultCode, String message, List<Consignee> consignees) {
        switch (resultCode) {
            case 0:// 加载成功
                // A pending delete turns this success into the trigger for deleteConsignee, and
                // the progress dialog and loading view are left as they are. Clearing the field
                // first means the next success shows the list normally.
                if (pendingDelete != null) {
                    pendingDelete = null;
                    ConsigneeEventHub.getInstance().deleteConsignee(getActivity());
                } else {
                    progressDialog.dismiss();
                    hideLoading();
                    showAddresses(consignees);
                }
                break;
            case 1:// 加载异常
                // Codes 1 and 2 both hide the list; only code 2 also toasts the server message,
                // and only while the activity is still attached.
                showErrorState();
                progressDialog.dismiss();
                hideLoading();
                break;
            case 2:// 数据错误，提示返回的信息
                showErrorState();
                progressDialog.dismiss();
                hideLoading();
                if (getActivity() != null) {
                    ToastUtil2.show(getActivity(), message);
                }
                break;
            default:
                break;
        }
    }

    private void showAddresses(List<Consignee> consignees) {
        networkErrorLabel.setVisibility(View.GONE);
        addressList.setVisibility(View.VISIBLE);
        addButtonLayout.setVisibility(View.VISIBLE);
        // Clearing first means an empty result also empties the adapter's list; setStatus is
        // called with the current mode in both branches.
        this.consignees.clear();

        if (consignees == null || consignees.isEmpty()) {
            emptyLabel.setVisibility(View.VISIBLE);
            addressAdapter.setStatus(currentStatus);
        } else {
            emptyLabel.setVisibility(View.GONE);
            this.consignees.addAll(consignees);
            addressAdapter.setStatus(currentStatus);
        }
    }

    public void openEditPage(int type, Consignee consignee) {
        if (getActivity() != null) {
            FragmentTransaction transaction =
                    getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_push_left_in,
                    R.anim.fragment_push_left_out, R.anim.fragment_back_left_in,
                    R.anim.fragment_back_right_out);
            // 0：新增地址，1：编辑地址
            EditAddressFragment manageFragment = new EditAddressFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("flag", type);
            // Only edit mode (type 1) with a consignee passes data, and it passes
            // consignee.clone() rather than the list's own instance; add mode passes only the
            // flag.
            if (type == 1 && consignee != null) {
                Consignee consignee2 = consignee.clone();
                bundle.putSerializable(Consignee.class.getName(), consignee2);
            }
            manageFragment.setArguments(bundle);
            // Replacing into fl_content_shop and adding to the back stack lets back return to this
            // list; the four animations are enter, exit, pop-enter and pop-exit.
            transaction.replace(R.id.fl_content_shop, manageFragment, "editAddressFragment");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * 删除确认对话框
     */
    ConfirmDialog confirmDialog;

    private void showDeleteDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Kept in a field so onDestroy can dismiss it; each long press creates a new dialog.
            confirmDialog = new ConfirmDialog(getActivity(), null, true);
            confirmDialog.setMessage(getString(R.string.confirm_delete_address));
            confirmDialog
                    .setNegativeButton(getString(R.string.cancel), new CancelDeleteListener2(this))
                    .setPositiveButton(getString(R.string.confirm),
                            new ConfirmDeleteListener2(this, activity)).show();
        }
    }

    /**
     * Leaves loadingView as it is; callers that need it hidden call hideLoading separately.
     */
    private void showErrorState() {
        networkErrorLabel.setVisibility(View.VISIBLE);
        addressList.setVisibility(View.GONE);
        addButtonLayout.setVisibility(View.GONE);
        emptyLabel.setVisibility(View.GONE);
    }

    private void showLoading() {
        addButtonLayout.setVisibility(View.GONE);
        emptyLabel.setVisibility(View.GONE);
        networkErrorLabel.setVisibility(View.GONE);
        addressList.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        ImageView loading = (ImageView) loadingView.findViewById(R.id.pull_loading);
        loading.setBackgroundResource(R.anim.pullrefreshloading);
        AnimationDrawable anim = (AnimationDrawable) loading.getBackground();
        anim.start();
        int duration = 0;
        // The delay is the sum of all frame durations, which is one pass of the animation.
        // Example: 8 frames of 100 ms each post HideLoadingTask after 800 ms.
        for (int i = 0; i < anim.getNumberOfFrames(); i++) {
            duration += anim.getDuration(i);
        }
        new Handler().postDelayed(new HideLoadingTask(this), duration);
    }


    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

}
