/*
 * One HTTP callback is shared by three order requests, told apart by comparing the URL: the order
 * confirm query, the identity check and order creation. The confirm query feeds parseProductData.
 * The identity check either creates the order directly or opens a dialog whose two buttons choose
 * between changing the identity and creating anyway. Order creation then routes to a zero-money
 * success, one of two online payments, or a plain success dialog. All along, the order button's
 * clickable and enabled states and the activity's two progress dialogs are kept in step: onStart
 * locks the button for creation, and the failure and rejected-result paths unlock it.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.dalsaza.sdk.pay.bean.PayParams;
import com.jalviria.qianheshengyun.app.R;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.OrderConfirmResultEntity;
import com.jalviria.qianheshengyun.app.entity.OrderConfrimResponseEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import app.constants.ApiEndpoints;
import app.constants2.AppConstants;
import ui.dialog.CustomDialog;
import app.http.HttpContext;
import app.http.HttpCallback;
import app.utils.Logger;

class OrderConfirmRequestCallback extends HttpCallback {
    final OrderConfirmActivity activity;

    OrderConfirmRequestCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart(String url) {
        // Only the create request locks the button and shows the order dialog; the confirm query
        // and the identity check start without touching them.
        if(url.equals(activity.getOrderCreateRequestURL())){
            // 下单请求开始时，将下单按钮设置为不可点击状态
            activity.orderConfirm.setClickable(false);
            activity.mOrderDialog.show();
            // Both flags are turned off here, and the later branches restore them separately.
            activity.orderConfirm.setEnabled(false);
        }
    }

    @Override
    public void onSuccess(String url, HttpContext response) {
        // 获取订单确认接口结果
        if(url.equals(activity.getOrderConfirmRequestURL())){
            if (!activity.isFinishing()) {
                DialogUtils.dismissDialog(activity.mDialog);
            }
            // A successful confirm query marks the page as online, unlocks the order button and
            // hands the cast result entity to parseProductData.
            activity.showHaveNet();
            activity.orderConfirm.setClickable(true);
            OrderConfrimResponseEntity orderConfrimResponse = (OrderConfrimResponseEntity) response
                    .getResult();
            activity.parseProductData(orderConfrimResponse);
        } else if(url.equals(new StringBuilder(String.valueOf(ApiEndpoints.BASE_URL)).append("com_cmall_familyhas_api_ApiUserIdentityInfo").toString())){ // 下单校验身份证回调
            DialogUtils.dismissDialog(activity.mOrderDialog);
            BaseResponse baseResp = (BaseResponse) response.getResult();
            // A null result is treated as a network error: only a toast is shown, with no dialog
            // and no order.
            if(baseResp == null) {
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.error_net));
            } else {
                // Any result code other than 1 counts as a failed check and opens the choice
                // dialog; code 1 goes straight to order creation.
                if(baseResp.getResultCode()!= 1){
                    // Both buttons get this callback and the dialog, so they can reach the
                    // activity through owner and dismiss the dialog themselves.
                    CustomDialog dialog = new CustomDialog(activity, null, true);
                    dialog.setTitleVisible(false);
                    dialog.setSecondContentCentered("您当前使用的身份证，通关失败，\n请修改身份证，以便顺利购物！");
                    dialog.setCloseButton("修改身份证", new ModifyIdentityAddressListener(this, dialog))
                            .setConfirmButton("继续使用", new ContinueUsingIdentityListener(this, dialog))
                            .show();
                }else{
                    // 创建订单
                    activity.sendOrderListRequest(activity.mOrderConfrimEntity.getPay_money());
                }
            }
        } else if(url.equals(activity.getOrderCreateRequestURL())){ // 创建订单
            OrderConfirmResultEntity orderConfirmResult = (OrderConfirmResultEntity) response
                    .getResult();
            if (orderConfirmResult != null) {
                if (orderConfirmResult.getResultCode() == 1) {
                    // 清空购物车
                    activity.shoppingCartOperate(activity.getIntent().getStringExtra(AppConstants.FROM_KEY));
                    String orderInfo = orderConfirmResult.getPay_url();
                    Logger.logInfo(activity.TAG, "orderInfo1=" + orderInfo);
                    // A zero pay amount needs no payment: the order goes straight to the
                    // DAI_FA_HUO tab, and the method returns before the pay type is checked.
                    if (activity.payMoney == 0) {
                        DialogUtils.dismissDialog(activity.mOrderDialog);
                        activity.showToast(activity.getString(R.string.create_order_success));
                        // 跳转到我的订单页
                        activity.jumpMyOrderActivity(OrderConfirmActivity.OrderTabType.DAI_FA_HUO);
                        return;
                    }
                    // Two pay type ids share this branch: "449746280003", set by the
                    // order_confrim_payzhifubao radio button in PayTypeCheckedListener, and
                    // "449716200001", which that listener does not set.
                    if ("449746280003".equals(activity.choosedPayTypeId) || "449716200001".equals(activity.choosedPayTypeId)) {// 支付宝支付
                        activity.showToast(activity.getString(R.string.create_order_success));
                        // Without a pay string, code 5 posts the not-launched message instead of
                        // starting payment; the order dialog is closed by the handler.
                        if (orderInfo == null) {
                            activity.handler.sendEmptyMessage(5);
                        } else {
                            // The order dialog is reopened only if it has been closed, and the
                            // button stays disabled while payment runs.
                            if (activity.mOrderDialog != null && !activity.mOrderDialog.isShowing()) {
                                activity.mOrderDialog.show();
                                activity.orderConfirm.setEnabled(false);
                            }
                            // start the pay.
                            PayParams params = new PayParams(orderInfo);
                            activity.onlinePay(params, activity.choosedPayTypeId);
                        }
                    } else if ("449746280005".equals(activity.choosedPayTypeId)) {

                        activity.showToast(activity.getString(R.string.create_order_success));
                        // 微信支付
                        if (orderConfirmResult.getChatpayment() == null) {
                            activity.handler.sendEmptyMessage(6);
                        } else {
                            if (activity.mOrderDialog != null && !activity.mOrderDialog.isShowing()) {
                                activity.mOrderDialog.show();
                                activity.orderConfirm.setEnabled(false);
                            }
                            // isWeiChatPay is set to true only on this path, before onlinePay is
                            // called; the order code travels in the params together with the
                            // payment request.
                            activity.isWeiChatPay = true;
                            PayParams params = new PayParams();
                            params.setWeiChatPayReq(orderConfirmResult.getChatpayment());
                            params.setOrderCode(orderConfirmResult.getOrder_code());
                            activity.onlinePay(params, activity.choosedPayTypeId);
                        }
                    } else {
                        // Any other pay type id, such as "449716200002" from the
                        // order_confrim_payhuodaofukuan radio button, starts no online payment and
                        // ends with the success dialog.
                        if (activity != null) {
                            DialogUtils.dismissDialog(activity.mOrderDialog);
                        }
                        activity.showPayCompleteDialog("下单成功!");
                    }
                } else {
                    // 点击立即下单请求成功，失败时，下单可点
                    activity.orderConfirm.setClickable(true);
                    activity.orderConfirm.setEnabled(true);
                    if (activity != null) {
                        DialogUtils.dismissDialog(activity.mOrderDialog);
                    }
                    activity.notifyChange(orderConfirmResult.getResultCode(),
                            orderConfirmResult.getResultMessage());
                }
            } else {
                // A null create result only closes the order dialog and shows the failure toast;
                // the button stays locked.
                if (activity != null) {
                    DialogUtils.dismissDialog(activity.mOrderDialog);
                    activity.showToast(activity.getString(R.string.create_order_failure));
                }
            }
        }
    }

    @Override
    public void onFailure(String url, HttpContext response) {
        // A failed confirm query makes the button clickable again so the query can be resent, and
        // closes both loading dialogs.
        if(url.equals(activity.getOrderConfirmRequestURL())){
            if (!activity.isFinishing()) {
                // 请求失败时设置可当再次发送请求
                activity.orderConfirm.setClickable(true);
                DialogUtils.dismissDialog(activity.mDialog);
                DialogUtils.dismissDialog(activity.mOrderDialog);
            }
        } else if (url.equals(activity.getOrderCreateRequestURL())){
            // Create failures and identity-check failures are handled alike: code 0 posts the
            // network error, the button is fully re-enabled, and the order dialog is closed unless
            // the activity is finishing.
            activity.handler.sendEmptyMessage(0);
            activity.orderConfirm.setEnabled(true);
            activity.orderConfirm.setClickable(true);
            if (!activity.isFinishing()) {
                DialogUtils.dismissDialog(activity.mOrderDialog);
            }
        } else if(url.equals(new StringBuilder(String.valueOf(ApiEndpoints.BASE_URL)).append("com_cmall_familyhas_api_ApiUserIdentityInfo").toString())){
            activity.handler.sendEmptyMessage(0);
            activity.orderConfirm.setEnabled(true);
            activity.orderConfirm.setClickable(true);
            if (!activity.isFinishing()) {
                DialogUtils.dismissDialog(activity.mOrderDialog);
            }
        }
    }

    @Override
    public void onRetry(String url, HttpContext response) {
        // Retry handling covers only the create request: it makes the button clickable again and
        // closes the order dialog.
        if(url.equals(activity.getOrderCreateRequestURL())){
            if (!activity.isFinishing()) {
                activity.orderConfirm.setClickable(true);
                DialogUtils.dismissDialog(activity.mOrderDialog);
            }
        }
    }
}
