package pay;

import android.app.Activity;
import android.content.Context;
import event.Event;
import event.EventCallback;
import routing.RoutedIntent;

/**
 * Desc:支付成功回调中转事件任务
 */

public class PayCallbackTask extends Event {
    //订单
    private RoutedIntent order;

    /**
     * Only passes its arguments to Event; the order stays null until setOrder is called.
     */
    public PayCallbackTask(String eventName, String eventData, Context activityContext, EventCallback callback) {
        super(eventName, eventData, activityContext, callback);
    }

    public RoutedIntent getOrder() {
        return order;
    }

    public void setOrder(RoutedIntent order) {
        this.order = order;
    }

    /**
     * The page the task starts from: the order handler opens its screens from it.
     */
    public void setActivity(Activity activity) {
        start(activity);
    }
}
