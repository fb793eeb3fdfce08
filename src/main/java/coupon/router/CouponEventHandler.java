/*
 * Routes coupon requests that arrive through the event bus to the coupon screens. It acts only on
 * PayOrderRequest events whose module is "COUPON_MANAGER", and only for two actions: one opens the
 * coupon-use screen for a result and the other opens the user's coupon list. Both set the target
 * activity class on the request order's intent before handing the order to IntentBus. The coupon
 * list also requires a login; without one, the handler posts a LoginEvent that carries the order
 * on.
 */
package coupon.router;

import event.Event;
import event.EventBus;
import event.EventHandler;

import app.utils.Logger;

import android.app.Activity;
import android.content.Intent;

import app.login.LoginEvent;

import pay.PayOrderRequest;

import routing.IntentBus;
import routing.RoutedIntent;

import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.module.coupon.ui.activity.MyCouponActivity;
import com.jalviria.qianheshengyun.app.module.coupon.ui.activity.UseCouponActivity;

/**
 * To jump to coupon-related activity.
 */
public class CouponEventHandler extends EventHandler {
    @Override
    public void onEvent(Event event) {
        // Other event types, modules and actions are ignored without any log.
        if (event instanceof PayOrderRequest) {
            PayOrderRequest req = (PayOrderRequest) event;
            String module = req.getModule();
            String action = req.getAction();
            if ("COUPON_MANAGER".equals(module)) {
                if("TO_USE_COUPON_FOR_RESULT".equals(action)){
                    openUseCoupon(req);
                } else if("TO_MY_COUPON".equals(action)){
                    openMyCoupon(req);
                }
            }
        }
    }
    
    private void openMyCoupon(PayOrderRequest req) {
        Logger.logInfo("CentetManager", "openCouponActivity");
        // The target class is set before the login check, so the order handed to the login flow
        // already points at MyCouponActivity.
        req.getOrder().getIntent().setClass(req.getContext(), MyCouponActivity.class);
        if (LoginStore.isLoggedIn(req.getContext())) {
            IntentBus.getInstance().startRoute(req.getContext(), req.getOrder());
        } else {
            // Not logged in: open login first, then continue to the wanted view
            RoutedIntent returnIntent = new RoutedIntent(CouponEventHandler.class.getName(), new Intent(), null);
            LoginEvent loginEvent = new LoginEvent("LOGIN_MANAGER", "OPEN_LOGIN_AND_WANT_VIEW", req.getContext(), null);
            loginEvent.setLoginBuilder(returnIntent);
            loginEvent.setWantViewBuilder(req.getOrder());
            loginEvent.setRequestCode(req.getRequestCode());
            EventBus.getInstance().post("LOGIN_MANAGER", loginEvent);
        }
    }

    /**
     * There is no login check here. The context must be an Activity, because the result is
     * delivered back to it under the request's code; any other context makes the cast fail.
     */
    private void openUseCoupon(PayOrderRequest req) {
        Logger.logInfo("CentetManager", "openUseCouponActivity");
        req.getOrder().getIntent().setClass(req.getContext(), UseCouponActivity.class);
        IntentBus.getInstance().startRouteForResult((Activity) req.getContext(), req.getOrder(), req.getRequestCode());
    }
}
