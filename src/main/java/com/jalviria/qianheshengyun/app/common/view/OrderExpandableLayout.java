/*
 * A vertical LinearLayout with three vertical sections (header, content, footer) filled from an
 * OnOrderViewListener adapter. setAdapter refreshes all three. The header and footer views are
 * created on the first call and rebound afterwards by passing the existing view back to bindHeader
 * or bindFooter. Content rows are rebuilt on every call from getCount and bindGoodsItem.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

/**
 * An expandable layout, for order listview.
 *
 */
public class OrderExpandableLayout extends LinearLayout {

	private OnOrderViewListener adapter;

	private LinearLayout headerLayout;
	private LinearLayout contentLayout;
	private LinearLayout footerLayout;

	/**
	 * Set to true once a header view is added; never reset here.
	 */
	private boolean hasHeader = false;
	private boolean hasFooter = false;

	private Context context;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            context
	 */
	public OrderExpandableLayout(Context context) {
		super(context);
		initLayout(context);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            context
	 * @param attrs
	 *            attrs
	 */
	public OrderExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            context
	 * @param attrs
	 *            attrs
	 * @param defStyle
	 *            defStyle
	 */
	public OrderExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	/**
	 * Initialize all of layouts
	 * 
	 * @param context
	 *            context
	 */
	private void initLayout(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout = new LinearLayout(context);
		footerLayout.setOrientation(LinearLayout.VERTICAL);

		addView(headerLayout);
		addView(contentLayout);
		addView(footerLayout);
	}

	/**
	 * Whatever orientation is requested, the layout stays vertical.
	 */
	@Override
	public void setOrientation(int orientation) {
		super.setOrientation(VERTICAL);
	}

	/**
	 * Set the adapter, and this adapter must implement
	 * <code>OnOrderViewListener</code>
	 * 
	 * @param adapter
	 */
	public void setAdapter(OnOrderViewListener adapter) {
		this.adapter = adapter;
		updateHeader();
		updateContent();
		updateFooter();
	}

	/**
	 * Update header view
	 */
	private void updateHeader() {
		if (adapter == null) {
			Log.w("View", getClass() + "'s adapter is null");
			return;
		}
		
		// If bindHeader returns null, the section stays empty and the next update asks again with
		// a null view.
		if (headerLayout.getChildCount() == 0) {
			View headerView = adapter.bindHeader(context, null);
			if (headerView == null) {
				Log.i("View", getClass() + "'s headerView is null");
				return;
			}
			hasHeader = true;
			headerLayout.addView(headerView, 0);
		} else {
			View headerView = headerLayout.getChildAt(0);
			// The return value is ignored here, so the adapter must update the passed view in
			// place.
			adapter.bindHeader(context, headerView);
		}
		
		
	}

	/**
	 * Update footer view
	 */
	private void updateFooter() {
		
		if (adapter == null) {
			Log.w("View", getClass() + "'s adapter is null");
			return;
		}
		
		if (footerLayout.getChildCount() == 0) {
			View footerView = adapter.bindFooter(context, null);
			if (footerView == null) {
				Log.i("View", getClass() + "'s footerView is null");
				return;
			}
			hasFooter = true;
			footerLayout.addView(footerView, 0);
		} else {
			View footerView = footerLayout.getChildAt(0);
			adapter.bindFooter(context, footerView);
		}
	}

	private void updateContent() {
		if (adapter == null) {
			Log.w("View", getClass() + "'s adapter is null");
			return;
		}
		int contentCounter = adapter.getCount();
		// A count of 0 returns before removeAllViews, so rows from an earlier adapter stay
		// visible.
		if (contentCounter == 0) {
			Log.i("View", getClass() + "'s contentView is null");
			return;
		}
		contentLayout.removeAllViews(); 
		for (int i = 0; i < contentCounter; i++) {
			// Rows are always created with a null view, so no earlier row is reused.
			View listItem = adapter.bindGoodsItem(context, i, null);
			contentLayout.addView(listItem);
		}
	}

}
