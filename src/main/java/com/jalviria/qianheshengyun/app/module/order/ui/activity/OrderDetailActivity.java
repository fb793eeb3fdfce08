/*
 * Shows the details of one order as a list whose header and footer views hold order-wide data and
 * whose rows hold the goods. onCreate builds the views and calls sendRequest. The parsed
 * OrderDetailResponseEntity is given to parseProductData, which stores it, fills every panel
 * through setViewState and adds each seller goods entry to the adapter. setFootButtonView then
 * picks the bottom buttons and click listeners from the order status. From there the user can pay
 * through an EventBus post, cancel or confirm with a second request, delete the order, or open a
 * logistics screen. The shared fields orderDetailEntity, logisticaMsgResponseEntity,
 * isShowNopassHint and isTinyStore carry state between these steps, and protected hooks let a
 * subclass change URLs, request parameters, the adapter and the pay context.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AesCipher2;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import com.jalviria.qianheshengyun.app.common.utils.PrefsStore;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.common.utils.MaskUtils;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import com.jalviria.qianheshengyun.app.common.utils.NumberFormatUtil;
import com.jalviria.qianheshengyun.app.common.utils.OrderStateTransform;
import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.common.view.CommonView;
import com.jalviria.qianheshengyun.app.entity.LogisticaMsgEntity;
import com.jalviria.qianheshengyun.app.entity.OrderCancelEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailActivityEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailGoodsInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailRemarkEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailRequestEntity;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;
import com.jalviria.qianheshengyun.app.entity.OrderOptionRequestEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.TakeApartOrdersCommodityEntity;
import com.jalviria.qianheshengyun.app.entity.TakeApartOrdersEntity;
import com.jalviria.qianheshengyun.app.entity.request.OrderDeleteRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.entity.response.LogisticaMsgResponseEntity;
import com.jalviria.qianheshengyun.app.module.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import java.util.List;

import app.order.adapter.OrderDetailGoodsAdapter;
import app.constants.ApiEndpoints;
import ui.dialog.CustomDialog;
import event.EventBus;
import app.http.HttpCallback;
import app.http.HttpHelper;
import pay.PayContext;
import routing.RoutedIntent;
import app.utils.Logger;
import app.utils.ViewUtil;

/**
 * Also receives action-bar clicks through CommonView.ActionListener; type 0 in onClick places a
 * call to the service phone.
 */
public class OrderDetailActivity extends SwipeBackActivity implements CommonView.ActionListener {

    String result = "";
    String aliSign = "";
    OrderDetailGoodsAdapter adapter;
    /**
     * Last response passed to parseProductData; it is stored even when null.
     */
    protected OrderDetailResponseEntity orderDetailEntity;
    protected ListView orderList;
    private RelativeLayout relativeLayout, noNetLayout;

    private Button cancelOrder, optionOrder, logistOrder;
    private TextView noNetWarn;

    protected ProgressDialog dialog;

    private TextView orderState, orderMoney, payMethod;
    private TextView orderNumber, orderTime;
    private TextView countMoney, carrigageMoney;
    private TextView getThingName, getThingPhone, getThingAddress, getThingidnumber;

    private TextView billInfo, billTaitou, billContent;
    private TextView logticsDetail, logticsTime;
    private ImageView logticsImg;
    private TextView order_detail_marks;
    private LinearLayout ll_logistical; // 物流
    private LinearLayout ll_order_detail_mark;// 标示
    private RelativeLayout layoutContent, layoutTaiTou;
    protected static final String TAG = OrderDetailActivity.class.getSimpleName();
    private LinearLayout orderDetailActivityMoneyLayout;// 优惠明细布局
    private LogisticaMsgResponseEntity logisticaMsgResponseEntity;
    private TextView mTextTariffMoney;
    private RelativeLayout mLayoutTariffMoney;
    private RelativeLayout rl_paymentMethod; // 支付方式布局
    private TextView mNopassHintText;
    /**
     * Intent key for an OrderInfoEntity; in the trade-success state its comment count decides
     * whether the review button is shown.
     */
    public static final String SER_OBJ = "ser_obj";
    /**
     * Set to true by the customs scan in setViewState, and nothing in this class sets it back to
     * false.
     */
    private boolean isShowNopassHint = false;
    protected View headView, footView;
    private ImageView payTypeArrow; // 支付方式箭头
    /**
     * Nothing in this class assigns this flag. When true it hides the review button on successful
     * orders and leaves the bar hidden for closed orders.
     */
    protected boolean isTinyStore; // 判断是否为微店的标记
    View mKeFuView;
    /**
     * Handler built with this activity as its only argument.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(OrderDetailActivity.this);
    /**
     * Public constant that nothing in this class reads.
     */
    public static final int DELETE_CLOSE_ORDER = 1;

    /**
     * <p>
     * Title: chosePayMethod
     * </p>
     * <p>
     * Description: 改变订单支付方式
     * </p>
     *
     * @param orderDetailEntity
     */
    final void chosePayMethod(OrderDetailResponseEntity orderDetailEntity) {

        // A null entity does nothing: no intent is built and no event is posted.
        if (orderDetailEntity != null) {
            Intent mIntent = new Intent();
            // The amount is sent as a string made by concatenation, so it carries whatever
            // decimals getOrder_money() produces, not the formatPrice form.
            mIntent.putExtra("price", orderDetailEntity.getOrder_money() + "");
            mIntent.putExtra("orderCode", orderDetailEntity.getOrder_code());
            mIntent.putExtra("defultType", orderDetailEntity.getDefault_Pay_type());
            mIntent.putExtra("from", "1");
            // The routed intent names this class and carries the order code, so the pay flow can
            // be tied back to this order.
            RoutedIntent order = new RoutedIntent(OrderDetailActivity.class.getName(), mIntent, orderDetailEntity.getOrder_code());
            PayContext mContex = getOnlinePayParams();
            mContex.setOrder(order);
            // Payment is started by posting the PayContext under the "ONLINEPAY_MANAGER" key, not
            // by starting an activity here.
            EventBus.getInstance().post("ONLINEPAY_MANAGER", mContex);
        }
    }

