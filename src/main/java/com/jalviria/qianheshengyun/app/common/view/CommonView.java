/*
 * Builds a two-button confirmation dialog entirely in code. create only stores context, content
 * and title. Each show call builds a new Dialog holding an optional title, the content and a row
 * of equal-width buttons. Clicks go to CommonViewFirstActionListener and
 * CommonViewSecondActionListener, which receive this object, the listener and the dialog. Calling
 * show twice creates two separate dialogs.
 */
package com.jalviria.qianheshengyun.app.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;

/**
 * 带标题、内容和两个按钮的确认框：主按钮回调 0，次按钮回调 1
 */
public class CommonView {
	private final Context context;
	private final String content;
	private final String title;

	/**
	 * Private, so instances come only from create.
	 */
	private CommonView(Context context, String content, String title) {
		this.context = context;
		this.content = content;
		this.title = title;
	}

	/**
	 * @param content 内容
	 * @param title   标题，为空时不显示
	 */
	public static CommonView create(Context context, String content, String title) {
		return new CommonView(context, content, title);
	}

	/**
	 * 显示确认框
	 *
	 * @param listener       按钮回调
	 * @param cancelListener 按返回键取消时的回调，可为 null
	 */
	public void show(ActionListener listener, DialogInterface.OnCancelListener cancelListener) {
		// The context must be able to host a window, such as an Activity, or show fails.
		Dialog dialog = new Dialog(context);
		// Removes the window's own title bar; the title is drawn as a TextView instead, and only
		// when it is non-empty.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 15dp converted to pixels and truncated: at density 3 that is 45 px, used on all sides.
		int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		if (!TextUtils.isEmpty(title)) {
			TextView titleView = new TextView(context);
			titleView.setText(title);
			layout.addView(titleView);
		}
		TextView contentView = new TextView(context);
		contentView.setText(content);
		// Vertical padding separates the content from the title and from the buttons.
		contentView.setPadding(0, padding, 0, padding);
		layout.addView(contentView);
		LinearLayout buttons = new LinearLayout(context);
		Button first = new Button(context);
		first.setText(R.string.confirm);
		first.setOnClickListener(new CommonViewFirstActionListener(this, listener, dialog));
		// Width 0 with weight 1 makes the two buttons split the row equally.
		buttons.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button second = new Button(context);
		second.setText(R.string.cancel);
		second.setOnClickListener(new CommonViewSecondActionListener(this, listener, dialog));
		buttons.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttons);
		dialog.setContentView(layout);
		// A null cancelListener means nothing is called when the back key cancels the dialog.
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
	}

	public interface ActionListener {
		/**
		 * @param id 0 为主按钮，1 为次按钮
		 */
		void onClick(int id);
	}
}
