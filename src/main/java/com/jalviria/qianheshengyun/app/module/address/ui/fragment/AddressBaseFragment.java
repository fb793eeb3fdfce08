/*
 * Shared base for the address fragments, tied to AddressActivity as host. onAttach keeps the host
 * and builds a non-cancelable "加载中..." progress dialog, and onStop and onDestroy both dismiss that
 * dialog. isRepeatClick debounces taps by storing the last accepted click time in the view's tag.
 * WeakHandler is a Handler that holds its target only weakly.
 */
package com.jalviria.qianheshengyun.app.module.address.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.jalviria.qianheshengyun.app.module.address.ui.activity.AddressActivity;
import com.jalviria.qianheshengyun.app.module.base.ui.fragment.BaseCommonFragment;
import com.jalviria.qianheshengyun.app.common.utils.DialogUtils;

import java.lang.ref.WeakReference;

/**
 * description 地址 base ➜ 管理地址，新增地址, 修改地址
 * 
 */
public class AddressBaseFragment extends BaseCommonFragment {

	/**
	 * Built in onAttach, so it is null until the fragment is attached; subclasses show it before
	 * AddressCache requests and dismiss it when results arrive.
	 */
	protected ProgressDialog progressDialog;
	/** fragment 所在的 Activity */
	protected AddressActivity activity = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is hosted by any other activity.
		this.activity = (AddressActivity) activity;
		progressDialog = DialogUtils.createProgressDialog("加载中...", activity, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onStop() {
		super.onStop();
		// Also dismissed on stop so the dialog is not left showing while the fragment is off
		// screen.
		DialogUtils.dismissDialog(progressDialog);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		DialogUtils.dismissDialog(progressDialog);
		// Drops the host reference; code running after destroy sees null here.
		activity=null;
	}
	
	/**
	 * 判断是否连续点击
	 * @param view
	 * @param costTime 空闲时间
	 * @return
	 */
	protected boolean isRepeatClick(View view, long costTime) {
		// The tag keeps the time of the last accepted click as a String, and rejected clicks do
		// not update it. With costTime 1000 and a click accepted at 10000, a click at 10600 is a
		// repeat (600 < 1000), while a click at 11200 is accepted and stored.
		long now = System.currentTimeMillis();
		boolean isRepeat = false;
		try {
			long time = Long.valueOf((String) view.getTag());
			if(now - time < costTime) {
				isRepeat = true; 
			} else {
				view.setTag(String.valueOf(now));
				isRepeat = false;
			}
		} catch (Exception e) {
			// A null tag makes Long.valueOf throw NumberFormatException, and a non-String tag
			// throws ClassCastException. Either way the click counts as the first, and any other
			// tag on the view is overwritten.
			view.setTag(String.valueOf(now));
			isRepeat = false;
		}
		return isRepeat;
	}
	
	/**
	 * 判断是否连续点击（空闲时间 1000 毫秒）
	 * @param view
	 * @return
	 */
	protected boolean isRepeatClick(View view) {
		return isRepeatClick(view, 1000);
	}
	
	
	/**
	 * description 持有弱引用的 Handler
	 * 
	 */
	public static class WeakHandler<T> extends Handler {

		/**
		 * The referent can be garbage-collected while messages are still queued, so subclasses
		 * must check get() for null before use.
		 */
		protected WeakReference<T> weakReference = null;

		public WeakHandler(T context) {
			weakReference = new WeakReference<T>(context);
		}

	}
}