    /**
     * One callback serves both the detail request in sendRequest() and the cancel or confirm
     * request in sendRequest(String, String), so it receives both OrderDetailResponseEntity and
     * OrderCancelEntity results.
     */
    HttpCallback requestListener = new OrderDetailResponseCallback(this);

    /**
     * The order of setup matters: initView must inflate headView and footView before initHeadView
     * and initFootView look up their children, and the adapter must exist before setAdapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_dailogfragment);
        // Created without being cancelable and only shown when a request is sent; onDestroy
        // dismisses it.
        dialog = DialogUtils.createProgressDialog("加载中..", OrderDetailActivity.this, false);
        initView();
        initHeadView();
        initFootView();
        adapter = getOrderDetailAdapter();
        // Header and footer are added before setAdapter, which older platform versions require.
        orderList.addHeaderView(headView);
        orderList.addFooterView(footView);
        orderList.setAdapter(adapter);
        // Image loads pause while the list scrolls and flings, which keeps scrolling smooth with
        // many goods images.
        orderList.setOnScrollListener(new PauseOnScrollListener(ImageLoader2.getImageLoader(), true, true));
        // noNetLayout and noNetWarn must be assigned before the network check below, because
        // showNoNet uses both.
        noNetLayout = (RelativeLayout) findViewById(R.id.in_order_detail_nonte);
        noNetWarn = (TextView) noNetLayout.findViewById(R.id.tv_nonet_text);
        // Tapping the no-network panel hands control to a retry listener built with this activity.
        noNetLayout.setOnClickListener(new RetryRequestClickListener(this));
        getSharedPreferences("isLogin", MODE_PRIVATE);
        setHeadTiltil(R.id.order_detail, 0, "订单详情", this);
        // With no network, no request is sent and the loading dialog never opens; only the offline
        // panel is shown.
        if(NetworkUtils.isNetworkAvailable(OrderDetailActivity.this)){
            dialog.show();
            sendRequest();
        }else{
            showNoNet();
        }
        // The customer-service view is found after the request is sent; hasUnreadKeFuMessage
        // relies on it being set.
        mKeFuView = findViewById(R.id.kefu);
        mKeFuView.setVisibility(View.VISIBLE);
        mKeFuView.setOnClickListener(new OrderKefuClickListener(this));
    }

    /**
     * Protected, so a subclass can replace how the footer is bound; footView must already be
     * inflated by initView.
     */
    protected void initFootView() {
        rl_paymentMethod = (RelativeLayout) footView.findViewById(R.id.rl_paymentMethod);
        payTypeArrow = (ImageView) footView.findViewById(R.id.iv_pay_type_arrow);
        payMethod = (TextView) footView.findViewById(R.id.order_detail_foot_paymethod);
        billInfo = (TextView) footView.findViewById(R.id.order_detail_foot_billinfoname);
        billTaitou = (TextView) footView.findViewById(R.id.order_detail_foot_taitouname);
        billContent = (TextView) footView.findViewById(R.id.order_detail_foot_contname);
        orderNumber = (TextView) footView.findViewById(R.id.order_detail_foot_ordernumber);
        orderTime = (TextView) footView.findViewById(R.id.order_detail_ordertime);
        layoutTaiTou = (RelativeLayout) footView.findViewById(R.id.order_detail_rl_taitou);
        layoutContent = (RelativeLayout) footView.findViewById(R.id.order_detail_rl_contname);
        // The click listener is always attached, but setPayTypeUI turns the row's clickability on
        // only for orders awaiting payment.
        rl_paymentMethod.setOnClickListener(new PayClickListener(this));
    }

    /**
     * Binds every header widget that setViewState and its helpers later fill, so it must run
     * before any response arrives.
     */
    private void initHeadView() {
        orderDetailActivityMoneyLayout = (LinearLayout) headView.findViewById(R.id.ll_order_detial_activitymoney);
        mNopassHintText = (TextView) headView.findViewById(R.id.tv_nopass);
        logticsDetail = (TextView) headView.findViewById(R.id.tv_logisticslook_detail);
        logticsTime = (TextView) headView.findViewById(R.id.tv_logisticslook_time);
        logticsImg = (ImageView) headView.findViewById(R.id.iv_logisticslook_pointimg);
        ll_logistical = (LinearLayout) headView.findViewById(R.id.ll_logistical);
        ll_order_detail_mark = (LinearLayout) headView.findViewById(R.id.ll_order_detail_mark);
        order_detail_marks = (TextView) headView.findViewById(R.id.order_detail_marks);
        orderState = (TextView) headView.findViewById(R.id.order_detail_head_state);
        orderMoney = (TextView) headView.findViewById(R.id.order_detail_pay);

        countMoney = (TextView) headView.findViewById(R.id.order_detail_head_countmoney);
        carrigageMoney = (TextView) headView.findViewById(R.id.order_detail_head_tracemoney);

        mTextTariffMoney = (TextView) headView.findViewById(R.id.tariff_money_text);
        mLayoutTariffMoney = (RelativeLayout) headView.findViewById(R.id.tariff_money_layout);

        getThingName = (TextView) headView.findViewById(R.id.order_detail_head_name);
        getThingPhone = (TextView) headView.findViewById(R.id.order_detail_foot_phonenumber);
        getThingAddress = (TextView) headView.findViewById(R.id.order_detail_head_address);
        getThingidnumber = (TextView) headView.findViewById(R.id.order_detail_head_idnumber);
    }

