package com.jalviria.qianheshengyun.app.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

/**
 * 显示一条消息的提示窗，带确认按钮，可选带取消按钮；设置了显示时长时到时自动关闭。
 * 未点按钮就关闭（到时、点窗外）时按确认处理
 */
public class ConfirmPopupWindow extends PopupWindow {
	private OnConfirmListener onConfirmListener;
	private OnCancelListener onCancelListener;
	private int duration;
	private boolean answered;
	private final Handler handler = new Handler();
	private final Runnable dismissTask = new DismissTask(this);

	/**
	 * @param message    提示内容
	 * @param showCancel 是否显示取消按钮
	 */
	public ConfirmPopupWindow(Context context, String message, boolean showCancel) {
		super(context);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(Color.WHITE);
		TextView messageView = new TextView(context);
		messageView.setText(message);
		layout.addView(messageView);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button confirm = new Button(context);
		confirm.setText(R.string.confirm);
		confirm.setOnClickListener(new ButtonClickListener(this, true));
		buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (showCancel) {
			Button cancel = new Button(context);
			cancel.setText(R.string.cancel);
			cancel.setOnClickListener(new ButtonClickListener(this, false));
			buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		layout.addView(buttons);
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 有背景时才响应窗外点击
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * @param duration 显示多少秒后自动关闭，0为不自动关闭
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
		this.onConfirmListener = onConfirmListener;
	}

	public void setOnCancelListener(OnCancelListener onCancelListener) {
		this.onCancelListener = onCancelListener;
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
		if (duration > 0) {
			handler.postDelayed(dismissTask, duration * 1000L);
		}
	}

	@Override
	public void dismiss() {
		handler.removeCallbacks(dismissTask);
		super.dismiss();
		if (!answered && onConfirmListener != null) {
			answered = true;
			onConfirmListener.onConfirm();
		}
	}

	static class ButtonClickListener implements View.OnClickListener {
		final ConfirmPopupWindow window;
		private final boolean confirm;

		ButtonClickListener(ConfirmPopupWindow window, boolean confirm) {
			this.window = window;
			this.confirm = confirm;
		}

		@Override
		public void onClick(View v) {
			window.answered = true;
			window.dismiss();
			if (confirm && window.onConfirmListener != null) {
				window.onConfirmListener.onConfirm();
			} else if (!confirm && window.onCancelListener != null) {
				window.onCancelListener.onCancel();
			}
		}
	}

	static class DismissTask implements Runnable {
		final ConfirmPopupWindow window;

		DismissTask(ConfirmPopupWindow window) {
			this.window = window;
		}

		@Override
		public void run() {
			if (window.isShowing()) {
				window.dismiss();
			}
		}
	}

	public interface OnConfirmListener {
		void onConfirm();
	}

	public interface OnCancelListener {
		void onCancel();
	}
}
