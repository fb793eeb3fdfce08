package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * 首页底部导航：一排等宽的标签，选中的标签处于selected状态，点击时按位置回调
 */
public class JYTabHostView extends LinearLayout {
	private AdapterView.OnItemClickListener listener;

	public JYTabHostView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public JYTabHostView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * @param tabs     标签，按顺序排列
	 * @param listener 点击回调，position 为标签序号（view 为被点的标签，parent 为 null）
	 */
	public void setTabs(View[] tabs, AdapterView.OnItemClickListener listener) {
		this.listener = listener;
		removeAllViews();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setOnClickListener(new TabClickListener(this, i));
			addView(tabs[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * 只改变选中状态，不回调
	 */
	public void setSelectPosition(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	static class TabClickListener implements View.OnClickListener {
		final JYTabHostView tabHost;
		private final int position;

		TabClickListener(JYTabHostView tabHost, int position) {
			this.tabHost = tabHost;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			tabHost.setSelectPosition(position);
			if (tabHost.listener != null) {
				tabHost.listener.onItemClick(null, v, position, position);
			}
		}
	}
}