    /**
     * Inflates the header and footer with a null parent, so the list gives them their layout
     * params when they are added.
     */
    @SuppressLint("InflateParams")
    private void initView() {
        relativeLayout = (RelativeLayout) findViewById(R.id.order_paymoney);
        headView = LayoutInflater.from(this).inflate(R.layout.order_detail_dailogfragment_headitem, null);
        footView = LayoutInflater.from(this).inflate(R.layout.order_detail_dailogfragment_footitem, null);

        cancelOrder = (Button) findViewById(R.id.order_detail_cancelorder);
        optionOrder = (Button) findViewById(R.id.order_detail_orderoption);
        logistOrder = (Button) findViewById(R.id.order_detail_logislook);

        orderList = (ListView) findViewById(R.id.order_detail_list);
    }

    /**
     * The list and the offline panel are toggled as a pair, so exactly one of them is visible.
     */
    protected void showHaveNet() {
        orderList.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the list's space in the layout while the warning text is
     * shown.
     */
    protected void showNoNet() {
        orderList.setVisibility(View.INVISIBLE);
        noNetLayout.setVisibility(View.VISIBLE);

        noNetWarn.setText(getResources().getString(R.string.connectCanot));
    }

    /**
     * Entry point for a parsed detail response: the entity is stored first, so later button
     * listeners and dialogs read the same object.
     */
    protected void parseProductData(OrderDetailResponseEntity orderDetailEntity) {
        this.orderDetailEntity = orderDetailEntity;

        TagLogger.getSecondLogger().debug("订单详情 orderDetailEntity： " + orderDetailEntity);

        if (orderDetailEntity != null) {
            setViewState(orderDetailEntity);
            if (orderDetailEntity.getOrderSellerList() != null) {
                TagLogger.getSecondLogger().debug("orderDetailEntity.getOrderSellerList().size(): " + orderDetailEntity.getOrderSellerList().size());
                // Each seller entry is appended without clearing the adapter first, and a null
                // seller list leaves the goods rows untouched.
                for (int i = 0; i < orderDetailEntity.getOrderSellerList().size(); i++) {
                    OrderDetailGoodsInfoEntity orderGoods = (OrderDetailGoodsInfoEntity) orderDetailEntity
                            .getOrderSellerList().get(i);
                    adapter.add(orderGoods);
                }

                return;
            } else {
                return;
            }
        }
    }

    /**
     * 设置物流信息
     *
     * @param orderDetailEntity
     */
    private void setLogisticInfomation(OrderDetailResponseEntity orderDetailEntity) {
        // Fills the header's logistics row. Its shown text comes from the first tracking entry
        // only.
        List<LogisticaMsgEntity> apiHomeOrderTrackingListResult = orderDetailEntity
                .getApiHomeOrderTrackingListResult();// 物流信息

        // The row appears only for the awaiting-receipt and trade-success statuses;
        // getOrder_status() must not be null here.
        if (orderDetailEntity.getOrder_status().equals(OrderStateTransform.OrderStatus.DENG_DAI_SHOU_HUO.toString())
                || orderDetailEntity.getOrder_status().equals(OrderStateTransform.OrderStatus.JIAO_YI_CHENG_GONG.toString())) {
            ll_logistical.setVisibility(View.VISIBLE);
            logticsTime.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
            logticsDetail.setTextColor(getResources().getColor(R.color.color_global_colorscheme));
            logticsImg.setImageResource(R.drawable.icon_dot_brown);
            ll_logistical.setOnClickListener(new OrderLogisticsClickListener(this, orderDetailEntity));
            // logisticaMsgResponseEntity is built only when the first tracking entry exists;
            // otherwise it keeps its earlier value, which is null on first load, and that value is
            // what startLogictisAcitivity passes on.
            if (apiHomeOrderTrackingListResult != null && apiHomeOrderTrackingListResult.size() > 0
                    && apiHomeOrderTrackingListResult.get(0) != null) {
                logisticaMsgResponseEntity = new LogisticaMsgResponseEntity();
                logisticaMsgResponseEntity
                        .setYc_delivergoods_user_name(orderDetailEntity.getYc_delivergoods_user_name());
                logisticaMsgResponseEntity.setYc_express_num(orderDetailEntity.getYc_express_num());
                logisticaMsgResponseEntity.setApiHomeOrderTrackingListResult(apiHomeOrderTrackingListResult);
                // Entry 0 is shown as the latest tracking update, with its content and time in the
                // two text views.
                logticsDetail.setText(apiHomeOrderTrackingListResult.get(0).getOrderTrackContent());
                logticsTime.setText(apiHomeOrderTrackingListResult.get(0).getOrderTrackTime());
            } else {
                // With no usable tracking entry the row still shows and stays clickable, with a
                // "no logistics info yet" text and an empty time.
                logticsDetail.setText("暂无物流信息");
                logticsTime.setText("");
            }
        } else {
            ll_logistical.setVisibility(View.GONE);
        }
    }

    /**
     * 设置优惠信息
     *
     * @param orderDetailEntity
     */
    @SuppressLint("InflateParams")
    private void setLableInfomation(OrderDetailResponseEntity orderDetailEntity) {
        RelativeLayout layout;
        TextView titleName, titleMoney, chart;
        // Clearing first means a repeated call rebuilds the discount rows instead of stacking
        // duplicates.
        orderDetailActivityMoneyLayout.removeAllViews();
        if (orderDetailEntity.getOrderActivityDetailsResult() != null
                && orderDetailEntity.getOrderActivityDetailsResult().size() > 0) {
            for (int i = 0; i < orderDetailEntity.getOrderActivityDetailsResult().size(); i++) {
                layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.order_detail_foot_item, null);
                titleName = (TextView) layout.findViewById(R.id.tv_name);
                titleMoney = (TextView) layout.findViewById(R.id.tv_money);
                chart = (TextView) layout.findViewById(R.id.tv_chart);
                // Each row shows the activity type followed by a colon, the amount as "￥ " plus
                // formatPrice, and a plus or minus sign text from the entity.
                titleName.setText(((OrderDetailActivityEntity) orderDetailEntity.getOrderActivityDetailsResult().get(i))
                        .getActivityType() + ":");
                titleName.setTextColor(getResources().getColor(R.color.color_global_colorblack6));
                // For example, a preferential money of "5" shows as "￥ 5.00" after formatPrice
                // adds the decimals.
                titleMoney.setText("￥ "
                        + formatPrice(((OrderDetailActivityEntity) orderDetailEntity.getOrderActivityDetailsResult()
                        .get(i)).getPreferentialMoney()));
                chart.setText(((OrderDetailActivityEntity) orderDetailEntity.getOrderActivityDetailsResult().get(i))
                        .getPlusOrMinus());
                orderDetailActivityMoneyLayout.addView(layout);
            }
        }
    }

