/*
 * Adapts a list of orders into rows, each an OrderExpandableLayout that gets a freshly built
 * OrderListItemBinder for its order. The binder type depends on the order's source. The
 * adapter-wide expanded flag is handed to each binder as it is built, so changing it affects rows
 * bound after the change.
 */
package app.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalviria.qianheshengyun.app.common.view.OrderExpandableLayout;
import com.jalviria.qianheshengyun.app.entity.OrderInfoEntity;

public class OrderListAdapter extends ArrayAdapter<OrderInfoEntity> {
    private static final String TAG = OrderListAdapter.class.getSimpleName();

    /**
     * Callbacks through which binders and their click listeners report order events to the hosting
     * screen.
     */
    public interface OrderActionListener {
        void onOrderSelected(OrderInfoEntity order);

        void onOrderAction(String ownerId, OrderInfoEntity order);

        void onOrderDetail(OrderInfoEntity order);
    }

    private Activity activity;
    private boolean expanded = false;
    private OrderActionListener listener;

    public OrderListAdapter(Activity activity, OrderActionListener listener) {
        super(activity, 0);
        this.activity = activity;
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    private OrderInfoEntity currentOrder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        if (convertView == null) {
            result = new OrderExpandableLayout(getContext());
        } else {
            result = convertView;
        }

        OrderExpandableLayout layout = (OrderExpandableLayout) result;
        // currentOrder is overwritten on every getView call, so it holds the last bound order, not
        // a selected one.
        currentOrder = getItem(position);

        OrderListItemBinder binder;
        // An orderSourceType of 0 uses the base binder; any other value uses StoreOrderItemView
        // with its store endpoints.
        if (currentOrder.orderSourceType == 0) {
            binder = new OrderListItemBinder(activity, listener, currentOrder);

        } else {
            binder = new StoreOrderItemView(activity, listener, currentOrder);

        }

        binder.setLoading(expanded);
        layout.setAdapter(binder);

        return result;
    }
}
