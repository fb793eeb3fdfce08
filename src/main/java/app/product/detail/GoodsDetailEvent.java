/*
 * An Event that also carries a RoutedIntent naming the screen to open and an int that the goods
 * detail handler reads as a request code; both are set after construction.
 */
package app.product.detail;

import android.content.Context;

import event.Event;
import event.EventCallback;
import routing.RoutedIntent;

/**
 * Event carrying the route and request code for goods detail actions
 */
public class GoodsDetailEvent extends Event {

    /**
     * Zero asks for a plain start; the handler uses a non-zero value as the request code for a
     * start-for-result.
     */
    private int flags;

    /**
     * The handler dereferences this without a check, so it must be set before the event is posted.
     */
    private RoutedIntent route;

    public GoodsDetailEvent(String moduleKey, String actionName, Context context,
                            EventCallback cb) {
        super(moduleKey, actionName, context, cb);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public RoutedIntent getRoute() {
        return route;
    }

    public void setRoute(RoutedIntent route) {
        this.route = route;
    }
}