    /**
     * 设置备注信息
     *
     * @param orderDetailEntity
     */
    private void setMarkInfomation(OrderDetailResponseEntity orderDetailEntity) {
        // Builds one remark line from all non-null remark entries; an empty or null list hides the
        // remark block.
        if (orderDetailEntity.getOrderActivityRemarkDetailsResult() != null
                && orderDetailEntity.getOrderActivityRemarkDetailsResult().size() > 0) {
            ll_order_detail_mark.setVisibility(View.VISIBLE);
            // Remarks are joined with ";" after every entry except the one at the last index, so
            // "a" and "b" give "a;b".
            StringBuilder order_detail_fload = new StringBuilder();
            for (int i = 0; i < orderDetailEntity.getOrderActivityRemarkDetailsResult().size(); i++) {
                if (orderDetailEntity.getOrderActivityRemarkDetailsResult().get(i) != null) {
                    if (((OrderDetailRemarkEntity) orderDetailEntity.getOrderActivityRemarkDetailsResult().get(i))
                            .getRemark() != null) {
                        // A null entry or a null remark text is skipped entirely, without a
                        // separator.
                        if (i == orderDetailEntity.getOrderActivityRemarkDetailsResult().size() - 1) {
                            order_detail_fload.append(((OrderDetailRemarkEntity) orderDetailEntity
                                    .getOrderActivityRemarkDetailsResult().get(i)).getRemark());
                        } else {
                            order_detail_fload.append(((OrderDetailRemarkEntity) orderDetailEntity
                                    .getOrderActivityRemarkDetailsResult().get(i)).getRemark()
                                    + ";");
                        }
                    }
                }
            }
            order_detail_marks.setText(order_detail_fload);
        } else {
            ll_order_detail_mark.setVisibility(View.GONE);
        }
    }

    /**
     * 设置发票信息
     *
     * @param orderDetailEntity
     */
    private void setBillInfomation(OrderDetailResponseEntity orderDetailEntity) {
        // getInvoiceInformation() must return an object; only the title decides whether invoice
        // rows are shown.
        if (orderDetailEntity.getInvoiceInformation().getInvoiceInformationTitle() != null
                && !"".equals(orderDetailEntity.getInvoiceInformation().getInvoiceInformationTitle())) {
            layoutContent.setVisibility(View.VISIBLE);
            layoutTaiTou.setVisibility(View.VISIBLE);
            billTaitou.setText(orderDetailEntity.getInvoiceInformation().getInvoiceInformationTitle());
            billContent.setText(orderDetailEntity.getInvoiceInformation().getInvoiceInformationValue());
            // The invoice type code is turned into display text by the same mapper used for order
            // status and pay type.
            billInfo.setText(OrderStateTransform.getOrderStateText(orderDetailEntity.getInvoiceInformation().getInvoiceInformationType()));
        } else {
            // An empty or null title means no invoice: the type line reads "不开发票" and the title
            // and content rows are hidden.
            billInfo.setText("不开发票");
            layoutTaiTou.setVisibility(View.GONE);
            layoutContent.setVisibility(View.GONE);
        }
    }

    /**
     * 　设置地址信息
     *
     * @param orderDetailEntity
     */
    private void setAdressInfomation(OrderDetailResponseEntity orderDetailEntity) {
        getThingName.setText(orderDetailEntity.getConsigneeName());
        getThingPhone.setText(orderDetailEntity.getConsigneeTelephone());
        getThingAddress.setText(orderDetailEntity.getConsigneeAddress());
        // getIdNumber() must not be null; an empty value hides the ID line.
        if (orderDetailEntity.getIdNumber().isEmpty()) {
            getThingidnumber.setVisibility(View.GONE);
        } else {
            getThingidnumber.setVisibility(View.VISIBLE);
            // The stored ID number is encrypted: it is decrypted, then passed through
            // maskIdNumber, so it is never displayed in full.
            String idNumber = AesCipher2
                    .decrypt(orderDetailEntity.getIdNumber());
            getThingidnumber.setText("身份证：" + MaskUtils.maskIdNumber(idNumber));
        }
    }

