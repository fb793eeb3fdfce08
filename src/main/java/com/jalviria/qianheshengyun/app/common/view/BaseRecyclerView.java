/*
 * Reports to an optional listener whenever the view at child index 0 changes, together with its
 * adapter position. The check runs after each layout and on each scroll. firstChild caches the
 * last reported view, so scrolling notifies only on a change, while layout notifies every time.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class BaseRecyclerView extends RecyclerView {
	private View firstChild;
	private OnItemScrollChangeListener listener;
	
	public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener){
		this.listener = listener;
	}
	
	public BaseRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// getChildAt(0) returns null when there are no children, and the listener is still called
		// after layout.
		firstChild = getChildAt(0);
		if(listener != null){
			listener.onFirstChildChanged(firstChild, getChildPosition(firstChild));
		}
	}
	
	@Override
	public void onScrollStateChanged(int state) {
		
	}

	@Override
	public void onScrolled(int dx, int dy) {
		View child = getChildAt(0);
		// The identity comparison skips scroll steps where the same view stays first.
		if(listener != null && child != null && child != firstChild){
			firstChild = child;
			listener.onFirstChildChanged(firstChild, getChildPosition(firstChild));
		}
	}

	public interface OnItemScrollChangeListener {
		void onFirstChildChanged(View firstView, int position);
	}
	
}
