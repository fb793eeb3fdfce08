/*
 * An Event that identifies the order to pay by its public order number and order ID, and can also
 * carry the routed order object through its getter and setter.
 */
package pay;

import android.content.Context;
import event.Event;
import event.EventCallback;
import routing.RoutedIntent;

public class PayOrderInfo extends Event {
    //被支付订单的订单号
    public String orderNo;
    //被支付订单的标记ID
    public String orderId;
    //订单
    private RoutedIntent order;

    public PayOrderInfo(String eventName, String eventData, Context activityContext, EventCallback callback) {
        super(eventName, eventData, activityContext, callback);
    }

    public RoutedIntent getOrder() {
        return order;
    }

    public void setOrder(RoutedIntent order) {
        this.order = order;
    }
}
