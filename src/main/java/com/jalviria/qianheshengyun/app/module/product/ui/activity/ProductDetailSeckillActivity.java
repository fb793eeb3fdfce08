/*
 * Product detail screen for seckill goods. It replaces the SKU step with its own ApiSkuInfo
 * request, which is sent again when the SKU callback reports a retry. It forces every purchase
 * popup to variety 3 and shows only the seckill button in the footer. Repeat requests are
 * throttled by differenceTime, which posts one reusable runnable on a Handler that onDestroy
 * clears.
 */
package com.jalviria.qianheshengyun.app.module.product.ui.activity;

import android.os.Handler;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.utils.RequestHelper;
import com.jalviria.qianheshengyun.app.entity.GoodsResponseEntity;
import com.jalviria.qianheshengyun.app.entity.RequestParams;
import com.jalviria.qianheshengyun.app.entity.request.ScekillRequestEntity;
import com.jalviria.qianheshengyun.app.entity.response.SeckillResult;

import app.constants.ApiEndpoints;
import app.http.HttpHelper;

/**
 * 秒杀商品详情
 * 
 */
public class ProductDetailSeckillActivity extends ProductDetailActivity {

    public static String TAG = ProductDetailSeckillActivity.class.getSimpleName();
    // 记录请求的时间
    long requestTime;
    // 秒杀商品使用Handler控制秒杀执行
    private Handler httphandler = new Handler();
    /**
     * Guards the lazy creation in differenceTime, so a single SeckillRequestTask is made and then
     * reused.
     */
    boolean isHttpRunnableExist = false;
    private Runnable httpRunnable;

    /** 双重请求结束时，直接使用新的请求 */
    @Override
    protected void onDoubleRequestComplete() {
        scekillRequest();
    }

    @Override
    protected void showPopWindow(int variety) {
        // The requested variety is ignored; this screen always opens variety 3.
        super.showPopWindow(3);
    }

    @Override
    protected void onDestroy() {
        seckill_bt.stopTick();
        // Removes any pending delayed request so it cannot run after the activity is gone.
        httphandler.removeCallbacks(httpRunnable);
        super.onDestroy();
    }

    /**
     * 秒杀商品获取秒杀接口
     */

    final void scekillRequest() {
        // Recorded before sending, so differenceTime can measure the time since the request was
        // issued.
        requestTime = System.currentTimeMillis();
        // 请求中
        ScekillRequestEntity scekillRequestEntity = new ScekillRequestEntity();
        scekillRequestEntity.setCode(mFromGoodsNum);
        HttpHelper mHttpHelper = new HttpHelper(this);
        RequestParams params =
                RequestHelper.buildRequestParams(this, scekillRequestEntity, "com_srnpr_xmasproduct_api_ApiSkuInfo");
        mHttpHelper.request(ApiEndpoints.BASE_URL + "com_srnpr_xmasproduct_api_ApiSkuInfo", params,
                SeckillResult.class, new SeckillRequestCallback(this));
    }
    

    /**
     * 两次时间相差满一秒时执行秒杀请求，否则一秒后再执行
     * 
     * @param requestTime
     * @param currTime
     */
    final void differenceTime(long requestTime, long currTime) {
        if (!isHttpRunnableExist) {
            isHttpRunnableExist = true;
            httpRunnable = new SeckillRequestTask(this);
        }
        // For example, requestTime 5000 and currTime 6200 differ by 1200, so the request goes out
        // now. At 5600 the difference is 600, and the runnable is posted to run 1000 ms later.
        if (currTime - requestTime >= 1000) {
            scekillRequest();
        } else {
            // 一秒后再执行
            httphandler.postDelayed(httpRunnable, 1000);
        }
    }

    // 两个时间的误差是否大于3
    final boolean wucha(long currTime, long requestTime) {
        // The check is strictly greater: times 10 apart give true, while times exactly 3 apart
        // give false.
        return currTime - requestTime > 3;
    }

    @Override
    protected void setFootButton(GoodsResponseEntity goods, SeckillResult skuInfo) {
        // Shows the bottom bar with only the seckill button and removes the cart and buy buttons
        // from layout. The goods and skuInfo arguments are not used.
        bottomLayout.setVisibility(View.VISIBLE);
        seckill_bt.setVisibility(View.VISIBLE);
        mPutInCarButton.setVisibility(View.GONE);
        mBuyButton.setVisibility(View.GONE);
    }

}
