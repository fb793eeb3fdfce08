/*
 * Shows the cart held by the ShopCartManager singleton as a pull-down list, with a sale-notice
 * header, an append-order banner, an expired-goods footer and a bottom bar with select-all, totals
 * and a pay-or-delete button. The view tree is built once in onCreate (initViews, initData, then
 * setListeners) and reused by onCreateView, which also registers a cart listener that onDetach
 * removes. The adapter's mode field gives two states, 0 for normal checkout and 1 for editing, and
 * toggleEditMode switches between them. Selection lives in each cart item's choose flag, and
 * refreshPrice reads those flags to rebuild the total, the select-all box, the button label and
 * the banner. Checkout copies the checked items into an intent that is posted on the event bus for
 * the order module.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment;

import app.utils.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import event.EventBus;
import app.cart.ShopCartManager;
import app.cart.adapter.ShopTrolleyAdapter;
import com.dalsaza.libs.ui.view.JTextView;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.DensityUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.StringUtils;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.NumberCountView;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import app.constants2.AppConstants;
import com.jalviria.qianheshengyun.app.entity.DalsazaActivityInfo;
import com.jalviria.qianheshengyun.app.entity.SkuCodeEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.firstpage.ui.activity.HomeActivity;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity.AppendOrderActivity;
import com.jalviria.qianheshengyun.app.module.shoptrolley.ui.activity.ShopTrolleyDisableActivity;
import pay.PayCallbackTask;
import pay.PayOrderInfo;
import routing.IntentBus;
import routing.RoutedIntent;
import ui.dialog.CustomDialog;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 购物车
 */