    /**
     * <p>
     * Title: setViewState
     * </p>
     * <p>
     * Description: 设置各状态view
     * </p>
     *
     * @param orderDetailEntity
     */
    protected void setViewState(OrderDetailResponseEntity orderDetailEntity) {
        // Amounts pass through formatPrice; for example, a due money of 12.5 is shown as "￥
        // 12.50".
        countMoney.setText("￥ " + formatPrice(orderDetailEntity.getDue_money() + ""));

        carrigageMoney.setText("￥ " + formatPrice(orderDetailEntity.getFreight() + ""));

        // Only a FlagTheSea value of "1" shows the tariff row; an empty tariff keeps the row
        // visible with whatever text the layout already held.
        if ("1".equals(orderDetailEntity.getFlagTheSea())) {
            // 显示税费
            if (!TextUtils.isEmpty(orderDetailEntity.getTariffMoney())) {
                mTextTariffMoney
                        .setText("￥ " + NumberFormatUtil.formatTwoDecimal(orderDetailEntity.getTariffMoney()));
            }
            mLayoutTariffMoney.setVisibility(View.VISIBLE);
        } else {
            mLayoutTariffMoney.setVisibility(View.GONE);
        }

        // 判断是否有商品未通过海关
        if ("1".equals(orderDetailEntity.getIsSeparateOrder())) {

            // An empty goods list only skips the customs scan here. Status, money, address,
            // logistics and the footer buttons are still filled. The same holds for an empty
            // parcel list below.
            if (!orderDetailEntity.getOrderSellerList().isEmpty()) {
                // With IsSeparateOrder "1" the goods list must not be null; any goods with
                // NoPassCustom "1" turns the hint flag on.
                for (int i = 0; i < orderDetailEntity.getOrderSellerList().size(); i++) {
                    if ("1".equals(((OrderDetailGoodsInfoEntity) orderDetailEntity.getOrderSellerList().get(i))
                            .getNoPassCustom())) {
                        isShowNopassHint = true;
                        break;
                    }
                }
            }
        } else if ("0".equals(orderDetailEntity.getIsSeparateOrder())) {

            // With IsSeparateOrder "0" every parcel's detail list is scanned, and the parcel list
            // and each detail list must not be null.
            if (!orderDetailEntity.getApiOrderKjtParcelResult().isEmpty()) {
                List<TakeApartOrdersEntity> orders = orderDetailEntity.getApiOrderKjtParcelResult();

                for (int i = 0; i < orders.size(); i++) {
                    // break leaves only this inner loop, but the flag is already true, so later
                    // parcels cannot change the outcome.
                    for (int j = 0; j < orders.get(i).getApiOrderKjtDetailsList().size(); j++) {
                        if ("1".equals(((TakeApartOrdersCommodityEntity) orders.get(i).getApiOrderKjtDetailsList()
                                .get(j)).getNoPassCustom())) {
                            isShowNopassHint = true;
                            break;
                        }
                    }
                }
            }
        }

        // Shows the customs hint in a reddish background with the failure-time text; the
        // pending-payment check further down runs later and sets the hint's final visibility.
        if (isShowNopassHint) {
            mNopassHintText.setText(orderDetailEntity.getFailureTimeReminder());
            mNopassHintText.setBackgroundColor(Color.parseColor("#c57d75"));
            mNopassHintText.setVisibility(View.VISIBLE);
        } else {
            mNopassHintText.setVisibility(View.GONE);
        }

        // Status, order amount and pay type are all turned into display text through
        // OrderStateTransform.getOrderStateText.
        orderState.setText(OrderStateTransform.getOrderStateText(orderDetailEntity.getOrder_status()) + "");
        orderMoney.setText(formatPrice(orderDetailEntity.getOrder_money() + ""));
        // This text is replaced in setPayTypeUI with the default pay type, so the value shown at
        // the end comes from getDefault_Pay_type().
        payMethod.setText(OrderStateTransform.getOrderStateText(orderDetailEntity.getPay_type()));// 支付方式
        setAdressInfomation(orderDetailEntity); // 设置地址信息
        // Split orders ("0") hide the single logistics row; startLogictisAcitivity uses the same
        // test to open the per-parcel screen instead.
        if (!TextUtils.isEmpty(orderDetailEntity.getIsSeparateOrder())
                && orderDetailEntity.getIsSeparateOrder().equals("0")) {
            ll_logistical.setVisibility(View.GONE);
        } else {
            setLogisticInfomation(orderDetailEntity); // 设置物流信息
        }

        setLableInfomation(orderDetailEntity); // 设置优惠信息
        setMarkInfomation(orderDetailEntity); // 设置标示信息
        setBillInfomation(orderDetailEntity); // 设置票据信息
        orderNumber.setText(orderDetailEntity.getOrder_code());
        orderTime.setText(orderDetailEntity.getCreate_time());
        // For a pending-payment order with a reminder, the same hint view is reused with an orange
        // background; every other case hides it, including a customs hint set above.
        // getFailureTimeReminder() must not be null when the status text is 待付款.
        if ("待付款".equals(OrderStateTransform.getOrderStateText(orderDetailEntity.getOrder_status()))
                && !orderDetailEntity.getFailureTimeReminder().isEmpty()) {
            mNopassHintText.setText(orderDetailEntity.getFailureTimeReminder());
            mNopassHintText.setBackgroundColor(Color.parseColor("#E3A455"));
            mNopassHintText.setVisibility(View.VISIBLE);
        } else {
            mNopassHintText.setVisibility(View.GONE);
        }
        // Pay-type UI and footer buttons come last, after all panels are filled.
        setPayTypeUI(orderDetailEntity);
        setFootButtonView(orderDetailEntity);
    }

