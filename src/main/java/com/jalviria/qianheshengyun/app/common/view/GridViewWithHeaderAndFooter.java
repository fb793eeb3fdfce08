package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可在末尾加整行宽的footer的GridView。footer占一整行：放在行首一格，宽度撑满整行，
 * 同一行其余格子是空白占位；最后一行数据不满时也用空白占位补齐。footer和占位不可点击。
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private final List<View> footerViews = new ArrayList<View>();
	private FooterAdapter footerAdapter;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addFooterView(View view) {
		FullWidthLayout container = new FullWidthLayout(getContext());
		container.addView(view);
		footerViews.add(container);
		if (footerAdapter != null) {
			footerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		footerAdapter = adapter == null ? null : new FooterAdapter(adapter);
		super.setAdapter(footerAdapter);
	}

	private int getColumns() {
		int columns = getNumColumns();
		return columns > 0 ? columns : 1;
	}

	/**
	 * 在原adapter的数据后面补占位格和footer行
	 */
	private class FooterAdapter extends BaseAdapter {
		private final ListAdapter adapter;

		FooterAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int getDataRowsCount() {
			int columns = getColumns();
			return (adapter.getCount() + columns - 1) / columns * columns;
		}

		@Override
		public int getCount() {
			return getDataRowsCount() + footerViews.size() * getColumns();
		}

		@Override
		public Object getItem(int position) {
			return position < adapter.getCount() ? adapter.getItem(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position < adapter.getCount() ? adapter.getItemId(position) : -1;
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position < adapter.getCount() && adapter.isEnabled(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			if (position < adapter.getCount()) {
				return adapter.getItemViewType(position);
			}
			if (isFooter(position)) {
				return ITEM_VIEW_TYPE_IGNORE;
			}
			// 占位格用最后一种类型
			return adapter.getViewTypeCount();
		}

		private boolean isFooter(int position) {
			return position >= getDataRowsCount() && (position - getDataRowsCount()) % getColumns() == 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < adapter.getCount()) {
				return adapter.getView(position, convertView, parent);
			}
			if (isFooter(position)) {
				return footerViews.get((position - getDataRowsCount()) / getColumns());
			}
			PlaceholderView placeholder = convertView instanceof PlaceholderView
					? (PlaceholderView) convertView : new PlaceholderView(getContext());
			placeholder.column = position % getColumns();
			return placeholder;
		}
	}

	/**
	 * footer的外层，宽度撑满GridView的一整行
	 */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			GridView grid = GridViewWithHeaderAndFooter.this;
			int width = grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 空白占位格，高度与同一行第一格相同（GridView按一行最后一格的底边排下一行）
	 */
	private static class PlaceholderView extends View {
		int column;

		PlaceholderView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int height = 0;
			ViewGroup parent = (ViewGroup) getParent();
			if (parent != null) {
				View first = parent.getChildAt(parent.indexOfChild(this) - column);
				if (first != null && first != this) {
					height = first.getMeasuredHeight();
				}
			}
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}
	}

}