public class ShopTrolleyFragment extends BaseCommonFragment implements
        View.OnClickListener {

    /**
     * Inflated once in onCreate and returned from every onCreateView call, so the same views and
     * their state are reused when the view is recreated.
     */
    private View rootView; // 根视图
    // 显示删除的按钮
    TextView editButton;
    private ImageView backButton;
    private TextView exploreButton;
    /**
     * Kept so that the dialog's button handlers and onDestroy can dismiss it and drop the
     * reference.
     */
    private CustomDialog confirmDialog; // 确认对话框
    /**
     * Read once by initViews during onCreate, so it must be set before creation to take effect;
     * onClick also reads it to decide whether the explore button finishes the host activity.
     */
    private boolean showBackButton = true; // 是否显示返回按钮
    static final String TAG = ShopTrolleyFragment.class.getSimpleName();
    public static final String JUMP_FROM_HOME = "intent_jump_from_home";
    public static final String JUMP_FROM_OTHER = "intent_jump_from_other";
    public static final String NEED_REFRESH_KEY = "need_refres";
    public static final int DEFAULT_INDEX = 0;
    /**
     * Passed unchanged as the order type extra of every checkout intent.
     */
    private final String orderType = "449715200005"; // 订单类型
    private View headerView;
    private View expiredGoodsView;
    private TextView expiredGoodsText;
    private LinearLayout infosContainer; //优惠信息区域
    private LinearLayout saleInfosLayout; // 优惠信息
    private LinearLayout emptyLayout;
    private RelativeLayout payInfoLayout; //结算区域
    private RelativeLayout bottomBar; // 底栏
    private TextView allLabel;
    private TextView payOrDeleteButton; // 结算或删除按钮
    private CheckBox checkAll;
    private TextView totalText;
    private TextView originalTotalText;
    private TextView reduceTotalText;
    private TextView reduceTotalLabel;
    /**
     * Sum of price times count over checked items, rebuilt from zero by refreshPrice and sent as
     * the order amount at checkout.
     */
    private double total;
    /**
     * Set equal to total in refreshPrice just before the two are compared to decide whether the
     * reduction row shows.
     */
    private double originalTotal;
    private RelativeLayout netLayout;
    private LinearLayout resultCodeErrorLayout;
    /**
     * Replaced by collectSelectedSkus on each checkout attempt; it is not reassigned when that
     * method finds no network.
     */
    private List<SkuCodeEntity> selectedSkus; // 选中的信息SKU
    PullDownView pullDownView;
    private ListView listView;
    /**
     * True while adapter.mode is 1; refreshCartIfEditing reads it.
     */
    private boolean isEditing = false;
    /**
     * Its mode field is 0 in the normal checkout state and 1 in the edit state; several click
     * handlers return early while it is still null.
     */
    ShopTrolleyAdapter adapter;
    private LinearLayout appendOrderBanner;
    private View bannerContainer;
    private JTextView diffPriceText;
    private JTextView bannerDiffPriceText;
    /**
     * Amount still missing to reach amountMoney; recomputed only when the banner is shown, so
     * otherwise it keeps its last value.
     */
    private int diffMoney;
    /**
     * Threshold read from the cart manager's getState in updateAppendBanner and passed on to the
     * append-order screen.
     */
    private int amountMoney;
    private View kefuView;
    /**
     * Captured in onCreate and used as the context for views, toasts, analytics and navigation.
     */
    Activity activity; // 活动实例引用

    public ShopTrolleyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflateView(R.layout.fragment_shop_trolley, null, false);
        activity = getActivity();
        // Order matters: initViews finds the views that initData fills and setListeners wires, and
        // initListView adds the list headers and footer before initData sets the adapter.
        initViews();
        initData();
        setListeners();
    }

    private void initData() {
        // The first label uses the raw checked quantity; refreshPrice later replaces it and caps
        // counts above 99 as "99+".
        payOrDeleteButton.setText(String.format(
                getString(R.string.pay),
                ShopCartManager.getInstance().getCheckedQuantity()));
        // On first creation total is still 0, so both price texts show zero until refreshPrice
        // runs below.
        totalText.setText(StringUtils.formatMoney(total));
        originalTotalText.setText(StringUtils.formatMoney(total));
        // The adapter is given the manager's item list, so choose flags changed through the
        // manager show up on notifyDataSetChanged.
        adapter = new ShopTrolleyAdapter(
                activity, ShopCartManager.getInstance().getCartItems());
        listView.setAdapter(adapter);
        adapter.mode = 0;
        // Example: 3 checked out of 3 items ticks the box; an empty cart gives 0 == 0 and ticks it
        // as well. refreshPrice recomputes the box from each item's flag whenever it runs.
        if (ShopCartManager.getInstance().getCheckedQuantity() == ShopCartManager
                .getInstance().getTotalQuantity()) {
            Logger.logDebug(TAG, "initData(): cbCheckAll = true");
            checkAll.setChecked(true);
        }
        refreshPrice();
        updateSaleInfos();
        updateEmptyState();
        updateExpiredNotice();
    }

    /**
     * Every clickable view reports to this fragment's onClick; scrolling, item clicks and
     * pull-down go to separate listener objects, and the latter two are given this fragment.
     */
    private void setListeners() {
        netLayout.setOnClickListener(this);
        resultCodeErrorLayout.setOnClickListener(this);
        checkAll.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        payOrDeleteButton.setOnClickListener(this);
        exploreButton.setOnClickListener(this);
        expiredGoodsText.setOnClickListener(this);
        appendOrderBanner.setOnClickListener(this);
        bannerContainer.setOnClickListener(this);
        kefuView.setOnClickListener(this);
        listView.setOnScrollListener(new ScrollListener())
        ;
        listView.setOnItemClickListener(new CartItemClickListener(this));
        pullDownView.setOnPullDownListener(new CartPullDownListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the tree built in onCreate instead of inflating a new one.
        detachFragmentView(rootView, this);
        Logger.logInfo("txc", "ShopTrolleyFragment onCreateView 注测购物车通知事件");
        // Registered on each view creation and removed in onDetach, so cart changes reach this
        // fragment only while it is attached.
        ShopCartManager.getInstance().addListener(cartListener);
        return rootView;
    }

    /**
     * Built with this fragment; onDetach unregisters it and then sets it to null.
     */
    ShopCartManager.ShopCartListener cartListener = new CartChangeListener(this);

    @Override
    public void onDetach() {
        Logger.logInfo("txc", "ShopTrolleyFragment onDetach 注销购物车通知事件");
        ShopCartManager.getInstance().removeListener(cartListener);
        cartListener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so changes made while the page was hidden appear in
        // the expired notice and totals.
        updateExpiredNotice();
        refreshPrice();
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            // Syncs with the server only when the cart has neither valid nor invalid items, for
            // example 0 and 0 on a first open; a cart with items is not re-synced here.
            if (ShopCartManager.getInstance().getTotalQuantity() == 0 && ShopCartManager.getInstance().getInvalidQuantity() == 0)
                ShopCartManager.getInstance().syncCart(activity.getApplicationContext());
        } else {
            showToast(getResources().getString(R.string.net_exception));
        }
        // Paired with onPageEnd in onPause under the same page id.
        AnalyticsUtil.onPageStart(activity, "1016");
    }


    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtil.onPageEnd(activity, "1016");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog opened by the quantity view and the delete confirmation, so neither
        // outlives the fragment.
        NumberCountView.dismissDialog();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    /**
     * 刷新购物车
     */
    public void refreshCart() {
        ShopCartManager.getInstance().syncCart(activity.getApplicationContext());
    }

    /**
     * 编辑状态下可以刷新购物车
     */
    public void refreshCartIfEditing() {
        // Only syncs while in edit mode; in normal mode nothing happens.
        if (this.isEditing) {
            ShopCartManager.getInstance().syncCart(activity.getApplicationContext());
        }
    }

    private void initViews() {
        appendOrderBanner = (LinearLayout) rootView.findViewById(R.id.ll_append_order_banner);
        diffPriceText = (JTextView) rootView.findViewById(R.id.jtv_diffprice);
        resultCodeErrorLayout = (LinearLayout) rootView.findViewById(R.id.ll_result_code_error);
        netLayout = (RelativeLayout) rootView.findViewById(R.id.rl_net);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        editButton = (TextView) rootView.findViewById(R.id.tv_edit);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.bottom_bar);
        payInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_pay_info);
        allLabel = (TextView) rootView.findViewById(R.id.tv_all_lab);
        totalText = (TextView) rootView.findViewById(R.id.tv_total);
        originalTotalText = (TextView) rootView.findViewById(R.id.tv_original_total);
        reduceTotalText = (TextView) rootView.findViewById(R.id.tv_reduce_total);
        reduceTotalLabel = (TextView) rootView.findViewById(R.id.tv_reduce_total_lab);
        payOrDeleteButton = (TextView) rootView.findViewById(R.id.tv_pay_or_delete);
        checkAll = (CheckBox) rootView.findViewById(R.id.check_all);


        // The reduction row starts hidden; refreshPrice shows it only when originalTotal exceeds
        // total.
        reduceTotalText.setVisibility(View.GONE);
        reduceTotalLabel.setVisibility(View.GONE);
        // The only place showBackButton affects the layout.
        backButton.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        initListView(rootView);

        kefuView = rootView.findViewById(R.id.kefu);
    }

    private void initListView(View rootView) {
        pullDownView = (PullDownView) rootView.findViewById(R.id.shop_trolley_list);
        // The list only refreshes by pulling down; there is no paging.
        pullDownView.disableLoadMore();
        listView = pullDownView.getListView();
        listView.setDividerHeight(-1);
        // A transparent selector removes the pressed highlight on rows.
        listView.setSelector(android.R.color.transparent);

        headerView = View.inflate(activity, R.layout.label_trolley_salesadv_and_activityinfo, null);
        infosContainer = (LinearLayout) headerView.findViewById(R.id.ll_infos_container);
        saleInfosLayout = (LinearLayout) headerView.findViewById(R.id.ll_sale_infos);
        emptyLayout = (LinearLayout) headerView.findViewById(R.id.shop_trolley_empty);
        // 由于listView header (salesAdv and activityInfos) 长度可变,因此需要设置emptyview height 为window height
        DisplayMetrics displayMetrics = this.getResources()
                .getDisplayMetrics();
        // Example: on a 1920-pixel-high screen with a 72-pixel status bar and 50dp worth 150
        // pixels, the empty view is 1920 - 72 - 150 = 1698 pixels tall. If getStatusBarHeight
        // fails it returns 0, and only the 50dp is subtracted.
        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(
                displayMetrics.widthPixels, displayMetrics.heightPixels
                - getStatusBarHeight()
                - DensityUtils.dip2px(activity, 50.0F)));
        // The explore button lives inside the empty view, so it can only be tapped while the cart
        // shows as empty.
        exploreButton = (TextView) emptyLayout.findViewById(R.id.explore);

        expiredGoodsView = View.inflate(activity, R.layout.label_trolley_expired_goods, null);
        expiredGoodsText = (TextView) expiredGoodsView.findViewById(R.id.tv_expired_goods);

        View footerView = View.inflate(activity, R.layout.shop_trolley_append_order_branner, null);
        bannerContainer = footerView.findViewById(R.id.ll_banner_container);
        bannerDiffPriceText = (JTextView) bannerContainer.findViewById(R.id.jtv_diffprice);

        // The banner footer layout is added as the first header, so it sits above the sale-info
        // header, and the expired-goods view is the only real footer. All three are added before
        // initData() calls setAdapter, which is the order older ListView versions require. The
        // sale-info header is passed as not selectable.
        listView.addHeaderView(footerView);
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(expiredGoodsView);
    }

    /**
     * 空购物车有"去逛逛"按钮和没数据的显示
     */
    final void updateEmptyState() {
        // With no valid items the sale notices hide, the edit button goes back to its edit label
        // and is disabled, and the bottom bar hides.
        if (ShopCartManager.getInstance().getTotalQuantity() == 0) {
            infosContainer.setVisibility(View.GONE);
            expiredGoodsText.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            editButton.setText(R.string.edit);
            editButton.setEnabled(false);
            bottomBar.setVisibility(View.GONE);
            int allUnableCount = ShopCartManager.getInstance().getInvalidQuantity();
            Logger.logInfo(TAG, "allUnableGoodsNum=" + allUnableCount);
            // When only expired items remain, for example 0 valid and 2 invalid, the expired
            // notice replaces the empty view so the expired list can still be opened.
            if (allUnableCount > 0) {
                expiredGoodsText.setText(String.format(getString(R.string.expired_goods_notice), allUnableCount));
                expiredGoodsText.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // With items present the expired text is made visible even at zero invalid items;
            // initData calls updateExpiredNotice after this method, which hides it again in that
            // case.
            editButton.setEnabled(true);
            expiredGoodsText.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the expired-goods footer text with the invalid count, for example formatting the
     * notice with 2, and hides it when the count is 0 or less.
     */
    final void updateExpiredNotice() {
        int allUnableCount = ShopCartManager.getInstance().getInvalidQuantity();
        Logger.logInfo(TAG, "allUnableGoodsNum=" + allUnableCount);
        if (allUnableCount > 0) {
            expiredGoodsText.setText(String.format(getString(R.string.expired_goods_notice), allUnableCount));
            expiredGoodsText.setVisibility(View.VISIBLE);
        } else {
            expiredGoodsText.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the platform's internal status_bar_height dimension id through reflection and
     * converts it to pixels. Any failure, such as a missing class, field or resource, is printed
     * and 0 is returned.
     */
    private int getStatusBarHeight() {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, sbar = 0;

        try {

            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            // The static field holds a resource id; its string form is parsed back into an int for
            // getDimensionPixelSize.
            x = Integer.parseInt(field.get(obj).toString());

            sbar = getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

            e1.printStackTrace();

        }

        return sbar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kefu: {
                // Opens the support chat by posting a request on the event bus under the chat
                // manager's key, with a routed intent naming this fragment as its origin.
                AnalyticsUtil.onEvent(getActivity(), "1455");
                // Opening the chat hides the unread badge that showUnreadMark() makes visible.
                kefuView.findViewById(R.id.im_unread_msg).setVisibility(View.GONE);
                RoutedIntent routedIntent = new RoutedIntent(
                        ShopTrolleyFragment.class.getName(), new Intent(), null);
                PayOrderInfo payOrderInfo = new PayOrderInfo(
                        "KEFU_MANAGER",
                        "OPEN_KEFU_CHAT_PAGE",
                        getActivity(), null);
                payOrderInfo.setOrder(routedIntent);
                EventBus.getInstance().post("KEFU_MANAGER",
                        payOrderInfo);

                break;
            }
            case R.id.tv_edit:
                // 编辑(删除)
                if (adapter == null) { // 该条件是用来防止在初始化的时候发生异常
                    return;
                }
                // Logs a different event depending on whether edit mode is being entered or left,
                // before the mode flips.
                if (adapter.mode == 0) {
                    AnalyticsUtil.onEvent(activity, "1061");
                } else {
                    AnalyticsUtil.onEvent(activity, "1054");
                }
                toggleEditMode();
                break;
            // Reached from the delete dialog, because showDeleteConfirm registers this fragment as
            // its button listener. It dismisses the dialog, then removes every checked item from
            // the cart.
            case R.id.footer_confirm_button:
                // 确定
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }

                AnalyticsUtil.onEvent(activity, "1057");
                ShopCartManager.getInstance().removeItems(ShopCartManager.getInstance().getCheckedItems());
                if (ShopCartManager.getInstance().getTotalQuantity() == 0) {
                    // 在删除商品库存为0时有可能系统商品删除不尽，处理为在编辑状态时，删除全部库存的商品后退出编辑状态
                    toggleEditMode();
                }
                break;
            // Cancel button of the same dialog: it only dismisses the dialog and logs an event.
            case R.id.footer_close_button:
                // 关闭对话框
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }

                AnalyticsUtil.onEvent(activity, "1058");

                break;
            // When leaving in edit mode the cart is synced first, then the host activity is
            // closed.
            case R.id.iv_back:
                // 后退
                if (activity != null) {
                    refreshCartIfEditing();
                    activity.finish();
                }
                break;
            case R.id.check_all:
                // 全选
                if (adapter == null) { // 该条件是用来防止在初始化的时候发生异常
                    return;
                }
                if (adapter.mode == 0) {
                    AnalyticsUtil.onEvent(activity, "1064");
                } else {
                    AnalyticsUtil.onEvent(activity, "1052");
                }

                // Writes the box's new state into every item's choose flag ("1" ticked, "0" not),
                // then redraws the rows and totals; this is skipped when the manager has no item
                // list.
                if (ShopCartManager.getInstance().getCartItems() != null) {
                    if (checkAll.isChecked()) {
                        ShopCartManager.getInstance().setAllChooseFlag("1");
                    } else {
                        ShopCartManager.getInstance().setAllChooseFlag("0");
                    }
                    adapter.notifyDataSetChanged();
                    refreshPrice();
                }

                break;
            // A second tap less than one second after an accepted one is ignored; see
            // isRepeatClick.
            case R.id.tv_pay_or_delete:
                // 结算或者删除
                if (isRepeatClick(v)) {
                    break;
                }
                if (adapter == null) { // 该条件是用来防止在初始化的时候发生异常
                    return;
                }
                if (adapter.mode == 0) {
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        // 结算
                        collectSelectedSkus();
                        // collectSelectedSkus leaves the list empty, after a toast, when nothing
                        // is checked, and the click ends here.
                        if (selectedSkus == null || selectedSkus.isEmpty()) {
                            return;
                        }
                        // 订单中心入口
                        Intent intent = buildOrderIntent(selectedSkus, orderType, total);
                        RoutedIntent routedIntent = new RoutedIntent(ShopTrolleyFragment.class.getName(), intent, null);

                        PayCallbackTask payCallbackTask = new PayCallbackTask(
                                "ORDER_MANAGER",
                                "ORDERMANAGER_ORDEREVENT_ORDERCONFIRM",
                                activity, null);
                        payCallbackTask.setOrder(routedIntent);
                        payCallbackTask.start(activity);
                        EventBus.getInstance().post(
                                "ORDER_MANAGER",
                                payCallbackTask);
                        // 调用统计 结算
                        trackEventWithSkus("1062", selectedSkus);
                    } else {
                        if (activity != null) {
                            ToastUtil.show(activity, getResources().getString(R.string.error_net));
                        }
                    }
                } else {
                    // 删除
                    if (ShopCartManager.getInstance().getCheckedQuantity() == 0) {
                        // With nothing checked a toast asks for a selection; otherwise the confirm
                        // dialog opens and deletion waits for its confirm button.
                        ToastUtil.show(activity.getApplicationContext(), R.string.select_delete_goods);
                    } else {
                        showDeleteConfirm();
                        AnalyticsUtil.onEvent(activity, "1053");
                    }
                }
                break;
            // The sticky top banner and the banner header inside the list (case below) open the
            // same append-order screen.
            case R.id.ll_append_order_banner:
                openAppendOrder();
                break;
            // The network and result-error retry areas behave alike: each triggers a sync when a
            // network is available and shows a toast otherwise.
            case R.id.rl_net:
                if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                    ShopCartManager.getInstance().syncCart(activity.getApplicationContext());
                } else {
                    showToast(getResources().getString(R.string.net_exception));
                }
                break;
            case R.id.ll_result_code_error:
                if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                    ShopCartManager.getInstance().syncCart(activity.getApplicationContext());
                } else {
                    showToast(getResources().getString(R.string.net_exception));
                }
                break;
            // Opens the separate screen that lists expired goods.
            case R.id.tv_expired_goods:
                if (activity != null) {
                    AnalyticsUtil.onEvent(activity, "1066");
                    startActivity(new Intent(activity, ShopTrolleyDisableActivity.class));
                }
                break;
            case R.id.ll_banner_container:
                openAppendOrder();
                break;
            case R.id.explore:
                AnalyticsUtil.onEvent(activity, "1067");
                // Returns to the home screen, clearing activities above it; the host activity is
                // finished only when the back button is shown.
                Intent explorerIntent = new Intent(activity, HomeActivity.class);
                explorerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                explorerIntent.addFlags(536870912);
                explorerIntent.putExtra("flag", 60);
                startActivity(explorerIntent);
                if (showBackButton) {
                    activity.finish();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Passes the threshold and the missing amount computed by updateAppendBanner to the
     * append-order screen, routed through the intent bus.
     */
    private void openAppendOrder() {
        AnalyticsUtil.onEvent(activity, "1449");
        Intent intent = new Intent(getActivity(),
                AppendOrderActivity.class);
        intent.putExtra("amount_oney", amountMoney);
        intent.putExtra("diff_money", diffMoney);
        RoutedIntent routedIntent = new RoutedIntent(
                getClass().getSimpleName(), intent, null);
        IntentBus.getInstance().startRoute(
                getActivity(), routedIntent);
    }

    /**
     * 是否是连续点击
     */
    private boolean isRepeatClick(View v) {
        // Keeps the last accepted click time as a string in the view's tag. On the first click the
        // tag is empty, parsing throws, and the catch stores the time and reports no repeat.
        // Example: after an accepted tap at 10,000 ms, a tap at 10,600 ms is a repeat and leaves
        // the tag alone, while a tap at 11,200 ms is accepted and stores 11,200.
        boolean result = false;
        long now = System.currentTimeMillis();
        try {
            long last = Long.valueOf((String) v.getTag());
            if ((now - last) < 1000) {
                result = true;
            } else {
                v.setTag(String.valueOf(now));
            }
        } catch (Exception e) {
            v.setTag(String.valueOf(now));
        }
        return result;
    }

    /**
     * 调用统计事件
     */
    private void trackEventWithSkus(String EventID, List<SkuCodeEntity> skus) {
        // With no SKUs the event is sent bare. Otherwise the product codes are joined into a
        // bracketed comma list, for example codes A and B give "[A,B]", which is sent under
        // parameter key "24".
        if (null == skus || skus.size() <= 0) {
            AnalyticsUtil.onEvent(getActivity(), EventID);
        } else {
            Map<String, String> param = new HashMap<String, String>();
            StringBuffer skucodes = new StringBuffer();
            skucodes.append("[");
            for (int i = 0; i < skus.size(); i++) {
                // Only the last code gets no trailing comma.
                if (skus.size() == (i + 1)) {
                    skucodes.append(skus.get(i).getProduct_code());
                } else {
                    skucodes.append(skus.get(i).getProduct_code() + ",");
                }
            }
            skucodes.append("]");
            param.put("24", skucodes.toString());
            AnalyticsUtil.onEvent(getActivity(), EventID, param);
        }
    }

    /**
     * 收集选中的SkuCodeEntity
     */
    private void collectSelectedSkus() {
        // Builds a new list with each checked item's area code, product code, SKU code and count
        // (as a string).
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show(activity.getApplicationContext(), R.string.net_disable);
        } else {
            selectedSkus = new ArrayList<SkuCodeEntity>();
            // With nothing checked the new list stays empty and a toast asks the user to pick
            // goods, which makes the caller stop.
            if (ShopCartManager.getInstance().getCheckedQuantity() == 0) {
                ToastUtil.show(activity.getApplicationContext(), R.string.please_select_pay_goodss);
            } else {
                for (SkuGoodsInfoEntity entity : ShopCartManager.getInstance().getCheckedItems()) {
                    SkuCodeEntity skuCodeEntity = new SkuCodeEntity();
                    skuCodeEntity.setArea_code(entity.getArea_code());
                    skuCodeEntity.setProduct_code(entity.getProduct_code());
                    skuCodeEntity.setSku_code(entity.getSku_code());
                    skuCodeEntity.setSku_num(String.valueOf(entity.getSku_num()));
                    selectedSkus.add(skuCodeEntity);
                }
            }
        }
    }

    /**
     * build OrderIntent
     *
     * @param skus           商品信息
     * @param type           订单类型
     * @param discountAmount 订单金额
     */
    private Intent buildOrderIntent(List<SkuCodeEntity> skus, String type, double discountAmount) {
        // The cast requires the list object itself to be Serializable; the ArrayList built by
        // collectSelectedSkus is.
        Intent intent = new Intent();
        intent.putExtra("goods", (Serializable) skus); // 传入SKU信息
        intent.putExtra("order_type", type); // 传入订单类型
        intent.putExtra("total_price", discountAmount); // 订单金额
        intent.putExtra(AppConstants.FROM_KEY, AppConstants.SHOPPING_CART_ENTRY_SOURCE);
        return intent;
    }

    /**
     * 切换编辑的状态
     */
    private void toggleEditMode() {
        if (adapter != null) {
            switch (adapter.mode) {

                // Entering edit mode clears the select-all box and hides the pay area, so the
                // button acts as delete for checked items. refreshPrice at the end resets the box
                // from the items' flags, so clearing it here unselects nothing.
                case 0: // 编辑模式
                    isEditing = true;
                    adapter.mode = 1;
                    checkAll.setChecked(false);
                    editButton.setText(R.string.complete);
                    payInfoLayout.setVisibility(View.INVISIBLE);
                    allLabel.setVisibility(View.VISIBLE);
                    payOrDeleteButton.setText(R.string.delete);
                    payOrDeleteButton.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_shoptrolly_delete, 0, 0, 0);
                    adapter.notifyDataSetChanged();
                    break;
                // Leaving edit mode restores the pay layout, syncs the cart when a network is
                // available, and relabels the button with the current checked count.
                case 1: // 结束编辑
                    isEditing = false;
                    adapter.mode = 0;
                    editButton.setText(R.string.edit);
                    payInfoLayout.setVisibility(View.VISIBLE);
                    allLabel.setVisibility(View.GONE);
                    payOrDeleteButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                        ShopCartManager.getInstance().syncCart(activity.getApplicationContext());
                    } else {
                        showToast(getResources().getString(R.string.net_exception));
                    }
                    payOrDeleteButton.setText(String.format(getString(R.string.pay),
                            ShopCartManager.getInstance().getCheckedQuantity()));
                    break;
                default:
                    break;
            }
            // Runs after either switch, so totals, the select-all box and, in mode 0, the pay
            // label match the items.
            this.refreshPrice();
        }
    }

    /**
     * 刷新总价总数
     */
    final void refreshPrice() {
        // 刷新总价格
        if (!isAdded()) {
            // Skipped when the fragment is not attached, because the method reads resources
            // through getString.
            return;
        }
        // Example: items at 10.5 x 2 and 3.0 x 1, both flagged "1", give 24.0. Any item without
        // flag "1" adds nothing and clears the all-checked state.
        total = 0;
        if (adapter != null) {
            boolean bAllChecked = true;
            for (SkuGoodsInfoEntity skuGoodsInfoEntity : ShopCartManager
                    .getInstance().getCartItems()) {
                if (skuGoodsInfoEntity.getChooseFlag() != null
                        && skuGoodsInfoEntity.getChooseFlag().equals("1")) {
                    total += skuGoodsInfoEntity.getSku_price()
                            * skuGoodsInfoEntity.getSku_num();
                    Logger.logInfo(
                            TAG,
                            "skuGoodsInfoEntity.getSku_price()="
                                    + skuGoodsInfoEntity.getSku_price()
                    );
                } else {
                    bAllChecked = false;
                }
            }

            // An empty item list leaves bAllChecked true, so the box ends up ticked.
            checkAll.setChecked(bAllChecked);
            // 选中数量大于99时显示99+
            if (adapter.mode == 0) {
                // Only runs in normal mode; in edit mode the button keeps its delete label.
                // Example: 120 checked shows "99+", and 5 shows "5".
                String checkedStr;
                if (ShopCartManager.getInstance().getCheckedQuantity() > 99) {
                    checkedStr = "99+";
                } else {
                    checkedStr = ShopCartManager.getInstance().getCheckedQuantity()
                            + "";
                }
                payOrDeleteButton.setText(String.format(
                        getString(R.string.pay),
                        checkedStr));
            }
            totalText.setText(StringUtils.formatMoney(total));
            originalTotal = total;
            originalTotalText.setText(StringUtils.formatMoney(originalTotal));
            if (originalTotal > total) {
                reduceTotalText.setVisibility(View.VISIBLE);
                reduceTotalLabel.setVisibility(View.VISIBLE);
                reduceTotalText.setText(StringUtils.formatMoney(originalTotal
                        - total));
            } else {
                reduceTotalText.setVisibility(View.GONE);
                reduceTotalLabel.setVisibility(View.GONE);
            }
            // The total is cut to whole units for the banner, so 59.9 becomes 59.
            updateAppendBanner((int) total);
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("HandlerLeak")
    Handler handler = new ShopTrolleyRefreshHandler(this);

    /**
     * 刷新完毕
     */
    final void onRefreshComplete() {
        // Ends the pull-down spinner and enables editing only when valid items remain.
        pullDownView.finishLoading();
        if (ShopCartManager.getInstance().getTotalQuantity() != 0) {
            editButton.setEnabled(true);
        } else {
            editButton.setEnabled(false);
        }
    }

    /**
     * 更新优惠信息
     */
    final void updateSaleInfos() {
        // Rebuilds the header notices from scratch: the cart token first, then each non-empty
        // activity text. The container shows only if at least one row was added, and it stays
        // hidden for an empty cart.
        if (ShopCartManager.getInstance().getTotalQuantity() != 0) {
            saleInfosLayout.removeAllViews();
            addSaleInfoItem(ShopCartManager.getInstance().getCartToken());
            for (DalsazaActivityInfo dalsazaActivityInfo : ShopCartManager.getInstance().getActivityList()) {
                if (dalsazaActivityInfo != null) {
                    String activityDispInfo = dalsazaActivityInfo.getActivity_info();
                    if (!TextUtils.isEmpty(activityDispInfo)) {
                        addSaleInfoItem(activityDispInfo);
                    }
                }
            }
            Logger.logInfo(TAG,
                    "llSaleInfos.getChildCount() ="
                            + saleInfosLayout.getChildCount()
            );

            if (saleInfosLayout.getChildCount() == 0) {
                infosContainer.setVisibility(View.GONE);
            } else {
                infosContainer.setVisibility(View.VISIBLE);
            }
        } else {
            infosContainer.setVisibility(View.GONE);
        }
    }

    private void addSaleInfoItem(String salesAdv) {
        Logger.logInfo(TAG, "initSaleInfosItemView  salesAdv=" + salesAdv);
        if (!TextUtils.isEmpty(salesAdv)) {
            TextView tvActivityInfoItem = (TextView) View.inflate(activity,
                    R.layout.shop_trolley_header_activities_item, null
            );
            // The ASCII bracket is searched first and the full-width one only when no ASCII one
            // exists, so a mixed pair such as "(" with "）" still matches.
            int indexLeft = salesAdv.indexOf('(');
            if (indexLeft == -1) {
                indexLeft = salesAdv.indexOf('（');
            }
            int indexRight = salesAdv.indexOf(')');
            if (indexRight == -1) {
                indexRight = salesAdv.indexOf('）');
            }

            // Without both brackets in order, the text is shown as is.
            if (indexLeft == -1 || indexRight == -1 || indexRight < indexLeft) {
                tvActivityInfoItem.setText(salesAdv);
            } else {
                SpannableString spannableString = new SpannableString(salesAdv);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);

                // Shrinks the bracketed part, brackets included, to 80% size; in "ab(cd)" the span
                // covers indexes 2 through 5.
                spannableString
                        .setSpan(sizeSpan, indexLeft, indexRight + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        );
                tvActivityInfoItem.setText(spannableString);
            }

            saleInfosLayout.addView(tvActivityInfoItem);
        }
    }

    /**
     * 显示删除确认
     */
    private void showDeleteConfirm() {
        // Registers this fragment as the listener for both dialog buttons, so the answer comes
        // back through onClick; the dialog is stored so it can be dismissed later.
        if (activity != null) {
            confirmDialog = new CustomDialog(activity, null, true);
            confirmDialog
                    .setSecondContent(getString(R.string.delete_notice_choose_good_info));
            confirmDialog
                    .setConfirmButton(
                            getString(R.string.is_positive),
                            ShopTrolleyFragment.this
                    )
                    .setCloseButton(getString(R.string.is_negative),
                            ShopTrolleyFragment.this
                    ).show();
        }
    }

    /**
     * Has effect only when called before onCreate, because initViews reads the flag once.
     */
    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    /**
     * Set by updateAppendBanner; the scroll listener shows the sticky banner only while this is
     * true.
     */
    private boolean appendBannerShown = false;

    class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Position 0 is the banner header added first in initListView. While it is on screen
            // the sticky copy stays hidden, and once it scrolls away the sticky banner shows if
            // there is a shortfall.
            if (firstVisibleItem == 0 || !appendBannerShown) {
                appendOrderBanner.setVisibility(View.GONE);
            } else {
                appendOrderBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateAppendBanner(int total) {
        try {
            ShopCartManager cartManager = ShopCartManager.getInstance();
            // If getState throws, the earlier amountMoney is kept.
            amountMoney = cartManager.getState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a threshold of 99 and a total of 59 show both banners with a difference of 40.
        // A total of 0, or of 99 or more, hides them and clears the flag.
        if (total < amountMoney && total != 0) {
            appendOrderBanner.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.VISIBLE);
            diffMoney = amountMoney - total;
            appendBannerShown = true;
        } else {
            appendOrderBanner.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            appendBannerShown = false;
        }
        // Both texts are refreshed each time, and they use the last diffMoney when the banners are
        // hidden.
        diffPriceText.setText(String.format(getString(R.string.append_order_banner_text), diffMoney));
        bannerDiffPriceText.setText(String.format(getString(R.string.append_order_banner_text), diffMoney));
    }

    @Override
    protected void showUnreadMark() {
        // The badge is made visible here and hidden again when the chat entry is clicked.
        kefuView.findViewById(R.id.im_unread_msg)
                .setVisibility(View.VISIBLE);
    }
}
