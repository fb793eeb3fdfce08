/*
 * Builds a title-less dialog whose content is made in code: a centred vertical column with an
 * indeterminate spinner above an optional message line. setMessage shows that line only for
 * non-empty text. reset turns the spinner's indeterminate mode off, and onStart turns it back on
 * each time the dialog starts.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈的进度条，下方可带一行提示文字
 */
public class LoadingDialog extends Dialog {

	private final ProgressBar progressBar;
	private final TextView messageView;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		layout.addView(progressBar);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setVisibility(TextView.GONE);
		layout.addView(messageView);
		setContentView(layout);
		// Touches outside the dialog do not close it. The back key still can unless the caller
		// changes cancelability.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 创建一个使用默认主题的加载对话框
	 */
	public static LoadingDialog create(Context context) {
		// A theme of 0 makes Dialog use the context's default dialog theme.
		return new LoadingDialog(context, 0);
	}

	/**
	 * 设置提示文字，为空时不显示
	 */
	public void setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
	}

	/**
	 * Stops the spinner, so it starts over the next time the dialog is shown.
	 */
	public void reset() {
		progressBar.setIndeterminate(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		progressBar.setIndeterminate(true);
	}
}
