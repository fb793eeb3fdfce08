/*
 * An Event that carries an order to pay, as a routed intent, together with a request code. Both
 * are plain get/set fields with no checks, and the order stays null until it is set.
 */
package pay;

import android.content.Context;
import event.Event;
import event.EventCallback;
import routing.RoutedIntent;

/**
 * Desc:继承自Event,并且可以打包传输Order信息
 */

public class PayOrderRequest extends Event {
    //订单
    private RoutedIntent order;
    /**
     * Defaults to 0 until setRequestCode is called, so an unset code cannot be told apart from an
     * explicit 0.
     */
    private int requestCode;

    public PayOrderRequest(String eventName, String eventData, Context activityContext, EventCallback callback) {
        super(eventName, eventData, activityContext, callback);
    }


    public RoutedIntent getOrder() {
        return order;
    }

    public void setOrder(RoutedIntent order) {
        this.order = order;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
