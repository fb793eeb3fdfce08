/*
 * Routes the answers of two home requests by task id, which is the base URL joined with the API
 * name. A guess-you-like answer is cut up by the fragment's splitIntoPages with an argument of 2.
 * Each resulting group is wrapped in its own column entity and appended, and then the footer and
 * page counter move on. A custom column answer is filtered and bound to the fragment in full. The
 * page number, the total pages and the list data all live in HomeFragment.
 */
package com.jalviria.qianheshengyun.app.module.firstpage.ui.fragment;

import app.utils.Logger;

import android.text.TextUtils;

import com.jalviria.qianheshengyun.app.common.utils.TagLogger;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomeModelEntityResponse;
import com.jalviria.qianheshengyun.app.entity.home.HomePageMaybeLoveEntity;
import com.jalviria.qianheshengyun.app.entity.home.HomePageMaybeLoveResponseEntity;

import app.constants.ApiEndpoints;
import app.http.HttpCallback;
import app.http.HttpContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 自定义列 和 猜你喜欢接口返回处理类
 *
 */
class HomeMaybeLoveAndColumnCallback extends HttpCallback {

    final HomeFragment fragment;

    HomeMaybeLoveAndColumnCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String taskId, HttpContext ctx) {
        super.onSuccess(taskId, ctx);
        if (TextUtils.isEmpty(taskId) || ctx == null || ctx.getResult() == null) {
            return;
        }
        if (taskId.equals(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiForMaybeLove")) {
            // 猜你喜欢接口返回
            HomePageMaybeLoveResponseEntity mayLoveResponse = (HomePageMaybeLoveResponseEntity) ctx.getResult();
            TagLogger.getSecondLogger().error("喜欢的商品 解析后: " + mayLoveResponse);
            if (mayLoveResponse != null && mayLoveResponse.getResultCode() == 1) {
                // Each array entry becomes one row, so N groups add N column entities, one
                // addEntities call apiece.
                List<HomePageMaybeLoveEntity>[] entities = fragment.splitIntoPages(mayLoveResponse.getProductMaybeLove(), 2);
                if (entities != null && entities.length > 0) {
                    for (int i = 0; i < entities.length; ++i) {
                        // 把同一组的商品添加到同一个列表中
                        List<HomePageMaybeLoveEntity> list = entities[i];
                        List<HomeModelEntity> data = new ArrayList<HomeModelEntity>();
                        HomeModelEntity entity = new HomeModelEntity();
                        entity.setColumnType("4497471600010016");
                        entity.setHomePageMaybeLoveEntitys(list);
                        data.add(entity);
                        fragment.addEntities(data);
                    }
                }
                // The total page count changes only on a result code of 1; a failed answer keeps
                // the old value.
                fragment.pageSize = mayLoveResponse.getPagination(); // 设置接口返回的总页数
            }
            // The footer gets the page number before the increase, and pageNum still moves on when
            // the result code was not 1.
            fragment.pullDownView.updateFooter(fragment.pageNum, fragment.pageSize);
            fragment.pageNum++;
        } else if (taskId.equals(ApiEndpoints.BASE_URL + "com_cmall_sharpei_api_ApiHomeColumnCdog")) {
            // 自定义列接口返回
            HomeModelEntityResponse response = (HomeModelEntityResponse) ctx.getResult();
            // Empty columns are dropped before the code check, so bindResponse only sees the
            // filtered columns.
            fragment.removeEmptyColumns(response);
            if (response != null && response.getResultCode() == 1) {
                Logger.logInfo(HomeFragment.TAG2, "--------- 首页重新获取数据 ----------");
                fragment.bindResponse(response);
            }
        }
    }
}