    /**
     * Only an order awaiting payment lets the pay row be tapped and shows its arrow; every other
     * status locks the row and hides the arrow but keeps its space.
     */
    private void setPayTypeUI(OrderDetailResponseEntity orderDetailEntity) {
        Logger.logInfo(TAG, "detailEntity.getOrder_status()=" + orderDetailEntity.getOrder_status());
        Logger.logInfo(TAG, "detailEntity.getPay_type()=" + orderDetailEntity.getPay_type());
        Logger.logInfo(TAG, "detailEntity.getDefault_Pay_type()=" + orderDetailEntity.getDefault_Pay_type());

        if (OrderStateTransform.OrderStatus.DAI_FU_KUAN.toString().equals(orderDetailEntity.getOrder_status())) {
            if (rl_paymentMethod != null) {
                rl_paymentMethod.setClickable(true);
            }
            if (payTypeArrow != null) {
                payTypeArrow.setVisibility(View.VISIBLE);
            }
        } else {
            if (rl_paymentMethod != null) {
                rl_paymentMethod.setClickable(false);
            }
            if (payTypeArrow != null) {
                payTypeArrow.setVisibility(View.INVISIBLE);
            }
        }
        // The null checks allow this to run on a subclass whose footer lacks these views.
        if (payMethod != null) {
            payMethod.setText(OrderStateTransform.getOrderStateText(orderDetailEntity.getDefault_Pay_type()));
        }
    }

