/*
 * Specializes OrderDetailGoodsAdapter for store orders by supplying three hooks: the detail action
 * name, the row layout store_order_item, and how goods properties are drawn into a row.
 * bindProperties inflates one property line per entry into the row's property container.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.OrderGoodsProperty;

import java.util.List;

public class StoreGoodsItemView extends OrderDetailGoodsAdapter {

	public StoreGoodsItemView(Context context) {
		super(context);
	}

	@Override
	protected String getDetailAction() {
		return "OPEN_STORE_GOODS_DETAIL";
	}

	@Override
	protected LinearLayout createRowLayout() {
		return (LinearLayout) View.inflate(getContext(),
				R.layout.store_order_item, null);
	}

	@Override
	protected void bindProperties(LinearLayout row,
			List<OrderGoodsProperty> orign) {
		LinearLayout containter = (LinearLayout) row
				.findViewById(R.id.property_contain);
		// A null or empty list adds nothing; otherwise each entry appears as key : value.
		if (orign != null && orign.size() > 0) {
			for (int i = 0; i < orign.size(); i++) {

				TextView textView = (TextView) View.inflate(getContext(),
						R.layout.store_order_item_property, null);
				textView.setText(orign.get(i).getStandardAndStyleKey() + ""
						+ " : " + "" + orign.get(i).getStandardAndStyleValue());
				containter.addView(textView);
			}

		}
	}
}
