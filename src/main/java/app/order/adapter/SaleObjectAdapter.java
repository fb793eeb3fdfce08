/*
 * Lists sale objects, each shown as an OrderExpandableLayout whose content comes from a
 * SkuListAdapter2 built from that object's sku list and freight.
 */
package app.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalviria.qianheshengyun.app.common.view.OrderExpandableLayout;
import com.jalviria.qianheshengyun.app.entity.SaleObject;

import ui.adapter.BaseListAdapter;

import java.util.List;

public class SaleObjectAdapter extends BaseListAdapter<SaleObject> {

    public SaleObjectAdapter(Context context, List<SaleObject> items) {
        super(context, items);
    }

    @Override
    protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
        return new OrderExpandableLayout(getContext());
    }

    @Override
    protected void bindView(int position, SaleObject item, View converView) {
        // A new SkuListAdapter2 is created on every bind, so the layout shows the current item's
        // skus even when the row view is reused.
        SkuListAdapter2 adapter = new SkuListAdapter2(item.getList(), item.getFreight());
        ((OrderExpandableLayout)converView).setAdapter(adapter);
    }

    /**
     * Empties the backing list in place when one exists; a null list is left alone.
     */
    public void clear() {
        if (getItems() != null) {
            getItems().clear();
        }
    }
}
