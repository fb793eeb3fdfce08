/*
 * Shows the cart's invalid (expired) items, with actions to clear them all or delete a single one.
 * Clicks and long-presses set actionType and selectedGoods, then open a confirm dialog whose
 * buttons route back into onClick, which runs the chosen deletion on ShopCartManager. Cart events
 * reach DisableCartListener, which posts to DisableRefreshHandler to redraw the list or close the
 * screen. The cart listener is registered in onViewCreated and removed in onDetach.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalsaza.libs.ui.view.JTextView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import app.cart.ShopCartManager;
import app.cart.adapter.ExpiredItemAdapter;
import ui.dialog.CustomDialog;

import java.util.ArrayList;

/**
 * Description:失效产品界面<br>
 */
public class ShopTrolleyDisableFragment extends BaseCommonFragment implements View.OnClickListener,
        AdapterView.OnItemLongClickListener {
    private ProgressDialog progressDialog;
    private ListView listView;
    private RelativeLayout netLayout;
    /**
     * Holds at most one confirm dialog at a time, and is reset to null whenever that dialog is
     * dismissed.
     */
    private CustomDialog confirmDialog;
    /**
     * Package-visible so that DisableRefreshHandler can redraw the list.
     */
    ExpiredItemAdapter adapter;
    /**
     * Created in onViewCreated; DisableCartListener posts refresh messages to it.
     */
    Handler handler;

    /**
     * 确认对话框要执行的操作：1 清空全部，2 删除单个
     */
    private int actionType = 1;
    /**
     * Set by a long-press and read only when the user confirms a single delete (actionType 2).
     */
    private SkuGoodsInfoEntity selectedGoods;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_trolley_expired, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView backButton = (ImageView) view.findViewById(R.id.iv_back);
        JTextView deleteButton = (JTextView) view.findViewById(R.id.jtv_delete);
        deleteButton.setText(getString(R.string.all_delete));
        netLayout = (RelativeLayout) view.findViewById(R.id.rl_net);
        netLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        initListView(view);
        // Registering here lets cart events drive this list; onDetach removes the same listener
        // instance.
        ShopCartManager.getInstance().addListener(cartListener);
        // Starts a sync on open so the invalid items shown are current.
        ShopCartManager.getInstance().syncCart(getActivity().getApplicationContext());

        handler = new DisableRefreshHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart(getActivity(), "1017");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.onPageEnd(getActivity(), "1017");
    }

    @Override
    public void onDetach() {
        // Counterpart to the registration in onViewCreated, so the manager stops calling back into
        // a detached fragment.
        ShopCartManager.getInstance().removeListener(cartListener);
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialogs so none stay attached to a destroyed window.
        DialogUtils.dismissDialog(progressDialog);
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    private void initListView(View view) {
        listView = (ListView) view.findViewById(R.id.shop_trolley_list);
        listView.setDividerHeight(-1);
        listView.setSelector(android.R.color.transparent);
        adapter = new ExpiredItemAdapter(getActivity(), ShopCartManager.getInstance().getInvalidItems());
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemLongClickListener(this);
        // Tells Universal Image Loader to pause image loading while the list is scrolled or flung.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getImageLoader(), true, true));
    }

    /**
     * One handler serves the header buttons, the network-retry layout and both confirm-dialog
     * buttons, because showConfirmDialog passes this as their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回键
            case R.id.iv_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            // 清空
            case R.id.jtv_delete:
                AnalyticsUtil.onEvent(getActivity(), "1068");
                // Marks the pending action as "clear all" before the dialog asks for confirmation.
                actionType = 1;
                showConfirmDialog(R.string.clear_disable_goods);
                break;
            // 点的是对话框中的确定按钮
            case R.id.footer_confirm_button:
                // The dialog is closed first and the field is cleared, and only then does the
                // deletion run.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
                // Action 1 clears every invalid item. Any other value removes only selectedGoods,
                // wrapped in a one-element list, and does nothing if no item was selected.
                if (actionType == 1) {
                    ShopCartManager.getInstance().clearInvalidItems();
                } else {
                    ArrayList<SkuGoodsInfoEntity> localProducts = new ArrayList<SkuGoodsInfoEntity>();
                    if (selectedGoods != null) {
                        localProducts.add(selectedGoods);
                        ShopCartManager.getInstance().removeInvalidItems(localProducts);
                    }
                }
                break;
            // 点的是对话框中的取消按钮
            case R.id.footer_close_button:
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
                break;
            // 重新同步购物车
            case R.id.rl_net:
                // Tapping the network layout retries the cart sync.
                ShopCartManager.getInstance().syncCart(getActivity().getApplicationContext());
                break;

        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            selectedGoods = (SkuGoodsInfoEntity) adapter.getItem(position);
            if (selectedGoods != null) {
                AnalyticsUtil.onEvent(getActivity(), "1069");
                actionType = 2;
                showConfirmDialog(R.string.confirm_delete_goods);
            }
        }
        return false;
    }

    /**
     * Builds a new dialog on each call and overwrites confirmDialog. Nothing is shown if the
     * fragment has no activity.
     */
    public void showConfirmDialog(int id) {
        if (getActivity() != null) {
            confirmDialog = new CustomDialog(getActivity(), null, true);
            confirmDialog.setSecondContent(getResources().getString(id));
            confirmDialog.setConfirmButton(getResources().getString(R.string.is_positive), this)
                         .setCloseButton(getResources().getString(R.string.is_negative), this).show();
        }
    }

    /**
     * Created along with the fragment, so the instance added in onViewCreated is the same one
     * removed in onDetach.
     */
    ShopCartManager.ShopCartListener cartListener = new DisableCartListener(this);

}
