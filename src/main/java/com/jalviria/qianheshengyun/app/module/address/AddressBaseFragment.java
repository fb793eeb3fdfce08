/*
 * Base for the address fragments. At attach it casts the host to AddressActivity, so any other
 * host throws, and builds a loading dialog that is dismissed on stop and on destroy. isRepeatClick
 * debounces taps by keeping the last accepted time in the view's tag.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.jalviria.qianheshengyun.app.common.util.DialogUtil;
import com.jalviria.qianheshengyun.app.module.BaseCommonFragment;

import java.lang.ref.WeakReference;

/**
 * 收货地址基础Fragment
 *
 */
public class AddressBaseFragment extends BaseCommonFragment {

	protected ProgressDialog progressDialog;

    protected AddressActivity activity = null;

    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (AddressActivity)activity;
        progressDialog = DialogUtil.createProgressDialog("加载中...", activity, false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStop() {
		super.onStop();
        DialogUtil.dismissDialog(progressDialog);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        DialogUtil.dismissDialog(progressDialog);
		activity = null;
	}

    /**
     *
     * @param v 需要检查的view
     * @param timeout 间隔时间(毫秒)
     * @return true:重复点击，false:没有重复点击
     */
    protected boolean isRepeatClick(View v, long timeout) {
        long currentTime = System.currentTimeMillis();
        boolean isRepeat;
        try {
            // The tag holds the last accepted click time as a string and is updated only when a
            // click is accepted. Example with timeout 1000: after a click accepted at 10000, a tap
            // at 10600 is a repeat and one at 11200 is accepted. A null or non-numeric tag throws
            // and counts as a first click.
            if (currentTime - Long.valueOf((String) v.getTag()) < timeout) {
                isRepeat = true;
            } else {
                v.setTag(String.valueOf(currentTime));
                isRepeat = false;
            }
        } catch (Exception e) {
            v.setTag(String.valueOf(currentTime));
            isRepeat = false;
        }
        return isRepeat;
    }

    protected boolean isRepeatClick(View v) {
        return isRepeatClick(v, 1000L);
    }
    public static class WeakRefHandler<T> extends Handler {
        protected WeakReference<T> reference = null;
        public WeakRefHandler(T object) {
            super();
            reference = new WeakReference<T>(object);
        }
    }
}
