/*
 * Opens order screens for PayCallbackTask events of module ORDER_MANAGER: the order list, the
 * order confirm page or the store-pickup confirm page. Each opener first points the event's routed
 * intent at its target activity. If the user is logged in, it then routes at once. If not, it
 * posts a LOGIN_MANAGER event that carries that same intent as the page wanted after login.
 */
package app.order;

import event.Event;
import event.EventBus;
import event.EventHandler;

import android.app.Activity;
import android.content.Intent;

import pay.PayCallbackTask;

import com.jalviria.qianheshengyun.app.common.utils.LoginStore;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.MyOrderActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.OrderConfirmActivity;
import com.jalviria.qianheshengyun.app.module.order.ui.activity.StoreOrderConfirmActivity;

import app.login.LoginEvent;
import routing.IntentBus;
import routing.RoutedIntent;

public class OrderEventHandler extends EventHandler {

	/**
	 * Request code for the confirm page. The store confirm call passes the literal 0, which equals
	 * this value, so both confirm pages return results under the same code.
	 */
	public static final int REQUEST_CODE_CONFIRM = 0;// 跳转到订单确认页的requestCode

	@Override
	public void onEvent(Event event) {
		if (event instanceof PayCallbackTask) {
			PayCallbackTask payCallbackTask = (PayCallbackTask) event;
			String module = payCallbackTask.getModule();
			String action = payCallbackTask.getAction();
			// module.equals requires a non-null module. Events with any other module or action
			// fall through with no effect.
			if (module.equals("ORDER_MANAGER")) {
				if (action.equals("ORDERMANAGER_ORDEREVENT_ORDERMODULE")) {
					// 订单列表
					openOrderList(payCallbackTask);
				} else if (action.equals("ORDERMANAGER_ORDEREVENT_ORDERCONFIRM")) {
					// 确认订单
					openOrderConfirm(payCallbackTask);
				} else if (action.equals("STORE_ORDER_CONFIRM_EVENT")) {
					// 门店提货 订单提交
					openStoreOrderConfirm(payCallbackTask);
				}

            }

        }

    }

    public void openOrderList(PayCallbackTask paySuccessTaskEvent) {
        // setClass runs before the login check so that the intent handed to the login flow already
        // targets MyOrderActivity.
        paySuccessTaskEvent.getOrder().getIntent().setClass(paySuccessTaskEvent.getContext(), MyOrderActivity.class);
        if (LoginStore.isLoggedIn(paySuccessTaskEvent.getContext())) {
			// startRoute needs no Activity, so any Context works here.
			IntentBus.getInstance().startRoute(paySuccessTaskEvent.getContext(), paySuccessTaskEvent.getOrder());
		} else {
			loginForOrder(paySuccessTaskEvent);
		}
	}

	public void openOrderConfirm(PayCallbackTask paySuccessTaskEvent) {
		paySuccessTaskEvent.getOrder().getIntent().setClass(paySuccessTaskEvent.getContext(), OrderConfirmActivity.class);
        if (!LoginStore.isLoggedIn(paySuccessTaskEvent.getContext())) {
            loginForOrder(paySuccessTaskEvent);
        } else {
            // Confirm pages are started for a result, which needs an Activity. The event's context
            // must be one, or the cast throws ClassCastException.
            IntentBus.getInstance().startRouteForResult((Activity) paySuccessTaskEvent.getContext(),
                    paySuccessTaskEvent.getOrder(), REQUEST_CODE_CONFIRM);
        }
    }

    /**
     * 门店提货 订单提交
     * @param paySuccessTaskEvent
     */
    public void openStoreOrderConfirm(PayCallbackTask paySuccessTaskEvent) {
        paySuccessTaskEvent.getOrder().getIntent().setClass(paySuccessTaskEvent.getContext(), StoreOrderConfirmActivity.class);
        if (!LoginStore.isLoggedIn(paySuccessTaskEvent.getContext())) {
            loginForOrder(paySuccessTaskEvent);
        } else {
            IntentBus.getInstance().startRouteForResult((Activity) paySuccessTaskEvent.getContext(),
                    paySuccessTaskEvent.getOrder(), 0);
        }
    }

    private void loginForOrder(PayCallbackTask paySuccessTaskEvent) {
        LoginEvent loginEvent = new LoginEvent("LOGIN_MANAGER",
                "OPEN_LOGIN_AND_WANT_VIEW", paySuccessTaskEvent.getContext(), null);
        // The login builder names this handler as its source and carries an empty intent. The
        // order intent is passed as the want-view builder.
        loginEvent.setLoginBuilder(new RoutedIntent(OrderEventHandler.class.getName(), new Intent(), null));
		loginEvent.setWantViewBuilder(paySuccessTaskEvent.getOrder());
		EventBus.getInstance().post("LOGIN_MANAGER", loginEvent);
	}
}
