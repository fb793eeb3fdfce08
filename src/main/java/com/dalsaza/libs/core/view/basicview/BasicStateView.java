package com.dalsaza.libs.core.view.basicview;

import android.view.View;

public interface BasicStateView {

	/**
	 * Numeric state codes 1 to 4, one for each show method below.
	 */
	public final static int STATE_LOADING = 0x000000001;
	public final static int STATE_CONTENT = 0x000000002;
	public final static int STATE_ERROR = 0x000000003;
	public final static int STATE_EMPTY = 0x000000004;
	
	
	/**
	 * Binds the state containers from the inflated root view. Implementations call this before any
	 * show method.
	 */
	public void bindViews(View view);

	/**
	 * show loading status
	 */
	public void showLoading();

	/**
	 * show content status
	 */
	public void showContent();

	/**
	 * show error view.
	 * 
	 * @param listener
	 *            click listener of the error view, may be null
	 */
	public void showError(View.OnClickListener listener);

	/**
	 * show empty view.
	 * 
	 * @param listener
	 *            click listener of the empty view, may be null
	 */
	public void showEmpty(View.OnClickListener listener);

}
