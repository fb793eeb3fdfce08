package com.jalviria.qianheshengyun.app.module.shoptrolley.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.AnalyticsUtil;
import app.launcher.IntentLauncher;
import com.jalviria.qianheshengyun.app.common.utils.NetworkUtils;
import toast.ToastUtil;
import com.jalviria.qianheshengyun.app.entity.SkuGoodsInfoEntity;

class CartItemClickListener implements AdapterView.OnItemClickListener {
    private ShopTrolleyFragment fragment;
    public CartItemClickListener(ShopTrolleyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * In edit mode (mode 1), a tap does nothing here. Otherwise it opens the product detail
     * page, but only when a network is available; without one it only shows a toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 是编辑的状态
        if (fragment.adapter.mode == 1) {

        } else {
            if (!NetworkUtils.isNetworkAvailable(fragment.activity)) {
                ToastUtil.show(fragment.activity, R.string.net_exception);
            } else {
                AnalyticsUtil.onEvent(fragment.activity, "1060");
                // The adapter index is two below the list position, so list position 2 is adapter
                // item 0.
                SkuGoodsInfoEntity goods = (SkuGoodsInfoEntity) fragment.adapter.getItem(position - 2);
                IntentLauncher.startProductDetail(fragment.activity, goods.getProduct_code(),
                        "intent_jump_from_home");
            }
        }
    }
}
