/*
 * A plain TextView subclass whose constructors pass through unchanged. stop has an empty body, so
 * calling it at any time does nothing.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 商品详情头部的倒计时文字，文字由调用方设置。
 */
public class TimeTextView extends TextView {

	public TimeTextView(Context context) {
		super(context);
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 停止倒计时。本版本里没有开始计时的调用，所以没有要撤销的刷新。
	 */
	public void stop() {
	}

}
