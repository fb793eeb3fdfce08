/*
 * Declares the view-building callbacks for one order block. Each bind method returns the view to
 * display: either a new view, or the passed convertView filled with new data.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.view.View;

/**
 * Supplies the header, the goods rows and the footer of an OrderExpandableLayout. A null
 * convertView asks for a new view; otherwise the given view is rebound.
 */
public interface OnOrderViewListener {

	/**
	 * Number of goods rows.
	 */
	int getCount();

	View bindHeader(Context context, View convertView);

	View bindFooter(Context context, View convertView);

	View bindGoodsItem(Context context, int position, View convertView);
}
