/*
 * Shows a group's products as a grid, or an empty-state panel when there are none. createItemView
 * builds one StoreGridAdapter over the binder's own item list and wires the grid to it. Each
 * bindItemView copies the incoming data into that list, refreshes the adapter and shows or hides
 * the empty panel. Tapping a cell passes that item's product code to
 * ProductDetailNavigator.openGoodsDetail.
 */
package app.store.view;

import app.product.nav.ProductDetailNavigator;
import app.store.adapter.StoreGridAdapter;
import app.utils.Logger;
import app.utils.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.StoreItem;

import binding.BaseViewBinder;

import java.util.ArrayList;
import java.util.List;

public class StoreGridBinder extends BaseViewBinder<List<StoreItem>> implements AdapterView.OnItemClickListener {
    private StoreGridAdapter adapter;
    private GridView gridView;
    private View emptyLayout;
    /**
     * Owned by this binder and handed to the adapter once; its contents are replaced in place on
     * each bind, and the field is never reassigned.
     */
    private List<StoreItem> items = new ArrayList<>();

    @Override
    public View createItemView(Context context, List<StoreItem> data, ViewGroup parent) {
        adapter = new StoreGridAdapter(context, items);
        View view = LayoutInflater.from(context).inflate(R.layout.store_gridview_item, parent, false);
        gridView = (GridView) ViewFinder.findViewCached(view, R.id.gridview);
        emptyLayout = ViewFinder.findViewCached(view, R.id.not_data_layout);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void bindItemView(View view, Context context, List<StoreItem> data, int position) {
        Logger.logDebug("jdoe", "mGridView:" + gridView + "  " + gridView.getAdapter());
        // Clearing and then adding replaces the whole contents; data must not be null, because
        // addAll rejects a null collection.
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
        // The list is empty only when the passed data was empty, and the panel's text and icon are
        // set again each time it is shown.
        if (items.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            TextView textView = (TextView) emptyLayout.findViewById(R.id.tv_nonet_text);
            textView.setText(context.getResources().getString(R.string.not_product_data));
            ImageView imageView = (ImageView) emptyLayout.findViewById(R.id.tv_account_icon);
            imageView.setBackgroundResource(R.drawable.img_nodata_default);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped item is read back from the adapter view at the clicked position.
        StoreItem item = (StoreItem) adapterView.getItemAtPosition(position);
        ProductDetailNavigator.openGoodsDetail(view.getContext(), item.productCode);
    }
}
