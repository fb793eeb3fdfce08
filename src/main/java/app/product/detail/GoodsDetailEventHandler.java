/*
 * Dispatches goods detail events to screen launches. Only a GoodsDetailEvent whose module is
 * "PRODUCT_DETAIL_MANAGER" is handled, and any other event or action is ignored. Each of the four
 * open methods points the event's route intent at a target activity and starts it through
 * IntentBus. Buy now first checks login; without it, a LoginEvent carrying the order route is
 * posted so that screen can be opened after login.
 */
package app.product.detail;

import android.app.Activity;
import android.content.Intent;

import event.Event;
import event.EventBus;
import event.EventHandler;
import app.login.LoginEvent;
import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderConfirmActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailSeckillActivity;
import com.jalviria.qianheshengyun.app.module.product.ui.activity.ProductDetailTinyStoreActivity;
import routing.IntentBus;
import routing.RoutedIntent;

/**
 * Event dispatcher for goods detail related actions
 */
public class GoodsDetailEventHandler extends EventHandler {

    @Override
    public void onEvent(Event event) {

        if (event instanceof GoodsDetailEvent) {

            GoodsDetailEvent goodsDetailEvent = (GoodsDetailEvent) event;
            String module = goodsDetailEvent.getModule();
            String actionName = goodsDetailEvent.getAction();
            // A null module throws NullPointerException here, because the call is made on the
            // event's value.
            if (module.equals("PRODUCT_DETAIL_MANAGER")) {
                if (actionName.equals(GoodsDetailActions.OPEN_GOODS_DETAIL)) {
                    openGoodsDetail(goodsDetailEvent);
                } else if (actionName.equals(GoodsDetailActions.OPEN_SECONDS_KILL_GOODS_DETAIL)) {
                    openSeckillDetail(goodsDetailEvent);
                } else if (actionName.equals(GoodsDetailActions.PRODUCTMANAGER_PRODUCTEVENT_BUY_NOW)) {
                    openBuyNow(goodsDetailEvent);
                } else if (actionName.equals(GoodsDetailActions.OPEN_STORE_GOODS_DETAIL)) {
                    openTinyStoreDetail(goodsDetailEvent);
                }
            }
        }
    }

    public void openGoodsDetail(GoodsDetailEvent goodsDetailEvent) {
        int flags = goodsDetailEvent.getFlags();
        // setClass replaces any component already set on the route's intent, so the route only
        // needs to carry extras.
        goodsDetailEvent.getRoute().getIntent().setClass(goodsDetailEvent.getContext(),
                ProductDetailActivity.class);
        // a non-zero value starts for result
        if (flags == 0) {
            IntentBus.getInstance().startRoute(goodsDetailEvent.getContext(),
                    goodsDetailEvent.getRoute());
        } else {
            // A start-for-result needs an Activity, so a non-zero value with any other Context
            // throws ClassCastException.
            IntentBus.getInstance().startRouteForResult((Activity)(goodsDetailEvent.getContext()),
                    goodsDetailEvent.getRoute(), flags);
        }
    }

    public void openTinyStoreDetail(GoodsDetailEvent goodsDetailEvent) {
        int flags = goodsDetailEvent.getFlags();
        goodsDetailEvent.getRoute().getIntent().setClass(goodsDetailEvent.getContext(),
                ProductDetailTinyStoreActivity.class);
        // a non-zero value starts for result
        if (flags == 0) {
            IntentBus.getInstance().startRoute(goodsDetailEvent.getContext(),
                    goodsDetailEvent.getRoute());
        } else {
            IntentBus.getInstance().startRouteForResult((Activity)(goodsDetailEvent.getContext()),
                    goodsDetailEvent.getRoute(), flags);
        }
    }

    public void openSeckillDetail(GoodsDetailEvent goodsDetailEvent) {
        // The seckill screen ignores the event's value and is always started without a result.
        goodsDetailEvent.getRoute().getIntent().setClass(goodsDetailEvent.getContext(),
                ProductDetailSeckillActivity.class);
        IntentBus.getInstance().startRoute(goodsDetailEvent.getContext(),
                goodsDetailEvent.getRoute());
    }

    public void openBuyNow(GoodsDetailEvent goodsDetailEvent) {
        goodsDetailEvent.getRoute().getIntent().setClass(goodsDetailEvent.getContext(),
                OrderConfirmActivity.class);
        if (LoginStore.isLoggedIn(goodsDetailEvent.getContext())) {
            // The logged-in path always uses request code 555 and does not use the event's value.
            IntentBus.getInstance().startRouteForResult((Activity) (goodsDetailEvent.getContext()),
                    goodsDetailEvent.getRoute(), 555);
        } else {
            // When logged out, the login route is named by this handler's class with an empty
            // intent, and the order route becomes the screen to view after login.
            RoutedIntent routedIntent = new RoutedIntent(
                    GoodsDetailEventHandler.class.getName(), new Intent(), null);
            LoginEvent loginEvent = new LoginEvent("LOGIN_MANAGER",
                    "OPEN_LOGIN_AND_WANT_VIEW", goodsDetailEvent.getContext(), null);
            loginEvent.setLoginBuilder(routedIntent);
            loginEvent.setWantViewBuilder(goodsDetailEvent.getRoute());
            // Here, unlike the logged-in path, the event's value is passed on as the request code.
            loginEvent.setRequestCode(goodsDetailEvent.getFlags());
            EventBus.getInstance().post("LOGIN_MANAGER", loginEvent);
        }
    }
}
