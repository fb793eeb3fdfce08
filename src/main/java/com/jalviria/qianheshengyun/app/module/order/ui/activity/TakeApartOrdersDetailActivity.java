/*
 * Store sub-order detail screen built on OrderDetailActivity that lists the order's parcels with
 * TakeApartOrdersAdapter instead of the base goods list.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import android.os.Bundle;

import com.jalviria.qianheshengyun.app.common.view.CommonView;
import com.jalviria.qianheshengyun.app.entity.OrderDetailResponseEntity;
import com.jalviria.qianheshengyun.app.entity.TakeApartOrdersEntity;

import app.order.adapter.TakeApartOrdersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 小店子订单详情
 *
 */
public class TakeApartOrdersDetailActivity extends OrderDetailActivity implements CommonView.ActionListener {

    private ArrayList<TakeApartOrdersEntity> mArrayList;
    private TakeApartOrdersAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArrayList = new ArrayList<TakeApartOrdersEntity>();
        mAdapter = new TakeApartOrdersAdapter(this, mArrayList);
        // Placed after super.onCreate, which must already have set orderList, or this call fails
        // on null.
        orderList.setAdapter(mAdapter);
    }

    @Override
    protected void parseProductData(OrderDetailResponseEntity responseEntity) {
        // The response is stored as the current detail even when null; only a non-null response
        // updates the views.
        orderDetailEntity = responseEntity;
        if (orderDetailEntity != null) {
            setViewState(orderDetailEntity);
            List<TakeApartOrdersEntity> prdct = orderDetailEntity.getApiOrderKjtParcelResult();
            // With no parcel list, the view state is still applied, but the adapter is not
            // notified.
            if (prdct == null) {
                return;
            }
            for (int i = 0; i < orderDetailEntity.getApiOrderKjtParcelResult().size(); i++) {
                TakeApartOrdersEntity model = orderDetailEntity.getApiOrderKjtParcelResult().get(i);
                // Parcels are appended without clearing the list, so each call adds its entries
                // after those from earlier calls.
                mArrayList.add(model);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

}
