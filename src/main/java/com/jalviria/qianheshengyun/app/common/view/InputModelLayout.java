package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 软键盘弹出或收起时（本布局高度变化）回调的布局
 */
public class InputModelLayout extends LinearLayout {
	private OnInputModeChangedListener listener;

	public InputModelLayout(Context context) {
		super(context);
	}

	public InputModelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListenner(OnInputModeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 首次布局（oldh 为 0）不算输入法变化
		if (listener != null && oldh != 0 && h != oldh) {
			int screenHeight = getRootView().getHeight();
			// 高度变小说明输入法弹出，占满了下方
			listener.onInputModeChanged(h < oldh, screenHeight, h);
		}
	}

	public interface OnInputModeChangedListener {
		/**
		 * @param fullscreen   输入法是否弹出
		 * @param screenHeight 窗口高度
		 * @param newHeight    本布局的新高度
		 */
		void onInputModeChanged(boolean fullscreen, int screenHeight, int newHeight);
	}
}
