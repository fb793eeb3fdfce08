/*
 * Flash-sale variant of the product detail screen: the footer shows only the seckill button, codes
 * starting with "IC" use a different detail API, and tapping opens a seckill pop view. On create
 * it posts a sku info request and stamps requestTime. differenceTime decides whether to request
 * again at once or to post httpRunnable after one second. The pop view is set both as the listener
 * for request results and as the button's countdown listener. onDestroy cancels the timer and any
 * pending runnable.
 */
package com.jalviria.qianheshengyun.app.module.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import config.ApiConfig;
import http.HttpRequestHelper;

import com.loopj.android.http.RequestParams;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.util.ApiRequestBuilder;
import com.jalviria.qianheshengyun.app.common.view.ProductDetailSeckillPopView;
import com.jalviria.qianheshengyun.app.common.view.SeckillButton;
import com.jalviria.qianheshengyun.app.entity.Goods;
import com.jalviria.qianheshengyun.app.entity.requestentity.ScekillRequestEntity;
import com.jalviria.qianheshengyun.app.entity.responseentity.SeckillResult;

/**
 * 秒杀商品详情页
 * 父类：ProductDetailActivity
 */
public class ProductDetailSeckillActivity extends ProductDetailActivity {

    /**
     * Flag passed to showPopWindow; it selects event key 1408 rather than 1409.
     */
    public static final int SECKILL = 10;
    public static String TAG = ProductDetailSeckillActivity.class.getSimpleName();
    private ProductDetailSeckillPopView mPopView;

    /**
     * Assigned in initFooter; setFooter and onDestroy both use it.
     */
    SeckillButton seckill_bt;

    //秒杀商品请求时间
    long requestTime;

    //秒杀返回接口
    SeckillResultListener seckillHttpListenter;
    /**
     * Created once in differenceTime, with isHttpRunnableExist as the guard, then reused for each
     * delayed post.
     */
    private Runnable httpRunnable;
    //判断是否存在秒杀请求接口
    boolean isHttpRunnableExist = false;
    //handler 秒杀接口轮询
    private Handler httphandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the first sku info request, which also records requestTime.
        scekillRequest();
    }

    @Override
    public void initFooter() {
        seckill_bt = (SeckillButton) findViewById(R.id.btn_seckill);

        bottomLayout.setVisibility(View.VISIBLE);

        seckill_bt.setVisibility(View.VISIBLE);
        mCallIconButton.setVisibility(View.GONE);
        //加购物车
        mPutInCarButton.setVisibility(View.GONE);
        //立即购买
        mBuyButton.setVisibility(View.GONE);
    }

    @Override
    public void setFooter(Goods goods) {

        seckill_bt.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                showPopWindow(SECKILL);
            }
        });

    }

    /**
     * 秒杀商品重载访问url
     *
     * @return
     */
    @Override
    public String onGetRequestURL() {
        // Codes starting with "IC" use the event sku API; all other codes, and a null code, use
        // the parent's URL.
        if (mGoodsSkuCode != null && mGoodsSkuCode.startsWith("IC")) {
            return "com_cmall_familyhas_api_ApiGetEventSkuInfo";
        }
        return super.onGetRequestURL();
    }

    @Override
    protected void showPopWindow(int flag) {
        // A new pop view is built on each open, replacing the one from any earlier open.
        mPopView = new ProductDetailSeckillPopView(this, 3);
        if (flag == SECKILL) {
            mPopView.setRecordEventKey("1408");
        } else {
            mPopView.setRecordEventKey("1409");
        }
        mPopView.setDatas(goodsList.get(0));
        mPopView.setPopViewListener(this);
        //秒杀接口
        setSeckillHttpListenter(mPopView);
        //秒杀倒数定时
        seckill_bt.setSeckillListenter(mPopView);
        // The pop view is wired to both listeners before it is shown.
        mGoodsDetailDialog.showPopView(mPopView);
    }

    /**
     * 获取buy意图Intent
     *
     * @return
     */
    @Override
    protected Intent getBuyDataIntent() {
        // Uses the mPopView from the most recent showPopWindow call, so the pop window has to have
        // been opened first.
        return mGoodsController
                .getBuyIntent(ProductDetailSeckillActivity.this, goodsList.get(0),
                        mAdapter.getData(), mPopView);
    }

    @Override
    protected void onRestartTodo() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and any queued re-request so neither fires after the activity is
        // gone.
        seckill_bt.cancelTimer();
        httphandler.removeCallbacks(httpRunnable);
        super.onDestroy();
    }

    /**
     * 秒杀接口请求
     */
    final void scekillRequest() {
        requestTime = System.currentTimeMillis();

        ScekillRequestEntity entity = new ScekillRequestEntity();
        entity.setCode(mGoodsSkuCode);

        HttpRequestHelper requestHelper = new HttpRequestHelper(this);
        RequestParams requestParams = ApiRequestBuilder.build(this, entity, "com_srnpr_xmasproduct_api_ApiSkuInfo");
        requestHelper.post(ApiConfig.BASE_URL + "com_srnpr_xmasproduct_api_ApiSkuInfo", requestParams,
                SeckillResult.class,
                new SeckillResponseListener(this));
    }

    /**
     * 控制秒杀接口请求时间，定时重新请求
     *
     * @param time
     */
    final void differenceTime(long requestTime, long time) {
        if (!isHttpRunnableExist) {
            isHttpRunnableExist = true;
            httpRunnable = new SeckillRequestRunnable(this);
        }
        // Example: with requestTime 1000 and time 2500 the gap is 1500 ≥ 1000, so the request is
        // sent now; with time 1400 the gap is 400, so httpRunnable is posted for 1000 ms later.
        long wuc = time - requestTime;
        if (wuc >= 1000) {
            scekillRequest();
        } else {
            httphandler.postDelayed(httpRunnable, 1000);
        }
    }

    /**
     * 计算误差值，计算接口请求时间
     *
     * @param time
     * @return
     */
    final boolean wucha(long time, long time2) {
        // True only when the difference is above 3; for example 10 and 5 give true, and 10 and 8
        // give false.
        long wuc = time - time2;
        if (wuc > 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * ProductDetailSeckillPopView is passed to setSeckillHttpListenter, so it implements this.
     */
    public interface SeckillResultListener {
        public void onSeckillResult(SeckillResult result);
    }

    /**
     * 设置秒杀结果接口
     * @param seckillHttpListenter  秒杀接口监听
     */
    public void setSeckillHttpListenter(SeckillResultListener seckillHttpListenter) {
        this.seckillHttpListenter = seckillHttpListenter;
    }

}
