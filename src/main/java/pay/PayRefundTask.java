/*
 * An Event that carries the order a refund is requested for. The order starts null and is only
 * stored and returned, with no checks.
 */
package pay;

import android.content.Context;
import event.Event;
import event.EventCallback;
import routing.RoutedIntent;

/**
 * Desc:退款申请的中转事件
 */

public class PayRefundTask extends Event {
    //订单
    private RoutedIntent order;

    public PayRefundTask(String eventName, String eventData, Context activityContext, EventCallback callback) {
        super(eventName, eventData, activityContext, callback);
    }

    public RoutedIntent getOrder() {
        return order;
    }

    public void setOrder(RoutedIntent order) {
        this.order = order;
    }
}
