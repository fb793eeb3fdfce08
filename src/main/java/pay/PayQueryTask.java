/*
 * An Event that carries the order whose payment status is to be queried. The order starts null and
 * is only stored and returned, with no checks.
 */
package pay;

import android.content.Context;
import event.Event;
import event.EventCallback;
import routing.RoutedIntent;

/**
 * Desc:开始询问订单支付状态的中转事件
 */

public  class PayQueryTask extends Event {
    //订单
    private RoutedIntent order;

    public PayQueryTask(String eventName, String eventData, Context activityContext, EventCallback callback) {
        super(eventName, eventData, activityContext, callback);
    }

    public RoutedIntent getOrder() {
        return order;
    }

    public void setOrder(RoutedIntent order) {
        this.order = order;
    }
}
