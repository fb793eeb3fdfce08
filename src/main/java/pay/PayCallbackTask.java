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
    //发起页面
    private Activity activity;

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

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