    /**
     * Fetches the order detail for the code in the launching intent's "ordercode" extra; without
     * network it only shows a toast and sends nothing.
     */
    final void sendRequest() {
        if (!NetworkUtils.isNetworkAvailable(OrderDetailActivity.this)) {
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.net_exception));
        } else {
            HttpHelper helper = new HttpHelper(getApplicationContext());
            OrderDetailRequestEntity orderDetailRequestEntity = new OrderDetailRequestEntity();
            // The buyer code comes from the stored login, so a login record is expected before
            // this screen loads.
            orderDetailRequestEntity.setBuyer_code(LoginStore.loadLogin(OrderDetailActivity.this).getMem_code());
            orderDetailRequestEntity.setOrder_code(getIntent().getStringExtra("ordercode"));
            RequestParams params = getOrderDetailRequestParams(orderDetailRequestEntity);
            // The result is parsed as OrderDetailResponseEntity and handed to the shared
            // requestListener.
            helper.request(getOrderDetailRequestUrl(), params, OrderDetailResponseEntity.class, requestListener);
        }
    }

    /**
     * Protected hook: the service name given here matches the one at the end of
     * getOrderDetailRequestUrl, and an override should keep the two in step.
     */
    protected RequestParams getOrderDetailRequestParams(OrderDetailRequestEntity orderDetailRequestEntity) {
        return RequestHelper.buildRequestParams(getApplicationContext(), orderDetailRequestEntity,
                "com_cmall_familyhas_api_ApiOrderDetails");
    }

    /**
     * Protected hook that lets a subclass point the detail request at another endpoint.
     */
    protected String getOrderDetailRequestUrl(){
        return ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiOrderDetails";
    }

    /**
     * Chooses the bottom bar's buttons from the status; getOrder_status() must not be null, and an
     * unknown status hides the whole bar.
     */
    private void setFootButtonView(OrderDetailResponseEntity orderDetailEntity) {
        // Awaiting payment: the main button pays, the cancel button opens the cancel dialog, and
        // logistics is hidden.
        if (orderDetailEntity.getOrder_status().equals(OrderStateTransform.OrderStatus.DAI_FU_KUAN.toString())) { // 待付款
            relativeLayout.setVisibility(View.VISIBLE);
            cancelOrder.setVisibility(View.VISIBLE);
            logistOrder.setVisibility(View.GONE);
            setButtonState(optionOrder, "  付款  ", "#a64d39", R.drawable.btn_tixian_state, new OrderMessageClickListener(this, orderDetailEntity));

            cancelOrder.setOnClickListener(new CancelOrderDialogClickListener(this, orderDetailEntity));
        } else if (orderDetailEntity.getOrder_status().equals(OrderStateTransform.OrderStatus.DENG_DAI_FA_HUO.toString())) { // 待发货
            relativeLayout.setVisibility(View.VISIBLE);
            cancelOrder.setVisibility(View.GONE);
            logistOrder.setVisibility(View.GONE);
            setButtonState(optionOrder, "  电话退款  ", "#655b58", R.drawable.btn_gray_state, new ShareOrderClickListener(this));

        } else if (orderDetailEntity.getOrder_status().equals(OrderStateTransform.OrderStatus.DENG_DAI_SHOU_HUO.toString())) {// 待收货
            // Awaiting receipt: all three buttons show, for logistics, a phone refund and
            // confirming receipt.
            relativeLayout.setVisibility(View.VISIBLE);
            cancelOrder.setVisibility(View.VISIBLE);
            logistOrder.setVisibility(View.VISIBLE);
            setButtonState(logistOrder, "  查看物流  ", "#655b58", R.drawable.btn_gray_state, new OrderLogisticsEntryClickListener(this, orderDetailEntity));
            setButtonState(cancelOrder, "  电话退款  ", "#655b58", R.drawable.btn_gray_state, new ServiceCallClickListener(this));
            setButtonState(optionOrder, "  确认收货  ", "#a64d39", R.drawable.btn_tixian_state, new ConfirmReceiptClickListener(this, orderDetailEntity));

        } else if (orderDetailEntity.getOrder_status().equals(OrderStateTransform.OrderStatus.JIAO_YI_CHENG_GONG.toString())) {// 交易成功
            // Trade success: the main button is for reviewing, and it is hidden if the order was
            // already commented on or isTinyStore is true.
            relativeLayout.setVisibility(View.VISIBLE);
            cancelOrder.setVisibility(View.VISIBLE);
            logistOrder.setVisibility(View.VISIBLE);
            setButtonState(cancelOrder, "  电话退款/售后  ", "#655b58", R.drawable.btn_gray_state, new PhoneServiceClickListener(this));
            setButtonState(logistOrder, "  查看物流  ", "#655b58", R.drawable.btn_gray_state, new LogisticsClickListener(this, orderDetailEntity));
            setButtonState(optionOrder, "  评价晒单  ", "#a64d39", R.drawable.btn_tixian_state, new OrderCommentClickListener(this));
            // Grouping: (extra present and is_comment greater than 0) or isTinyStore; with no
            // extra, only isTinyStore counts.
            if (getIntent().getSerializableExtra(SER_OBJ) != null && (((OrderInfoEntity) getIntent()
                    .getSerializableExtra(SER_OBJ)).getIs_comment() > 0) || (isTinyStore == true)) {
                hideOptionOrder();
            }
        } else if (orderDetailEntity.getOrder_status().equals(OrderStateTransform.OrderStatus.GUAN_BI_JIAO_YI.toString())
                && !isTinyStore) {// 关闭交易
            // Closed orders get a delete button, but only when isTinyStore is false; otherwise the
            // final else hides the bar.
            relativeLayout.setVisibility(View.VISIBLE);
            cancelOrder.setVisibility(View.GONE);
            logistOrder.setVisibility(View.GONE);
            setButtonState(optionOrder, "  删除订单  ", "#666666", R.drawable.btn_gray_state, new DeleteOrderClickListener(this, orderDetailEntity));

        } else {
            // Any other status, or a closed order with isTinyStore true, hides the bar entirely.
            relativeLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(int type) {
        switch (type) {
            case 0://服务电话
                // ACTION_CALL dials at once rather than opening the dialer, and it needs the
                // call-phone permission.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + PrefsStore.getServicePhone(this))));
                break;

            default:
                break;
        }

    }

    /**
     * 页面各个模块不同的状态颜色
     *
     * @param optionButton
     * @param buttonStateText
     * @param buttonStateColor
     * @param backgroundID
     */
    private void setButtonState(Button optionButton, String buttonStateText, String buttonStateColor,
                                int backgroundID, View.OnClickListener listenter) {
        // The text, color, background and listener are all replaced on each call, so a button
        // reused across statuses carries nothing over; the color string must be a form
        // Color.parseColor accepts, such as "#a64d39".
        optionButton.setText(buttonStateText);
        optionButton.setTextColor(Color.parseColor(buttonStateColor));
        optionButton.setBackgroundResource(backgroundID);
        optionButton.setOnClickListener(listenter);

    }

    /**
     * Asks before deleting. The dialog's close button is labelled "confirm" and starts the delete,
     * while its confirm button is labelled "cancel" and only dismisses.
     */
    final void showDeleteDialog(final OrderDetailResponseEntity orderDetailEntity) {
        final CustomDialog dialog = new CustomDialog(this, null, true);
        dialog.setTitle(getString(R.string.prompt));
        dialog.setSecondContent(getString(R.string.confirm_delete_order));
        // The dialog itself is passed to both listeners so each can close it.
        dialog.setCloseButton(getString(R.string.confirm), new ConfirmDeleteClickListener(this, orderDetailEntity, dialog))

                .setConfirmButton(getString(R.string.cancel), new OrderDetailDismissClickListener(this, dialog)).show();

    }

    /**
     * Sends the delete request for the order code and parses the reply as BaseResponse through a
     * separate callback. Unlike the other requests, it checks no network first.
     */
    final void requestOrderDelete(OrderDetailResponseEntity orderDetailEntity) {
        HttpHelper helper = new HttpHelper(OrderDetailActivity.this);

        OrderDeleteRequestEntity requestEntity = new OrderDeleteRequestEntity();
        requestEntity.setOrderCode(orderDetailEntity.getOrder_code());

        // The service name appears both in the parameters and as the URL suffix, and the two must
        // stay the same.
        RequestParams params = RequestHelper.buildRequestParams(this, requestEntity,
                "com_cmall_familyhas_api_ApiForOrderDelete");
        helper.request(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_ApiForOrderDelete", params,
                BaseResponse.class, new OrderDeleteResponseCallback(this));

    }

    /**
     * Back finishes the screen directly; super is never called, and false is returned for every
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog before the activity is torn down, so the window is not left
        // attached after destroy.
        DialogUtils.dismissDialog(dialog);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the "1015" analytics event; onPause ends it, so each visible period is recorded
        // as one span.
        AnalyticsUtil.onEvent(this, "1015");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsUtil.onEventEnd(this, "1015");
    }

    /**
     * Opens the logistics screen. Split orders ("0") open the per-parcel screen and log event
     * 1562; all others use getIntentActivity and log 1118.
     */
    final void startLogictisAcitivity(OrderDetailResponseEntity orderDetailEntity) {
        Intent gotoLookLogistics;
        if (!TextUtils.isEmpty(orderDetailEntity.getIsSeparateOrder())
                && orderDetailEntity.getIsSeparateOrder().equals("0")) {
            gotoLookLogistics = new Intent(this, TakeApartLogisticsLookActivity.class);
            AnalyticsUtil.onEvent(getApplicationContext(), "1562");
        } else {
            gotoLookLogistics = getIntentActivity(null);
            AnalyticsUtil.onEvent(getApplicationContext(), "1118");
        }
        gotoLookLogistics.putExtra("ordercode", orderDetailEntity.getOrder_code());
        // This entity is null unless setLogisticInfomation found a first tracking entry, so the
        // target screen must cope with a null extra.
        gotoLookLogistics.putExtra("logtisentity", logisticaMsgResponseEntity);
        startActivity(gotoLookLogistics);
    }

    /**
     * Protected hook for the single-parcel logistics screen; the argument is ignored and a new
     * intent is always returned.
     */
    protected Intent getIntentActivity(Intent gotoLookLogistics) {
        return new Intent(this, LogisticsLookActivity.class);
    }

    /**
     * Builds a two-button dialog for an order action whose service name is parsePlugin.
     */
    final void showConfirmDialog(String dialogTitle, String dialogExitText, String dialogCloseText,
                                 String confirmContext, String orderCode, String parsePlugin) {
        CustomDialog dialog = new CustomDialog(this, null, true);

        dialog.setSecondContent(confirmContext);
        dialog.setTitle(dialogTitle);
        // The confirm button shows dialogExitText and gets the cancel-order listener, while the
        // close button shows dialogCloseText and gets the confirm-order listener.
        dialog.setConfirmButton(dialogExitText,
                new CancelOrderClickListener(this,
                        parsePlugin, orderCode, dialog)).setCloseButton(dialogCloseText,

                new ConfirmOrderClickListener(this,
                        parsePlugin, orderCode, dialog)).show();
    }

    /**
     * Reports back to the caller with result code 964 and a "needFresh" extra, so the caller can
     * decide whether to reload its list.
     */
    final void setNeedFresh(boolean falg) {
        Intent intent = new Intent();
        intent.putExtra("needFresh", falg);
        this.setResult(964, intent);
    }

    /**
     * Runs an order action (cancel or confirm receipt) for the given order code; parsePlugin is
     * both the service name in the parameters and the URL suffix.
     */
    final void sendRequest(String cancelOrmess, String parsePlugin) {
        if (!NetworkUtils.isNetworkAvailable(OrderDetailActivity.this)) {
            ToastUtil.show(getApplicationContext(), getResources().getString(R.string.net_exception));
        } else {
            HttpHelper helper = new HttpHelper(getApplicationContext());
            OrderOptionRequestEntity orderRequestEntity = new OrderOptionRequestEntity();
            orderRequestEntity.setBuyer_code(LoginStore.loadLogin(OrderDetailActivity.this).getMem_code());
            orderRequestEntity.setOrder_code(cancelOrmess);
            RequestParams orderParams = getCancelOrderRequestParams(orderRequestEntity, parsePlugin);
            // The reply is parsed as OrderCancelEntity but goes to the same requestListener as the
            // detail load, so that callback has to tell the two types apart.
            helper.request(getRootUrl() + parsePlugin, orderParams, OrderCancelEntity.class,
                    requestListener);
        }
    }

    /**
     * Protected hook so a subclass can build different parameters for the order action.
     */
    protected RequestParams getCancelOrderRequestParams(OrderOptionRequestEntity orderRequestEntity, String parsePlugin) {
        return RequestHelper.buildRequestParams(getApplicationContext(), orderRequestEntity,
                parsePlugin);
    }


    /**
     * Service name for cancelling an order, for use as the parsePlugin argument.
     */
    protected String getCancelOrderSuffix(){
        return "com_cmall_familyhas_api_ApiCancelOrderForFamily";
    }

    /**
     * Base URL that sendRequest(String, String) puts in front of the service name.
     */
    protected String getRootUrl(){
        return ApiEndpoints.BASE_URL;
    }

    /**
     * Service name for confirming receipt, for use as the parsePlugin argument.
     */
    protected String getOrderConfirmSuffix(){
        return "com_cmall_familyhas_api_ApiConfirmReceiveForFamily";
    }

    /**
     * Called once in onCreate before setAdapter; a subclass can supply its own goods adapter here.
     */
    protected OrderDetailGoodsAdapter getOrderDetailAdapter(){
        return new OrderDetailGoodsAdapter(this);
    }

    /**
     * Pay context posted by chosePayMethod, which sets the routed order on it before posting.
     */
    protected PayContext getOnlinePayParams(){
        return new PayContext("ONLINEPAY_MANAGER",
                "ORDER_DETAILS_OPEN_PAY_LIST", this,
                null);
    }

    /**
     * Pads a price string to two decimals: "12" has no dot and becomes "12.00", while in "12.5"
     * the length 4 minus the dot index 2 equals 2, so it becomes "12.50". "12.50" and longer
     * decimals such as "12.345" are returned unchanged, and a null price throws.
     */
    protected String formatPrice(String price){
        if(price.indexOf(".")==-1){
            price = price+".00";
        }else if(price.length()-price.indexOf(".")==2){
            // Only one character follows the dot here, so a single "0" completes two decimals.
            price = price + "0";
        }
        return price;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is handled: the review button is hidden and code 100 is passed on
        // to this screen's caller.
        switch (resultCode) {
            case 100:// 评价成功
                hideOptionOrder();
                setResult(100);
                break;
        }
    }

    /**
     * <p>Title: hideOptionOrder</p>
     * <p>Description:隐藏评价晒单按钮</p>
     */
    private void hideOptionOrder() {
        // Once the review button is gone, the logistics button is moved to the right edge, centred
        // vertically, with the standard button height and a 10dp right margin, so the bar keeps no
        // gap.
        optionOrder.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                (int) getResources().getDimension(R.dimen.dimen_global_button35dp));
        params.rightMargin = ViewUtil.dp2px(getApplicationContext(), 10);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        logistOrder.setLayoutParams(params);
    }


    @Override
    protected void hasUnreadKeFuMessage() {
        // Shows the unread badge inside the customer-service view; mKeFuView is assigned in
        // onCreate, so this must not be called before that.
        mKeFuView.findViewById(R.id.im_unread_msg).setVisibility(
                View.VISIBLE);
    }

}
