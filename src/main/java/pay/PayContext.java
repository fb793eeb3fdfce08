/*
 * Carries one payment attempt as an Event. It holds the order being paid, the payment parameters
 * bean, the Activity and Handler to work with, and the result text. Each field is a plain get/set
 * pair with no checks, so it stays null until a caller sets it.
 */
package pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.dalsaza.sdk.pay.bean.PayParams;

import event.Event;
import event.EventCallback;
import routing.RoutedIntent;

public class PayContext extends Event {

    //支付结果
    private String payResult;
    //支付的参数
    private PayParams payParams;
    //订单
    private RoutedIntent order;
    /**
     * Activity and Handler are held as strong references for as long as this object is reachable.
     */
    private Activity activity;
    private Handler handler;
    /**
     * Public and without an accessor, it starts at 0; no other value is given a meaning in this
     * class.
     */
    public int state = 0;

    public PayContext(String eventName, String eventData, Context activityContext, EventCallback callback) {
        super(eventName, eventData, activityContext, callback);
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public RoutedIntent getOrder() {
        return order;
    }

    public void setOrder(RoutedIntent order) {
        this.order = order;
    }

}
