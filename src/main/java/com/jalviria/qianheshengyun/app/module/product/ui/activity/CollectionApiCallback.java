/*
 * Handles the replies of two requests from the product detail screen, told apart by tag. One is
 * the product detail request, whose URL comes from getProductDetailRequestUrl so subclasses can
 * redirect it; the other is the collection toggle. A successful detail load fills goodsList,
 * pager, floating view, share data and read history, then starts the SKU request. A successful
 * collection reply plays the collect animation, syncs mGoods and sets a result for callers that
 * came from the collection list.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.RegionUtils;
import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;
import com.jalviria.qianheshengyun.app.entity.response.BaseResponse;

import app.constants.ApiEndpoints;
import app.constants2.AppConstants;
import app.http.HttpCallback;
import app.http.HttpContext;
import toast.ToastUtil;

/**
 * 商品详情及收藏的网络请求回调
 * 
 * 
 */
class CollectionApiCallback extends HttpCallback {

    final ProductDetailActivity activity;

    CollectionApiCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, HttpContext context) {
        if (tag.equals(activity.getProductDetailRequestUrl())) {
            activity.mGoods = (GoodsResponseEntity) context.getResult();
            if (activity.mGoods == null) {
                activity.showDisConnectionNetView(R.string.connectTimeOut);
            } else if (activity.mGoods.getResultCode() != 1) {
                activity.showDisConnectionNetView(R.string.connectTimeOut);
                ToastUtil.showText(activity.getApplicationContext(), activity.mGoods.getResultMessage());
            } else {
                activity.showConnectionNetView();
                activity.mShareImageView.setEnabled(true);
                // goodsList is cleared and given exactly one item, so get(0) here and in
                // SkuResponseCallback refers to the goods just loaded.
                activity.goodsList.clear();
                activity.goodsList.add(activity.mGoods);
                GoodsResponseEntity goods = activity.goodsList.get(0);
                activity.setViewPagerData(goods.getPcPicList());
                activity.setFloatView();
                activity.setShareDate(goods);
                activity.addReadHistory(activity.mGoods);
                activity.mAdapter.notifyDataSetChanged();
                // The not-sale view is shown when RegionUtils finds AppConstants.city not valid
                // for the goods' addressList.
                if (!RegionUtils.isCityValid(AppConstants.city, activity.mGoods.addressList)) {
                    activity.mNotSaleView.show();
                } else {
                    activity.mNotSaleView.hide();
                }
                // The SKU request is issued last, after goodsList is filled, because
                // SkuResponseCallback reads goodsList.get(0) when its reply arrives.
                activity.SKURequest();
            }
        } else if (tag.equals(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_APiCollectionProduct")) {
            // 设置为收藏网络请求结束
            activity.isCollectting = false;
            BaseResponse baseResponse = (BaseResponse) context.getResult();
            if (baseResponse == null) {
                ToastUtil.showText(activity.mActivity, activity.getResources().getString(R.string.error_net));
            } else if (baseResponse.getResultCode() != 1) {
                ToastUtil.showText(activity.getApplicationContext(), baseResponse.getResultMessage());
            } else {
                // 刷新收藏图标
                activity.mAdapter.playCollectAnimation(activity.operateType);
                // operateType is the requested state. A value of 1 is handled below as a collect;
                // any other value is treated as a cancel.
                if (activity.mGoods != null) {
                    activity.mGoods.setCollectionProduct(activity.operateType);
                }
                if (activity.operateType == 1) {
                    // A result is set only when the screen was opened from the collection source:
                    // 0 after collecting, 1004 after cancelling.
                    if (AppConstants.COLLECT_SOURCE.equals(activity.mFromWhere)) {
                        activity.setResult(0);
                    }
                    ToastUtil.showText(activity.getApplicationContext(), activity.getString(R.string.collect_success));
                    // 如果是网页登录，则刷新页面
                    if (activity.isFromLoginWeb) {
                        activity.requestGoodsDetail();
                        // 强制设置为从APP进入
                        activity.isFromLoginWeb = false;
                    }
                } else {
                    if (AppConstants.COLLECT_SOURCE.equals(activity.mFromWhere)) {
                        activity.setResult(1004);
                    }
                    ToastUtil.showText(activity.getApplicationContext(), activity.getString(R.string.collect_cancel));
                }
            }
        }
    }

    @Override
    public void onFailure(String tag, HttpContext context) {
        // A failed detail request shows the disconnected view. A failed collection request clears
        // isCollectting and shows the network error toast.
        if (tag.equals(activity.getProductDetailRequestUrl())) {
            activity.showDisConnectionNetView(R.string.connectTimeOut);
        } else if (tag.equals(ApiEndpoints.BASE_URL + "com_cmall_familyhas_api_APiCollectionProduct")) {
            // 设置为收藏网络请求结束
            activity.isCollectting = false;
            ToastUtil.showText(activity.mActivity, activity.getResources().getString(R.string.error_net));
        }
    }

    @Override
    public void onRetry(String tag, HttpContext context) {
        // onRetry and onFinish clear isCollectting only when the tag is the product detail URL.
        if (tag.equals(activity.getProductDetailRequestUrl())) {
            // 设置为收藏网络请求结束
            activity.isCollectting = false;
        }
    }

    @Override
    public void onFinish(String tag, HttpContext context) {
        if (tag.equals(activity.getProductDetailRequestUrl())) {
            // 设置为收藏网络请求结束
            activity.isCollectting = false;
        }
    }

    @Override
    public void onStart(String tag) {
    }
}
