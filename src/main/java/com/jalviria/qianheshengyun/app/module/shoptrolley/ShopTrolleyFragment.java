/*
 * Shows the shopping cart kept by the CartManager singleton as a pull-down list. The list has a
 * header of sale and activity text (or an empty-cart placeholder), a footer counting unavailable
 * goods, and a bottom bar with the total and a pay/delete button. The view tree is built once in
 * onCreate and returned again by each onCreateView. The cart change listener is registered there
 * and removed in onDetach. The adapter's mode switches the screen between browsing (pay checked
 * goods, going through login when needed) and editing (confirm and delete checked goods). The
 * update methods re-read counts and prices from CartManager and set text and visibility to match.
 */
package com.jalviria.qianheshengyun.app.module.shoptrolley;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import logging.Logger;
import dialog.AlertDialogBuilder;
import adapters.ShopTrolleyAdapter;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.DensityUtils;
import com.jalviria.qianheshengyun.app.common.util.ImageLoaderHelper;
import com.jalviria.qianheshengyun.app.common.util.LoginUtil;
import com.jalviria.qianheshengyun.app.common.util.NetworkUtil;
import com.jalviria.qianheshengyun.app.common.util.PriceFormatUtils;
import com.jalviria.qianheshengyun.app.common.util.StatisticsUtil;
import com.jalviria.qianheshengyun.app.common.util.ToastUtil2;
import com.jalviria.qianheshengyun.app.common.view.NumberCountView;
import com.jalviria.qianheshengyun.app.common.view.PullDownView;
import com.jalviria.qianheshengyun.app.entity.DalsazaActivityInfo;
import com.jalviria.qianheshengyun.app.entity.SkuCodeEntity;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.module.account.LoginStatusHolder;
import com.jalviria.qianheshengyun.app.module.firstpage.HomeActivity;
import com.jalviria.qianheshengyun.app.module.order.OrderConfirmActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopTrolleyFragment extends BaseCommonFragment implements View.OnClickListener
{
    public static final String NEED_REFRESH_KEY = "need_refres";
    
    public static final String JUMP_FROM_HOME_KEY = "intent_jump_from_home";
    public static final String JUMP_FROM_OTHER_KEY = "intent_jump_from_other";
    public static final int TYPE_DEFAULT = 0;
    
    static final String TAG = ShopTrolleyFragment.class.getSimpleName();
    
    /**
     * Sent unchanged as the "order_type" extra of every order confirmation intent built by
     * createOrderIntent.
     */
    private final String orderTypeCode = "449715200005";
    
    Activity activity;
    
    private View rootView;
    
    PullDownView pullDownView;
    
    private ListView listView;
    
    ShopTrolleyAdapter adapter;
    
    private View saleInfosHeaderView;
    
    private View expiredFooterView;
    
    private TextView expiredGoodsView;
    
    private LinearLayout infoContainer;
    
    private LinearLayout saleInfosLayout;
    
    private LinearLayout emptyLayout;
    
    private LinearLayout errorLayout;
    
    private TextView exploreButton;
    
    private RelativeLayout bottomBar;
    
    private RelativeLayout netLayout;
    
    private ImageView backButton;
    
    TextView editButton;
    
    private RelativeLayout payInfoLayout;
    
    private TextView allLabel;
    
    private TextView totalView;
    
    private TextView originalTotalView;
    
    private TextView reduceTotalView;
    
    private TextView reduceTotalLabelView;
    
    private CheckBox checkAllBox;
    
    private TextView payOrDeleteView;
    
    /**
     * Rebuilt by prepareCheckoutList on each pay click. It is null until the first online pay
     * click, and empty when nothing is checked, which makes the pay click stop before any order
     * screen opens.
     */
    private List<SkuCodeEntity> skuCodeList;
    
    /**
     * Sum of price times quantity over the checked goods, recomputed by updateTotalPrice and
     * passed as the "total_price" extra.
     */
    private double totalPrice;
    
    private double originalTotalPrice;
    
    /**
     * Read by findViews during onCreate, so setShowBack must run before onCreate to change the
     * back button. It is also read on every "explore" click to decide whether the host activity is
     * finished.
     */
    private boolean showBack = true;
    
    private AlertDialogBuilder confirmDialog;
    
    /**
     * Mirrors adapter mode 1; refreshCartIfEditing uses it to reload the cart when the back button
     * is pressed while editing.
     */
    private boolean isEditing = false;
    
    /**
     * Registered in onCreateView and removed, then set to null, in onDetach.
     */
    CartManager.ChangeListener dataListener = new TrolleyDataListener(this);
    
    @SuppressLint("HandlerLeak")
    Handler handler = new TrolleyHandler(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflated here rather than in onCreateView, so one view tree and its list position are
        // reused whenever the fragment's view is recreated.
        rootView = inflateView(R.layout.fragment_shop_trolley, null, false);
        activity = getActivity();
        // findViews must run first because bindData and setListeners use the views it looks up. It
        // also adds the list header and footer before bindData sets the adapter, which older
        // ListView versions require.
        findViews();
        bindData();
        setListeners();
    }
    private void findViews()
    {
        errorLayout = (LinearLayout)rootView.findViewById(R.id.ll_result_code_error);
        netLayout = (RelativeLayout)rootView.findViewById(R.id.rl_net);
        backButton = (ImageView)rootView.findViewById(R.id.iv_back);
        editButton = (TextView)rootView.findViewById(R.id.tv_edit);
        bottomBar = (RelativeLayout)rootView.findViewById(R.id.bottom_bar);
        payInfoLayout = (RelativeLayout)rootView.findViewById(R.id.rl_pay_info);
        allLabel = (TextView)rootView.findViewById(R.id.tv_all_lab);
        totalView = (TextView)rootView.findViewById(R.id.tv_total);
        originalTotalView = (TextView)rootView.findViewById(R.id.tv_original_total);
        reduceTotalView = (TextView)rootView.findViewById(R.id.tv_reduce_total);
        reduceTotalLabelView = (TextView)rootView.findViewById(R.id.tv_reduce_total_lab);
        payOrDeleteView = (TextView)rootView.findViewById(R.id.tv_pay_or_delete);
        checkAllBox = (CheckBox)rootView.findViewById(R.id.check_all);
        reduceTotalView.setVisibility(View.GONE);
        reduceTotalLabelView.setVisibility(View.GONE);
        // Uses the showBack value held at onCreate time.
        backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        initListView(rootView);
    }
    private void initListView(View convertView)
    {
        pullDownView = (PullDownView)convertView.findViewById(R.id.shop_trolley_list);
        pullDownView.initPullDown();
        listView = pullDownView.getListView();
        listView.setDividerHeight(-1);
        // A transparent selector removes the list's pressed-row highlight.
        listView.setSelector(android.R.color.transparent);
        // The empty-cart placeholder lives inside the list header, so it scrolls with the list
        // instead of replacing it.
        saleInfosHeaderView = View.inflate(activity, R.layout.label_trolley_salesadv_and_activityinfo, null);
        infoContainer = (LinearLayout)saleInfosHeaderView.findViewById(R.id.ll_infos_container);
        saleInfosLayout = (LinearLayout)saleInfosHeaderView.findViewById(R.id.ll_sale_infos);
        emptyLayout = (LinearLayout)saleInfosHeaderView.findViewById(R.id.shop_trolley_empty);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The placeholder fills the screen height minus the status bar and a 50dp strip. For
        // example, with a 1920px screen, a 72px status bar and 150px for 50dp, it gets 1698px. If
        // getStatusBarHeight fails it returns 0, and only the 50dp strip is subtracted.
        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, dm.heightPixels - getStatusBarHeight()
            - DensityUtils.dip2px(activity, 50.0f)));
        exploreButton = (TextView)emptyLayout.findViewById(R.id.explore);
        expiredFooterView = View.inflate(activity, R.layout.label_trolley_expired_goods, null);
        expiredGoodsView = (TextView)expiredFooterView.findViewById(R.id.tv_expired_goods);
        listView.addHeaderView(saleInfosHeaderView);
        listView.addFooterView(expiredFooterView);
    }
    private void bindData()
    {
        // Initial label from the raw checked count. updateTotalPrice, called below, replaces it
        // and caps the count at "99+".
        payOrDeleteView.setText(String.format(getString(R.string.pay), CartManager.getInstance().getCheckedCount()));
        // totalPrice is still 0 here; updateTotalPrice later in this method writes the real sum.
        totalView.setText(PriceFormatUtils.format(totalPrice));
        originalTotalView.setText(PriceFormatUtils.format(totalPrice));
        adapter = new ShopTrolleyAdapter(activity, CartManager.getInstance().getGoodsList());
        listView.setAdapter(adapter);
        // Mode 0 is browsing, so the bottom button starts as "pay".
        adapter.mode = 0;
        // With an empty cart both counts are 0, so the box is checked. updateTotalPrice then
        // re-derives the box from the goods' own flags anyway.
        if (CartManager.getInstance().getCheckedCount() == CartManager.getInstance().getGoodsCount())
        {
            checkAllBox.setChecked(true);
        }
        updateTotalPrice();
        // updateEmptyState runs after updateSaleInfos, so its null check, not the header row
        // count, decides the header's visibility here.
        updateSaleInfos();
        updateEmptyState();
        updateExpiredGoods();
    }
    private void setListeners()
    {
        netLayout.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        checkAllBox.setOnClickListener(this);
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        payOrDeleteView.setOnClickListener(this);
        exploreButton.setOnClickListener(this);
        expiredGoodsView.setOnClickListener(this);
        // The two true flags pause image loading both while the list is dragged and while it
        // flings.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderHelper.getImageLoader(), true, true));
        listView.setOnItemClickListener(new ItemClickListener(this));
        pullDownView.setOnPullDownListener(new PullDownListener(this));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        removeFragmentView(rootView, this);
        Logger.debug("txc", "ShopTrolleyFragment onCreateView 注测购物车通知事件");
        // The listener is added on every view creation; the only matching removal is in onDetach.
        CartManager.getInstance().addChangeListener(dataListener);
        return rootView;
    }
    @Override
    public void onDetach()
    {
        Logger.debug("txc", "ShopTrolleyFragment onDetach 注销购物车通知事件");
        CartManager.getInstance().removeChangeListener(dataListener);
        dataListener = null;
        super.onDetach();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Counts and totals are re-read from CartManager each time the fragment returns to the
        // foreground.
        updateExpiredGoods();
        updateTotalPrice();
        if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext()))
        {
            // A reload on resume happens only when both the available and unavailable lists are
            // empty. A populated cart is reloaded through pull-down, the retry views, or leaving
            // edit mode.
            if (CartManager.getInstance().getGoodsCount() == 0 && CartManager.getInstance().getUnableGoodsCount() == 0)
            {
                CartManager.getInstance().loadCart(activity.getApplicationContext());
            }
        }
        else
        {
            showToast(getResources().getString(R.string.net_exception));
        }
        StatisticsUtil.reportPageStart(activity, "1016");
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // Ends the page timing begun in onResume with the same page id.
        StatisticsUtil.reportPageEnd(activity, "1016");
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        NumberCountView.reset();
        // Dismissed so the dialog window does not outlive its activity; the field is cleared so
        // later checks see no dialog.
        if (confirmDialog != null)
        {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
    public void refreshCart()
    {
        CartManager.getInstance().loadCart(activity.getApplicationContext());
    }
    
    public void refreshCartIfEditing()
    {
        if (isEditing)
        {
            CartManager.getInstance().loadCart(activity.getApplicationContext());
        }
    }
    /**
     * Example: with 0 goods and 3 unavailable goods, the placeholder is hidden and the footer
     * shows the notice for 3. With 0 of both, only the placeholder shows. The edit button is
     * disabled and reset to "edit" whenever the cart is empty.
     */
    final void updateEmptyState()
    {
        if (CartManager.getInstance().getGoodsCount() == 0)
        {
            infoContainer.setVisibility(View.GONE);
            expiredGoodsView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            editButton.setText(R.string.edit);
            editButton.setEnabled(false);
            bottomBar.setVisibility(View.GONE);
            final int unableGoodsNum = CartManager.getInstance().getUnableGoodsCount();
            Logger.debug(TAG, "allUnableGoodsNum=" + unableGoodsNum);
            if (unableGoodsNum > 0)
            {
                expiredGoodsView.setText(String.format(getString(R.string.expired_goods_notice), unableGoodsNum));
                expiredGoodsView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            // The header shows only when both the activity list and the sale text are non-null,
            // whether or not they yield any rows.
            if ((CartManager.getInstance().getActivityInfos() != null) && (CartManager.getInstance().getSaleInfo() != null))
            {
                infoContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                infoContainer.setVisibility(View.GONE);
            }
            editButton.setEnabled(true);
            // The notice is made visible whenever goods exist. bindData and onResume call
            // updateExpiredGoods afterwards, which hides it again when the unavailable count is 0.
            expiredGoodsView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sets the footer notice from the unavailable count alone. For example, a count of 2 shows the
     * formatted notice, and 0 hides it.
     */
    final void updateExpiredGoods()
    {
        final int unableGoodsNum = CartManager.getInstance().getUnableGoodsCount();
        Logger.debug(TAG, "allUnableGoodsNum=" + unableGoodsNum);
        if (unableGoodsNum > 0)
        {
            expiredGoodsView.setText(String.format(getString(R.string.expired_goods_notice), unableGoodsNum));
            expiredGoodsView.setVisibility(View.VISIBLE);
        }
        else
        {
            expiredGoodsView.setVisibility(View.GONE);
        }
    }
    /**
     * Reads the internal status_bar_height resource id by reflection. The static field is read
     * through a throwaway instance, its value is parsed from its string form, and then it is
     * resolved to pixels. Any exception along the way leaves the result at 0.
     */
    private int getStatusBarHeight()
    {
        int statusBarHeight = 0;
        try
        {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = getResources().getDimensionPixelSize(height);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
    @Override
    public void onClick(View view)
    {
        // This fragment is also the delete dialog's button listener (see showDeleteConfirmDialog).
        // That is why the footer confirm and close ids are handled here next to the screen's own
        // views.
        switch (view.getId())
        {
            case R.id.tv_edit:
                if (adapter != null)
                {
                    // In mode 0 this tap enters editing, and in mode 1 it leaves it, so each
                    // direction reports its own event before toggling.
                    if (adapter.mode == 0)
                    {
                        StatisticsUtil.reportEvent((Context)activity, "1061");
                    }
                    else
                    {
                        StatisticsUtil.reportEvent((Context)activity, "1054");
                    }
                    toggleEditMode();
                }
                break;
            case R.id.footer_confirm_button:
                if (confirmDialog != null)
                {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
                StatisticsUtil.reportEvent((Context)activity, "1057");
                // Deletes every checked good. If the count reads zero right after the call, edit
                // mode is left, which also reloads the cart.
                CartManager.getInstance().deleteGoods(CartManager.getInstance().getCheckedGoods());
                if (CartManager.getInstance().getGoodsCount() == 0)
                {
                    toggleEditMode();
                }
                break;
            case R.id.footer_close_button:
                if (confirmDialog != null)
                {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
                StatisticsUtil.reportEvent((Context)activity, "1058");
                break;
            case R.id.iv_back:
                if (activity != null)
                {
                    // Reloads the cart before the activity closes if the user leaves in the middle
                    // of editing.
                    refreshCartIfEditing();
                    activity.finish();
                }
                break;
            case R.id.check_all:
                if (adapter != null)
                {
                    if (adapter.mode == 0)
                    {
                        StatisticsUtil.reportEvent((Context)activity, "1064");
                    }
                    else
                    {
                        StatisticsUtil.reportEvent((Context)activity, "1052");
                    }
                    if (CartManager.getInstance().getGoodsList() != null)
                    {
                        // The CheckBox has already flipped its own state before onClick, so
                        // isChecked() is the new state, and it is copied to every good.
                        for (SkuGoodsInfoEntity skuGoodsInfoEntity : CartManager.getInstance().getGoodsList())
                        {
                            skuGoodsInfoEntity.setChecked(checkAllBox.isChecked());
                        }
                        adapter.notifyDataSetChanged();
                        // Recomputes the total and sets the box back from the goods' flags.
                        updateTotalPrice();
                    }
                }
                break;
            case R.id.tv_pay_or_delete:
                // Clicks within one second of the last accepted click on this button are ignored.
                if (isDoubleClick(view))
                {
                    return;
                }
                if (adapter != null)
                {
                    if (adapter.mode == 0)
                    {
                        if (NetworkUtil.isNetworkAvailable(activity))
                        {
                            prepareCheckoutList();
                            // An empty list means nothing was checked or the network dropped;
                            // prepareCheckoutList has already shown a toast for the empty case.
                            if (skuCodeList == null || skuCodeList.isEmpty())
                            {
                                return;
                            }
                            if (!LoginUtil.isLoggedIn(activity))
                            {
                                // Not logged in: the login dialog carries the prepared order
                                // intent with request code 110. Logged in: the order screen starts
                                // directly with request code 0.
                                LoginStatusHolder.getInstance()
                                    .loginForResult(activity,
                                        createOrderIntent(skuCodeList, orderTypeCode, totalPrice), 110)
                                    .show();
                            }
                            else
                            {
                                startActivityForResult(
                                    createOrderIntent(skuCodeList, orderTypeCode, totalPrice), 0);
                            }
                            // The pay event and product codes are reported on both paths, after
                            // the login dialog or the order screen is launched.
                            reportSkuCodes("1062", skuCodeList);
                        }
                        else
                        {
                            if (activity != null)
                            {
                                ToastUtil2.show(activity, getResources().getString(R.string.error_net));
                            }
                        }
                    }
                    else
                    {
                        // In edit mode, nothing happens beyond a toast unless at least one good is
                        // checked.
                        if (CartManager.getInstance().getCheckedCount() == 0)
                        {
                            ToastUtil2.show(activity.getApplicationContext(), R.string.select_delete_goods);
                            return;
                        }
                        showDeleteConfirmDialog();
                        StatisticsUtil.reportEvent((Context)activity, "1053");
                    }
                }
                break;
            // Both the network view and the error view retry the cart load, but only when a
            // network is available.
            case R.id.rl_net:
                if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext()))
                {
                    CartManager.getInstance().loadCart(activity.getApplicationContext());
                }
                else
                {
                    showToast(getResources().getString(R.string.net_exception));
                }
                break;
            case R.id.ll_result_code_error:
                if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext()))
                {
                    CartManager.getInstance().loadCart(activity.getApplicationContext());
                }
                else
                {
                    showToast(getResources().getString(R.string.net_exception));
                }
                break;
            case R.id.tv_expired_goods:
                if (activity != null)
                {
                    StatisticsUtil.reportEvent((Context)activity, "1066");
                    startActivity(new Intent(activity, ShopTrolleyDisableActivity.class));
                }
                break;
            case R.id.explore:
                StatisticsUtil.reportEvent((Context)activity, "1067");
                Intent intent = new Intent(activity, HomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and removes
                // the activities above it, instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", 60);
                startActivity(intent);
                // Only a standalone cart screen, one that shows its back button, closes itself
                // after jumping home.
                if (showBack)
                {
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Example: a click accepted at 10000 ms stores "10000". A click at 10800 is rejected and
     * leaves the tag as is, and a click at 11200 is accepted and stores "11200". A tag that is
     * missing or not numeric throws, and the catch treats that click as the first.
     */
    private boolean isDoubleClick(View v)
    {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick = false;
        // the view's tag holds the time of the last accepted click
        try
        {
            long lastClickTime = Long.valueOf((String)v.getTag());
            if (currentTime - lastClickTime < 1000)
            {
                isDoubleClick = true;
            }
            else
            {
                v.setTag(String.valueOf(currentTime));
                isDoubleClick = false;
            }
        }
        catch (Exception e)
        {
            v.setTag(String.valueOf(currentTime));
            isDoubleClick = false;
        }
        return isDoubleClick;
    }
    /**
     * Joins the product codes as "[P1,P2]", with no trailing comma after the last one, under key
     * "24". A null or empty list reports the bare event.
     */
    private void reportSkuCodes(String eventId, List<SkuCodeEntity> skuCodeEntities)
    {
        if (skuCodeEntities != null && skuCodeEntities.size() > 0)
        {
            Map<String, String> map = new HashMap<String, String>();
            StringBuffer skuCodes = new StringBuffer();
            skuCodes.append("[");
            for (int i = 0; i < skuCodeEntities.size(); i++)
            {
                if (skuCodeEntities.size() == i + 1)
                {
                    skuCodes.append(skuCodeEntities.get(i).getProduct_code());
                }
                else
                {
                    skuCodes.append(skuCodeEntities.get(i).getProduct_code() + ",");
                }
            }
            skuCodes.append("]");
            map.put("24", skuCodes.toString());
            StatisticsUtil.reportEvent(getActivity(), eventId, map);
        }
        else
        {
            StatisticsUtil.reportEvent((Context)getActivity(), eventId);
        }
    }
    /**
     * A fresh list is created on each call, so a list already placed in an earlier intent is not
     * changed. When offline, the field keeps its previous value.
     */
    private void prepareCheckoutList()
    {
        if (!NetworkUtil.isNetworkAvailable(activity))
        {
            ToastUtil2.show(activity.getApplicationContext(), R.string.net_disable);
        }
        else
        {
            skuCodeList = new ArrayList<SkuCodeEntity>();
            if (CartManager.getInstance().getCheckedCount() == 0)
            {
                ToastUtil2.show(activity.getApplicationContext(), R.string.please_select_pay_goodss);
            }
            else
            {
                for (SkuGoodsInfoEntity skuGoodsInfoEntity : CartManager.getInstance().getCheckedGoods())
                {
                    // Each checked good is copied into a SkuCodeEntity, with the quantity stored
                    // as a string.
                    SkuCodeEntity skuCodeEntity = new SkuCodeEntity();
                    skuCodeEntity.setArea_code(skuGoodsInfoEntity.getArea_code());
                    skuCodeEntity.setProduct_code(skuGoodsInfoEntity.getProduct_code());
                    skuCodeEntity.setSku_code(skuGoodsInfoEntity.getSku_code());
                    skuCodeEntity.setSku_num(String.valueOf(skuGoodsInfoEntity.getSku_num()));
                    skuCodeList.add(skuCodeEntity);
                }
            }
        }
    }
    /**
     * The cast to Serializable holds for the ArrayList built by prepareCheckoutList.
     */
    private Intent createOrderIntent(List<SkuCodeEntity> skuCodeList, String orderTypeCode,
        double totalPrice)
    {
        Intent intent = new Intent(activity.getApplicationContext(), OrderConfirmActivity.class);
        intent.putExtra("goods", (Serializable)skuCodeList);
        intent.putExtra("order_type", orderTypeCode);
        intent.putExtra("total_price", totalPrice);
        return intent;
    }
    /**
     * Starts the pull-down refresh indicator and enables editing only when the cart has goods.
     */
    final void updateEditButton()
    {
        pullDownView.startRefresh();
        if (CartManager.getInstance().getGoodsCount() != 0)
        {
            editButton.setEnabled(true);
        }
        else
        {
            editButton.setEnabled(false);
        }
    }
    final void updateTotalPrice()
    {
        
        // Ends any pull-down refresh before the isAdded check, so the indicator stops even when
        // the fragment is not attached.
        pullDownView.completeRefresh();
        // getString needs an attached fragment, so nothing below runs before attach or after
        // detach.
        if (isAdded())
        {
            totalPrice = 0.0;
            if (adapter != null)
            {
                boolean isAllChecked = true;
                // Example: A at 12.5 with quantity 2 is checked and B at 3.0 with quantity 1 is
                // unchecked. The total becomes 25.0, and the box ends up unchecked because B is
                // not checked.
                for (SkuGoodsInfoEntity skuGoodsInfoEntity : CartManager.getInstance().getGoodsList())
                {
                    if (skuGoodsInfoEntity.isChecked())
                    {
                        totalPrice += skuGoodsInfoEntity.getSku_price() * skuGoodsInfoEntity.getSku_num();
                        Logger
                            .debug(TAG, "skuGoodsInfoEntity.getSku_price()=" + skuGoodsInfoEntity.getSku_price());
                    }
                    else
                    {
                        isAllChecked = false;
                    }
                }
                checkAllBox.setChecked(isAllChecked);
                // The pay label is rewritten only while browsing; in edit mode the button keeps
                // its "delete" text.
                if (adapter.mode == 0)
                {
                    // A checked count of 120 shows as "99+", and 7 shows as "7".
                    String payButtonTxt =
                        CartManager.getInstance().getCheckedCount() > 99 ? "99+" : CartManager.getInstance()
                            .getCheckedCount()
                            + "";
                    payOrDeleteView.setText(String.format(getString(R.string.pay), payButtonTxt));
                }
                totalView.setText(PriceFormatUtils.format(totalPrice));
                originalTotalPrice = totalPrice;
                originalTotalView.setText(PriceFormatUtils.format(originalTotalPrice));
                if (originalTotalPrice > totalPrice)
                {
                    reduceTotalView.setVisibility(View.VISIBLE);
                    reduceTotalLabelView.setVisibility(View.VISIBLE);
                    reduceTotalView.setText(PriceFormatUtils.format(originalTotalPrice - totalPrice));
                }
                else
                {
                    reduceTotalView.setVisibility(View.GONE);
                    reduceTotalLabelView.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Rebuilds the header rows each time: the sale text first, then the text of each non-null
     * activity. Empty strings add no row, and the header shows only when at least one row was
     * added.
     */
    final void updateSaleInfos()
    {
        if (CartManager.getInstance().getGoodsCount() != 0)
        {
            saleInfosLayout.removeAllViews();
            addSaleInfoItem(CartManager.getInstance().getSaleInfo());
            if (CartManager.getInstance().getActivityInfos() != null)
            for (DalsazaActivityInfo activityInfo : CartManager.getInstance().getActivityInfos())
            {
                if (activityInfo == null)
                {
                    continue;
                }
                String infoString = activityInfo.getActivity_info();
                if (!TextUtils.isEmpty(infoString))
                {
                    addSaleInfoItem(infoString);
                }
            }
            Logger.debug(TAG, "llSaleInfos.getChildCount() =" + saleInfosLayout.getChildCount());
            if (saleInfosLayout.getChildCount() == 0)
            {
                infoContainer.setVisibility(View.GONE);
            }
            else
            {
                infoContainer.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            infoContainer.setVisibility(View.GONE);
        }
    }
    /**
     * The dialog is kept in confirmDialog so the button handlers in onClick and onDestroy can
     * dismiss it.
     */
    private void showDeleteConfirmDialog()
    {
        if (activity != null)
        {
            confirmDialog = new AlertDialogBuilder(activity, null, true);
            confirmDialog.setMessage(getString(R.string.delete_notice_choose_good_info));
            confirmDialog.setPositiveButton(getString(R.string.is_positive), this).setNegativeButton(
                getString(R.string.is_negative), this).show();
        }
    }
    public void setShowBack(boolean showBack)
    {
        this.showBack = showBack;
    }
    private void toggleEditMode()
    {
        if (adapter != null)
        {
            // adapter mode 0: browsing, 1: editing
            switch (adapter.mode)
            {
                case 0:
                    isEditing = true;
                    adapter.mode = 1;
                    // updateTotalPrice at the end of this method sets the box again from the
                    // goods' own flags.
                    checkAllBox.setChecked(false);
                    editButton.setText(R.string.complete);
                    payInfoLayout.setVisibility(View.INVISIBLE);
                    allLabel.setVisibility(View.VISIBLE);
                    payOrDeleteView.setText(R.string.delete);
                    // The delete icon is drawn on the left, and switching back to browsing clears
                    // it with zero resource ids.
                    payOrDeleteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete, 0, 0, 0);
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    isEditing = false;
                    adapter.mode = 0;
                    editButton.setText(R.string.edit);
                    payInfoLayout.setVisibility(View.VISIBLE);
                    allLabel.setVisibility(View.GONE);
                    payOrDeleteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    // Leaving edit mode unchecks every good and then reloads the cart when online.
                    // The pay label then shows the checked count read right after those calls.
                    CartManager.getInstance().clearChecked();
                    if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext()))
                    {
                        CartManager.getInstance().loadCart(activity.getApplicationContext());
                    }
                    else
                    {
                        showToast(getResources().getString(R.string.net_exception));
                    }
                    payOrDeleteView.setText(String.format(getString(R.string.pay), CartManager.getInstance()
                        .getCheckedCount()));
                    break;
                default:
                    break;
            }
            updateTotalPrice();
        }
    }
    /**
     * Shrinks the bracketed part of a row to 80% size. Either ASCII or full-width brackets are
     * accepted, each side searched separately with the ASCII form first. For example, "Save 10
     * (today)" finds start 8 and end 14, and the span covers 8 through 14. A missing bracket, or a
     * closing bracket before the opening one, leaves the text plain.
     */
    private void addSaleInfoItem(String salesAdv)
    {
        Logger.debug(TAG, "initSaleInfosItemView  salesAdv=" + salesAdv);
        if (!TextUtils.isEmpty(salesAdv))
        {
            TextView tvShopTrolleyActivityItem =
                (TextView)View.inflate(activity, R.layout.shop_trolley_header_activities_item, null);
            int start = salesAdv.indexOf('(');
            if (start == -1)
            {
                start = salesAdv.indexOf('（');
            }
            int end = salesAdv.indexOf(')');
            if (end == -1)
            {
                end = salesAdv.indexOf('）');
            }
            if (start == -1 || end == -1 || end < start)
            {
                tvShopTrolleyActivityItem.setText(salesAdv);
            }
            else
            {
                SpannableString spanString = new SpannableString(salesAdv);
                RelativeSizeSpan span = new RelativeSizeSpan(0.8f);
                // end + 1 is needed because setSpan's end index is exclusive; without it the
                // closing bracket would keep full size.
                spanString.setSpan(span, start, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvShopTrolleyActivityItem.setText(spanString);
            }
            // Rows are appended in call order, which updateSaleInfos relies on to keep the sale
            // text first.
            saleInfosLayout.addView(tvShopTrolleyActivityItem);
        }
    }
}
