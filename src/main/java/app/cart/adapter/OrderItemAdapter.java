/*
 * Paged list adapter for products, built on LoadMoreAdapter: each row comes from the
 * append_order_item layout and is bound with the product's main picture, name and price.
 */
package app.cart.adapter;

import app.utils.ViewFinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaza.libs.ui.view.JTextView;
import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.utils.ImageLoader2;
import com.jalviria.qianheshengyun.app.entity.ProductMinatoSingle;

import java.util.List;

import ui.adapter.LoadMoreAdapter;

public class OrderItemAdapter extends LoadMoreAdapter<ProductMinatoSingle> {
	
	public OrderItemAdapter(Context context, List<ProductMinatoSingle> items) {
		super(context, items);
	}
	
	@Override
	protected View createView(int position, LayoutInflater inflater, ViewGroup parent) {
		// Inflating against the parent without attaching lets the layout's own size parameters
		// apply while leaving attachment to the list.
		return inflater.inflate(R.layout.append_order_item, parent, false);
	}
	
	@Override
	protected void bindView(int position, ProductMinatoSingle product, View convertView) {
		
		// Cached lookups avoid repeated view searches on recycled rows; bindView runs again on
		// each reuse, and all three fields are set again every time.
		ImageView iv_product_pic = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_product_pic);
		JTextView jtv_product_name = (JTextView) ViewFinder.findViewCached(convertView, R.id.jtv_product_name);
		JTextView jtv_product_price = (JTextView) ViewFinder.findViewCached(convertView, R.id.jtv_product_price);
		
		ImageLoader2.displayImage(product.getMainpic_url(), iv_product_pic);
		jtv_product_name.setText(product.getProductNameString());
		jtv_product_price.setText(product.getProductPrice());
	}
}
