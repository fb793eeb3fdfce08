/*
 * Reuses the whole logistics page but sends the tracking request to the store service: both hooks
 * are overridden, so the parameters come from buildRequestStoreParams and the URL is storeRootUrl
 * plus order/logistics-info.
 */
package com.jalviria.qianheshengyun.app.module.order.ui.activity;

import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import app.constants.ApiEndpoints;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.LogisticaMsgRequestEntity;

public class StoreLogisticsLookActivity extends LogisticsLookActivity{

    @Override
    protected RequestParams getLogisticsRequestParams(LogisticaMsgRequestEntity entity) {
        return RequestHelper.buildRequestStoreParams(this, entity, "order/logistics-info");
    }

    @Override
    protected String getLogisticsRequestUrl() {
        return new StringBuilder(String.valueOf(ApiEndpoints.storeRootUrl)).append("order/logistics-info").toString();
    }
}
